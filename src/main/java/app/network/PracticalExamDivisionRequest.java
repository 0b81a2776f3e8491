package app.network;

import com.dorrevio.kaizenapp.PracticleExamDivisionActivity;

import java.util.HashMap;
import java.util.Map;

import a1.n_2;
import b1.h_2;

/**
 * Request parameters for pending practicals, keyed by the logged-in employee.
 */
public class PracticalExamDivisionRequest extends h_2 {

    public final PracticleExamDivisionActivity activity;

    public PracticalExamDivisionRequest(PracticleExamDivisionActivity activity, int method, String url, n_2.b_2 responseListener, n_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> i() {
        // employeeId comes from the session when this runs, not when the request is built.
        HashMap<String, String> map = RequestParamsFactory.createSingleEntryMap("cmd", "getpendingpracticalbydiv");
        map.put("employee_id", activity.userSession.employeeId);
        return map;
    }
}
