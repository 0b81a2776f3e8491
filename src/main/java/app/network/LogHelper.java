/*
 * Appends the message to the builder and logs the result at error level; the message must not be
 * null.
 */
package app.network;

import android.util.Log;

public final class LogHelper {
    public static void logWithPrefix(String message, StringBuilder builder, String tag) {
        builder.append(message.toString());
        Log.e(tag, builder.toString());
    }
}
