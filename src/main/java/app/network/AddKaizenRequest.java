/*
 * Sends the add-kaizen form to the server as a Volley string request. The text fields are fixed at
 * construction. The benefit checkboxes, employee id, photo data and photo name are read from the
 * activity only when getParams runs, so the activity must still hold those values when Volley
 * builds the body. Every key is always sent, and a missing photo value is sent as an empty string.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import android.util.Log;

import com.dorrevio.kaizenapp.AddKaizenActivity;

import java.util.Map;

/**
 * Builds the add-kaizen parameters from the constructor values plus the activity's checkbox
 * states, employee id, image data and image name.
 */
public class AddKaizenRequest extends StringRequest {
    /**
     * Read during getParams, so it must stay usable until the queued request is sent.
     */
    public final AddKaizenActivity activity;

    public final String divisionId;
    public final String workUnitId;
    public final String areaName;
    public final String currentSituation;
    public final String idea;
    public final String selfImplementation;

    public AddKaizenRequest(AddKaizenActivity activity, int method, String url, Response.Listener<String> responseListener,
                            Response.ErrorListener errorListener, String divisionId, String workUnitId, String areaName, String currentSituation,
                            String idea, String selfImplementation) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
        this.divisionId = divisionId;
        this.workUnitId = workUnitId;
        this.areaName = areaName;
        this.currentSituation = currentSituation;
        this.idea = idea;
        this.selfImplementation = selfImplementation;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = RequestParamsFactory.createSingleEntryMap("cmd", "add_kaizen");
        params.put("division_id", divisionId);
        params.put("workunit_id", workUnitId);
        params.put("area_name", areaName);
        params.put("current_situation", currentSituation);
        params.put("idea", idea);
        // Each benefit checkbox becomes "YES" or "NO", so all seven benefit keys are always
        // present. For example, with only P and S checked, benefit_p and benefit_s are YES and the
        // other five are NO.
        if (activity.benefit_p.isChecked()) {
            params.put("benefit_p", "YES");
        } else {
            params.put("benefit_p", "NO");
        }
        if (activity.benefit_q.isChecked()) {
            params.put("benefit_q", "YES");
        } else {
            params.put("benefit_q", "NO");
        }
        if (activity.benefit_c.isChecked()) {
            params.put("benefit_c", "YES");
        } else {
            params.put("benefit_c", "NO");
        }
        if (activity.benefit_d.isChecked()) {
            params.put("benefit_d", "YES");
        } else {
            params.put("benefit_d", "NO");
        }
        if (activity.benefit_s.isChecked()) {
            params.put("benefit_s", "YES");
        } else {
            params.put("benefit_s", "NO");
        }
        if (activity.benefit_m.isChecked()) {
            params.put("benefit_m", "YES");
        } else {
            params.put("benefit_m", "NO");
        }
        // The view is benefit_5S, but the key sent is lowercase benefit_5s.
        if (activity.benefit_5S.isChecked()) {
            params.put("benefit_5s", "YES");
        } else {
            params.put("benefit_5s", "NO");
        }
        params.put("self_implementation", selfImplementation);
        // The same employee id fills both the author and reporter fields.
        params.put("by_employee_id", activity.helper.employeeId);
        params.put("reporter_employee_id", activity.helper.employeeId);
        // The encoded photo, or an empty string when none was picked.
        if (activity.encodedImage != null) {
            params.put("base64_1", activity.encodedImage);
        } else {
            Log.e("base64", "empty");
            params.put("base64_1", "");
        }
        // Checked apart from the image data, so a name can go out with empty data or the reverse.
        if (activity.imageFileName != null) {
            params.put("imagename_1", activity.imageFileName);
        } else {
            Log.e("imagename_1", "empty");
            params.put("imagename_1", "");
        }
        return params;
    }
}
