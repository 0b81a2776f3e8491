package app.adapters;

import android.util.Log;

import java.util.Map;

import app.http.NetworkCallbacks;
import app.network.RequestParamsFactory;
import app.requests.BaseRequest;

/**
 * Form parameters for the "addupgraderequest" command.
 */
public class UpgradeRequest extends BaseRequest {
    public final MachineListAdapter adapter;
    public final String machineId;

    public UpgradeRequest(MachineListAdapter adapter, int method, String url, NetworkCallbacks.ResponseListener listener, NetworkCallbacks.ErrorListener errorListener, String machineId) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.machineId = machineId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> hashMap = RequestParamsFactory.createSingleEntryMap("cmd", "addupgraderequest");
        MachineListAdapter machineAdapter = this.adapter;
        // The supervisor id comes from the session, the employee id from the employee whose
        // machines are listed.
        hashMap.put("supervisor_id", machineAdapter.session.employeeId);
        hashMap.put("employee_id", machineAdapter.employeeId);
        Log.e("employee_id", machineAdapter.employeeId);
        hashMap.put("machine_id", this.machineId);

        return hashMap;
    }
}
