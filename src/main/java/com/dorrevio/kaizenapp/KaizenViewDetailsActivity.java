/*
 * Shows one kaizen record and lets the user agree with a rejection or escalate it. onCreate reads
 * the kaizen id, binds the views, and calls loadKaizenDetails. That method posts cmd=get_kaizen
 * with the employee id and kaizen id, then fills the views from the JSON reply. It also builds a
 * benefit list and uses the status to decide whether the agree and escalate buttons and the
 * rejection reason are shown. Agreeing needs a yes in a confirmation dialog. Escalating needs a
 * non-empty reason typed in a dialog. Each of the three requests shows its own loading dialog that
 * cannot be cancelled. The public reloadDetails and onEscalateSaved methods run the load again.
 */
package com.dorrevio.kaizenapp;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import queue.RequestQueueProvider;

import app.models.EmployeePrefs;

import app.network.JsonErrorLogger;
import app.network.JsonExceptionMessages;
import app.network.AgreeKaizenRequest;
import app.network.DialogMessageBuilder;
import app.network.EscalateErrorListener;
import app.network.EscalateKaizenRequest;
import app.network.EscalateResponseListener;
import app.network.KaizenDetailsErrorListener;
import app.network.KaizenDetailsResponseListener;
import app.network.LogHelper;
import app.network.RequestParamsFactory;
import app.network.VolleyErrorLogger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KaizenViewDetailsActivity extends Activity implements View.OnClickListener {
    
	
	/**
	 * The prefs supply the employee id. It is read inside getParams when the request is sent, not
	 * when the request is built.
	 */
	public EmployeePrefs  prefs;
	/**
	 * Set once in onCreate from the intent extras and sent with every detail load.
	 */
	public String         kaizenId;
	
	public TextView       divisionText;
	public TextView       workunitText;
	public TextView       areaText;
	public TextView       selfImplementationText;
	public TextView       statusText;
	public TextView       completedDateText;
	public TextView       evaluatorText;
	public TextView       implementorText;
	public TextView       targetDateText;
	public TextView       currentSituationText;
	public TextView       ideaText;
	public TextView       ideaOfText;
	public TextView       reportedByText;
	public TextView       onDateText;
	public TextView       benefitText;
	public TextView       rejectedReasonText;
	public TextView       rejectedReasonLabel;
	public TextView       idText;
	public LinearLayout   buttonLayout;
	public Button         agreeButton;
	public Button         escalateButton;
	
	/**
	 * One builder serves every agree click. Each click sets its message and buttons again, then
	 * creates a new dialog from it.
	 */
	public AlertDialog.Builder alertBuilder;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaizen_view_details);
        
        prefs = new EmployeePrefs(this);
         
 	    
        // The launching intent must carry extras; if "kaizen_id" is missing, the load sends a null
        // id.
        kaizenId = getIntent().getExtras().getString("kaizen_id");
        		
        alertBuilder = new AlertDialog.Builder(this);
        
        divisionText  = (TextView)findViewById(R.id.divisionTv);
    	workunitText  = (TextView)findViewById(R.id.workunitTv);
    	areaText  = (TextView)findViewById(R.id.areaNameTv);
    	selfImplementationText  = (TextView)findViewById(R.id.selfImplimentationTv);
    	statusText  = (TextView)findViewById(R.id.statusTv);
    	completedDateText  = (TextView)findViewById(R.id.completedDateTv);
    	final TextView completedAfterDescriptionText  = (TextView)findViewById(R.id.completedAfterDescriptionTv);
    	evaluatorText  = (TextView)findViewById(R.id.evaluatorNameTv);
    	implementorText  = (TextView)findViewById(R.id.implmentorNameTv);
    	targetDateText  = (TextView)findViewById(R.id.targetDateTv);
    	currentSituationText  = (TextView)findViewById(R.id.currentSituationTv);
        ideaText  = (TextView)findViewById(R.id.kaizenideaTv);
    	ideaOfText  = (TextView)findViewById(R.id.ideaOfTv);
        reportedByText  = (TextView)findViewById(R.id.reportedByTv);
        onDateText  = (TextView)findViewById(R.id.ondateTv);
    	benefitText  = (TextView)findViewById(R.id.benefitTv);
    	agreeButton  = (Button)findViewById(R.id.agreeBtn);
    	escalateButton  = (Button)findViewById(R.id.escalateBtn);
    	rejectedReasonLabel = (TextView)findViewById(R.id.rejectedreasonlbl);
    	rejectedReasonText  = (TextView)findViewById(R.id.rejectedreasonTv);
    	
    	buttonLayout  = (LinearLayout)findViewById(R.id.llButton);
    	
    	idText  = (TextView)findViewById(R.id.idTv);
    	
    	
        
    	// Listeners are attached before the first load. The buttons sit inside buttonLayout, whose
    	// visibility the response sets later.
    	escalateButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
               
    	// Fills the screen the first time. Later reloads go through the same method, so the views
    	// are always set by one code path.
    	loadKaizenDetails();
      
    }

	
	/**
	 * Called after the agreement is saved: loads the record again.
	 */
	public void reloadDetails()
	{
		// Reloading runs the whole load again, with a fresh loading dialog. The button and
		// rejection-reason visibility is worked out again from the new status.
		loadKaizenDetails();
	}

	/**
	 * Called after the escalation is saved: loads the record again.
	 */
	public void onEscalateSaved()
	{
		loadKaizenDetails();
	}

	/**
	 * Builds an anonymous StringRequest. Its response listener parses the JSON and updates the
	 * views, its error listener reports failures, and its getParams supplies the form fields. The
	 * request is then queued. The call returns right away, and the views change only when the
	 * response arrives.
	 */
	public final void loadKaizenDetails()
	{
	try{
	         final ProgressDialog loadingDialog = new ProgressDialog(this);
	         loadingDialog.setTitle("Loading");
	         loadingDialog.setMessage("Please wait ...");
	         loadingDialog.setCancelable(false);   
	         loadingDialog.show();
	         
	         String url = "https://portal.example/system/webservices/command.php";
	         
	         Log.e("url", url);
	   
	         StringRequest req = new StringRequest(Request.Method.POST,
	        		 url,
	        		 
	        		 new Response.Listener<String>(){
						@Override
						public void onResponse(String response) {
							
							
							  LogHelper.logWithPrefix(response, new StringBuilder("response : "), "response ");
		        				
		         			  // The dialog is closed before parsing, so it closes even when the
		         			  // JSON turns out to be malformed.
		         			  loadingDialog.dismiss();
		         			 
		         			 //Parse Json Result
		         			 JSONObject reader;
		         			                    
		         			 try {
		         				  reader = new JSONObject(response);
		         		                    
		         				  String result = reader.getString("result");
		         		          Log.e("result", result);
		         				  // Only the exact string "true" fills the views. Any other result
		         				  // leaves the screen as it was, with no message.
		         				  if (result.equals("true"))
		         				  { 	 
		         					 // getJSONObject and getString throw JSONException when a key
		         					 // is missing. Every value is read before any view is changed,
		         					 // so one missing key leaves every view unchanged.
		         					 JSONObject kaizen = reader.getJSONObject("kaizen");
		         					
		         					 // This local shadows the kaizenId field, so the id in the
		         					 // reply is only displayed and does not replace the id used
		         					 // for later requests.
		         					 String kaizenId = kaizen.getString("kaizen_id");
		         					 
		         					 String divisionName = kaizen.getString("kaizen_division_name");
		         					 String workunitName = kaizen.getString("kaizen_workunit_name");
		         					 String areaName = kaizen.getString("kaizen_area_name");
		         					 String currentSituation = kaizen.getString("kaizen_current_situation");
		         					 String idea = kaizen.getString("kaizen_idea");
		         					 String benefitP = kaizen.getString("kaizen_benefit_p");
		 	         				 String benefitQ = kaizen.getString("kaizen_benefit_q");
		 	         				 String benefitC = kaizen.getString("kaizen_benefit_c");
		 	         				 String benefitD = kaizen.getString("kaizen_benefit_d");
		 	         				 String benefitS = kaizen.getString("kaizen_benefit_s");
		 	         				 String benefitM = kaizen.getString("kaizen_benefit_m");
		 	         				 String benefit5s = kaizen.getString("kaizen_benefit_5s");
		 	         				 
		 	         				 String selfImplementation = kaizen.getString("kaizen_self_implementation");
		 	         				 // These keys must be present, because getString throws when
		 	         				 // they are missing, but their values are not kept.
		 	         				 kaizen.getString("kaizen_image_before_1");
		 	         				 kaizen.getString("kaizen_image_before_2");
		 	         				 kaizen.getString("kaizen_image_before_3");
		 	         				 kaizen.getString("kaizen_image_after_1");
		 	         				 kaizen.getString("kaizen_image_after_2");
		 	         				 kaizen.getString("kaizen_image_after_3");
		 	         				 String status = kaizen.getString("kaizen_status");
		 	         				 kaizen.getString("kaizen_remark");
		 	         				 String onDate = kaizen.getString("kaizen_ondate");
		 	         				 String rejectedAgreed = kaizen.getString("kaizen_rejected_agreed");
		 	         				 String rejectedReason = kaizen.getString("kaizen_rejected_reason");
		 	         				 String completedDate = kaizen.getString("kaizen_completed_date");
		 	         				 String evaluatorName = kaizen.getString("kaizen_evaluator_name");
		 	         				 String implementorName = kaizen.getString("kaizen_implementor_name");
		 	         				 String targetDate = kaizen.getString("kaizen_target_date");
		 	         				 String kaizenByEmployeeName = kaizen.getString("kaizen_by_employee_name");
		 	         				 String kaizenReporterName = kaizen.getString("kaizen_reporter_employee_name");
		 	         				  
		 	         				 
		 	         				 divisionText.setText(divisionName);
		 	         				 workunitText.setText(workunitName);
		 	         				 areaText.setText(areaName);
		 	         				 selfImplementationText.setText(selfImplementation);
		 	         				 statusText.setText(status);
		 	         				 completedDateText.setText(completedDate);
		 	         				 evaluatorText.setText(evaluatorName);
		 	         				 implementorText.setText(implementorName);
		 	         				 targetDateText.setText(targetDate);
		 	         				 currentSituationText.setText(currentSituation);
		 	         				 ideaText.setText(idea);
		 	         				 
		 	         				 ideaOfText.setText(kaizenByEmployeeName);
		 	         				 reportedByText.setText(kaizenReporterName);	 	         				 
		 	         				 onDateText.setText(onDate);
		 	         				 idText.setText(kaizenId);
		 	         				 
		 	         				 // The benefit text is cleared first, so a reload does not
		 	         				 // append the same names a second time.
		 	         				 benefitText.setText("");
		 	         				 
		 	         				 // Each flag must equal exactly "YES". For example, P=YES,
		 	         				 // C=YES and the rest NO give "Production, Cost, ", while
		 	         				 // Q=YES and 5s=YES give "Quality, 5S".
		 	         				 if(benefitP.equals("YES"))
		 	         				 {
		 	         					 benefitText.setText(benefitText.getText()+"Production, ");
		 	         				 }
		 	         				 if(benefitQ.equals("YES"))
		 	         				 {
		 	         					 
		 	         					benefitText.setText(benefitText.getText()+"Quality, ");
		 	         				 }
		 	         				 if(benefitC.equals("YES"))
		 	         				 {
		 	         					 benefitText.setText(benefitText.getText()+"Cost, ");
		 	         				 }
		 	         				 if(benefitD.equals("YES"))
		 	         				 {
		 	         					benefitText.setText(benefitText.getText()+"Delivery, ");
		 	         				 }
		 	         				 if(benefitS.equals("YES"))
		 	         				 {
		 	         					benefitText.setText(benefitText.getText()+"Safety, ");
		 	         				 }
		 	         				 if(benefitM.equals("YES"))
		 	         				 {
		 	         					benefitText.setText(benefitText.getText()+"Morale, ");
		 	         				 }
		 	         				 if(benefit5s.equals("YES"))
		 	         				 {
		 	         					 // 5S is the only entry added without a trailing
		 	         					 // separator, so the text ends in ", " whenever 5S is not
		 	         					 // YES.
		 	         					 benefitText.setText(benefitText.getText()+"5S");
		 	         				 }
		 	         				 
		 	         				 // The agree and escalate buttons appear only for a rejection
		 	         				 // the employee has not yet agreed to. For example, REJECTED
		 	         				 // with NO shows them, while REJECTED with YES, or any other
		 	         				 // status, hides them.
		 	         				 if(status.equals("REJECTED") && rejectedAgreed.equals("NO"))
		 	         				 {  
		 	         					 buttonLayout.setVisibility(LinearLayout.VISIBLE);
		 	         				 }
		 	         				 else
		 	         				 {
		 	         					 buttonLayout.setVisibility(LinearLayout.GONE);
		 	         				 }
		 	         				 
		 	         				 // The rejection reason and its label are shown for every
		 	         				 // rejected record, whether or not the employee has agreed.
		 	         				 if(status.equals("REJECTED"))
		 	         				 { 
		 	         					rejectedReasonText.setText(rejectedReason);
		 	         					rejectedReasonText.setVisibility(TextView.VISIBLE);
		 	         					rejectedReasonLabel.setVisibility(TextView.VISIBLE);
		 	         					
		 	         				 }
		 	         				 else
		 	         				 {
		 	         					rejectedReasonText.setVisibility(TextView.GONE);
		 	         					rejectedReasonLabel.setVisibility(TextView.GONE);  
		 	         				 }
		         				 }
		         				
		         	        } catch (JSONException jsonex) 
		         	        {
		         				// A malformed reply or a missing key is only logged. The dialog
		         				// has already been closed, and the views keep their old values.
		         				JsonErrorLogger.logException(jsonex, JsonExceptionMessages.buildExceptionMessage(jsonex, "Json Exception : "), "Json Exception");
		         	        }	
							
							
						}},
	        		 
	        		 new Response.ErrorListener(){

						@Override
						public void onErrorResponse(VolleyError error) {
							
							// The loading dialog goes to DialogMessageBuilder together with the
							// message prefix, and the Volley error is logged along with them.
							VolleyErrorLogger.logError(error, DialogMessageBuilder.dismissAndAppend(loadingDialog, "Error : "), "Error");
							
						}}){

						@Override
						public Map<String, String> getParams() {

							// Volley calls getParams when it builds the body. The map starts with
							// cmd=get_kaizen, and the two ids are added to it.
							Map<String,String>  params = RequestParamsFactory.createSingleEntryMap("cmd","get_kaizen"); 
							
							// The employee id is read from prefs at send time, so it always
							// matches the stored value when the request goes out.
							params.put("employee_id", prefs.employeeId);
							params.put("kaizen_id", kaizenId);
							 
							return params;
						}         
	                  
	             };
	   	     
	         //Add Request Object in Queue
	        
	   	     RequestQueueProvider.getInstance(this).addToRequestQueue(req);  
	   	     
	   }catch(Exception ex)
	   {
	   }
		
	}

    // Handles clicks on the agree and escalate buttons
	  @Override
	  public void onClick(View v) {
		
		 
		// Agreeing asks for confirmation first. Only the positive button sends the request.
		if(v==agreeButton)
		{
			
			alertBuilder
			.setMessage(getResources().getString(R.string.are_you_agree))
			.setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.yes),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					
					
				   agreeKaizen();
									
					
				}
			})
			.setNegativeButton(getResources().getString(R.string.no),new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog,int id) {
				// Choosing no only closes the dialog, and nothing is sent.
				dialog.cancel();
			}
	      });
				 
			//Create alert dialog box to show
		    AlertDialog alertDialog = alertBuilder.create();
		    // An empty title keeps the confirmation dialog down to its message and buttons.
		    alertDialog.setTitle("");
		    
		    alertDialog.show();
		    
			
		}
		else if(v==escalateButton)
		{
			
			// A new dialog is built on every escalate click, so the reason field always starts
			// empty.
			final Dialog mDialog = new Dialog(this);
			mDialog.setContentView(R.layout.escalate_dialog);
			mDialog.show();
			
			final EditText reasonEdit = (EditText) mDialog.findViewById(R.id.escalatereasonEdt);		
			Button saveButton = (Button) mDialog.findViewById(R.id.saveBtn);
		
			saveButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					
					String reason = reasonEdit.getText().toString().trim();
					
					// The reason is trimmed, so blank or space-only input shows a toast and leaves
					// the dialog open for another try.
					if(reason.length()==0)
					{
						Toast.makeText(getApplicationContext(),getResources().getString(R.string.please_enter_reason), Toast.LENGTH_SHORT).show();
						
					}
					else
					{					
					   // The request is queued first and then the dialog closes. The request runs
					   // on its own, whatever happens to the dialog.
					   escalateKaizen(reason);
					
					   mDialog.dismiss();	
					}
					
				}});
			
		}
		
		
	  }

	  /**
	   * The request receives only this activity and a new loading dialog, not the kaizen id. The
	   * response and error listeners get the same pair.
	   */
	  private void agreeKaizen()
	  {
        try{
			
			   final ProgressDialog loadingDialog = new ProgressDialog(this);
				loadingDialog.setTitle("Loading");
				loadingDialog.setMessage("Please wait ...");
				loadingDialog.setCancelable(false);   
			    loadingDialog.show();
			    
		        String url = "https://portal.example/system/webservices/command.php";
				
				Log.e("url", url);		                
		      
		        // The same activity and dialog go to the response and error listeners, so either
		        // one can act on the screen and the dialog.
		        AgreeKaizenRequest agreeReq = new AgreeKaizenRequest(this, Request.Method.POST,
		        		 url, 
		        		 new KaizenDetailsResponseListener(this, loadingDialog), 
		        		 new KaizenDetailsErrorListener(this, loadingDialog));
		      
		     
		        RequestQueueProvider.getInstance(this).addToRequestQueue(agreeReq);   
			
				
			
			            
		}catch(Exception ex)
		{}
		
	}
	  
	  
	  
	/**
	 * The reason has already been trimmed and checked for blank by the caller, and it goes to the
	 * request as its last argument.
	 */
	private void escalateKaizen(String reason)
	{
		try{
			
		  final ProgressDialog loadingDialog = new ProgressDialog(this);
	      loadingDialog.setTitle("Loading");
	      loadingDialog.setMessage("Please wait ...");
	      loadingDialog.setCancelable(false);   
	      loadingDialog.show();
	      
	      
	        String url = "https://portal.example/system/webservices/command.php";
	        Log.e("url", url);		                
	      
	        // Both listeners get this activity and this call's own loading dialog. onEscalateSaved
	        // is public, so code holding the activity can run the reload.
	        EscalateKaizenRequest escalateReq = new EscalateKaizenRequest(this, Request.Method.POST,
	        		 url, 
	        		 new EscalateResponseListener(this, loadingDialog), 
	        		 new EscalateErrorListener(this, loadingDialog),reason);
	      
	     
	        RequestQueueProvider.getInstance(this).addToRequestQueue(escalateReq);   
		  
		
		}catch(Exception ex)
		{
			
		}
		
	}

}
