/*
 * Asks the server to handle a forgotten password for the username typed in. This activity is also
 * the click listener for both the link back to login and the send button. A blank entry only shows
 * a toast. Otherwise a loading dialog is shown and a POST request carrying the username is queued.
 * Its response and error listeners receive this activity and the dialog.
 */
package com.dorrevio.kaizenapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;

import queue.RequestQueueProvider;

import app.network.ForgotPasswordErrorListener;
import app.network.ForgotPasswordRequest;
import app.network.ForgotPasswordResponseListener;

public class ForgotPasswordActivity extends Activity implements View.OnClickListener {

	

	public EditText  usernameEdit;
	public TextView  loginLink;
	public Button    sendButton;
	
	
	
	@Override	
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        
     
        
        usernameEdit = (EditText) findViewById(R.id.usernameEt);
        
        loginLink = (TextView)findViewById(R.id.gotologinTv);
        loginLink.setOnClickListener(this);
        
        sendButton = (Button)findViewById(R.id.sendmypasswordBTN);
        sendButton.setOnClickListener(this);
        
        
    }

	@Override
	public void onClick(View v) {
		
		// Clicks are matched by identity against the stored views. The login link just closes this
		// screen, which returns to whichever activity started it.
		if(v==loginLink)
		{			
			ForgotPasswordActivity.this.finish();
		}
		else if(v==sendButton)
		{
			final ProgressDialog loadingDialog;
			String peUserName;
			
			
			try{
				   
			     // The dialog is built on every send click but shown only after the username
			     // passes the blank check.
			     loadingDialog = new ProgressDialog(this);
				loadingDialog.setTitle("Loading");
				loadingDialog.setMessage("Please wait ...");
				loadingDialog.setCancelable(false);   
			    		
			      
				// The input is trimmed, so an entry of only spaces, such as "   ", becomes "" with
				// length 0 and counts as blank.
				peUserName = usernameEdit.getText().toString().trim();
				
				if(peUserName.length()==0)
				{
					// On blank input, only this message appears and no request is sent.
					Toast.makeText(this, getString(R.string.please_check_mobile_number), Toast.LENGTH_SHORT).show();
									
				}			
				else
				{
					loadingDialog.show();
					
					   String url = "https://portal.example/system/webservices/command.php";				
						Log.e("url", url);		                
				      
				        // The trimmed username is the last constructor argument, so the request
				        // receives the same value that passed the check.
				        ForgotPasswordRequest forgotReq = new ForgotPasswordRequest(this, Request.Method.POST,
				        		 url, 
				        		 new ForgotPasswordResponseListener(this, loadingDialog), 
				        		 new ForgotPasswordErrorListener(this, loadingDialog),
				        		 peUserName);
				      
				        
				        RequestQueueProvider.getInstance(this).addToRequestQueue(forgotReq);   
					
				}		
				
			
			}catch(Exception ex)
			{
				// Exceptions during setup are logged only.
				Log.e("error", ex.toString());
			}
			
		}

	}



}
