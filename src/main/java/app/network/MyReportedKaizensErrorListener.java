package app.network;

import android.app.ProgressDialog;

import com.dorrevio.kaizenapp.MyReportedKaizensActivity;

/**
 * When the reported-kaizens request fails, closes the progress dialog and logs "Error : " followed
 * by the error text.
 */
public class MyReportedKaizensErrorListener implements a1.n_2.a_2 {
    public final ProgressDialog progressDialog;

    public MyReportedKaizensErrorListener(MyReportedKaizensActivity activity, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(a1.q_2 error) {
        StringBuilder builder = DialogMessageBuilder.dismissAndAppend(progressDialog, "Error : ");
        VolleyErrorLogger.logError(error, builder, "Error");
    }
}
