/*
 * Volley string request that posts the theory-result command with the exam id held by the given
 * activity, and logs that id each time the parameters are built.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import android.util.Log;


import com.dorrevio.kaizenapp.EmployeeTheoryResultActivity;

import java.util.Map;

public class TheoryResultRequest extends StringRequest {

    public final EmployeeTheoryResultActivity activity;

    public TheoryResultRequest(EmployeeTheoryResultActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = RequestParamsFactory.createSingleEntryMap("cmd", "gettheoryresult");
        // The id is read from the activity when Volley builds the request body, so it has to be
        // set before the request is sent.
        params.put("theory_exam_id", activity.theoryExamId);
        Log.e("theory_exam_id", activity.theoryExamId);
        return params;
    }
}
