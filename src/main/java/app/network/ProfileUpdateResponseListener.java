/*
 * Handles the profile-update reply by logging it, dismissing the progress dialog and parsing the
 * JSON. On result "true", the returned employee object is saved through EmployeePrefs and a dialog
 * confirms the update, closed by its OK button. Other results show nothing, and parse errors are
 * only logged.
 */
package app.network;

import com.android.volley.Response;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import app.models.EmployeePrefs;

import com.dorrevio.kaizenapp.MyProfileActivity;
import com.dorrevio.kaizenapp.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileUpdateResponseListener implements Response.Listener<String> {
    public final MyProfileActivity activity;
    public final ProgressDialog dialog;

    public ProfileUpdateResponseListener(MyProfileActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        LogHelper.logWithPrefix(response, new StringBuilder("response : "), "response ");
        dialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("result");
            Log.e("result", result);
            if (result.equals("true")) {
                // A missing employee object throws here, so nothing is saved and no dialog
                // appears.
                JSONObject employeeJSONObj = jsonObject.getJSONObject("employee");
                EmployeePrefs employeePrefs = new EmployeePrefs(activity);
                employeePrefs.saveEmployee(employeeJSONObj, activity);
                // This local dialog shadows the field of the same name. The progress dialog was
                // already dismissed above, and from here on "dialog" means the new confirmation
                // dialog.
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.ok_dialog_layout);
                TextView text = dialog.findViewById(R.id.text);
                text.setText("Profile uploaded successfully!");
                Button btnDismiss = dialog.findViewById(R.id.okbtn);
                btnDismiss.setOnClickListener(new ProfileUpdateDismissListener(this, dialog));
                dialog.show();
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");
        }
    }
}
