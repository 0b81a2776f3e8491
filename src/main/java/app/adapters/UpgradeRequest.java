/*
 * A POST request whose form parameters are assembled when Volley asks for them. The parameters are
 * the command "addupgraderequest", the supervisor id from the adapter's session, the listed
 * employee's id from the adapter, and the machine id fixed when the button was bound. The response
 * body reaches the listeners as a string.
 */
package app.adapters;

import android.util.Log;

import java.util.Map;

import com.android.volley.Response;
import app.network.RequestParamsFactory;
import com.android.volley.toolbox.StringRequest;

public class UpgradeRequest extends StringRequest {
    public final MachineListAdapter adapter;
    public final String machineId;

    public UpgradeRequest(MachineListAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String machineId) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.machineId = machineId;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls getParams when it builds the request body. supervisor_id therefore reflects
        // the adapter's session at send time, which is the one set by its latest getView.
        Map<String, String> hashMap = RequestParamsFactory.createSingleEntryMap("cmd", "addupgraderequest");
        MachineListAdapter machineAdapter = this.adapter;
        hashMap.put("supervisor_id", machineAdapter.session.employeeId);
        hashMap.put("employee_id", machineAdapter.employeeId);
        Log.e("employee_id", machineAdapter.employeeId);
        hashMap.put("machine_id", this.machineId);

        return hashMap;
    }
}
