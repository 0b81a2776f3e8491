/*
 * Closes the profile-saved dialog and ends the profile screen through the response listener that
 * showed it.
 */
package app.network;

import android.app.Dialog;
import android.view.View;

/**
 * OK-button handler for the profile-saved dialog. It closes the dialog and then finishes the
 * owner's activity.
 */
public class ProfileUpdateDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * The activity to finish is read through owner at click time, so the owner's activity field
     * must be set by then.
     */
    public final ProfileUpdateResponseListener owner;

    public ProfileUpdateDismissListener(ProfileUpdateResponseListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The dialog is dismissed first so it is not left attached to a finishing activity.
        owner.activity.finish();
    }
}
