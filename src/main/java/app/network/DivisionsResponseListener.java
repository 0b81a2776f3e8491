package app.network;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.dorrevio.kaizenapp.AddKaizenActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rebuilds the division id and name lists behind the division spinner from the "alldivisions"
 * array.
 */
public class DivisionsResponseListener implements a1.n_2.b_2 {
    public final AddKaizenActivity activity;
    public final ProgressDialog progressDialog;

    public DivisionsResponseListener(AddKaizenActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(Object response) {
        LogHelper.logWithPrefix((String) response, androidx.activity.result.a_2.a("response : "), "response ");
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject((String) response);
            String result = jsonObject.getString("result");
            Log.e("result", result);
            if (result.equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("alldivisions");
                // Both lists are cleared and refilled together, so index i of divisionIds always
                // matches index i of divisionNames.
                activity.divisionIds.clear();
                activity.divisionNames.clear();
                // Entry 0 is a placeholder with id "0", and real divisions start at index 1. For
                // example, two divisions give lists of size 3.
                activity.divisionIds.add("0");
                activity.divisionNames.add("Select Division");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject divisionObj = jsonArray.getJSONObject(i);
                    String divisionId = divisionObj.getString("division_id");
                    String divisionName = divisionObj.getString("division_name");
                    activity.divisionIds.add(divisionId);
                    activity.divisionNames.add(divisionName);
                }
                // A missing key in any entry throws before this line, leaving both lists partly
                // filled and the adapter not reattached.
                activity.divisionSpinner.setAdapter(activity.divisionAdapter);
            } else {
                Toast.makeText(activity, "Invalid login details", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            ExceptionLogger.logException(e, ExceptionMessageBuilder.newMessage(e, "Json Exception : "), "Json Exception");
        }
    }
}
