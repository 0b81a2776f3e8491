package app.network;

import com.dorrevio.kaizenapp.AddKaizenActivity;

import java.util.Map;

/**
 * Request with cmd "get_all_divisions" and the employee id taken from the activity's helper.
 */
public class DivisionsRequest extends b1.h_2 {
    public final AddKaizenActivity activity;

    public DivisionsRequest(AddKaizenActivity activity, int method, String url, a1.n_2.b_2 responseListener,
                            a1.n_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> i() {
        Map<String, String> params = RequestParamsFactory.createSingleEntryMap("cmd", "get_all_divisions");
        // The employee id is read when this map is built.
        params.put("employee_id", activity.helper.employeeId);
        return params;
    }
}
