/*
 * Finds the launcher component through the package manager, so it follows whichever activity the
 * manifest marks as launcher, then walks the visible view tree depth-first and prints each
 * TextView's text.
 */
package com.free.tipswweracing.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// Starts the manifest's launcher activity as a launcher would, lets 7 s pass and prints the texts
// the screen shows: mvn -q test -Dtest=Launch
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity, and the next line then throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails fast with ClassCastException if the named class isn't an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view returns at once, so the children of a GONE or INVISIBLE parent are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and the stub AdView extend TextView, so their texts print too.
        if (view instanceof TextView) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
