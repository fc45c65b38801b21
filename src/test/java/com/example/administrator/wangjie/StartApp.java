/*
 * Starts the app at Splash the way a user would, then reports the first screen the splash opens.
 * It idles the looper in 50 ms steps, up to 100 steps or 5 s, until the splash has started an
 * Intent, and builds that activity. It then lets the screen settle for 40 rounds of 50 ms looper
 * time, each with a 25 ms real sleep. It prints the visible view tree and saves the decor view
 * drawn as a PNG; native graphics mode lets the Canvas draw real pixels.
 */
package com.example.administrator.wangjie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user would (run by the README's command, not by the test run): Splash, then the screen it opens; prints that screen and saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives threads off the main looper wall-clock time to deliver their
            // results before the next idle.
            Thread.sleep(25);
        }
        View decor = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(decor);
        Bitmap bm = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bm));
        // The screenshot goes to the buildDir system property's folder, or to target when that
        // property is unset.
        File png = new File(System.getProperty("buildDir", "target"), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View v) {
        // Hidden subtrees are skipped entirely. EditTexts print their hint in brackets, and other
        // TextViews print only non-empty text.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof EditText) System.out.println("  [" + ((EditText) v).getHint() + "]");
        else if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
