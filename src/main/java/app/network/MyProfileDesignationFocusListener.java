/*
 * Ties one AlertDialog to the profile screen's designation field. The dialog must be built before
 * this listener so it can be passed in, and onClick needs the activity's designationEditText to be
 * set.
 */
package app.network;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorrevio.kaizenapp.MyProfileActivity;

/**
 * Dialog button handler that moves focus back to the designation field and closes the stored
 * dialog.
 */
public class MyProfileDesignationFocusListener implements DialogInterface.OnClickListener {
    public final MyProfileActivity activity;
    public final AlertDialog dialog;

    public MyProfileDesignationFocusListener(MyProfileActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.designationEditText.requestFocus();
        // The stored AlertDialog is dismissed; the DialogInterface argument is not used.
        this.dialog.dismiss();
    }
}
