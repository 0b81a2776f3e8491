/*
 * Fills the machine list screen from the server reply. On result "true", it empties the activity's
 * machine list and adapter. It then wraps each array entry in a MachineMapping, adds it to the
 * adapter and binds the list view. An empty array instead gives a toast and hides the employee
 * name. Any other result gives a toast, and parse errors are only logged.
 */
package app.network;

import com.android.volley.Response;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.models.MachineMapping;

import com.dorrevio.kaizenapp.MachineListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MachineListResponseListener implements Response.Listener<String> {
    public final MachineListActivity activity;
    public final ProgressDialog progressDialog;

    public MachineListResponseListener(MachineListActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        LogHelper.logWithPrefix(response, new StringBuilder("response : "), "response ");
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("result");
            Log.e("result", result);
            if (result.equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("allmachines");
                // Both are emptied before refilling, so a repeated reply does not add the same
                // rows twice.
                activity.machines.clear();
                activity.adapter.clear();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject machineObj = jsonArray.getJSONObject(i);
                        MachineMapping machineMapping = new MachineMapping(machineObj);
                        activity.adapter.add(machineMapping);
                    }
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "No Machines Available", Toast.LENGTH_SHORT).show();
                    activity.employeeNameTv.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(activity, "No Entries Found", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");
        }
    }
}
