/*
 * Prints the labels of the launcher's buttons, then drives 200 update and draw frames of the
 * wallpaper engine onto a bitmap and saves the last frame as a PNG. It asserts nothing: its output
 * is the console text and the image.
 */
package com.obmevex.birdslwp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as its host: the launcher activity that the manifest names, then
 * the wallpaper service, its engine and some frames. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();

        // This returns null if the manifest names no launcher activity, and the next line then
        // fails.
        Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Launcher " + launcher.getSimpleName() + ", buttons:");
        printButtons(activity.getWindow().getDecorView());

        Intent bind = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        // Takes the first service in this package that answers the wallpaper interface; if there
        // is none, get(0) throws. The cast below assumes that service creates a LeafEngine.
        String serviceName = pm.queryIntentServices(bind, 0).get(0).serviceInfo.name;
        WallpaperService service = Robolectric.setupService(
                Class.forName(serviceName).asSubclass(WallpaperService.class));
        BirdswallService.LeafEngine engine = (BirdswallService.LeafEngine) service.onCreateEngine();
        engine.onVisibilityChanged(true);

        // The engine has no surface here, so the host hands its frame work a bitmap canvas. This
        // host's drawBitmap with a Matrix draws nothing, so the canvas applies the matrix itself.
        Bitmap frame = Bitmap.createBitmap(BirdswallService.screenWidth, BirdswallService.screenHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame) {
            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                // save and restore keep each leaf's matrix to its own draw; without them, the
                // transforms would add up across leaves and frames.
                save();
                concat(matrix);
                drawBitmap(bitmap, 0, 0, paint);
                restore();
            }
        };
        // The 16 ms sleeps let real time pass between updates. The start time that updateleaves
        // checks against the interval is measured in that time, so leaves are added as the loop
        // runs.
        for (int i = 0; i < 200; i++) {
            engine.update.updateleaves();
            engine.draw.draw(canvas);
            Thread.sleep(16);
        }
        System.out.println("Wallpaper " + serviceName + ": " + engine.update.leafArrayList.size()
                + " leaves falling on " + frame.getWidth() + "x" + frame.getHeight());
        // The path is relative to the working directory, and FileOutputStream does not create the
        // target folder if it is missing.
        File png = new File("target/wallpaper.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Last frame written to " + png);
    }

    /**
     * Walks the view tree depth first and prints Button texts in layout order; other leaf views
     * are skipped.
     */
    private static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printButtons(group.getChildAt(i));
            }
        }
    }
}
