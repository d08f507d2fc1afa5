/*
 * Start screen. It first asks ConsentHelper, built with the privacy URL and publisher id, for the
 * consent status, and ignores the answer. It then runs AdsInitializer and StartupTasks and
 * prepares an interstitial that reloads itself after every close. A progress bar is shown for 7000
 * ms and then replaced by a start button. Pressing the button opens ListViewsItems, shows the
 * interstitial if it is ready, and closes this screen.
 */
package com.free.tipswweracing.guide;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.free.tipswweracing.guide.setup.AdsInitializer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
    ProgressBar progressBar;
    Button startButton;
    InterstitialAd interstitial;
    ConsentHelper consentHelper;
    /**
     * Assigned in onCreate before requestAd first runs, because requestAd builds its ad request
     * from this field.
     */
    public static Activity activity;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setRtlLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

    }

    private void requestAd() {
        // The request comes from ConsentHelper.buildAdRequest, so each load, including the reload
        // after a close, goes through the same helper.
        interstitial.loadAd(ConsentHelper.buildAdRequest(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        activity = this;

        //Consent Helper
        ConsentHelper.Builder builder = new ConsentHelper.Builder(this);
        builder.setPrivacyUrl(AppConfig.privacyUrl); // Set your privacy policy URL
        builder.setPublisherId(AppConfig.publisherId); // Add your admob publisher id
        consentHelper = builder.build();

        // The callback is empty, so the consent result does not change anything on this screen.
        consentHelper.requestConsentStatus(new ConsentHelper.ConsentListener() {
            @Override
            public void onConsentStatus(boolean consentStatus) {}
        });


        if (AppConfig.isRtl) {
            setRtlLayout();
        }

        startButton = findViewById(R.id.start);

        AdsInitializer.initialize(this);
        StartupTasks.run(this);

        //Interstital Ad initiate
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AppConfig.adUnitId);
        progressBar = findViewById(R.id.progressBar1);

        // Interstitial Ad Listener to reload
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loading again right after a close means a fresh ad can be ready for the next
                // isLoaded() check.
                requestAd();
            }
        });
        // First load, placed after setAdUnitId so the ad unit is already set.
        requestAd();

        //Stop progress bar and load button after 7 seconds
        new Handler().postDelayed(new Runnable() {
            public void run() {
                progressBar.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
            }
        }, 7000);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ListViewsItems.class);
                startActivity(intent);
                // The list screen is started first. The interstitial is shown only when isLoaded() is
                // true. Either way this screen finishes, so pressing back from the list does not
                // return here.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
                finish();
            }
        });

    }
}
