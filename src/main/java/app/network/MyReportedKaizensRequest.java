/*
 * Volley string request that loads the kaizens of the signed-in employee. It sends
 * cmd=get_all_kaizens and the employee id from the activity's user session.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dorrevio.kaizenapp.MyReportedKaizensActivity;

import java.util.Map;

public class MyReportedKaizensRequest extends StringRequest {
    public final MyReportedKaizensActivity activity;

    public MyReportedKaizensRequest(MyReportedKaizensActivity activity, int method, String url, Response.Listener<String> responseListener,
                                    Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = RequestParamsFactory.createSingleEntryMap("cmd", "get_all_kaizens");
        // Read when Volley builds the body, so the session must hold the employee id by then.
        params.put("employee_id", activity.userSession.employeeId);
        return params;
    }
}
