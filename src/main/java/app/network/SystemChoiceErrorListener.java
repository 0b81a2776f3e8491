/*
 * Reports a failed supervisor-check request by passing three things to VolleyErrorLogger.logError:
 * the Volley error, the builder that DialogMessageBuilder.dismissAndAppend returns for the
 * progress dialog and "Error : ", and the tag "Error".
 */
package app.network;

import android.app.ProgressDialog;

import com.dorrevio.kaizenapp.SystemChoiceActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SystemChoiceErrorListener implements Response.ErrorListener {

    public final ProgressDialog progressDialog;

    public SystemChoiceErrorListener(SystemChoiceActivity activity, ProgressDialog progressDialog) {
        this.progressDialog=progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {


        VolleyErrorLogger.logError(error,DialogMessageBuilder.dismissAndAppend(progressDialog,"Error : "),"Error");

    }
}
