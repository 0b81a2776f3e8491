/*
 * Loads the machines mapped to an employee, either the signed-in employee or one chosen from a
 * head-of-department screen. onCreate reads the launching intent's "From" extra to decide whose
 * employee id to use and whether to show that employee's name. It then creates the empty machines
 * list and a MachineListAdapter over it with the id and the isHod flag. When a network is
 * connected or connecting it shows a non-cancelable progress dialog and enqueues a POST
 * MachineListRequest, passing the dialog to both listeners; otherwise it shows a connection toast.
 */
package com.dorrevio.kaizenapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;

import queue.RequestQueueProvider;

import app.network.MachineListErrorListener;
import app.network.MachineListRequest;
import app.network.MachineListResponseListener;

import app.adapters.MachineListAdapter;

import app.models.EmployeePrefs;
import app.models.MachineMapping;

import java.util.ArrayList;

public class MachineListActivity extends Activity {

    public ListView listView;
    public ArrayList<MachineMapping> machines;
    public MachineListAdapter adapter;
    /**
     * from holds the tag of the launching screen; employeeId is the id whose machines are loaded.
     */
    public String employeeId, from;
    public boolean isHod = false;
    public EmployeePrefs session;
    public TextView employeeNameTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_machine_list);

        session = new EmployeePrefs(this);

        employeeNameTv = (TextView) findViewById(R.id.employee_nameTv);

        // The intent must carry a "From" string: Bundle.getString returns null for a missing key,
        // and from.equals would then throw a NullPointerException.
        Bundle bundle = new Bundle(getIntent().getExtras());
        from = bundle.getString("From");
        // For any value other than these two tags, employeeId stays null, isHod stays false and
        // the name label stays visible.
        if (from.equals("HODDashboard")) {
            employeeId = bundle.getString("employee_id");
            String employeeName = bundle.getString("employee_name");
            employeeNameTv.setText(employeeName);
            isHod = true;
        } else if (from.equals("EmployeeDashboard")) {
            // In the employee's own view the id comes from the stored session, and GONE removes
            // the name label from the layout rather than just hiding it.
            employeeId = session.employeeId;
            employeeNameTv.setVisibility(View.GONE);
            isHod = false;
        }

        listView = (ListView) findViewById(R.id.listview);
        machines = new ArrayList<MachineMapping>();

        adapter = new MachineListAdapter(MachineListActivity.this, machines, employeeId, isHod);

        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo networkInfo = connMgr != null ? connMgr.getActiveNetworkInfo() : null;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            try {
                final ProgressDialog pDialog = new ProgressDialog(MachineListActivity.this);
                pDialog.setTitle("Loading");
                pDialog.setMessage("Please wait ...");
                pDialog.setCancelable(false);

                pDialog.show();

                String url = "https://kaizen.example/system/webservices/command.php";
                MachineListRequest request = new MachineListRequest(MachineListActivity.this,
                        Request.Method.POST,
                        url,
                        new MachineListResponseListener(MachineListActivity.this, pDialog),
                        new MachineListErrorListener(MachineListActivity.this, pDialog));
                RequestQueueProvider.getInstance(MachineListActivity.this).addToRequestQueue(request);

            } catch (Exception e) {
                Log.e("error", e.toString());
            }
        } else {
            Toast.makeText(MachineListActivity.this, "Please Check Internet Connection...",
                    Toast.LENGTH_LONG).show();

        }
    }

}
