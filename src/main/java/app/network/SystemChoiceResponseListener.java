/*
 * Routes the user to a skill-mapping dashboard based on the issupervisor reply. When result is
 * "true", it stores division_id on the activity as selectedSystem. It then starts the supervisor
 * dashboard with a div_id extra if the flag is "true", or the employee dashboard with no extra if
 * the flag is "false".
 */
package app.network;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.dorrevio.kaizenapp.SkillMappingEmployeeDashboard;
import com.dorrevio.kaizenapp.SkillMappingSupervisorDashboard;
import com.dorrevio.kaizenapp.SystemChoiceActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class SystemChoiceResponseListener implements Response.Listener<String> {

    public final SystemChoiceActivity activity;
    public final ProgressDialog progressDialog;

    public SystemChoiceResponseListener(SystemChoiceActivity activity, ProgressDialog progressDialog) {
        this.activity=activity;
        this.progressDialog=progressDialog;
    }

    @Override
    public void onResponse(String response) {


        StringBuilder builder = new StringBuilder();
        builder.append("response : ");

        LogHelper.logWithPrefix(response, builder, "response ");

        progressDialog.dismiss();

        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.e("issupervisor", response);
            String result = jsonObject.getString("result");
            Log.e("result", result);

            if (result.equals("true")) {
                String isSupervisor = jsonObject.getString("issupervisor");

                Intent intent;
                // selectedSystem is stored before the flag is checked, so it changes even when the
                // flag is unknown and no screen opens. A reply missing issupervisor or division_id
                // throws into the catch, and nothing starts.
                activity.selectedSystem=jsonObject.getString("division_id");



                if (isSupervisor.equals("true")) {
                    intent = new Intent(activity, SkillMappingSupervisorDashboard.class);
                    intent.putExtra("div_id",activity.selectedSystem);
                    Log.e("div_id",activity.selectedSystem);
                } else if (isSupervisor.equals("false")) {
                    intent = new Intent(activity, SkillMappingEmployeeDashboard.class);

                } else {
                    // Unknown supervisor flag: stay on this screen
                    return;
                }
                // Example: {"result":"true","issupervisor":"false","division_id":"4"} sets
                // selectedSystem to "4" and opens the employee dashboard. This activity is not
                // finished here.
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");

        }
    }
}
