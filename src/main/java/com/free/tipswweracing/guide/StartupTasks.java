/*
 * Resets static state kept between launches; GuideTest shows the start screen leaving clickCount
 * at 0.
 */
package com.free.tipswweracing.guide;

import android.app.Activity;

import com.free.tipswweracing.guide.banner.BannerAds;

public class StartupTasks {
    public static void run(Activity activity) {
        // The process can outlive the finished start screen, so each launch counts clicks anew.
        BannerAds.clickCount = 0;
    }
}
