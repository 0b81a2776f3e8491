package app.network;

import com.dorrevio.kaizenapp.MyPracticalActivity;

import java.util.HashMap;
import java.util.Map;

import http.NetworkCallbacks;
import requests.BaseRequest;

/**
 * Fetches this employee's practicals under command "getmypracticals".
 */
public class MyPracticalsRequest extends BaseRequest
{
    public final MyPracticalActivity activity;

    public MyPracticalsRequest(MyPracticalActivity activity, int method, String url, NetworkCallbacks.ResponseListener responseListener, NetworkCallbacks.ErrorListener errorListener)
    {
        super(method, url, responseListener, errorListener);
        this.activity=activity;
    }

    @Override
    public Map<String, String> getParams() {


        HashMap hashMap = RequestParamsFactory.createSingleEntryMap("cmd", "getmypracticals");
        // Read from the session when getParams runs, not at construction.
        hashMap.put("employee_id", activity.session.employeeId);





        return hashMap;
    }
}
