/*
 * Sends the forgot-password command, whose body holds cmd forgotpassword and the contact string
 * given at construction.
 */
package app.network;

import com.dorrevio.kaizenapp.ForgotPasswordActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ForgotPasswordRequest extends StringRequest {


    public final String contact;

    public ForgotPasswordRequest(ForgotPasswordActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String contact) {
        super(method, url, responseListener, errorListener);
        this.contact=contact;
    }

    /**
     * contact is put exactly as it was passed in. A null contact still becomes an entry, because
     * HashMap accepts null values.
     */
    @Override
    public Map<String, String> getParams() {


        HashMap hashMap = RequestParamsFactory.createSingleEntryMap("cmd", "forgotpassword");
        hashMap.put("contact", contact);
        return hashMap;
    }

}
