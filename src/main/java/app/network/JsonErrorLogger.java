/*
 * Appends the exception text to the caller's builder, then logs it at error level under the tag.
 */
package app.network;

import android.util.Log;

import org.json.JSONException;

public final class JsonErrorLogger {
    public static void logException(JSONException exception, StringBuilder builder, String tag) {
        builder.append(exception.toString());
        Log.e(tag, builder.toString());
    }
}
