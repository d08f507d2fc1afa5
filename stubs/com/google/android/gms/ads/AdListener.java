// Stand-in for the ads SDK's listener: f() runs when a shown ad closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void f() {
    }
}
