/*
 * Supplies the form parameters for the version check: the command, a version code and the employee
 * id from the activity's session.
 */
package app.network;

import com.android.volley.toolbox.StringRequest;

import com.dorrevio.kaizenapp.MainActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;

public class CheckVersionRequest extends StringRequest {

    public final MainActivity activity;

    public CheckVersionRequest(MainActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("cmd","checkversion");
        // The version code is a fixed literal, so the server always receives this string rather
        // than a value read at runtime.
        paramMap.put("version_code","22");
        paramMap.put("employee_id", activity.session.employeeId);
        return paramMap;
    }
}
