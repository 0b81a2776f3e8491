package app.network;

import com.dorrevio.kaizenapp.EmployeeListActivity;

import java.util.HashMap;
import java.util.Map;

import a1.n_2;
import b1.h_2;

/**
 * Request parameters for the employees of one division.
 */
public class EmployeeListRequest extends h_2 {

    public final EmployeeListActivity activity;

    public EmployeeListRequest(EmployeeListActivity activity, int method, String url, n_2.b_2 responseListener, n_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> i() {
        // divId is read each time this runs, so it must be set on the activity before the request
        // is sent.
        HashMap<String, String> map = RequestParamsFactory.createSingleEntryMap("cmd", "getallemployees");
        map.put("division_id", activity.divId);
        return map;
    }
}
