/*
 * Handles a failed kaizen-count request on the main screen by building an "Error : " message for
 * VolleyErrorLogger.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dorrevio.kaizenapp.MainActivity;

public class KaizenCountErrorListener implements Response.ErrorListener {

    /**
     * The activity is not stored; errors are only logged, with no change to the screen.
     */
    public KaizenCountErrorListener(MainActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A fresh builder is made for each failure, since there is no progress dialog to dismiss
        // here.
        VolleyErrorLogger.logError(error, new StringBuilder("Error : "), "Error");
    }
}
