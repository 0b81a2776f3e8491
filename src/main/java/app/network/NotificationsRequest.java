package app.network;

import com.dorrevio.kaizenapp.NotificationsActivity;

import java.util.HashMap;
import java.util.Map;

import a1.n_2;
import b1.h_2;

/**
 * Request parameters for the notification list, filtered by employee and type.
 */
public class NotificationsRequest extends h_2 {

    public final NotificationsActivity activity;

    public NotificationsRequest(NotificationsActivity activity, int method, String url, n_2.b_2 responseListener, n_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> i() {
        // Both values are read from the activity when this runs, so they must be set before the
        // request is sent.
        HashMap<String, String> map = RequestParamsFactory.createSingleEntryMap("cmd", "get_all_notifications");
        map.put("employee_id", activity.userSession.employeeId);
        map.put("type", activity.type);
        return map;
    }
}
