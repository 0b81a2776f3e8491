/*
 * Screen for one practical exam result. It binds seven text views and reads "exam_id" from the
 * launching intent. When a network is connected or connecting, it posts a practical-result request
 * to the command endpoint and passes this activity and a progress dialog to the response and error
 * listeners. Offline, it shows a long toast and sends nothing.
 */
package com.dorrevio.kaizenapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import app.network.PracticalResultErrorListener;
import app.network.PracticalResultRequest;
import app.network.PracticalResultResponseListener;

import com.android.volley.Request;

import queue.RequestQueueProvider;

public class EmployeePracticalResultActivity extends Activity {

    public TextView totalmarksTv, obtainmarksTv, supervisornameTv, machinelevelTv, machinenameTv, machineupgradelevelTv, submitteddateTv;
    public String examId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_result);
        totalmarksTv = (TextView) findViewById(R.id.totalmarksTv);
        obtainmarksTv = (TextView) findViewById(R.id.obtainmarksTv);
        supervisornameTv = (TextView) findViewById(R.id.supervisornameTv);
        machinelevelTv = (TextView) findViewById(R.id.machinelevelTv);
        machinenameTv = (TextView) findViewById(R.id.machinenameTv);
        machineupgradelevelTv = (TextView) findViewById(R.id.machineupgradelevelTv);
        submitteddateTv = (TextView) findViewById(R.id.submitteddateTv);

        // Copying the extras into a new Bundle throws if the intent has no extras, so this screen
        // must be started with them. A missing "exam_id" key leaves examId null.
        Bundle extras = new Bundle(getIntent().getExtras());
        examId = extras.getString("exam_id");
        boolean isConnected = false;
        // A connectivity service that is missing, or no active network, counts as offline; a
        // network that is still connecting counts as online.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
            if (activeInfo != null && activeInfo.isConnectedOrConnecting()) {
                isConnected = true;
            }
        }
        if (isConnected) {
            try {
                final ProgressDialog dialog = new ProgressDialog(this);
                dialog.setTitle("Loading");
                dialog.setMessage("Please wait ...");
                dialog.setCancelable(false);
                // The dialog cannot be cancelled by the user, so it stays until a listener or
                // other code dismisses it.
                dialog.show();
                // Logs the endpoint before queuing, and the logged URL is the same one the request
                // uses.
                Log.e("url", "https://portal.example/system/webservices/command.php");
                RequestQueueProvider.getInstance(this).addToRequestQueue(new PracticalResultRequest(this, Request.Method.POST, "https://portal.example/system/webservices/command.php",
                        new PracticalResultResponseListener(this, dialog),
                        new PracticalResultErrorListener(this, dialog)

                ));

            } catch (Exception e) {
                // An exception after dialog.show() is only logged, so the non-cancellable dialog
                // is left showing and no request is queued.
                Log.e("error", e.toString());
            }
        } else {
            // Offline, only the toast appears: the text views keep their layout values and examId
            // is unused.
            Toast.makeText(this, "Please Check Internet Connection...", Toast.LENGTH_LONG).show();
        }
    }
}
