package app.network;

import com.dorrevio.kaizenapp.ForgotPasswordActivity;

import java.util.HashMap;
import java.util.Map;

import http.NetworkCallbacks;
import requests.BaseRequest;

/**
 * Requests a password reset for the given contact, under command "forgotpassword".
 */
public class ForgotPasswordRequest extends BaseRequest {


    public final String contact;

    public ForgotPasswordRequest(ForgotPasswordActivity activity, int method, String url, NetworkCallbacks.ResponseListener responseListener, NetworkCallbacks.ErrorListener errorListener, String contact) {
        super(method, url, responseListener, errorListener);
        this.contact=contact;
    }

    @Override
    public Map<String, String> getParams() {


        HashMap hashMap = RequestParamsFactory.createSingleEntryMap("cmd", "forgotpassword");
        // The contact is fixed when the request is built. HashMap accepts a null value here, and
        // nothing checks for one.
        hashMap.put("contact", contact);
        return hashMap;
    }

}
