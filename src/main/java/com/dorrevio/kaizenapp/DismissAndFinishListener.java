/*
 * Click handler that dismisses the given dialog and then finishes the activity reached through the
 * owner's activity field, so one tap both closes the dialog and leaves that screen.
 */
package com.dorrevio.kaizenapp;

import android.app.Dialog;
import android.view.View;

public class DismissAndFinishListener implements View.OnClickListener {

    public final MyProfileActivity.DialogHandler owner;

    public final Dialog dialog;

    public DismissAndFinishListener(MyProfileActivity.DialogHandler owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.owner.activity.finish();
    }
}
