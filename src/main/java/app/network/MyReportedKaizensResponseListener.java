/*
 * Turns the server's list of an employee's kaizens into Kaizen objects for the activity's list
 * view. The reply is logged, the progress dialog dismissed and the JSON parsed. On result "true",
 * each entry of allkaizens is read field by field, built into a Kaizen, given its evaluator name
 * and added to the adapter. The adapter is then bound to the list view. Any other result gives a
 * toast, and parse errors are only logged.
 */
package app.network;

import com.android.volley.Response;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import app.models.Kaizen;

import com.dorrevio.kaizenapp.MyReportedKaizensActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReportedKaizensResponseListener implements Response.Listener<String> {
    public final MyReportedKaizensActivity activity;
    public final ProgressDialog progressDialog;

    public MyReportedKaizensResponseListener(MyReportedKaizensActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        LogHelper.logWithPrefix(response, new StringBuilder("response : "), "response ");
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("result");
            Log.e("result", result);
            if (result.equals("true")) {
                // New entries are added to whatever the adapter already holds, because nothing is
                // cleared first.
                JSONArray jsonArray = jsonObject.getJSONArray("allkaizens");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getString throws when a key is absent, so one entry missing any of these
                    // fields stops the loop. Entries added before it stay in the adapter, but the
                    // setAdapter call below is never reached. Values that are not strings, such as
                    // numbers, come back as their text form.
                    JSONObject kaizensObj = jsonArray.getJSONObject(i);
                    String kaizenId = kaizensObj.getString("kaizen_id");
                    String kaizenDivisionName = kaizensObj.getString("kaizen_division_name");
                    String kaizenWorkUnitName = kaizensObj.getString("kaizen_workunit_name");
                    String kaizenAreaName = kaizensObj.getString("kaizen_area_name");
                    String kaizenCurrentSituation = kaizensObj.getString("kaizen_current_situation");
                    String kaizenIdea = kaizensObj.getString("kaizen_idea");
                    String kaizenBenefitP = kaizensObj.getString("kaizen_benefit_p");
                    String kaizenBenefitQ = kaizensObj.getString("kaizen_benefit_q");
                    String kaizenBenefitC = kaizensObj.getString("kaizen_benefit_c");
                    String kaizenBenefitD = kaizensObj.getString("kaizen_benefit_d");
                    String kaizenBenefitS = kaizensObj.getString("kaizen_benefit_s");
                    String kaizenBenefitM = kaizensObj.getString("kaizen_benefit_m");
                    String kaizenSelfImplementation = kaizensObj.getString("kaizen_self_implementation");
                    String kaizenImageBefore1 = kaizensObj.getString("kaizen_image_before_1");
                    String kaizenImageBefore2 = kaizensObj.getString("kaizen_image_before_2");
                    String kaizenImageBefore3 = kaizensObj.getString("kaizen_image_before_3");
                    String kaizenImageAfter1 = kaizensObj.getString("kaizen_image_after_1");
                    String kaizenImageAfter2 = kaizensObj.getString("kaizen_image_after_2");
                    String kaizenImageAfter3 = kaizensObj.getString("kaizen_image_after_3");
                    String kaizenByEmployee = kaizensObj.getString("kaizen_by_employee");
                    String kaizenReportedEmployee = kaizensObj.getString("kaizen_reporter_employee");
                    String kaizenStatus = kaizensObj.getString("kaizen_status");
                    String kaizenRemark = kaizensObj.getString("kaizen_remark");
                    String kaizenOnDate = kaizensObj.getString("kaizen_ondate");
                    String kaizenRejectedReason = kaizensObj.getString("kaizen_rejected_reason");
                    // Arguments are passed by position, 25 strings in a row, so the order here
                    // must match the constructor's order.
                    Kaizen kaizen = new Kaizen(kaizenId, kaizenDivisionName, kaizenWorkUnitName, kaizenAreaName,
                            kaizenCurrentSituation, kaizenIdea, kaizenBenefitP, kaizenBenefitQ,
                            kaizenBenefitC, kaizenBenefitD, kaizenBenefitS, kaizenBenefitM,
                            kaizenSelfImplementation, kaizenImageBefore1, kaizenImageBefore2, kaizenImageBefore3,
                            kaizenImageAfter1, kaizenImageAfter2, kaizenImageAfter3, kaizenByEmployee,
                            kaizenReportedEmployee, kaizenStatus, kaizenRemark, kaizenOnDate, kaizenRejectedReason);
                    // Set after construction rather than passed in. A missing
                    // kaizen_evaluator_name throws just like the keys above.
                    kaizen.rejectedBy = kaizensObj.getString("kaizen_evaluator_name");
                    activity.kaizenAdapter.add(kaizen);
                }
                // Binding happens once, after every entry has been added.
                activity.listView.setAdapter(activity.kaizenAdapter);
            } else {
                // A result other than "true" shows a toast and leaves the adapter untouched.
                Toast.makeText(activity, "Invalid login details", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");
        }
    }
}
