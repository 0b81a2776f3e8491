/*
 * Builds the form parameters for the machine-list command, adding the employee id the activity
 * holds.
 */
package app.network;

import com.android.volley.toolbox.StringRequest;

import com.dorrevio.kaizenapp.MachineListActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;

public class MachineListRequest extends StringRequest {

    public final MachineListActivity activity;

    public MachineListRequest(MachineListActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = RequestParamsFactory.createSingleEntryMap("cmd", "getmachines");
        // The id comes straight from an activity field rather than a session object. It is read
        // when Volley builds the body, so it must be set before sending.
        map.put("employee_id", activity.employeeId);
        return map;
    }
}
