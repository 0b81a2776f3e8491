package app.network;

import android.util.Log;

import com.dorrevio.kaizenapp.AddKaizenActivity;

import java.util.Map;

/**
 * Builds the add-kaizen parameters from the constructor values plus the activity's checkbox
 * states, employee id and image name.
 */
public class AddKaizenRequest extends b1.h_2 {
    public final AddKaizenActivity activity;

    public final String divisionId;
    public final String workUnitId;
    public final String areaName;
    public final String currentSituation;
    public final String idea;
    public final String selfImplementation;

    public AddKaizenRequest(AddKaizenActivity activity, int method, String url, a1.n_2.b_2 responseListener,
                            a1.n_2.a_2 errorListener, String divisionId, String workUnitId, String areaName, String currentSituation,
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
    public Map<String, String> i() {
        // Checkbox states and the image name are read when this method runs, not when the request
        // is constructed.
        Map<String, String> params = RequestParamsFactory.createSingleEntryMap("cmd", "add_kaizen");
        params.put("division_id", divisionId);
        params.put("workunit_id", workUnitId);
        params.put("area_name", areaName);
        params.put("current_situation", currentSituation);
        params.put("idea", idea);
        // Each benefit checkbox maps to "YES" or "NO", so all seven benefit keys are always
        // present.
        if (activity.benefitPButton.isChecked()) {
            params.put("benefit_p", "YES");
        } else {
            params.put("benefit_p", "NO");
        }
        if (activity.benefitQButton.isChecked()) {
            params.put("benefit_q", "YES");
        } else {
            params.put("benefit_q", "NO");
        }
        if (activity.benefitCButton.isChecked()) {
            params.put("benefit_c", "YES");
        } else {
            params.put("benefit_c", "NO");
        }
        if (activity.benefitDButton.isChecked()) {
            params.put("benefit_d", "YES");
        } else {
            params.put("benefit_d", "NO");
        }
        if (activity.benefitSButton.isChecked()) {
            params.put("benefit_s", "YES");
        } else {
            params.put("benefit_s", "NO");
        }
        if (activity.benefitMButton.isChecked()) {
            params.put("benefit_m", "YES");
        } else {
            params.put("benefit_m", "NO");
        }
        if (activity.benefit5sButton.isChecked()) {
            params.put("benefit_5s", "YES");
        } else {
            params.put("benefit_5s", "NO");
        }
        params.put("self_implementation", selfImplementation);
        // The same employee id fills both the submitter and the reporter field.
        params.put("by_employee_id", activity.helper.employeeId);
        params.put("reporter_employee_id", activity.helper.employeeId);
        // No image data is sent; the field is always empty
        Log.e("base64", "empty");
        params.put("base64_1", "");
        // A null image name is stored as an empty string, so the key always exists in the map.
        if (activity.imageFileName != null) {
            params.put("imagename_1", activity.imageFileName);
        } else {
            Log.e("imagename_1", "empty");
            params.put("imagename_1", "");
        }
        return params;
    }
}
