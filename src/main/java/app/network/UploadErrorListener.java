package app.network;

import android.app.ProgressDialog;

import com.dorrevio.kaizenapp.UploadImagesActivity;

import http.NetworkCallbacks;
import http.VolleyError;

/**
 * Error callback for the image upload. The dialog is kept only to pass to the message builder.
 */
public class UploadErrorListener implements NetworkCallbacks.ErrorListener {

    public final ProgressDialog progressDialog;

    public UploadErrorListener(UploadImagesActivity activity,ProgressDialog progressDialog) {
        this.progressDialog=progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {


        VolleyErrorLogger.logError(error,DialogMessageBuilder.dismissAndAppend(progressDialog,"Error : "),"Error");

    }
}
