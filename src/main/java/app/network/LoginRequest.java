/*
 * Volley string request for signing in. It sends cmd=login with the contact and password given at
 * construction.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dorrevio.kaizenapp.LoginActivity;

import java.util.Map;

public class LoginRequest extends StringRequest {
    public final String contact;
    public final String password;

    public LoginRequest(LoginActivity activity, int method, String url, Response.Listener<String> responseListener,
                        Response.ErrorListener errorListener, String contact, String password) {
        super(method, url, responseListener, errorListener);
        this.contact = contact;
        this.password = password;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = RequestParamsFactory.createSingleEntryMap("cmd", "login");
        params.put("contact", contact);
        params.put("password", password);
        return params;
    }
}
