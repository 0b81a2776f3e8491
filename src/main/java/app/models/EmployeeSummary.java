/*
 * Builds a short employee record from a JSON object; fields are read in order, so a missing key is
 * logged and leaves that field and any after it null.
 */
package app.models;

import android.util.Log;

import org.json.JSONObject;

public class EmployeeSummary {
    public String employeeCode;
    public String employeeName;
    public String employeeId;
    public String designation;

    public EmployeeSummary(JSONObject data) {
        try {
            this.employeeCode = data.getString("employee_code");
            this.employeeName = data.getString("employee_name");
            this.employeeId = data.getString("employee_id");
            this.designation = data.getString("employee_designation");
        } catch (Exception e) {
            Log.e("json error", e.toString());
        }
    }

}
