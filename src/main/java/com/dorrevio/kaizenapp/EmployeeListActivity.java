/*
 * Screen that shows an employee list for the division id passed in the launching intent. It
 * creates an adapter over the shared items list. When a network is connected or connecting it
 * posts an employee-list request with a non-cancellable progress dialog; otherwise it shows a long
 * toast and makes no request.
 */
package com.dorrevio.kaizenapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import app.adapters.EmployeeListAdapter;

import app.models.EmployeeSummary;

import app.network.EmployeeListErrorListener;
import app.network.EmployeeListRequest;
import app.network.EmployeeListResponseListener;

import com.android.volley.Request;

import queue.RequestQueueProvider;

import java.util.ArrayList;

public class EmployeeListActivity extends Activity {

    public ListView listView;
    public EmployeeListAdapter adapter;
    public ArrayList<EmployeeSummary> items;
    public String divId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_list);
        listView = (ListView) findViewById(R.id.listview);
        items = new ArrayList<EmployeeSummary>();
        // items is handed to the adapter, so filling that list and then notifying the adapter
        // changes what the adapter shows.
        adapter = new EmployeeListAdapter(EmployeeListActivity.this,
                items);
        Bundle extras = getIntent().getExtras();
        // divId stays null when the intent has no extras or no "div_id" key, and the request is
        // still sent in that case.
        if (getIntent().getExtras() != null) {
            divId = getIntent().getExtras().getString("div_id");
            Log.e("div_id", "" + divId);
        }
        boolean isConnected = false;
        // A network counts as usable when it is connected or still connecting. A missing
        // connectivity service or no active network counts as offline.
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
                dialog.show();
                // The request receives this activity along with listeners that share the dialog,
                // so the response and error paths both get the same dialog.
                RequestQueueProvider.getInstance(this).addToRequestQueue(new EmployeeListRequest(this, Request.Method.POST, "https://portal.example/system/webservices/command.php",
                        new EmployeeListResponseListener(this, dialog),
                        new EmployeeListErrorListener(this, dialog)

                ));
            } catch (Exception e) {
                // A failure after the dialog is shown is only logged, and the non-cancellable
                // dialog is left on screen.
                Log.e("error", e.toString());
            }


        } else {
            Toast.makeText(this, "Please Check Internet Connection...", Toast.LENGTH_LONG).show();
        }
    }

}
