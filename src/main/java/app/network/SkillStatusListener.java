/*
 * Shows or hides the skill-mapping section of the system choice screen according to the reply's
 * skillstatus field, after the text is logged and the progress dialog closed. The result field is
 * only logged and does not affect the outcome.
 */
package app.network;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.dorrevio.kaizenapp.SystemChoiceActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class SkillStatusListener implements Response.Listener<String> {
    public final ProgressDialog dialog;

	public final SystemChoiceActivity activity;

    public SkillStatusListener(SystemChoiceActivity activity, ProgressDialog dialog) {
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
            String skillMappingStatus=json.getString("skillstatus");
            // Only the exact strings "true" and "false" change visibility. Any other value leaves
            // the layout as it was, and a missing skillstatus key is logged as a JSONException.
            if(skillMappingStatus.equals("true"))
                activity.skillMappingLayout.setVisibility(View.VISIBLE);
            else if(skillMappingStatus.equals("false"))
                activity.skillMappingLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e,"Json Exception : "), "Json Exception");
        }
    }
}
