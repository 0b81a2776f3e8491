/*
 * Shows one practical exam result on the result screen. After the reply is logged and the dialog
 * closed, a "true" result reads seven fields from the practicalresult object and copies them into
 * the activity's text views. Any other result changes nothing on screen, and parse errors are only
 * logged.
 */
package app.network;

import android.app.ProgressDialog;
import android.util.Log;

import com.dorrevio.kaizenapp.EmployeePracticalResultActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class PracticalResultResponseListener implements Response.Listener<String> {
    public final ProgressDialog dialog;

	public final EmployeePracticalResultActivity activity;

    public PracticalResultResponseListener(EmployeePracticalResultActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        LogHelper.logWithPrefix(response, new StringBuilder("response : "), "response ");
        // The dialog is closed before parsing, so it goes away even when the reply is not valid
        // JSON.
        dialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            String result = json.getString("result");
            Log.e("result",result);
            if (result.equals("true")) {
                JSONObject entry = json.getJSONObject("practicalresult");
                // All seven getString calls run before any setText, so a missing key raises
                // JSONException and leaves every view as it was.
                String actualScore=entry.getString("practical_exam_actual_score");
                String obtainedScore=entry.getString("practical_exam_obtained_score");
                String supervisorName=entry.getString("supervisor_name");
                String machineName=entry.getString("machine_name");
                String machineLevel=entry.getString("practical_exam_machine_level");
                String machineUpgradeLevel=entry.getString("practical_exam_upgrade_level");
                String examDate=entry.getString("practical_exam_submitted_ondate");
                activity.totalmarksTv.setText(actualScore);
                activity.obtainmarksTv.setText(obtainedScore);
                activity.supervisornameTv.setText(supervisorName);
                activity.machinenameTv.setText(machineName);
                activity.submitteddateTv.setText(examDate);
                // Levels are shown with an "L" prefix and no space, so a level of 2 becomes "L2".
                activity.machinelevelTv.setText("L" + machineLevel);
                activity.machineupgradelevelTv.setText("L" + machineUpgradeLevel);
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e,"Json Exception : "), "Json Exception");
        }
    }
}
