/*
 * Lets the user choose between the Kaizen system and skill mapping. onCreate hides the
 * skill-mapping layout, shows a blocking progress dialog and at once posts a
 * CheckSkillMappingRequest, passing the dialog to its listeners. A tap on the Kaizen card opens
 * MainActivity directly. A tap on the skill card first checks connectivity, then posts an
 * IsSupervisorRequest whose response and error listeners take over from there.
 */
package com.dorrevio.kaizenapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.models.EmployeePrefs;

import app.network.CheckSkillMappingRequest;
import app.network.DialogErrorListener;
import app.network.IsSupervisorRequest;
import app.network.SkillStatusListener;
import app.network.SystemChoiceErrorListener;
import app.network.SystemChoiceResponseListener;

import com.android.volley.Request;

import queue.RequestQueueProvider;

public class SystemChoiceActivity extends Activity implements View.OnClickListener {

    public CardView kaizenCard,skillCard;
    public EmployeePrefs session;
    public LinearLayout skillMappingLayout;
    public String selectedSystem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_choice);

        kaizenCard=(CardView)findViewById(R.id.kaizenCard);
        skillCard=(CardView)findViewById(R.id.skillCard);
        skillMappingLayout=(LinearLayout)findViewById(R.id.llskillmapping);

        // The skill-mapping layout starts hidden, and nothing in this class shows it again.
        skillMappingLayout.setVisibility(View.GONE);
        kaizenCard.setOnClickListener(this);
        skillCard.setOnClickListener(this);
        session=new EmployeePrefs(this);

        try {

            // The check runs on every creation of the activity, and each run shows its own dialog
            // that cannot be cancelled; the dialog goes to both listeners.
            final ProgressDialog dialog= new ProgressDialog(SystemChoiceActivity.this);
            dialog.setTitle("Loading");
            dialog.setMessage("Please wait ...");
            dialog.setCancelable(false);
            dialog.show();

            String url="https://portal.example/system/webservices/command.php";

            CheckSkillMappingRequest request = new CheckSkillMappingRequest(SystemChoiceActivity.this, Request.Method.POST, url, new SkillStatusListener(SystemChoiceActivity.this,dialog),new DialogErrorListener(SystemChoiceActivity.this,dialog));

            RequestQueueProvider.getInstance(SystemChoiceActivity.this).addToRequestQueue(request);

        }catch (Exception e){

            // A failure while building or queuing the request is only logged.
            Log.e("error",e.toString());
        }

    }

    @Override
    public void onClick(View view) {

        if (view==kaizenCard){

            // This activity is not finished, so Back from MainActivity returns to the choice
            // screen.
            startActivity(new Intent(getApplicationContext(),MainActivity.class));

        }else if (view==skillCard){

            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            // The null guards cover both a missing ConnectivityManager and no active network;
            // isConnectedOrConnecting also counts a link that is still being set up as online.
            NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

            // Offline, a tap on the skill card only shows a toast and sends no request.
            if (isConnected) {
                try {

                    final ProgressDialog dialog= new ProgressDialog(SystemChoiceActivity.this);
                    dialog.setTitle("Loading");
                    dialog.setMessage("Please wait ...");
                    dialog.setCancelable(false);
                    dialog.show();



                    String url="https://portal.example/system/webservices/command.php";
                    Log.e("url",url);

                    // This activity and the dialog go to SystemChoiceResponseListener and
                    // SystemChoiceErrorListener, which handle the outcome of the request.
                    IsSupervisorRequest request = new IsSupervisorRequest(SystemChoiceActivity.this, Request.Method.POST, url, new SystemChoiceResponseListener(SystemChoiceActivity.this,dialog),new SystemChoiceErrorListener(SystemChoiceActivity.this,dialog));

                    RequestQueueProvider.getInstance(SystemChoiceActivity.this).addToRequestQueue(request);



                }catch (Exception e){

                    Log.e("error",e.toString());

                }

            } else {

                Toast.makeText(this, "Please Check Internet Connection...", Toast.LENGTH_LONG).show();

            }
        }

    }
}
