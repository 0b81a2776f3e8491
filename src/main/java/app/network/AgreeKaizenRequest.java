package app.network;

import com.dorrevio.kaizenapp.KaizenViewDetailsActivity;

import java.util.Map;

/**
 * Request with cmd "agreedkaizen" and the kaizen id of the given activity.
 */
public class AgreeKaizenRequest extends b1.h_2 {

    public final KaizenViewDetailsActivity activity;

    public AgreeKaizenRequest(KaizenViewDetailsActivity activity, int method, String url, a1.n_2.b_2 responseListener,
                              a1.n_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }
    @Override
    public Map<String, String> i() {
        // kaizen_id is read from the activity when this map is built, not when the request is
        // constructed.
        Map<String, String> params = RequestParamsFactory.createSingleEntryMap("cmd", "agreedkaizen");
        params.put("kaizen_id", activity.kaizenId);
        return params;

    }

}
