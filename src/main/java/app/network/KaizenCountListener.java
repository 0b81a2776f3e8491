/*
 * Fills the three idea counters on the main screen from the kaizen statistics reply. Six
 * per-status counts from the kaizen object are combined into reported, accepted and completed
 * totals. A non-"true" result shows a toast instead, and a parse failure is logged without
 * touching the counters.
 */
package app.network;

import android.util.Log;
import android.widget.Toast;

import com.dorrevio.kaizenapp.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class KaizenCountListener implements Response.Listener<String> {
    public final MainActivity activity;

    public KaizenCountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LogHelper.logWithPrefix(response, new StringBuilder("response : "), "response ");
        try {
            JSONObject json = new JSONObject(response);
            String result = json.getString("result");
            Log.e("result",result);
            if (result.equals("true")) {
                JSONObject kaizen = json.getJSONObject("kaizen");
                // getInt throws if any count is missing or non-numeric, so one bad key leaves all
                // three texts unchanged.
                int newcount=kaizen.getInt("NEW");
                int acceptedcount=kaizen.getInt("ACCEPTED");
                int rejectedcount=kaizen.getInt("REJECTED");
                int inProcesscount=kaizen.getInt("INPROCESS");
                int implementedcount=kaizen.getInt("IMPLEMENTED");
                int completedcount=kaizen.getInt("COMPLETED");
                // Reported sums all six statuses, and accepted leaves out NEW and REJECTED.
                // Example: NEW 2, ACCEPTED 3, REJECTED 1, INPROCESS 4, IMPLEMENTED 0 and COMPLETED
                // 5 give reported 15, accepted 12 and completed 5.
                int ideasReportedCount=newcount+acceptedcount+rejectedcount+inProcesscount+implementedcount+completedcount;
                int ideasAcceptedCount=acceptedcount+inProcesscount+implementedcount+completedcount;
                activity.ideasReported.setText(""+ideasReportedCount);
                activity.ideasAccepted.setText(""+ideasAcceptedCount);
                activity.ideasCompleted.setText(""+completedcount);
            } else {
                Toast.makeText(activity, "Could not load kaizen statistics", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e,"Json Exception : "), "Json Exception");
        }
    }
}
