/*
 * Runs the app as a launch would under Robolectric and captures the screen it ends on. It resolves
 * the launcher activity through the package manager and sets it up. It then idles the main looper
 * and follows each activity started in turn until one starts no other. The last activity's decor
 * view sizes the canvas, and each visible window is drawn onto it in window-type order, with
 * dimming applied and dialogs centred. The texts of shown TextViews are printed, and the picture
 * is saved as PNG.
 */
package com.elreza.wmzw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The README's start command (not a test): starts the app as Android does, its Application and then the manifest's
 * launcher activity (-Dstart.agreed=true: as on a later start, past the agreement), runs the main looper for
 * -Dstart.seconds (default 3), prints the texts the screen shows and
 * writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit rather than apply, so the flag is stored before the launcher activity reads it.
        if (Boolean.getBoolean("start.agreed")) { // a later start: the user agreed on the first
            app.getSharedPreferences("agree", android.content.Context.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // The first match is taken; if none resolves, get(0) throws and the run fails.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The looper advances in simulated time, so posts delayed by up to start.seconds run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("start.seconds", 3)));
        Intent next;
        // Each pass consumes the recorded start intent, so the loop ends with the first activity
        // that starts nothing during its idle period.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("start.seconds", 3)));
        }
        System.out.println("Screen: " + activity.getClass().getName());
        View top = activity.getWindow().getDecorView();
        // The decor view must have a non-zero size after setup, since createBitmap rejects a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White underlay, so areas that no window paints come out white rather than transparent.
        canvas.drawColor(Color.WHITE);
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        // Lower window types draw first, so the activity's base window lies under dialogs;
        // List.sort is stable, so windows of equal type keep their registration order.
        roots.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        for (View root : roots) {
            // Hidden windows and windows not yet laid out are skipped.
            if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0) continue;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // A window that dims behind it darkens everything drawn so far; dimAmount 0.6, for
                // example, gives black at alpha 153.
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            // save and restore keep one window's translation from carrying over to the next.
            canvas.save();
            // Other windows than the activity's (dialogs) stand centred, as their default gravity puts them.
            if (root != top) {
                canvas.translate((top.getWidth() - root.getWidth()) / 2f, (top.getHeight() - root.getHeight()) / 2f);
            }
            root.draw(canvas);
            canvas.restore();
            printTexts(root);
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png.getAbsolutePath());
    }

    /**
     * Recurses depth first and prints only non-empty texts; because isShown also checks ancestors,
     * a hidden group silences its whole subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
