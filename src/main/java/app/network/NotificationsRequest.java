/*
 * Builds the form parameters for fetching notifications: the command, the employee id from the
 * activity's user session and the activity's notification type.
 */
package app.network;

import com.android.volley.toolbox.StringRequest;

import com.dorrevio.kaizenapp.NotificationsActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;

public class NotificationsRequest extends StringRequest {

    public final NotificationsActivity activity;

    public NotificationsRequest(NotificationsActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = RequestParamsFactory.createSingleEntryMap("cmd", "get_all_notifications");
        map.put("employee_id", activity.userSession.employeeId);
        // Both values are read when Volley builds the body, so the activity's type must be set
        // before the request goes out.
        map.put("type", activity.type);
        return map;
    }
}
