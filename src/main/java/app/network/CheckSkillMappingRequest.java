/*
 * Volley string request that posts the skill-mapping status command along with the employee id
 * taken from the given activity's session.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;


import com.dorrevio.kaizenapp.SystemChoiceActivity;

import java.util.Map;

public class CheckSkillMappingRequest extends StringRequest {

    public final SystemChoiceActivity activity;

    public CheckSkillMappingRequest(SystemChoiceActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // getParams runs when Volley builds the request body, so the id is read from the session
        // at send time rather than when the request was created.
        Map<String, String> params = RequestParamsFactory.createSingleEntryMap("cmd", "checkskillmappingstatus");
        params.put("employee_id", activity.session.employeeId);
        return params;
    }
}
