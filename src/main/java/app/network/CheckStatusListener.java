/*
 * Handles the reply to the employee status check. It logs the raw text and closes the progress
 * dialog. When the server reports result "true" with status "0", it clears the stored session,
 * opens the login screen and finishes the main activity. Any other status leaves the screen as it
 * is, and malformed JSON or a missing key is only logged.
 */
package app.network;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.dorrevio.kaizenapp.LoginActivity;
import com.dorrevio.kaizenapp.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class CheckStatusListener implements Response.Listener<String> {
    public final ProgressDialog dialog;
	public final MainActivity activity;

     public CheckStatusListener(MainActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        LogHelper.logWithPrefix(response, new StringBuilder("response : "), "response ");
        // The dialog is dismissed before parsing, so it closes even when the reply is not valid
        // JSON.
        dialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            Log.e("checkstatus",response);
            String status = json.getString("result");
            Log.e("result",status);
            if(status.equals("true")) {
                String employeeStatus=json.getString("status");
                if(employeeStatus.equals("0")) {
                    activity.session.clearPreferences(activity.getApplicationContext());
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.finish();
                }
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e,"Json Exception : "), "Json Exception");
        }
    }
}
