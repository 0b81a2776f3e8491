/*
 * Handles a failed upgrade request. It hands the progress dialog and an "Error : " prefix to
 * DialogMessageBuilder.dismissAndAppend, then passes the returned builder and the Volley error to
 * VolleyErrorLogger under the tag "Error".
 */
package app.adapters;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.network.DialogMessageBuilder;
import app.network.VolleyErrorLogger;

public class UpgradeErrorListener implements Response.ErrorListener
{

    public final ProgressDialog dialog;

    public UpgradeErrorListener(MachineListAdapter adapter, ProgressDialog dialog)
    {
        this.dialog =  dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        StringBuilder errorMessage = DialogMessageBuilder.dismissAndAppend(dialog, "Error : ");
        String logTag = "Error";
        VolleyErrorLogger.logError(error, errorMessage, logTag);
    }
}
