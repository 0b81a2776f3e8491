package app.network;

import android.app.ProgressDialog;

import com.dorrevio.kaizenapp.EmployeeTheoryResultActivity;

import a1.n_2;
import a1.q_2;

/**
 * Keeps only the dialog; the activity argument is not stored.
 */
public class TheoryResultErrorListener implements n_2.a_2 {
    public final ProgressDialog dialog;

    public TheoryResultErrorListener(EmployeeTheoryResultActivity activity, ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(q_2 error) {
        // Same handling as the other dialog-backed error listeners.
        VolleyErrorLogger.logError(error, DialogMessageBuilder.dismissAndAppend(dialog, "Error : "), "Error");
    }
}
