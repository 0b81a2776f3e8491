/*
 * Fills the pending-practical list from the server reply. After the text is logged and the dialog
 * closed, a "true" result rebuilds the division adapter with one PracticalExamSummary per element
 * of the pendingpracticals array, then attaches it to the list view. Any other result shows a "No
 * Entries Found" toast, and parse errors are logged.
 */
package app.network;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.dorrevio.kaizenapp.PracticleExamDivisionActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import app.models.PracticalExamSummary;

public class PracticalExamDivisionResponseListener implements Response.Listener<String> {
    public final ProgressDialog dialog;
	public final PracticleExamDivisionActivity activity;

    public PracticalExamDivisionResponseListener(PracticleExamDivisionActivity activity, ProgressDialog dialog) {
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
                JSONArray entries = json.getJSONArray("pendingpracticals");
                // divisionList and the adapter are both emptied first, so each reply replaces the
                // previous rows.
                activity.divisionList.clear();
                activity.divisionAdapter.clear();
                for (int i = 0; i < entries.length(); i++) {
                    // If an element fails to parse, the loop stops, the earlier rows stay in the
                    // adapter and setAdapter is skipped.
                    JSONObject entry = entries.getJSONObject(i);
                    PracticalExamSummary practicalExamSummary=new PracticalExamSummary(entry);
                    activity.divisionAdapter.add(practicalExamSummary);
                }
				activity.listView.setAdapter(activity.divisionAdapter);
            } else {
                Toast.makeText(activity, "No Entries Found", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e,"Json Exception : "), "Json Exception");
        }
    }
}
