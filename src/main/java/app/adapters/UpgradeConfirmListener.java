/*
 * Runs when the upgrade confirmation is accepted. It first checks for an active network. If one is
 * available, it shows a non-cancelable progress dialog and queues a POST UpgradeRequest on the
 * shared RequestQueueProvider queue. The same ProgressDialog is handed to both the response
 * listener and the error listener, since only they can close it. Without a network, a toast is
 * shown and nothing is sent.
 */
package app.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;

import queue.RequestQueueProvider;

public class UpgradeConfirmListener implements DialogInterface.OnClickListener {
    public final UpgradeClickListener clickListener;

    public UpgradeConfirmListener(UpgradeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpgradeClickListener upgradeClick = this.clickListener;
        MachineListAdapter adapter = upgradeClick.adapter;
        String machineId = upgradeClick.machineId;
        boolean isNetworkAvailable;
        // The network counts as available only when an active network exists and is connected or
        // connecting. A null ConnectivityManager counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) adapter.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            isNetworkAvailable = false;
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isNetworkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
        if (isNetworkAvailable) {
            try {
                ProgressDialog pDialog = new ProgressDialog(adapter.getContext());
                pDialog.setTitle( "Loading");
                pDialog.setMessage("Please wait ...");
                pDialog.setCancelable(false);
                // The dialog is shown before queuing. Because it cannot be cancelled, it stays
                // until the response or error listener dismisses it.
                pDialog.show();
                String url = "https://portal.example/system/webservices/command.php";
                Log.e("url", url);
                RequestQueueProvider.getInstance(adapter.getContext()).addToRequestQueue(new UpgradeRequest(adapter, Request.Method.POST, url, new UpgradeResponseListener(adapter, pDialog), new UpgradeErrorListener(adapter, pDialog), machineId));
            } catch (Exception e) {
                // Exceptions from building or queuing the request are only logged. The user gets
                // no message.
                Log.e("error", e.toString());
            }
        } else {
            Toast.makeText(adapter.getContext(), "Please Check Internet Connection...", Toast.LENGTH_LONG).show();
        }
    }
}
