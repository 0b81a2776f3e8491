/*
 * Requests the logged-in employee's practicals by sending cmd getmypracticals and the employee_id
 * from the activity's session.
 */
package app.network;

import com.dorrevio.kaizenapp.MyPracticalActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class MyPracticalsRequest extends StringRequest
{
    public final MyPracticalActivity activity;

    public MyPracticalsRequest(MyPracticalActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener)
    {
        super(method, url, responseListener, errorListener);
        this.activity=activity;
    }

    /**
     * The session's employeeId is read when Volley builds the body, not when this request object
     * is created.
     */
    @Override
    public Map<String, String> getParams() {


        HashMap hashMap = RequestParamsFactory.createSingleEntryMap("cmd", "getmypracticals");
        hashMap.put("employee_id", activity.session.employeeId);





        return hashMap;
    }
}
