/*
 * Volley string request that fetches the division list for the signed-in employee. It sends
 * cmd=get_all_divisions and the employee id from the activity's helper.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dorrevio.kaizenapp.AddKaizenActivity;

import java.util.Map;

public class DivisionsRequest extends StringRequest {
    public final AddKaizenActivity activity;

    public DivisionsRequest(AddKaizenActivity activity, int method, String url, Response.Listener<String> responseListener,
                            Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = RequestParamsFactory.createSingleEntryMap("cmd", "get_all_divisions");
        // Read at send time, so the helper must hold the employee id by then.
        params.put("employee_id", activity.helper.employeeId);
        return params;
    }
}
