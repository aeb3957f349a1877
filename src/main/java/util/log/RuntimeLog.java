/*
 * Logging helpers that prefix tags with "TRuntime." and log only when Log.isLoggable allows the
 * level: 3, which is DEBUG, for debug and 6, which is ERROR, for error.
 */
package util.log;

import android.os.Build;
import android.util.Log;

public final class RuntimeLog { // not extendable
    // tags are limited to 23 characters before API 26
    public static String buildTag(String str) {
        if (Build.VERSION.SDK_INT < 26) {
            String result = "TRuntime.".concat(str);
            // The prefix takes 9 characters, so only the first 14 characters of str survive the
            // 23-character cut.
            return result.length() > 23 ? result.substring(0, 23) : result;
        }

        return "TRuntime.".concat(str);
    }

    public static void debug(Object value, String tag, String message) {
        String tag1 = buildTag(tag);
        if (Log.isLoggable(tag1, 3)) {
            // message is a format string that receives value as its only argument.
            Log.d(tag1, String.format(message, value));
        }
    }

    public static void error(String tag, String message, Exception exception) {
        String tag1 = buildTag(tag);
        if (Log.isLoggable(tag1, 6)) {
            Log.e(tag1, message, exception);
        }
    }
}
