/*
 * Asks the server for the work units of one division on behalf of the current employee, sending
 * cmd get_all_workunits with division_id and employee_id.
 */
package app.network;

import com.dorrevio.kaizenapp.AddKaizenActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AllWorkunitsRequest extends StringRequest {


    public final String divisionId;
    public final AddKaizenActivity activity;


    public AllWorkunitsRequest(AddKaizenActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String divisionId) {
        super(method, url, responseListener, errorListener);
        this.activity=activity;
        this.divisionId=divisionId;
    }


    /**
     * divisionId is fixed at construction, while employee_id is read from the activity's helper
     * each time Volley builds the body.
     */
    @Override
    public Map<String, String> getParams() {


        HashMap hashMap = RequestParamsFactory.createSingleEntryMap("cmd", "get_all_workunits");
        hashMap.put("division_id", divisionId);
        hashMap.put("employee_id", activity.helper.employeeId);


        return hashMap;
    }
}
