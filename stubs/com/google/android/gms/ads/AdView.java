// Stand-in for the ads SDK's banner: a plain grey view that shows once loaded with a unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        // Starts GONE, unlike the SDK's AdView, which is visible from creation.
        setVisibility(GONE);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) return;
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
        setVisibility(VISIBLE);
    }
}
