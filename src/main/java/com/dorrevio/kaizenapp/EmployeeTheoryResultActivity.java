/*
 * Shows one employee's theory exam result. onCreate binds six result text views, copies the
 * launching intent's extras, and keeps the exam id in a public field. If the device reports a
 * connected or connecting network, it shows a loading dialog and queues a POST request. The
 * request and both listeners are given this activity and the same dialog, so they can reach the
 * public fields. When there is no network, only a toast appears and no request is made.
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

import com.android.volley.Request;

import queue.RequestQueueProvider;

import app.network.TheoryResultErrorListener;
import app.network.TheoryResultRequest;
import app.network.TheoryResultResponseListener;

public class EmployeeTheoryResultActivity extends Activity {
    


 
	public TextView totalMarksText;
	public TextView obtainMarksText;
	public TextView supervisorNameText;
	public TextView machineNameText;
	public TextView oldLevelText;
	public TextView upgradeLevelText;
	
	public String theoryExamId;
	
	
	
	@Override	
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theory_result);      
        totalMarksText = (TextView)findViewById(R.id.totalmarksTv);
        obtainMarksText = (TextView)findViewById(R.id.obtainmarksTv);
        supervisorNameText = (TextView)findViewById(R.id.supervisornameTv);
        machineNameText = (TextView)findViewById(R.id.machinenameTv);
        oldLevelText = (TextView)findViewById(R.id.oldlevelTv);
        upgradeLevelText = (TextView)findViewById(R.id.upgradelevelTv);
        
        // The extras are copied into a new Bundle before the exam id is read. The launching intent
        // must carry the "theory_exam_id" extra, or the field stays null.
        Bundle extra = new Bundle(getIntent().getExtras());
        
        theoryExamId = extra.getString("theory_exam_id");
        
        //Check Internet connection availability..
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        
        // getSystemService may return null. In that case the network info is treated as absent,
        // and the screen takes the no-connection branch.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
                
        // Using ConnectivityManager to check for Network Connection
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        
        // The request is queued only when a network is connected or connecting. Otherwise the
        // screen shows a toast, and the result views keep their layout defaults.
        if (isConnected == true)
        {
            try{
             final ProgressDialog loadingDialog = new ProgressDialog(this);
             loadingDialog.setTitle("Loading");
             loadingDialog.setMessage("Please wait ...");
             // The dialog cannot be closed with Back. It goes to both listeners, so only their
             // code closes it once the request ends.
             loadingDialog.setCancelable(false);   
             loadingDialog.show();
             

             String url = "https://portal.example/system/webservices/command.php";
             
             Log.e("url", url);              
             
             // The exam id is not passed here. The request gets the activity itself, whose public
             // theoryExamId field holds the id.
             TheoryResultRequest resultReq = new TheoryResultRequest(this, Request.Method.POST,
            		 url, 
            		 new TheoryResultResponseListener(this, loadingDialog), 
            		 new TheoryResultErrorListener(this, loadingDialog));

               // Queueing is asynchronous, so onCreate returns at once. The result arrives later
               // through the listeners.
               RequestQueueProvider.getInstance(this).addToRequestQueue(resultReq);          
            
            }catch(Exception ex)
            {
            	// Any exception while building or queueing the request is logged, and nothing else
            	// happens.
            	Log.e("error", ex.toString());
            }
        }
        else
        {
        	Toast.makeText(this, "Please Check Internet Connection...", Toast.LENGTH_LONG).show();
        }

        
        
        
    }


}
