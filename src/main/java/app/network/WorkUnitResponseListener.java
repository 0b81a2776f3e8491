package app.network;

import android.app.ProgressDialog;
import android.util.Log;

import com.dorrevio.kaizenapp.AddKaizenActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import a1.n_2;

/**
 * Fills the work-unit spinner lists on AddKaizenActivity; only a "result" of "true" changes them.
 */
public class WorkUnitResponseListener implements n_2.b_2 {
    public final ProgressDialog dialog;
	public final AddKaizenActivity activity;

    public WorkUnitResponseListener(AddKaizenActivity activity, ProgressDialog dialog) {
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
            String result = json.getString("result");
            Log.e("result",result);
            if (result.equals("true")) {
                JSONArray entries = json.getJSONArray("allworkunits");
                // Cleared first so a repeated response does not append duplicates.
                activity.workUnitIds.clear();
                activity.workUnitNames.clear();
                // Placeholder at index 0 with id "0" keeps ids and names index-aligned with
                // spinner positions.
                activity.workUnitIds.add("0");
                activity.workUnitNames.add("Select Workunit");
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    String id=entry.getString("workunit_id");
					String workUnitName = entry.getString("workunit_name");
                    activity.workUnitIds.add(id);
                    activity.workUnitNames.add(workUnitName);
                }
                activity.workUnitSpinner.setAdapter(activity.workUnitAdapter);
            }
        } catch (JSONException e) {
            ExceptionLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e,"Json Exception : "), "Json Exception");
        }
    }
}
