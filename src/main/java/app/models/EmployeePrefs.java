/*
 * Holds an employee's details kept in the private "employee_info" SharedPreferences file. The
 * constructor loads a snapshot of that file into public fields. saveEmployee writes a JSON
 * object's fields into the same file, and clearPreferences wipes it together with "app_setting".
 * Fields are read only at construction, so an instance made before a save or clear keeps its old
 * values; build a new one to see changes.
 */
package app.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

public class EmployeePrefs {

    /**
     * Filled once in the constructor; a key absent from the file reads as the empty string.
     */
    public String employeeId, employeeName, employeeContact, divisionName, profile;
    public String designation;


    /**
     * Reads the private "employee_info" file; employee_code and employee_email, which saveEmployee
     * stores, are not loaded into any field here.
     */
    public EmployeePrefs(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(
                "employee_info", Context.MODE_PRIVATE);
        this.employeeId = prefs.getString("employee_id", "");
        this.employeeName = prefs.getString("employee_name", "");
        this.employeeContact = prefs.getString("employee_contact", "");
        this.divisionName = prefs.getString("employee_division_name", "");
        this.designation = prefs.getString("employee_designation", "");
        this.profile = prefs.getString("employee_profile", "");
    }

    public String getProfile(){
        Log.e("employee_profile",profile);
        return this.profile;

    }
    /**
     * Wipes both "employee_info" and "app_setting". commit writes synchronously, so both files are
     * cleared on disk when this returns, while this object keeps its old field values.
     */
    public void clearPreferences(Context con) {
        SharedPreferences settings = con.getSharedPreferences("employee_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
        SharedPreferences settings1 = con.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = settings1.edit();
        editor1.clear();
        editor1.commit();
    }

    /**
     * All eight keys are read before the editor is opened, so a missing key makes getString throw,
     * the catch logs it, and nothing is written. This instance's fields are not updated; create a
     * new EmployeePrefs to read the saved values.
     */
    public void saveEmployee(JSONObject employee, Context con) {
        try {
            String employeeId = employee.getString("employee_id");
            String employeeName = employee.getString("employee_name");
            String employeeCode = employee.getString("employee_code");
            String employeeContact = employee.getString("employee_contact");
            String employeeEmail = employee.getString("employee_email");
            String employeeDivisionName = employee.getString("employee_division_name");
            String employeeDesignation = employee.getString("employee_designation");
            String employeeProfile = employee.getString("employee_profile");
            SharedPreferences settings = con.getSharedPreferences("employee_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("employee_id", employeeId);
            editor.putString("employee_name", employeeName);
            editor.putString("employee_code", employeeCode);
            editor.putString("employee_contact", employeeContact);
            editor.putString("employee_email", employeeEmail);
            editor.putString("employee_division_name", employeeDivisionName);
            editor.putString("employee_designation", employeeDesignation);
            editor.putString("employee_profile", employeeProfile);
            Log.e("employee profile ", "employee profile updated" + employeeProfile);
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            Log.e("error", "error in set preference" + e.toString());
        }
    }

}
