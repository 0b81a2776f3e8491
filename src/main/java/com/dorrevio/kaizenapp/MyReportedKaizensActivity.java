/*
 * Lists the kaizens reported by the signed-in employee. onCreate binds an empty list to
 * KaizenListAdapter, shows a non-cancelable progress dialog and queues a MyReportedKaizensRequest
 * on the shared Volley queue. Both listeners get this activity and the dialog, so filling the list
 * and closing the dialog happen there. The request goes out once for each creation of the screen,
 * with no connectivity check before it.
 */
package com.dorrevio.kaizenapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.android.volley.Request;

import queue.RequestQueueProvider;

import app.network.MyReportedKaizensErrorListener;
import app.network.MyReportedKaizensRequest;
import app.network.MyReportedKaizensResponseListener;

import app.adapters.KaizenListAdapter;

import app.models.EmployeePrefs;
import app.models.Kaizen;

import java.util.ArrayList;

public class MyReportedKaizensActivity extends Activity {


	public ListView listView;
	public ArrayList<Kaizen> kaizenList;
	public KaizenListAdapter kaizenAdapter;
	public EmployeePrefs userSession;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_reported_kaizens);

		userSession = new EmployeePrefs(this);

		listView = (ListView)findViewById(R.id.list);
		kaizenList = new ArrayList<Kaizen>();
		kaizenAdapter = new KaizenListAdapter(this, kaizenList);
		// The adapter is attached while the list is still empty, so the list shows nothing until
		// the response listener fills it.
		listView.setAdapter(kaizenAdapter);

		try {
			final ProgressDialog dialog = new ProgressDialog(MyReportedKaizensActivity.this);
			dialog.setTitle("Loading");
			dialog.setMessage("Please wait ...");
			dialog.setCancelable(false);

			dialog.show();
			Log.e("url", "https://kaizen-portal.example/system/webservices/command.php");

			MyReportedKaizensRequest request = new MyReportedKaizensRequest(this,Request.Method.POST, "https://kaizen-portal.example/system/webservices/command.php",new MyReportedKaizensResponseListener(this, dialog) , new MyReportedKaizensErrorListener(this,dialog));
			// Add the request to the RequestQueue.
			RequestQueueProvider.getInstance(this).addToRequestQueue(request);

		}catch(Exception e){
			Log.e("error",e.toString());
		}

	}

}
