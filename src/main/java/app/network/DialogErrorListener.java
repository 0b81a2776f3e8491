package app.network;

import android.app.ProgressDialog;

import com.dorrevio.kaizenapp.SystemChoiceActivity;

/**
 * Error callback for a request started with a progress dialog; only the dialog is kept for
 * building the logged message.
 */
public class DialogErrorListener implements a1.n_2.a_2 {

    public final ProgressDialog dialog;

    /**
     * The activity argument is not stored.
     */
    public DialogErrorListener(SystemChoiceActivity activity, ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(a1.q_2 error) {
        VolleyErrorLogger.logError(error, DialogMessageBuilder.dismissAndAppend(dialog, "Error : "), "Error");
    }
}
