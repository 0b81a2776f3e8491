/*
 * Shows one theory exam result on the result screen. After the reply is logged and the dialog
 * closed, a "true" result reads six fields from the theoryresult object and writes them into the
 * activity's text views. Other results leave the screen unchanged, and parse errors are only
 * logged.
 */
package app.network;

import android.app.ProgressDialog;
import android.util.Log;

import com.dorrevio.kaizenapp.EmployeeTheoryResultActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class TheoryResultResponseListener implements Response.Listener<String> {
    public final ProgressDialog dialog;

	public final EmployeeTheoryResultActivity activity;

    public TheoryResultResponseListener(EmployeeTheoryResultActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        LogHelper.logWithPrefix(response, new StringBuilder("response : "), "response ");
        dialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            String result = json.getString("result");
            Log.e("result",result);
            if (result.equals("true")) {
                JSONObject entry = json.getJSONObject("theoryresult");
                // All six getString calls run before any setText, so a single missing key raises
                // JSONException and no view is updated.
                String TheoryResult=entry.getString("theory_exam_score");
                String date=entry.getString("theory_exam_submitted_ondate");
                String supervisorName=entry.getString("supervisor_name");
                String machineName=entry.getString("machine_name");
                String machineLevel=entry.getString("theory_exam_machine_level");
                String machineUpgradeLevel=entry.getString("theory_exam_upgrade_level");
                activity.totalMarksText.setText(TheoryResult);
                activity.obtainMarksText.setText(date);
                activity.supervisorNameText.setText(supervisorName);
                activity.machineNameText.setText(machineName);
                // Levels get "L" and a space as a prefix, so a level of 3 shows as "L 3", unlike
                // the practical result screen, which writes "L3".
                activity.oldLevelText.setText("L " + machineLevel);
                activity.upgradeLevelText.setText("L " + machineUpgradeLevel);
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e,"Json Exception : "), "Json Exception");
        }
    }
}
