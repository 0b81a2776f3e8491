/*
 * Handles the login reply by logging it, dismissing the progress dialog and parsing the JSON. On
 * result "true", the employee object is stored through EmployeePrefs and the app moves to the
 * splash screen. Any other result shows a toast about invalid details, and missing keys or text
 * that will not parse only reach the JSON exception log.
 */
package app.network;

import com.android.volley.Response;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.models.EmployeePrefs;

import com.dorrevio.kaizenapp.LoginActivity;
import com.dorrevio.kaizenapp.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseListener implements Response.Listener<String> {
    public final LoginActivity activity;
    public final ProgressDialog dialog;

    public LoginResponseListener(LoginActivity activity, ProgressDialog dialog) {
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
                // A "true" result without an employee object throws here, so nothing is saved and
                // the login screen stays.
                JSONObject employeeJSONObj = jsonObject.getJSONObject("employee");
                EmployeePrefs employeePrefs = new EmployeePrefs(activity);
                employeePrefs.saveEmployee(employeeJSONObj, activity);
                Intent intent = new Intent(activity, SplashActivity.class);
                activity.startActivity(intent);
                // Finishing the login activity removes it from the back stack, so Back from the
                // splash screen does not return here.
                activity.finish();
            } else {
                Toast.makeText(activity, "Invalid login details", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");
        }
    }
}
