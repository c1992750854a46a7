package com.fenrenia.toria.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenrenia.toria.App.AppFunctions;
import com.fenrenia.toria.App.Mapping;

public final class AppUtils {

    /**
     * Runs once per process start: fills the resource map and sends the once-per-install usage
     * ping.
     */
    public static void doFirst(Context context) {
        Mapping.InitMap();
        AppFunctions.SendStatus(context);
    }

    /**
     * Opens the url in whatever app views it; with none installed the tap is ignored.
     */
    public static void redirect(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a map app at the given point.
     */
    public static void openDirections(Context context, double lat, double lng) {
        redirect(context, "geo:" + lat + "," + lng + "?q=" + lat + "," + lng);
    }
}
