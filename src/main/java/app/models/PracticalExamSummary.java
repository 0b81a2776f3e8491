/*
 * Parses a practical exam summary with its id, employee name, machine level and machine name; a
 * missing key is only logged, leaving that field and the ones read after it null.
 */
package app.models;

import android.util.Log;

import org.json.JSONObject;

public class PracticalExamSummary {
    public String practicalExamId;
    public String employeeName;
    public String machineLevel;

    public String machineName;



    public PracticalExamSummary(JSONObject practicalExam) {
        try {
            this.practicalExamId = practicalExam.getString("practical_exam_id");
            this.employeeName = practicalExam.getString("employee_name");
            this.machineLevel = practicalExam.getString("practical_exam_machine_level");
            this.machineName = practicalExam.getString("machine_name");


        }
        catch (Exception e){
            Log.e("json error",e.toString());
        }
    }
}
