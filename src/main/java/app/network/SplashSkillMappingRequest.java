package app.network;

import com.dorrevio.kaizenapp.SplashActivity;

import java.util.HashMap;
import java.util.Map;

import a1.n_2;
import b1.h_2;

/**
 * Request parameters for the skill-mapping status check at splash time.
 */
public class SplashSkillMappingRequest extends h_2 {

    public final SplashActivity activity;

    public SplashSkillMappingRequest(SplashActivity activity, int method, String url, n_2.b_2 responseListener, n_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> i() {
        // employeeId comes from the session when this runs, so the session must be loaded first.
        HashMap<String, String> map = RequestParamsFactory.createSingleEntryMap("cmd", "checkskillmappingstatus");
        map.put("employee_id", activity.session.employeeId);
        return map;
    }
}
