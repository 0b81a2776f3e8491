/*
 * Volley error listener that hands the error, the progress dialog and an "Error : " prefix to the
 * logging helpers; the activity given to the constructor is not stored.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.app.ProgressDialog;

import com.dorrevio.kaizenapp.SystemChoiceActivity;

public class DialogErrorListener implements Response.ErrorListener {

    public final ProgressDialog dialog;

    public DialogErrorListener(SystemChoiceActivity activity, ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorLogger.logError(error, DialogMessageBuilder.dismissAndAppend(dialog, "Error : "), "Error");
    }
}
