/*
 * Appends the error's string form to the builder and logs the result at error level under the tag.
 */
package app.network;

import com.android.volley.VolleyError;

import android.util.Log;

public final class VolleyErrorLogger {

    public static void logError(VolleyError error, StringBuilder messageBuilder, String tag) {
        messageBuilder.append(error.toString());
        Log.e(tag, messageBuilder.toString());
    }
}
