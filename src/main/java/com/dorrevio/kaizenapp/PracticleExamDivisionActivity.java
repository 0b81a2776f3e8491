/*
 * Loads the practical exam division list from the command endpoint each time the screen comes back
 * to the front. onCreate sets up the list view, an empty division list with its adapter, and the
 * employee session. onPostResume then checks connectivity. When online, it shows a progress dialog
 * and queues a PracticalExamDivisionRequest whose response and error listeners receive this
 * activity and that dialog. When offline, it only shows a toast and sends nothing.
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

import app.network.PracticalExamDivisionErrorListener;
import app.network.PracticalExamDivisionRequest;
import app.network.PracticalExamDivisionResponseListener;

import app.adapters.PracticalDivisionAdapter;

import app.models.EmployeePrefs;
import app.models.PracticalExamSummary;

import java.util.ArrayList;

/**
 * Lists practical exam divisions and re-requests them on every resume.
 */
public class PracticleExamDivisionActivity extends Activity {

	public ListView listView;
	public PracticalDivisionAdapter divisionAdapter;
	public ArrayList<PracticalExamSummary> divisionList;
	public EmployeePrefs userSession;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same layout as the upgrade requests screen, so both find their list under
		// R.id.listview.
		setContentView(R.layout.activity_pending_practicles);

		listView = (ListView)findViewById(R.id.listview);

		divisionList = new ArrayList<>();
		// The adapter is built here but not attached to listView in this class.
		divisionAdapter = new PracticalDivisionAdapter(this,divisionList);
		userSession = new EmployeePrefs(this);

	}


	@Override
	public void onPostResume() {

		ConnectivityManager COnnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo;
		boolean isnetworkConnected;
		// A missing ConnectivityManager or no active network counts as offline. A network that is
		// still connecting counts as online.
		if (COnnectionManager == null || (activeNetworkInfo = COnnectionManager.getActiveNetworkInfo())==null || !activeNetworkInfo.isConnectedOrConnecting()) {
			isnetworkConnected = false;
		}
		else {
			isnetworkConnected = true;
		}

		if (isnetworkConnected) {
			// Any exception while building or queuing the request is only logged, with no toast or
			// retry.
			try {
				final ProgressDialog dialog = new ProgressDialog(PracticleExamDivisionActivity.this);
				dialog.setTitle("Loading");
				dialog.setMessage("Please wait ...");
				// The user cannot cancel it. The dialog is handed to both listeners below.
				dialog.setCancelable(false);

				dialog.show();

				PracticalExamDivisionRequest request = new PracticalExamDivisionRequest(this, Request.Method.POST, "https://kaizen-portal.example/system/webservices/command.php",new PracticalExamDivisionResponseListener(this, dialog) , new PracticalExamDivisionErrorListener(this,dialog));
				// Add the request to the RequestQueue.
				RequestQueueProvider.getInstance(this).addToRequestQueue(request);
			} catch (Exception e) {
				Log.e("error",e.toString());
			}
		}
		else{
			Toast.makeText(this,"Please Check Internet Connection...",Toast.LENGTH_LONG).show();
		}
		// Called after the request is queued. The network check and request do not depend on the
		// superclass having run first.
		super.onPostResume();
	}
}
