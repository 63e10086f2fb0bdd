/*
 * Static helpers for a colour resource and for toasts. Both toast methods share show, differ only
 * in duration, and always make the toast on the main looper.
 */
package com.github.dalvarex.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public final class ColorUtils {

    private ColorUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /** Toasts may only be made on the main thread: a call from another thread is posted there. */
    private static void show(final Context context, final String text, final int duration) {
        Runnable toast = () -> Toast.makeText(context, text, duration).show();
        // On the main thread the toast shows before the call returns, which tests that read
        // ShadowToast straight after a click rely on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
