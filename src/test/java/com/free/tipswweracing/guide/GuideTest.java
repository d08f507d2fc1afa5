/*
 * Robolectric tests drive the app's activities end to end against the stub ad and consent SDKs,
 * which load instantly and close a shown interstitial at once. Helpers build each activity through
 * its full lifecycle, and started pops the next launched intent, so each assertion sees one
 * launch. Ads are counted by attaching countShown as a listener, since the stub fires onAdClosed
 * as soon as show succeeds. Static state such as the AppConfig fields, BannerAds.clickCount and
 * the SettingsActivity statics lives across tests in one process, so each test sets what it relies
 * on and restore resets the config fields.
 */
package com.free.tipswweracing.guide;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.free.tipswweracing.guide.banner.BannerAds;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    /**
     * Captured at class load, before any test changes publisherId, so restore can put it back.
     */
    static final String PUBLISHER_ID = AppConfig.publisherId;
    /**
     * An array so the anonymous listener can bump it; it counts closes, which with the stub
     * interstitial equals ads shown.
     */
    final int[] shown = {0};
    final AdListener countShown = new AdListener() {
        @Override
        public void onAdClosed() {
            shown[0]++;
        }
    };

    /**
     * Runs after every test, even a failing one, so a blank publisher id or an RTL flag can't leak
     * into later tests.
     */
    @After
    public void restore() {
        AppConfig.isRtl = false;
        AppConfig.publisherId = PUBLISHER_ID;
    }

    private MainActivity main() {
        return buildActivity(MainActivity.class).setup().get();
    }

    private Details details() {
        // The detail is HTML; detailsShowsTipBannerAndMenu looks for it in the WebView's loaded
        // data.
        Intent intent = new Intent().putExtra("title", "Tip").putExtra("detail", "<p>Brake early</p>");
        return buildActivity(Details.class, intent).setup().get();
    }

    private SettingsActivity settings() {
        return buildActivity(SettingsActivity.class).setup().get();
    }

    private static String started(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void startScreenLoadsAdAndShowsStartAfterSevenSeconds() {
        // Starts nonzero so that the 0 below proves the launch resets it.
        BannerAds.clickCount = 5;
        MainActivity activity = main();
        assertEquals(0, BannerAds.clickCount);
        assertTrue(activity.interstitial.isLoaded());
        assertEquals(View.GONE, activity.startButton.getVisibility());
        // Advances the looper clock 7 seconds so the timed switch from progress bar to start
        // button runs.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.startButton.getVisibility());
    }

    @Test
    public void startOpensListShowsInterstitialAndFinishes() {
        MainActivity activity = main();
        // The stub shows synchronously inside the click, so shown is already 1 right after it.
        activity.interstitial.setAdListener(countShown);
        activity.startButton.performClick();
        assertEquals(ListViewsItems.class.getName(), started(activity));
        assertEquals(1, shown[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialReloadsWhenShownAdCloses() {
        MainActivity activity = main();
        // The stub clears loaded on show, so isLoaded being true afterwards proves the activity's
        // own close listener requested a new ad.
        activity.interstitial.show();
        assertTrue(activity.interstitial.isLoaded());
    }

    @Test
    public void rtlMirrorsWindowAndArrow() {
        // Set before main() builds the activity, so creation sees the flag; restore clears it.
        AppConfig.isRtl = true;
        MainActivity activity = main();
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        // Details is built while isRtl is still true, so it must pick the mirrored back arrow.
        assertEquals(R.drawable.ic_arrow_back_rtl, details().homeIndicator);
    }

    @Test
    public void tipOpensDetailsWithItsTitleAndDetail() {
        ListViewsItems list = buildActivity(ListViewsItems.class).setup().get();
        // Assumes the tip_titles resource holds exactly three entries.
        assertEquals(3, list.getListAdapter().getCount());
        // Position 1 is the second tip; both extras must come from index 1 of their arrays.
        shadowOf(list.getListView()).performItemClick(1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(list.getResources().getStringArray(R.array.tip_titles)[1], intent.getStringExtra("title"));
        assertEquals(list.getResources().getStringArray(R.array.tip_details)[1], intent.getStringExtra("detail"));
    }

    @Test
    public void detailsShowsTipBannerAndMenu() {
        Details details = details();
        assertEquals("Tip", details.getSupportActionBar().getTitle());
        assertTrue(shadowOf(details.webView).getLastLoadDataWithBaseURL().data.contains("<p>Brake early</p>"));
        // adsLayout is static; its first child is the banner, which the stub AdView makes visible
        // only once it is loaded with a unit id.
        assertEquals(View.VISIBLE, Details.adsLayout.getChildAt(0).getVisibility());
        details.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertEquals(SettingsActivity.class.getName(), started(details));
        // 12345 matches no menu item, so the default branch shows the error toast.
        details.onOptionsItemSelected(new RoboMenuItem(12345));
        assertEquals("Sorry some Error block app", ShadowToast.getTextOfLatestToast());
        details.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(details.isFinishing());
    }

    @Test
    public void settingsShowsAboutAndOpensRows() {
        SettingsActivity settings = settings();
        assertEquals(settings.getString(R.string.app_name), settings.appNameView.getText().toString());
        assertEquals("Version 1.0", settings.versionView.getText().toString());
        // The static layout must hold exactly one child, the banner.
        assertEquals(1, SettingsActivity.adsLayout.getChildCount());
        settings.rateRow.performClick();
        // Without checkActivities, Robolectric records any intent, so the market URI is tried
        // first and wins.
        assertEquals("market://details?id=" + settings.getPackageName(), started(settings));
        settings.shareRow.performClick();
        // Share starts a chooser; the actual send intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(settings.getString(R.string.subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + settings.getPackageName()));
        settings.privacyRow.performClick();
        assertEquals(AppConfig.privacyUrl, started(settings));
    }

    @Test
    public void rateFallsBackToWebAndPrivacyDoesNothingWithoutHandler() {
        SettingsActivity settings = settings();
        // From here on, only intents with a registered handler start, so the unresolved market
        // intent fails and the app has to fall back.
        shadowOf(settings.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=" + settings.getPackageName();
        // Only the web store URL resolves, so the rate row falls back from market to it.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(web)), new ResolveInfo());
        settings.rateRow.performClick();
        assertEquals(web, started(settings));
        settings.privacyRow.performClick();
        // The privacy URL has no handler here, so nothing starts and started returns null, without
        // a crash.
        assertNull(started(settings));
    }

    @Test
    public void contactPrefersGmailElseStaysImplicit() {
        SettingsActivity settings = settings();
        settings.contactRow.performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        // With no Gmail activity registered, the mail intent stays implicit, with no component
        // set.
        assertNull(mail.getComponent());
        assertEquals(AppConfig.supportEmail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "com.google.android.gm.Compose";
        // Registers Gmail's compose activity for this same intent, so the second click targets it
        // explicitly.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(mail, gmail);
        settings.contactRow.performClick();
        assertEquals(gmail.activityInfo.name, started(settings));
    }

    @Test
    public void nonPersonalizedChoiceAddsNpaToAdRequests() {
        SettingsActivity settings = settings();
        // Fully opaque: the stub's update succeeds with an unknown location, so the row is
        // enabled.
        assertEquals(1f, settings.consentRow.getAlpha(), 0);
        // The status is still UNKNOWN, so no network extras are attached.
        assertNull(ConsentHelper.buildAdRequest(settings).getNetworkExtrasBundle(AdMobAdapter.class));
        settings.consentRow.performClick();
        // BUTTON_NEGATIVE is the stub form's non-personalized button, which stores
        // NON_PERSONALIZED.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Drains any work the click posted to the main looper before checking.
        ShadowLooper.idleMainLooper();
        assertEquals("1", ConsentHelper.buildAdRequest(settings).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void consentRowStaysDimmedWhenStatusUpdateFails() {
        // A blank id makes the stub's status update fail, so the listener receives false.
        AppConfig.publisherId = "";
        SettingsActivity settings = settings();
        assertEquals(0.35f, settings.consentRow.getAlpha(), 0);
        // performClick returns false when no click listener ran, so the dimmed row ignores taps.
        assertFalse(settings.consentRow.performClick());
    }

    @Test
    public void backAndUpShowInterstitialAtClickLimitElseStepBack() {
        SettingsActivity settings = settings();
        // interstitial is static; replacing its listener also drops the activity's
        // reload-on-close, so after one show the ad stays unloaded.
        SettingsActivity.interstitial.setAdListener(countShown);
        BannerAds.clickCount = 0;
        // Back, then up: two presses below the limit of 3, so no ad shows.
        settings.onBackPressed();
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(0, shown[0]);
        // The third press reaches the limit, and the loaded ad shows once.
        settings.onBackPressed();
        assertEquals(1, shown[0]);
        // The interstitial is no longer loaded here; the test expects this press to step back and
        // leave clickCount at clickLimit - 1, which is 2.
        BannerAds.clickCount = BannerAds.clickLimit - 1;
        settings.onBackPressed();
        assertEquals(BannerAds.clickLimit - 1, BannerAds.clickCount);
    }
}
