/*
 * Fills the work unit spinner on the add kaizen screen from the allworkunits array, after the
 * reply is logged and the dialog closed. Ids and names go into two parallel lists that stay
 * index-aligned, with a placeholder first. A non-"true" result leaves them untouched, and parse
 * errors are only logged.
 */
package app.network;

import android.app.ProgressDialog;
import android.util.Log;

import com.dorrevio.kaizenapp.AddKaizenActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class WorkUnitResponseListener implements Response.Listener<String> {
    public final ProgressDialog dialog;
	public final AddKaizenActivity activity;

    public WorkUnitResponseListener(AddKaizenActivity activity, ProgressDialog dialog) {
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
                JSONArray entries = json.getJSONArray("allworkunits");
                activity.workunitids.clear();
                activity.workunitnames.clear();
                // The placeholder pair ("0", "Select Workunit") sits at index 0, so the server's
                // entries start at index 1; for two work units, each list holds three items.
                activity.workunitids.add("0");
                activity.workunitnames.add("Select Workunit");
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    // Both keys are read before either list grows, so a missing key ends the loop
                    // without leaving the two lists out of step.
                    String id=entry.getString("workunit_id");
					String workUnitName = entry.getString("workunit_name");
                    activity.workunitids.add(id);
                    activity.workunitnames.add(workUnitName);
                }
                activity.workunitspinner.setAdapter(activity.workunitAdapter);
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e,"Json Exception : "), "Json Exception");
        }
    }
}
