/*
 * Thin logging layer over android.util.Log where every method is gated on the static
 * config.enabled flag: when it is false the call returns 0 and writes nothing, otherwise the
 * message also passes through logMessage and the android.util.Log return value is handed back.
 */
package com.velvinex.metrics;

import androidx.annotation.NonNull;

import java.util.Locale;

public final class Log {
    private static void logMessage(String tag, String text) {
    }

    public static int debugFormat(@NonNull String tag, @NonNull String format,
            @NonNull Object... args) {
        // Formatting runs before the enabled check, so a format string that does not match its
        // arguments throws even while logging is off.
        final String msg = String.format(Locale.getDefault(), format, args);
        if (!config.enabled) {
            return 0;
        }
        logMessage(tag, msg);
        return android.util.Log.d(tag, msg);
    }

    public static int debug(String tag, String msg) {
        if (!config.enabled) {
            return 0;
        }
        //noinspection Log
        logMessage(tag, msg);
        return android.util.Log.d(tag, msg);
    }

    public static int errorFormat(@NonNull String tag, @NonNull Throwable e, @NonNull String format,
            @NonNull Object... args) {
        final String msg = String.format(Locale.getDefault(), format, args);
        if (!config.enabled) {
            return 0;
        }
        logMessage(tag, msg);
        // The throwable goes to android.util.Log.e, which appends its stack trace to the message.
        return android.util.Log.e(tag, msg, e);
    }

    public static int error(String tag, String msg, Throwable e) {
        if (!config.enabled) {
            return 0;
        }
        logMessage(tag, msg);
        return android.util.Log.e(tag, msg, e);
    }

    public static int warn(String tag, String msg) {
        if (!config.enabled) {
            return 0;
        }
        logMessage(tag, msg);
        return android.util.Log.w(tag, msg);
    }

    public static int warnThrowable(String tag, String msg, Throwable e) {
        if (!config.enabled) {
            return 0;
        }
        logMessage(tag, msg);
        return android.util.Log.w(tag, msg, e);
    }
}
