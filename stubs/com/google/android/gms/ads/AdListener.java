// Stand-in for the ads SDK's listener: onAdClosed() runs when a shown ad closes.
package com.google.android.gms.ads;

/**
 * Has only onAdClosed, unlike the SDK's fuller listener.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
