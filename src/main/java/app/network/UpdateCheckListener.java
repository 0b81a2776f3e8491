/*
 * Reacts to the version check reply. When its update field is "true", it shows a non-cancelable
 * alert whose Update button is handled by UpdateClickListener, which opens the store page and
 * dismisses the alert. Any other value shows nothing, and parse errors are only logged.
 */
package app.network;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorrevio.kaizenapp.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class UpdateCheckListener implements Response.Listener<String> {
    public final MainActivity activity;

    public UpdateCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String result = json.getString("update");
            if (result.equals("true")) {
                final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setMessage("A new improved version is available on playstore, kindly update now.");
                // Turning off cancel keeps a back press or an outside tap from closing the alert,
                // which leaves the Update button as the way out.
                alertDialog.setCancelable(false);
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Update", new UpdateClickListener(this, alertDialog));
                alertDialog.show();
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");

        }

    }
}
