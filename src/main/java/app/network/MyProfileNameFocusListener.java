/*
 * Click handler that pairs a profile-screen AlertDialog with the name field. Focus moves to
 * nameEditText first, then the AlertDialog stored at construction is dismissed, whichever button
 * or dialog reported the click.
 */
package app.network;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorrevio.kaizenapp.MyProfileActivity;

/**
 * Dialog button handler that sends the user back to the name field.
 */
public class MyProfileNameFocusListener implements DialogInterface.OnClickListener
{
    public final MyProfileActivity activity;
    public final AlertDialog alertDialog;

    public MyProfileNameFocusListener(MyProfileActivity activity, AlertDialog alertDialog)
    {
        this.activity=activity;
        this.alertDialog=alertDialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The "which" argument is ignored, so every button of the dialog behaves the same.
        activity.nameEditText.requestFocus();
        alertDialog.dismiss();
    }
}
