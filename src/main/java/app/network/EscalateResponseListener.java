/*
 * Handles the escalate reply by logging it, dismissing the progress dialog and parsing the JSON. A
 * result of "true" lets the activity react through onEscalateSaved and then shows a success toast.
 * Any other result shows a failure toast, and parse errors are only logged.
 */
package app.network;

import com.android.volley.Response;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.dorrevio.kaizenapp.KaizenViewDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class EscalateResponseListener implements Response.Listener<String> {
    public final KaizenViewDetailsActivity activity;
    public final ProgressDialog progressDialog;

    public EscalateResponseListener(KaizenViewDetailsActivity activity, ProgressDialog progressDialog) {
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
                // The activity is told first. The toast then uses the application context, so it
                // is not tied to this screen's window.
                activity.onEscalateSaved();
                Toast.makeText(activity.getApplicationContext(), "Escalate saved successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Escalate not saved", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");
        }
    }
}
