/*
 * Shows the employee's notifications and refreshes them from the server each time the screen
 * resumes. onCreate binds an empty list to NotificationListAdapter, hides the empty-state text and
 * reads the type extra from the starting intent. onPostResume checks connectivity, shows a
 * progress dialog and queues a NotificationsRequest whose listeners receive this activity and the
 * dialog. When the request cannot be sent, the list is hidden and the empty-state text is shown.
 */
package com.dorrevio.kaizenapp;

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

import app.network.NotificationsErrorListener;
import app.network.NotificationsRequest;
import app.network.NotificationsResponseListener;

import app.adapters.NotificationListAdapter;

import app.models.EmployeePrefs;
import app.models.Notification;

import android.app.Activity;

import java.util.ArrayList;

public class NotificationsActivity extends Activity {

	public EmployeePrefs userSession;

	public ArrayList<Notification> notifications;
	public NotificationListAdapter notificationsAdapter;

	public ListView notificationsListView;

	public TextView noEntriesText;

	/**
	 * Copied from the starting intent's "type" extra in onCreate and not changed afterwards.
	 */
	public String type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notifications);

		userSession = new EmployeePrefs(this);

		notificationsListView = (ListView)findViewById(R.id.notificationsLv);
		noEntriesText = (TextView)findViewById(R.id.noentriesTv);

		// Hidden at first so nothing is shown before the first request has had a chance to run.
		noEntriesText.setVisibility(View.GONE);
		notifications = new ArrayList<>();

		notificationsAdapter = new NotificationListAdapter(this,notifications);
		notificationsListView.setAdapter(notificationsAdapter);

		Bundle bundle  = new Bundle(getIntent().getExtras());
		type = bundle.getString("type");

	}

	@Override
	public void onPostResume() {
		super.onPostResume();

		ConnectivityManager COnnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo;
		boolean isnetworkConnected;
		if (COnnectionManager == null || (activeNetworkInfo = COnnectionManager.getActiveNetworkInfo())==null || !activeNetworkInfo.isConnectedOrConnecting()) {
			isnetworkConnected = false;
		}
		else {
			isnetworkConnected = true;
		}

		if (isnetworkConnected) {
			try{
				final ProgressDialog dialog = new ProgressDialog(NotificationsActivity.this);
				dialog.setTitle("Loading");
				dialog.setMessage("Please wait ...");
				dialog.setCancelable(false);

				dialog.show();

				NotificationsRequest request = new NotificationsRequest(this,Request.Method.POST, "https://kaizen-portal.example/system/webservices/command.php",new NotificationsResponseListener(this, dialog) , new NotificationsErrorListener(this,dialog));
				// Add the request to the RequestQueue.
				RequestQueueProvider.getInstance(this).addToRequestQueue(request);

				// Returning here leaves the list as it is; after a sent request, what to show is
				// left to the listeners.
				return;
			}
			catch(Exception e){
				Log.e("error",e.toString());
			}
		}
		else{
			Toast.makeText(this,"Please Check Internet Connection...",Toast.LENGTH_LONG).show();
		}
		// Reached only when offline or when building or queueing the request threw, and then the
		// empty-state text replaces the list.
		noEntriesText.setVisibility(View.VISIBLE);
		notificationsListView.setVisibility(View.GONE);

	}
}
