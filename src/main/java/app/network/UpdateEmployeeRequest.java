/*
 * Sends a profile update as cmd update_employee. The body carries the employee_id from the
 * activity's user session, plus the name, contact and designation captured at construction.
 */
package app.network;

import com.dorrevio.kaizenapp.MyProfileActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class UpdateEmployeeRequest extends StringRequest
{
    public final String designation;
    public final String contact;
    public final String name;
    public final MyProfileActivity activity;



    /**
     * The last three arguments are name, contact and designation, in that order, which differs
     * from the field declaration order. Swapping two of them at a call site would send values
     * under the wrong keys.
     */
    public UpdateEmployeeRequest(MyProfileActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String name, String contact, String designation)
    {
        super(method, url, responseListener, errorListener);
        this.activity=activity;
        this.name=name;
        this.contact=contact;
        this.designation=designation;

    }

    @Override
    public Map<String, String> getParams() {


        HashMap hashMap = RequestParamsFactory.createSingleEntryMap("cmd", "update_employee");
        hashMap.put("employee_id", activity.userSession.employeeId);
        hashMap.put("name", name);
        hashMap.put("contact", contact);
        hashMap.put("designation", designation);



        return hashMap;
    }
}
