/*
 * Volley string request that escalates a kaizen. It sends cmd=escalatekaizen, the reason given at
 * construction, and the kaizen id read from the details activity when the body is built.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import android.util.Log;

import com.dorrevio.kaizenapp.KaizenViewDetailsActivity;

import java.util.Map;

public class EscalateKaizenRequest extends StringRequest {
    public final KaizenViewDetailsActivity activity;
    public final String reason;

    public EscalateKaizenRequest(KaizenViewDetailsActivity activity, int method, String url, Response.Listener<String> responseListener,
                                 Response.ErrorListener errorListener, String reason) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = RequestParamsFactory.createSingleEntryMap("cmd", "escalatekaizen");
        // The key goes out spelled exactly as written here, so changing its spelling changes which
        // field the server receives.
        params.put("escalte_reason", reason);
        Log.e("escaltereason", reason);
        params.put("kaizen_id", activity.kaizenId);
        return params;

    }

}
