// Stand-in for the short-drama SDK (not served here): a small catalogue and a plain list player.
package com.bytedance.sdk.djx;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public final class DJXSdk {
    private static DJXContent content = new DJXContent();
    private static String settingsError = "init was not called";
    private static boolean started;

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    /** Reads the settings file from the app's assets; a missing or unreadable one fails the start. */
    public static void init(Context context, String settingsFile) {
        started = false;
        content = new DJXContent();
        try (InputStream in = context.getAssets().open(settingsFile)) {
            new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getString("site_id");
            settingsError = null;
        } catch (Exception e) {
            settingsError = settingsFile + ": " + e;
        }
    }

    public static void start(StartListener listener) {
        started = settingsError == null;
        listener.onStartComplete(started, started ? "started" : settingsError);
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXService service() {
        return content;
    }

    public static IDJXWidgetFactory factory() {
        return content;
    }
}
