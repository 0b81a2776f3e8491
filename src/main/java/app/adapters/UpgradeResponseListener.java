/*
 * Handles the server's reply to an upgrade request. It logs the raw body, dismisses the progress
 * dialog, parses the body as JSON, and shows a success toast only when "result" reads as "true".
 * Any other result gives the user no feedback. Malformed JSON or a missing "result" key is logged
 * through JsonErrorLogger.
 */
package app.adapters;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import app.network.JsonErrorLogger;
import app.network.JsonExceptionMessages;
import app.network.LogHelper;

public class UpgradeResponseListener implements Response.Listener<String>
{

    public final MachineListAdapter adapter;
    public final ProgressDialog dialog;

    public UpgradeResponseListener(MachineListAdapter adapter, ProgressDialog dialog)
    {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response)
    {
        LogHelper.logWithPrefix(response, new StringBuilder("response : "), "response ");
        // Dismissing before parsing closes the dialog even when the body is not valid JSON.
        dialog.dismiss();
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            Log.e("issupervisor", response);
            // getString throws JSONException when "result" is missing, and returns a JSON boolean
            // true as the string "true".
            String result = jsonObject.getString("result");
            Log.e("result", result);
            if(result.equals("true")) {
                Toast.makeText(this.adapter.getContext(), "Upgrade Request Generated Successfully", Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");
        }
    }
}
