/*
 * Volley failure handler for the add-kaizen screen's work-unit request. The progress dialog is
 * dismissed and an "Error : " message built from the VolleyError is logged; nothing else on the
 * screen changes.
 */
package app.network;

import com.android.volley.VolleyError;

import android.app.ProgressDialog;

import com.dorrevio.kaizenapp.AddKaizenActivity;

import com.android.volley.Response;

/**
 * Keeps only the dialog; the activity argument is not stored.
 */
public class WorkUnitErrorListener implements Response.ErrorListener {
    public final ProgressDialog dialog;

    public WorkUnitErrorListener(AddKaizenActivity activity, ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Same handling as the other dialog-backed error listeners.
        VolleyErrorLogger.logError(error, DialogMessageBuilder.dismissAndAppend(dialog, "Error : "), "Error");
    }
}
