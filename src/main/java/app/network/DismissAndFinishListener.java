/*
 * Click handler for the OK button of the upload-done dialog: it closes the dialog, then finishes
 * the upload activity held by the owning response listener.
 */
package app.network;

import android.app.Dialog;
import android.view.View;

public class DismissAndFinishListener implements View.OnClickListener
{
    public final UploadResponseListener owner;
    public final Dialog dialog;

    public DismissAndFinishListener(UploadResponseListener owner, Dialog dialog) {
        this.owner=owner;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.activity.finish();
    }
}
