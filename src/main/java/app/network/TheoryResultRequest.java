package app.network;

import android.util.Log;

import b1.h_2;

import com.dorrevio.kaizenapp.EmployeeTheoryResultActivity;

import java.util.Map;

public class TheoryResultRequest extends h_2 {

    public final EmployeeTheoryResultActivity activity;

    public TheoryResultRequest(EmployeeTheoryResultActivity activity, int method, String url, a1.n_2.b_2 listener, a1.n_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Form parameters are the command name plus the exam id. The id is read from the activity each
     * time these parameters are built, so it is the current value, not the one at construction.
     */
    @Override
    public Map<String, String> i() {
        Map<String, String> params = RequestParamsFactory.createSingleEntryMap("cmd", "gettheoryresult");
        params.put("theory_exam_id", activity.theoryExamId);
        Log.e("theory_exam_id", activity.theoryExamId);
        return params;
    }
}
