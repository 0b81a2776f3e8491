/*
 * Fills the add-kaizen screen's division spinner from the server reply. On result "true", it
 * rebuilds the activity's parallel id and name lists and binds the spinner adapter. Any other
 * result shows a toast, and parse errors are only logged.
 */
package app.network;

import com.android.volley.Response;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.dorrevio.kaizenapp.AddKaizenActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DivisionsResponseListener implements Response.Listener<String> {
    public final AddKaizenActivity activity;
    public final ProgressDialog progressDialog;

    public DivisionsResponseListener(AddKaizenActivity activity, ProgressDialog progressDialog) {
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
                JSONArray jsonArray = jsonObject.getJSONArray("alldivisions");
                // Both lists are cleared and refilled together, so index i in one always matches
                // index i in the other.
                activity.divisionids.clear();
                activity.divisionnames.clear();
                // Index 0 holds a placeholder with id "0", so real divisions start at index 1.
                // With two divisions, the second one's id sits at divisionids index 2.
                activity.divisionids.add("0");
                activity.divisionnames.add("Select Division");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject divisionObj = jsonArray.getJSONObject(i);
                    String divisionId = divisionObj.getString("division_id");
                    String divisionName = divisionObj.getString("division_name");
                    activity.divisionids.add(divisionId);
                    activity.divisionnames.add(divisionName);
                }
                // Setting the adapter again makes the spinner show the refilled lists.
                activity.divisionspinner.setAdapter(activity.divisionAdapter);
            } else {
                Toast.makeText(activity, "Invalid login details", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");
        }
    }
}
