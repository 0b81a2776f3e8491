/*
 * Handles the add-kaizen reply by logging it, dismissing the progress dialog and parsing the JSON.
 * When the result is "true", it shows a dialog saying the idea was saved. A missing result or
 * kaizen_id, or text that will not parse, ends in the JSON exception log and no dialog.
 */
package app.network;

import com.android.volley.Response;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.dorrevio.kaizenapp.AddKaizenActivity;
import com.dorrevio.kaizenapp.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AddKaizenResponseListener implements Response.Listener<String> {
    public final AddKaizenActivity activity;
    public final ProgressDialog progressDialog;

    public AddKaizenResponseListener(AddKaizenActivity activity, ProgressDialog progressDialog) {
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
            // The id is not used, but a response without it is treated as malformed
            jsonObject.getString("kaizen_id");
            Log.e("result", result);
            // Only the exact string "true" counts as success. Any other result is logged, and the
            // user sees nothing.
            if (result.equals("true")) {
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.ok_dialog_layout);
                TextView text = dialog.findViewById(R.id.text);
                text.setText(activity.getString(R.string.idea_saved));
                Button btnDismiss = dialog.findViewById(R.id.okbtn);
                // The OK button's listener gets this listener and the dialog so it can close it.
                btnDismiss.setOnClickListener(new OkDialogDismissListener(this, dialog));
                dialog.show();
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");
        }
    }
}
