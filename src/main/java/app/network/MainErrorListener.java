/*
 * Logs a failed main-screen request through VolleyErrorLogger with a fresh "Error : " builder; no
 * dialog is involved and the screen is left unchanged.
 */
package app.network;

import com.android.volley.VolleyError;

import com.dorrevio.kaizenapp.MainActivity;

import com.android.volley.Response;

public class MainErrorListener implements Response.ErrorListener {

    public MainErrorListener(MainActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
		VolleyErrorLogger.logError(error, new StringBuilder("Error : "), "Error");
    }
}
