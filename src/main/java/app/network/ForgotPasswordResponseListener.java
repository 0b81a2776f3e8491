/*
 * Handles the forgot-password reply. It logs the raw text and dismisses the progress dialog, then
 * parses the reply as JSON. When the "result" field is the string "true" it closes the activity,
 * and otherwise it shows a short toast.
 */
package app.network;

import com.android.volley.Response;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.dorrevio.kaizenapp.ForgotPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordResponseListener implements Response.Listener<String> {

    public final ForgotPasswordActivity activity;
    public final ProgressDialog dialog;

    public ForgotPasswordResponseListener(ForgotPasswordActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        LogHelper.logWithPrefix(response, new StringBuilder("response : "), "response ");
        // The dialog is dismissed before parsing, so it goes away even when the reply is not valid
        // JSON.
        dialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            String result = object.getString("result");

            Log.e("result", result);
            // The comparison is exact and case-sensitive, so a value such as "TRUE" or "1" goes to
            // the else branch and the screen stays open.
            if (result.equals("true")) {

                activity.finish();
            } else {

                Toast.makeText(activity, "Invalid login details", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or that has no "result" key, is only logged, and the user
            // sees no message.
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");
        }
    }
}
