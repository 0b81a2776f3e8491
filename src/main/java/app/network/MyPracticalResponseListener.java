/*
 * Fills the practical-exam list from the JSON reply. After logging the reply and dismissing the
 * progress dialog, a result of "true" clears the practicals list and its adapter, adds one
 * PracticalExam per element of mypracticals in reply order, and attaches the adapter to the list
 * view. Any other result shows a No Entries Found toast.
 */
package app.network;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.dorrevio.kaizenapp.MyPracticalActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import app.models.PracticalExam;

public class MyPracticalResponseListener implements Response.Listener<String> {

    public final MyPracticalActivity activity;
    public final ProgressDialog progressDialog;

    public MyPracticalResponseListener(MyPracticalActivity activity,ProgressDialog progressDialog) {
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
            JSONObject jsonResponse = new JSONObject(response);

            String result = jsonResponse.getString("result");



            Log.e("result", result);

            // Only the exact string "true" matches. A "true" reply with an empty array gives an
            // empty list and no toast.
            if (result.equals("true")) {


                JSONArray jsonArray = jsonResponse.getJSONArray("mypracticals");
                // Clearing happens before the loop. A JSONException on a later element therefore
                // leaves a partly filled adapter, and the setAdapter call below is skipped.
                activity.practicals.clear();
                activity.practicalAdapter.clear();

                for(int i=0;i<jsonArray.length();i++)
                {
                    PracticalExam practicalExam;
                    JSONObject jsonObject =jsonArray.getJSONObject(i);

                    practicalExam= new PracticalExam(jsonObject);
                    activity.practicalAdapter.add(practicalExam);

                }
                activity.listView.setAdapter(activity.practicalAdapter);



            } else {
                Toast.makeText(activity, "No Entries Found", Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");
        }

    }
}
