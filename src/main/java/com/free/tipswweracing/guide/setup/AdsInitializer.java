/*
 * Hands the activity to MobileAds.initialize to set up the ads SDK.
 */
package com.free.tipswweracing.guide.setup;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

public class AdsInitializer {
    public static void initialize(Activity activity) {
        MobileAds.initialize(activity);
    }
}
