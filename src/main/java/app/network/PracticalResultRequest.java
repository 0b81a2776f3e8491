/*
 * Builds the form parameters for one practical exam result: the command plus the exam id held by
 * the activity, which is also written to the error log.
 */
package app.network;

import com.android.volley.toolbox.StringRequest;

import android.util.Log;

import com.dorrevio.kaizenapp.EmployeePracticalResultActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;

public class PracticalResultRequest extends StringRequest {

    public final EmployeePracticalResultActivity activity;

    public PracticalResultRequest(EmployeePracticalResultActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = RequestParamsFactory.createSingleEntryMap("cmd", "getpracticalresult");
        // examId is read when Volley builds the body, so the activity must set it before the
        // request leaves the queue.
        map.put("exam_id", activity.examId);
        Log.e("exam_id",activity.examId);
        return map;
    }
}
