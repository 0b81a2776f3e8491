/*
 * Click handler that closes the given dialog, then finishes the activity held by its
 * AddKaizenResponseListener owner.
 */
package app.network;

import android.app.Dialog;
import android.view.View;

public class OkDialogDismissListener implements View.OnClickListener
{
    public final AddKaizenResponseListener owner;
    public final Dialog dialog;

    public OkDialogDismissListener(AddKaizenResponseListener owner, Dialog dialog) {
        this.owner=owner;
        this.dialog=dialog;
    }

    /**
     * Dismissing first means the dialog is closed before its activity is finished.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.activity.finish();
    }
}
