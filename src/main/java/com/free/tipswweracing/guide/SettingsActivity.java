/*
 * Settings and about screen. It shows the app name and version, and offers rows to rate, share,
 * contact support, open the privacy policy and reopen the consent form. The consent row stays
 * dimmed and cannot be clicked until requestConsentStatus reports true. An interstitial is loaded
 * on create and reloaded after each close. Back navigation increments the shared
 * BannerAds.clickCount and tries to show the interstitial only when that count reaches
 * BannerAds.clickLimit.
 */
package com.free.tipswweracing.guide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.free.tipswweracing.guide.banner.BannerAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so a new InterstitialAd replaces it each time onCreate runs.
     */
    public static InterstitialAd interstitial;
    TextView appNameView;
    TextView versionView;
    LinearLayout rateRow;
    LinearLayout shareRow;
    LinearLayout contactRow;
    LinearLayout privacyRow;
    LinearLayout consentRow;
    public static Activity activity;
    ConsentHelper consentHelper;
    public static LinearLayout adsLayout;

    private void requestAd() {
        // Builds the request from the static activity field, which onCreate sets before the first
        // call.
        interstitial.loadAd(ConsentHelper.buildAdRequest(activity));
    }

    /**
     * When countClick is true, the show is gated on the click counter it shares with BannerAds.
     * When it is false, the ad is shown whenever it is loaded. In this file, only onBackPressed
     * calls it, and it passes true.
     */
    private void showInterstitial(boolean countClick) {
        // Show Interstitial Ad
        if (countClick) {
            BannerAds.clickCount++;
            // A counted show is attempted only when clickCount equals clickLimit exactly. If isLoaded()
            // is false, the count steps back so the next counted call tries again. For example,
            // with a limit of 3: calls 1 and 2 do nothing, and call 3 tries. If it fails, the
            // count returns to 2, and the next call is again 3. After a show, this method only
            // moves the count past the limit, so the equality does not match again here.
            if (BannerAds.clickCount == BannerAds.clickLimit) {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    BannerAds.clickCount--;
                }
            }
        } else if (interstitial.isLoaded()) {
                    interstitial.show();
                }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this screen first, so any interstitial shown next appears
        // over the screen being returned to.
        super.onBackPressed();
        showInterstitial(true);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.about_rate:
                Intent rate;
                try {
                    // Tries the store app through the market: scheme. If no app handles it,
                    // ActivityNotFoundException sends control to the https store page instead.
                    // That second startActivity is not guarded.
                    rate = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="
                                    + getPackageName()));
                    startActivity(rate);

                } catch (ActivityNotFoundException e) {
                    rate = new Intent(Intent.ACTION_VIEW,

                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName()));
                    startActivity(rate);
                }
                break;
            case R.id.about_share:

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Body text is the share message followed by a store link built from this package
                // name, on separate lines.
                String shareBodyText = getResources().getString(R.string.mssg_share) + " \n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n";
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject));
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_via)));
                break;
            case R.id.about_contact:
                Intent contactIntent = new Intent(Intent.ACTION_SEND);

                contactIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{AppConfig.supportEmail});
                contactIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.improvement));
                contactIntent.setType("text/plain");
                PackageManager pm = getPackageManager();
                // Lists the activities that accept a plain-text ACTION_SEND, so the loop below can
                // pick a mail client from them.
                List<ResolveInfo> appsList = pm.queryIntentActivities(contactIntent, 0);
                ResolveInfo bestMatch = null;
                for (ResolveInfo info : appsList) {
                    // Any later match overwrites an earlier one, so the last entry whose package
                    // ends in ".gm" or whose class name contains "gmail" is the one chosen.
                    if (info.activityInfo.packageName.endsWith(".gm") || (info.activityInfo.name.toLowerCase().contains("gmail"))) {
                        bestMatch = info;
                    }
                }
                if (bestMatch != null)
                    contactIntent.setClassName(bestMatch.activityInfo.packageName, bestMatch.activityInfo.name);
                startActivity(contactIntent);
                break;
            case R.id.about_privacy:
                Intent privacyIntent;
                try {
                    privacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.privacyUrl));
                    // If no app can open the URL, the exception is swallowed and the tap does
                    // nothing.
                    startActivity(privacyIntent);
                } catch (ActivityNotFoundException e) {
                }
                break;
            case R.id.about_consent:
                // This case is reached only after the status callback in onCreate has attached the
                // click listener, and the form's result is ignored here.
                consentHelper.showConsentForm(new ConsentHelper.ConsentListener() {
                    @Override
                    public void onConsentStatus(boolean consentStatus) {}
                });
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        activity = this;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        setTitle(getResources().getString(R.string.title_activity_settings));
        //Consent Helper
        ConsentHelper.Builder builder = new ConsentHelper.Builder(this);
        builder.setPrivacyUrl(AppConfig.privacyUrl); // Set your privacy policy URL
        builder.setPublisherId(AppConfig.publisherId); // Add your admob publisher id
        consentHelper = builder.build();

        //Interstital Ad initiate
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AppConfig.adUnitId);

        // Interstitial Ad Listener to reload
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestAd();
            }
        });
        requestAd();

        adsLayout = findViewById(R.id.unitads);
        BannerAds.loadInto(this, adsLayout);

        appNameView = findViewById(R.id.app_name);
        versionView = findViewById(R.id.version_name);

        appNameView.setText(getResources().getString(R.string.app_name));

        try {
            // The version text is set only when package lookup succeeds. If it fails, the
            // exception is only printed and the view keeps its layout text.
            versionView.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        rateRow = findViewById(R.id.about_rate);
        shareRow = findViewById(R.id.about_share);
        contactRow = findViewById(R.id.about_contact);
        privacyRow = findViewById(R.id.about_privacy);
        consentRow = findViewById(R.id.about_consent);
        // Dimmed to 35% opacity and given no listener until the consent status arrives.
        consentRow.setAlpha(0.35f);

        consentHelper.requestConsentStatus(new ConsentHelper.ConsentListener() {
            @Override
            public void onConsentStatus(boolean consentStatus) {
                // A true status restores full opacity and makes the row clickable. A false status
                // keeps the row dimmed and attaches no listener.
                if (consentStatus) { consentRow.setAlpha(1f); consentRow.setOnClickListener(SettingsActivity.this); } else { consentRow.setAlpha(0.35f);                }
            }
        });


        // The consent row is left out of these four, so its click handling depends only on the
        // status callback above.
        rateRow.setOnClickListener(this);
        shareRow.setOnClickListener(this);
        contactRow.setOnClickListener(this);
        privacyRow.setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Sending the up arrow through onBackPressed applies the same
                // finish-then-counted-interstitial logic as the system back button. Every item,
                // handled or not, returns true.
                onBackPressed();
                break;
        }
        return true;
    }
}
