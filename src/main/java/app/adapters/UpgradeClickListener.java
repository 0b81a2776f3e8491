/*
 * Handles a tap on a machine row's upgrade button by showing a yes/no confirmation dialog that
 * cannot be dismissed by back or an outside touch. It carries the adapter and machine id, so the
 * UpgradeConfirmListener attached to "Yes" can read both when it sends the request. "No" just
 * cancels the dialog.
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class UpgradeClickListener implements View.OnClickListener {
    public final MachineListAdapter adapter;
    public final String machineId;

    public UpgradeClickListener(MachineListAdapter adapter, String machineId) {
        this.adapter = adapter;
        this.machineId = machineId;
    }

    @Override
    public void onClick(View view) {
        // The dialog is built on the adapter's context, which is the one the adapter was created
        // with.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.adapter.getContext());
        alertDialogBuilder.setMessage("Do you wants to Upgrade?")
                .setCancelable(false)
                .setPositiveButton("Yes", new UpgradeConfirmListener(this)
                )
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // The title is set to an empty string after create, so only the question text appears.
        alertDialog.setTitle("");
        alertDialog.show();
    }
}
