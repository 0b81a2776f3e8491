/*
 * Handles the reply to a kaizen-details call. It logs the reply and closes the progress dialog,
 * and it asks the details screen to reload only when result is exactly "true".
 */
package app.network;

import android.app.ProgressDialog;
import android.util.Log;

import com.dorrevio.kaizenapp.KaizenViewDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class KaizenDetailsResponseListener implements Response.Listener<String> {

    public final KaizenViewDetailsActivity activity;
    public final ProgressDialog progressDialog;

    public KaizenDetailsResponseListener(KaizenViewDetailsActivity activity, ProgressDialog progressDialog) {
        this.activity=activity;
        this.progressDialog=progressDialog;

    }

    @Override
    public void onResponse(String response) {


        StringBuilder builder = new StringBuilder();
        builder.append("response : ");

        LogHelper.logWithPrefix(response, builder, "response ");


        progressDialog.dismiss();

        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("result");
            Log.e("result", result);
            // Any other result is ignored without a message to the user. A reply with no result
            // key, or a reply that is not JSON, is only logged through the JSONException path.
            if (result.equals("true")) {
                activity.reloadDetails();
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");
        }

    }
}
