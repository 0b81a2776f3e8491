/*
 * Requests kaizen statistics for the logged-in employee by sending cmd get_kaizen_statistics and
 * the employee_id that the activity's session holds when Volley builds the body.
 */
package app.network;

import com.dorrevio.kaizenapp.MainActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class KaizenStatisticsRequest extends StringRequest
{
    public final MainActivity activity;

    public KaizenStatisticsRequest(MainActivity activity, int method,String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener)
    {
        super(method, url, responseListener, errorListener);
        this.activity=activity;
    }

    /**
     * Only these two keys are sent; the statistics shown come entirely from the reply to this
     * call.
     */
    @Override
    public Map<String, String> getParams() {


        HashMap hashMap = RequestParamsFactory.createSingleEntryMap("cmd", "get_kaizen_statistics");
        hashMap.put("employee_id", activity.session.employeeId);





        return hashMap;
    }
}
