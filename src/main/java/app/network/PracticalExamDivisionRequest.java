/*
 * Builds the form parameters that ask for pending practical exams, sending the command with the
 * employee id from the activity's user session.
 */
package app.network;

import com.android.volley.toolbox.StringRequest;

import com.dorrevio.kaizenapp.PracticleExamDivisionActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;

public class PracticalExamDivisionRequest extends StringRequest {

    public final PracticleExamDivisionActivity activity;

    public PracticalExamDivisionRequest(PracticleExamDivisionActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = RequestParamsFactory.createSingleEntryMap("cmd", "getpendingpracticalbydiv");
        // The session's employee id is read when Volley builds the body, so a session changed
        // after construction is still reflected.
        map.put("employee_id", activity.userSession.employeeId);
        return map;
    }
}
