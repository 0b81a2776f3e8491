/*
 * Turns the employee-list reply into list rows. After the text is logged and the dialog closed, a
 * "true" result rebuilds the activity's adapter with one EmployeeSummary per element of the
 * allemployees array, then attaches it to the list view. Any other result shows a short "No
 * Entries Found" toast, and parse errors are only logged.
 */
package app.network;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.dorrevio.kaizenapp.EmployeeListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import app.models.EmployeeSummary;

public class EmployeeListResponseListener implements Response.Listener<String> {
    public final ProgressDialog dialog;
	public final EmployeeListActivity activity;

    public EmployeeListResponseListener(EmployeeListActivity activity, ProgressDialog dialog) {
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
                JSONArray entries = json.getJSONArray("allemployees");
                // Both collections are emptied first, so a repeated reply replaces the rows
                // instead of appending to them.
                activity.items.clear();
                activity.adapter.clear();
                for (int i = 0; i < entries.length(); i++) {
                    // A JSONException from any element stops the loop. The rows added so far stay
                    // in the adapter, but setAdapter below is skipped.
                    JSONObject entry = entries.getJSONObject(i);
                    EmployeeSummary employeeSummary=new EmployeeSummary(entry);
                    activity.adapter.add(employeeSummary);
                }
                activity.listView.setAdapter(activity.adapter);

            } else {
                Toast.makeText(activity, "No Entries Found", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e,"Json Exception : "), "Json Exception");
        }
    }
}
