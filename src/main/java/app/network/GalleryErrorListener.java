package app.network;

import android.app.ProgressDialog;

import com.dorrevio.kaizenapp.GalleryActivity;

import http.NetworkCallbacks;
import http.VolleyError;

/**
 * Error callback for the gallery request. The dialog is kept only to pass to the message builder.
 */
public class GalleryErrorListener implements NetworkCallbacks.ErrorListener {

    public final ProgressDialog progressDialog;

    public GalleryErrorListener(GalleryActivity activity,ProgressDialog progressDialog) {
        this.progressDialog=progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {


        VolleyErrorLogger.logError(error,DialogMessageBuilder.dismissAndAppend(progressDialog,"Error : "),"Error");

    }
}
