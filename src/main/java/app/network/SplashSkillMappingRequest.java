/*
 * Builds the form parameters for the skill-mapping status check made from the splash screen: the
 * command and the employee id from the activity's session.
 */
package app.network;

import com.android.volley.toolbox.StringRequest;

import com.dorrevio.kaizenapp.SplashActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;

public class SplashSkillMappingRequest extends StringRequest {

    public final SplashActivity activity;

    public SplashSkillMappingRequest(SplashActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = RequestParamsFactory.createSingleEntryMap("cmd", "checkskillmappingstatus");
        // The session id is read when Volley builds the body, not when this request is
        // constructed.
        map.put("employee_id", activity.session.employeeId);
        return map;
    }
}
