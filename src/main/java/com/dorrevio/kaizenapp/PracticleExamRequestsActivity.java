/*
 * Lists the signed-in employee's upgrade requests for practical exams. onCreate creates the list
 * and PracticalRequestsAdapter, then calls loadPracticalRequests once. That method checks
 * connectivity, shows a progress dialog and POSTs the getmyupgraderequests command with the
 * employee id through the shared Volley queue. On a result of "true" the allrequests array becomes
 * UpgradeRequest items in the adapter, which only then is attached to the ListView. Any other
 * result shows a "No Entries Found" toast.
 */
package com.dorrevio.kaizenapp;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import queue.RequestQueueProvider;

import app.network.DialogMessageBuilder;
import app.network.JsonErrorLogger;
import app.network.JsonExceptionMessages;
import app.network.LogHelper;
import app.network.RequestParamsFactory;
import app.network.VolleyErrorLogger;

import app.adapters.PracticalRequestsAdapter;

import app.models.EmployeePrefs;
import app.models.UpgradeRequest;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PracticleExamRequestsActivity extends Activity {

	public ListView listView;
	/**
	 * Attached to listView only after a successful response, so until then the list shows nothing.
	 */
	public PracticalRequestsAdapter requestAdapter;
	public ArrayList<UpgradeRequest> requestList;
	public EmployeePrefs userSession;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pending_practicles);

		listView = (ListView)findViewById(R.id.listview);

		requestList = new ArrayList<UpgradeRequest>();
		requestAdapter = new PracticalRequestsAdapter(this,requestList);
		userSession = new EmployeePrefs(this);

		// Called only here, so the list loads once for each creation of the activity and is not
		// refreshed on resume.
		loadPracticalRequests();
	}


	@Override
	public void onPostResume() {
		super.onPostResume();
	}

	public void loadPracticalRequests(){
		ConnectivityManager COnnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo;
		boolean isnetworkConnected;
		// The network counts as down when the manager, the active network or its
		// connected-or-connecting state is missing; the assignment inside the condition runs only
		// when the manager is non-null.
		if (COnnectionManager == null || (activeNetworkInfo = COnnectionManager.getActiveNetworkInfo())==null || !activeNetworkInfo.isConnectedOrConnecting()) {
			isnetworkConnected = false;
		}
		else {
			isnetworkConnected = true;
		}

		if (isnetworkConnected) {
			try{
				final ProgressDialog progressDialog = new ProgressDialog(PracticleExamRequestsActivity.this);
				progressDialog.setTitle("Loading");
				progressDialog.setMessage("Please wait ...");
				progressDialog.setCancelable(false);
				progressDialog.show();

				StringRequest request = new StringRequest(Request.Method.POST, "https://kaizen-portal.example/system/webservices/command.php", new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						LogHelper.logWithPrefix(response, new StringBuilder("response : "), "getmypracticals ");
						// Dismissed before parsing so that a JSON failure below does not leave the
						// dialog on screen.
						progressDialog.dismiss();
						try{
							JSONObject responseObject = new JSONObject(response);
							String result = responseObject.getString("result");
							Log.e("result",result);
							if(result.equals("true")){

								JSONArray allrequests = responseObject.getJSONArray("allrequests");
								// Clearing both before refilling keeps a repeated load from adding
								// the same entries twice.
								requestList.clear();
								requestAdapter.clear();
								// An empty array still counts as success: the adapter is attached
								// with no rows and no toast appears.
								for (int i = 0; i < allrequests.length(); i++) {
									JSONObject practicalObject = allrequests.getJSONObject(i);
									UpgradeRequest upgradeRequest = new UpgradeRequest(practicalObject);
									requestAdapter.add(upgradeRequest);
								}
								listView.setAdapter(requestAdapter);
							}
							else{
								Toast.makeText(PracticleExamRequestsActivity.this,"No Entries Found",Toast.LENGTH_SHORT).show();
							}
						}
						catch (JSONException ex){
							JsonErrorLogger.logException(ex, JsonExceptionMessages.buildExceptionMessage(ex, "Json Exception : "), "Json Exception");
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyErrorLogger.logError(error, DialogMessageBuilder.dismissAndAppend(progressDialog, "Error : "), "Error");
					}
				}){
					@Override
					public Map<String, String> getParams() {
						Map<String, String> params = RequestParamsFactory.createSingleEntryMap("cmd", "getmyupgraderequests");
						params.put("employee_id", userSession.employeeId);
						return params;
					}
				};
				RequestQueueProvider.getInstance(this).addToRequestQueue(request);
			}
			catch(Exception e){
				Log.e("error",e.toString());
			}
		}
		else{
			// Offline, no dialog is shown and the adapter is never attached, so the list stays
			// empty.
			Toast.makeText(this,"Please Check Internet Connection...",Toast.LENGTH_LONG).show();
		}
	}

}
