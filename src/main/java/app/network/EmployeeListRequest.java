/*
 * Builds the form parameters for the employee-list command, adding the division id held by the
 * activity.
 */
package app.network;

import com.android.volley.toolbox.StringRequest;

import com.dorrevio.kaizenapp.EmployeeListActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;

public class EmployeeListRequest extends StringRequest {

    public final EmployeeListActivity activity;

    public EmployeeListRequest(EmployeeListActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = RequestParamsFactory.createSingleEntryMap("cmd", "getallemployees");
        // divId is read when Volley builds the body, so the activity must hold the chosen division
        // before the request leaves the queue.
        map.put("division_id", activity.divId);
        return map;
    }
}
