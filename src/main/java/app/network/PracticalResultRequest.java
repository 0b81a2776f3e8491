package app.network;

import android.util.Log;

import com.dorrevio.kaizenapp.EmployeePracticalResultActivity;

import java.util.HashMap;
import java.util.Map;

import a1.n_2;
import b1.h_2;

/**
 * Request parameters for one practical exam result.
 */
public class PracticalResultRequest extends h_2 {

    public final EmployeePracticalResultActivity activity;

    public PracticalResultRequest(EmployeePracticalResultActivity activity, int method, String url, n_2.b_2 responseListener, n_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> i() {
        // examId is read from the activity each time this runs, and is also logged.
        HashMap<String, String> map = RequestParamsFactory.createSingleEntryMap("cmd", "getpracticalresult");
        map.put("exam_id", activity.examId);
        Log.e("exam_id",activity.examId);
        return map;
    }
}
