/*
 * Shows one guide entry: the launching Intent's "title" extra becomes the screen title, and its
 * "detail" extra is wrapped in a small HTML page and rendered in a WebView with JavaScript
 * enabled. In onCreate the back arrow is chosen, mirrored when AppConfig.isRtl is set, and an ad
 * layout is handed to BannerAds. The activity and that layout are also stored in static fields.
 * The options menu either closes this screen or opens SettingsActivity.
 */
package com.free.tipswweracing.guide;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.free.tipswweracing.guide.banner.BannerAds;
import com.free.tipswweracing.guide.web.DetailWebViewClient;

public class Details extends AppCompatActivity {
    WebView webView;
    public static LinearLayout adsLayout;
    public static Activity activity;
    int backIcon;
    int backIconRtl;
    int homeIndicator;


    /**
     * Sets the window's decor view to right-to-left. setLayoutDirection exists only from API 17
     * (JELLY_BEAN_MR1), so the SDK check makes this a no-op on older devices.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setRtlLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        activity = this;
        backIcon = R.drawable.ic_arrow_back;
        backIconRtl = R.drawable.ic_arrow_back_rtl;
        // The left-pointing arrow is the default, and it is replaced by the mirrored arrow only
        // when RTL is on, so the arrow points toward the screen edge the layout starts from.
        homeIndicator = backIcon;
        if (AppConfig.isRtl) {setRtlLayout(); homeIndicator = backIconRtl;}

        setContentView(R.layout.activity_details);
        getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Taps on this indicator reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setHomeAsUpIndicator(homeIndicator);

        adsLayout = findViewById(R.id.Unit_Ads2);
        BannerAds.loadInto(this, adsLayout);

        //Set actionbar title
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        // get the web element
        webView = findViewById(R.id.webView1);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new DetailWebViewClient());

        String detail = getIntent().getStringExtra("detail");
        // The base URL is null, and detail is concatenated unescaped, so any markup it holds is
        // rendered as HTML. The viewport meta fits the page to the device width and turns off
        // zooming, and the 60px bottom padding leaves blank space under the last line of text.
        webView.loadDataWithBaseURL(null, "<html><head><meta name='viewport' content='width=device-width, user-scalable=no' ><style>body {line-height: 170%;text-align:justify;}</style></head><body style='padding-bottom:60px'>" +detail+ "</body></html>", "text/html", "UTF-8", null);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing returns the user to whichever screen started this one.
                finish();
                return true;
            case R.id.action_settings:
                Intent i = new Intent(Details.this, SettingsActivity.class);
                startActivity(i);
                // Falls through to the shared return true below, marking the item as handled.
                break;
            default:
                Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
