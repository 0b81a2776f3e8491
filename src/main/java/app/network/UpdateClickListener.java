package app.network;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of the update dialog; it opens the store page and then closes the dialog.
 */
public class UpdateClickListener implements DialogInterface.OnClickListener {

    public final UpdateCheckListener owner;
    public final AlertDialog dialog;

    public UpdateClickListener(UpdateCheckListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface clickedDialog, int which) {
        // The package id is fixed here. The clickedDialog argument is ignored in favour of the stored
        // dialog.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.kaizenapp"));
        owner.activity.startActivity(intent);
        dialog.dismiss();
    }
}
