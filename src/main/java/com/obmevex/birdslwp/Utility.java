/*
 * Opens store pages by turning a market: URI into an ACTION_VIEW intent and starting it. Each
 * public method only builds its URI and passes it to open, which adds FLAG_ACTIVITY_NEW_TASK so a
 * context that is not an activity can still start it.
 */
package com.obmevex.birdslwp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Store links. The launcher hands in the application context, so every intent starts a new task.
 */
public class Utility {

    public static void rate(Context context) {
        open(context, "market://details?id=" + context.getPackageName());
    }

    public static void moreapps(Context context, String publisher) {
        // The publisher is appended as given, with no encoding, so a name with a space keeps that
        // space in the URI.
        open(context, "market://search?q=pub:" + publisher);
    }

    public static void rainy(Context context) {
        open(context, "market://search?q=rainy live wallpaper");
    }

    public static void crack(Context context) {
        open(context, "market://search?q=crack live wallpaper");
    }

    public static void material(Context context) {
        open(context, "market://search?q=material live wallpaper");
    }

    public static void autumn(Context context) {
        open(context, "market://search?q=autumn live wallpaper");
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
