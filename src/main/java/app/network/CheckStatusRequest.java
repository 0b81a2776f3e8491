/*
 * Builds the status-check form parameters: a fixed command plus the employee id from the
 * activity's session.
 */
package app.network;

import com.android.volley.toolbox.StringRequest;

import com.dorrevio.kaizenapp.MainActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;

public class CheckStatusRequest extends StringRequest {

    public final MainActivity activity;

    public CheckStatusRequest(MainActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley reads this map when it builds the request body, so the session id is read at send
        // time rather than at construction.
        HashMap<String, String> map = RequestParamsFactory.createSingleEntryMap("cmd", "checkstatus");
        map.put("employee_id", activity.session.employeeId);
        return map;
    }
}
