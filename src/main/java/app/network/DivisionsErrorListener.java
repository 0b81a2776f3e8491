/*
 * Volley failure handler for the add-kaizen screen's requests.
 * DialogMessageBuilder.dismissAndAppend closes the progress dialog and returns a builder starting
 * with "Error : ", which VolleyErrorLogger.logError then completes from the VolleyError. Nothing
 * else on the screen is changed.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.app.ProgressDialog;

import com.dorrevio.kaizenapp.AddKaizenActivity;

/**
 * When an add-kaizen related request fails, closes the progress dialog and logs "Error : "
 * followed by the error text.
 */
public class DivisionsErrorListener implements Response.ErrorListener {
    public final ProgressDialog progressDialog;

    public DivisionsErrorListener(AddKaizenActivity activity, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StringBuilder builder = DialogMessageBuilder.dismissAndAppend(progressDialog, "Error : ");
        VolleyErrorLogger.logError(error, builder, "Error");
    }
}
