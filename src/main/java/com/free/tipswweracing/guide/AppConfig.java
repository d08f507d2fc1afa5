/*
 * Holds the app's shared, mutable static settings, read by the ads, consent and settings code;
 * tests overwrite isRtl and publisherId and restore them afterwards.
 */
package com.free.tipswweracing.guide;

public class AppConfig {
    public static String privacyUrl = "https://example.com/privacy";
    public static String publisherId = "pub-3940256099942544";
    // AdMob's published test units.
    public static String adUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static String supportEmail = "support@example.com";
    // Mirrors the windows for right-to-left languages.
    public static boolean isRtl = false;
}
