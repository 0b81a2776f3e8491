/*
 * Fetches practical exam entries for a list screen. onCreate builds an empty practicals list and a
 * PracticalListAdapter over it, then loads the stored session. When a network is connected or
 * connecting, it shows a non-cancelable progress dialog and enqueues a POST MyPracticalsRequest on
 * the shared request queue. The request's response and error listeners both receive that dialog
 * and this activity. Without a network it shows a long connection toast and sends nothing.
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

import com.android.volley.Request;

import queue.RequestQueueProvider;

import app.network.MyPracticalErrorListener;
import app.network.MyPracticalResponseListener;
import app.network.MyPracticalsRequest;

import app.adapters.PracticalListAdapter;

import app.models.EmployeePrefs;
import app.models.PracticalExam;

import java.util.ArrayList;

public class MyPracticalActivity extends Activity {

    public ListView listView;
    /**
     * Starts empty in onCreate and is handed to practicalAdapter; no code in this class adds
     * entries to it.
     */
    public ArrayList<PracticalExam> practicals;
    public PracticalListAdapter practicalAdapter;
    public EmployeePrefs session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_practical);

        listView = (ListView) findViewById(R.id.listview);
        practicals = new ArrayList<PracticalExam>();
        practicalAdapter = new PracticalListAdapter(this, practicals);

        session = new EmployeePrefs(this);

        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo networkInfo = connMgr != null ? connMgr.getActiveNetworkInfo() : null;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            try {
                final ProgressDialog pDialog = new ProgressDialog(MyPracticalActivity.this);
                pDialog.setTitle("Loading");
                pDialog.setMessage("Please wait ...");
                pDialog.setCancelable(false);
                // The dialog is shown before the request is built, and the user cannot dismiss it
                // by tapping outside it or pressing Back.
                pDialog.show();

                String url = "https://kaizen.example/system/webservices/command.php";

                MyPracticalsRequest request = new MyPracticalsRequest(MyPracticalActivity.this,
                        Request.Method.POST,
                        url,
                        new MyPracticalResponseListener(MyPracticalActivity.this, pDialog),
                        new MyPracticalErrorListener(MyPracticalActivity.this, pDialog));
                RequestQueueProvider.getInstance(MyPracticalActivity.this).addToRequestQueue(request);

            } catch (Exception e) {
                // Failures while building or enqueuing the request are only logged; no message
                // reaches the user.
                Log.e("error", e.toString());
            }
        } else {
            Toast.makeText(MyPracticalActivity.this, "Please Check Internet Connection...",
                    Toast.LENGTH_LONG).show();
        }

    }

}
