package app.network;

import b1.h_2;

import com.dorrevio.kaizenapp.SystemChoiceActivity;

import java.util.Map;

public class CheckSkillMappingRequest extends h_2 {

    public final SystemChoiceActivity activity;

    public CheckSkillMappingRequest(SystemChoiceActivity activity, int method, String url, a1.n_2.b_2 listener, a1.n_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Parameters are the command and the session's employee id, read when built; the activity's
     * session must already be set by then.
     */
    @Override
    public Map<String, String> i() {
        Map<String, String> params = RequestParamsFactory.createSingleEntryMap("cmd", "checkskillmappingstatus");
        params.put("employee_id", activity.session.employeeId);
        return params;
    }
}
