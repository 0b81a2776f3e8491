package app.network;

import com.dorrevio.kaizenapp.MainActivity;

import java.util.HashMap;
import java.util.Map;

import a1.n_2;
import b1.h_2;

/**
 * Version-check request parameters.
 */
public class CheckVersionRequest extends h_2 {

    public final MainActivity activity;

    public CheckVersionRequest(MainActivity activity, int method, String url, n_2.b_2 responseListener, n_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> i() {
        // A plain HashMap is built here instead of using the factory; the parameters are the same
        // kind.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("cmd","checkversion");
        // The version code is fixed in code, not read from the installed package.
        paramMap.put("version_code","22");
        paramMap.put("employee_id", activity.session.employeeId);
        return paramMap;
    }
}
