package app.network;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.dorrevio.kaizenapp.SystemChoiceActivity;

import org.json.JSONException;
import org.json.JSONObject;

import a1.n_2;

/**
 * Shows or hides the skill-mapping section from "skillstatus"; "result" is only logged.
 */
public class SkillStatusListener implements n_2.b_2 {
    public final ProgressDialog dialog;

	public final SystemChoiceActivity activity;

    public SkillStatusListener(SystemChoiceActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a(Object responseObj) {
        String response = (String) responseObj;
        LogHelper.logWithPrefix(response, androidx.activity.result.a_2.a("response : "), "response ");
        // Dismissed before parsing, so the dialog closes even when the JSON is malformed.
        dialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            String skillStatus=json.getString("result");
            Log.e("result",skillStatus);
            String skillMappingStatus=json.getString("skillstatus");
            // Only "true" and "false" change visibility. Any other value keeps the current state.
            if(skillMappingStatus.equals("true"))
                activity.skillMappingLayout.setVisibility(View.VISIBLE);
            else if(skillMappingStatus.equals("false"))
                activity.skillMappingLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            ExceptionLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e,"Json Exception : "), "Json Exception");
        }
    }
}
