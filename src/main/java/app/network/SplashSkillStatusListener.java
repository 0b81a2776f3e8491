/*
 * Decides where the splash screen goes once the skill-mapping status is known. After the reply is
 * logged and the dialog closed, skillstatus "true" opens the system choice screen and "false"
 * opens the main screen. The result field is only logged and plays no part in the choice.
 */
package app.network;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.dorrevio.kaizenapp.MainActivity;
import com.dorrevio.kaizenapp.SplashActivity;
import com.dorrevio.kaizenapp.SystemChoiceActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class SplashSkillStatusListener implements Response.Listener<String> {
    public final ProgressDialog dialog;

	public final SplashActivity activity;

    public SplashSkillStatusListener(SplashActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        LogHelper.logWithPrefix(response, new StringBuilder("response : "), "response ");
        dialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            String skillStatus=json.getString("result");
            Log.e("result",skillStatus);
			String skillMappingStatus = json.getString("skillstatus");
            // Any value other than "true" or "false", or a parse failure, starts nothing and
            // leaves the splash activity open.
            if (skillMappingStatus.equals("true")) {
                // The intent is built from the application context, and finish() follows
                // startActivity so the splash screen is removed from the back stack.
                Intent skillMappingIntent=new Intent(activity.getApplicationContext(),SystemChoiceActivity.class);
                activity.startActivity(skillMappingIntent);
                activity.finish();
            }
            else if(skillMappingStatus.equals("false")) {
                Intent skillMappingIntent=new Intent(activity.getApplicationContext(),MainActivity.class);
                activity.startActivity(skillMappingIntent);
                activity.finish();
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");
        }
    }
}
