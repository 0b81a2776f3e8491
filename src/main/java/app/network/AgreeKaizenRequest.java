/*
 * Volley string request that asks the server to mark a kaizen as agreed. It sends cmd=agreedkaizen
 * and the kaizen id taken from the details activity.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dorrevio.kaizenapp.KaizenViewDetailsActivity;

import java.util.Map;

public class AgreeKaizenRequest extends StringRequest {

    public final KaizenViewDetailsActivity activity;

    public AgreeKaizenRequest(KaizenViewDetailsActivity activity, int method, String url, Response.Listener<String> responseListener,
                              Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = RequestParamsFactory.createSingleEntryMap("cmd", "agreedkaizen");
        // The id is read when Volley builds the body, so it is the activity's value at send time,
        // not at construction.
        params.put("kaizen_id", activity.kaizenId);
        return params;

    }

}
