/*
 * Asks whether the logged-in employee is a supervisor by sending cmd issupervisor and the
 * employee_id that the activity's session holds when Volley builds the body.
 */
package app.network;

import com.dorrevio.kaizenapp.SystemChoiceActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class IsSupervisorRequest extends StringRequest
{
    public final SystemChoiceActivity activity;

    public IsSupervisorRequest(SystemChoiceActivity activity, int method,String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener)
    {
        super(method, url, responseListener, errorListener);
        this.activity=activity;
    }

    /**
     * The session is read at send time rather than at construction, so a session that changes in
     * between is reflected.
     */
    @Override
    public Map<String, String> getParams() {


        HashMap hashMap = RequestParamsFactory.createSingleEntryMap("cmd", "issupervisor");
        hashMap.put("employee_id", activity.session.employeeId);




        return hashMap;
    }
}
