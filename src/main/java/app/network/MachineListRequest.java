package app.network;

import com.dorrevio.kaizenapp.MachineListActivity;

import java.util.HashMap;
import java.util.Map;

import a1.n_2;
import b1.h_2;

/**
 * Request parameters for the machine list of one employee.
 */
public class MachineListRequest extends h_2 {

    public final MachineListActivity activity;

    public MachineListRequest(MachineListActivity activity, int method, String url, n_2.b_2 responseListener, n_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> i() {
        HashMap<String, String> map = RequestParamsFactory.createSingleEntryMap("cmd", "getmachines");
        map.put("employee_id", activity.employeeId);
        return map;
    }
}
