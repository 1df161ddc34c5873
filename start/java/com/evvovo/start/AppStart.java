/*
 * Drives the first launch end to end. It agrees to the privacy dialog if shown, taps the guide's
 * start button, and builds MainActivity from the intent that was started. For each bottom-bar tab
 * it waits for the screen to settle, then prints the tab's texts and saves a picture. Finally it
 * prints the texts of fragments in the platform manager. It makes no assertions, so it fails only
 * if a step throws.
 */
package com.evvovo.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cmj.baselibrary.dialog.PrivacyProtocolDialog;
import cmj.bottomviewbar.BottomNavigationBar;

import com.evvovo.R;
import com.evvovo.application.Application;
import com.evvovo.ui.GuideActivity;
import com.evvovo.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import testsupport.TestServer;

import static org.robolectric.Shadows.shadowOf;

// The start: runs the app against the API server stand-in, prints each tab's texts and writes target/start/<tab>.png
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * These names are for output only; their order must match the bar's tab indices 0 to 2.
     */
    private static final String[] TABS = {"news", "government", "mine"};

    @Test
    public void start() throws Exception {
        // start() also points the app's Retrofit client at the local server, which must happen
        // before any activity sends requests.
        System.out.println("API server stand-in: " + TestServer.start());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        for (Fragment f : guide.getSupportFragmentManager().getFragments()) {
            // The dialog is shown on a first run; when it is absent, the loop clicks nothing.
            if (f instanceof PrivacyProtocolDialog) {
                System.out.println("首次启动: " + texts(f.getView()));
                f.getView().findViewById(R.id.mSure).performClick();
            }
        }
        // Lets the dismissal and any queued answers run before the guide's texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("引导页: " + texts(guide.getWindow().getDecorView()));
        guide.findViewById(R.id.mStart).performClick();
        // Under Robolectric, the start button only queues an intent, so the main activity is built
        // from it here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        BottomNavigationBar bar = main.findViewById(R.id.bottomNavigationBar);
        for (int i = 0; i < TABS.length; i++) {
            bar.selectTab(i);
            settle(main);
            View decor = main.getWindow().getDecorView();
            System.out.println("== " + TABS[i] + ": " + texts(decor));
            write(decor, TABS[i]);
        }
        for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
            System.out.println("弹窗 " + f.getClass().getSimpleName() + ": " + texts(f.getView()));
        }
    }

    // idles until the visible texts stop changing for a second
    private static void settle(Activity a) throws InterruptedException {
        String last = "";
        // For example, if texts change at 0.3 s and then stay the same, the loop returns near 1.3
        // s. At 15 s it returns without error even if texts keep changing.
        long stableSince = System.currentTimeMillis(), end = stableSince + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String now = texts(a.getWindow().getDecorView()).toString();
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 1000) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Views that are not visible are skipped with their whole subtree, so the listing matches
        // what is on screen.
        if (v == null || v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Newlines become spaces so each text prints on one line.
            out.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static void write(View decor, String name) throws Exception {
        android.util.DisplayMetrics dm = decor.getResources().getDisplayMetrics();
        // The qualifiers give 360x720 dp at xhdpi, which is 720x1440 px. Measuring and laying out
        // at that size makes the drawing cover the whole screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory.
        File dir = new File("target/start");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + file.getAbsolutePath());
    }
}
