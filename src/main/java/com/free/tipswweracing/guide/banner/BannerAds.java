/*
 * Adds a banner to a given layout and loads it with a consent-aware request; it also holds the
 * shared click counter and limit that screens compare to time interstitials.
 */
package com.free.tipswweracing.guide.banner;

import android.app.Activity;
import android.widget.LinearLayout;

import com.free.tipswweracing.guide.AppConfig;
import com.free.tipswweracing.guide.ConsentHelper;
import com.google.android.gms.ads.AdView;

public class BannerAds {
    public static int clickCount = 0;
    public static int clickLimit = 3;

    public static void loadInto(Activity activity, LinearLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AppConfig.bannerAdUnitId);
        layout.addView(adView);
        adView.loadAd(ConsentHelper.buildAdRequest(activity));
    }
}
