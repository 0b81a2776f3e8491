package app.network;

import com.dorrevio.kaizenapp.MainActivity;

import java.util.HashMap;
import java.util.Map;

import a1.n_2;
import b1.h_2;

/**
 * Request parameters for the account status check.
 */
public class CheckStatusRequest extends h_2 {

    public final MainActivity activity;

    public CheckStatusRequest(MainActivity activity, int method, String url, n_2.b_2 responseListener, n_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> i() {
        // employeeId is read from the session when this runs.
        HashMap<String, String> map = RequestParamsFactory.createSingleEntryMap("cmd", "checkstatus");
        map.put("employee_id", activity.session.employeeId);
        return map;
    }
}
