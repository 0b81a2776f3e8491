/*
 * Parses a practical exam entry from JSON, plus its linked theory exam when there is one. Fields
 * are read in order, so a missing key or a non-numeric theory exam reference is logged by the
 * catch and leaves that field and later ones null.
 */
package app.models;

import android.util.Log;

import org.json.JSONObject;

public class PracticalExam {
    public String machineName;

    public String machineLevel;
    public String supervisorName;
    public String status;
    public String examId;
    public String theoryExamRef;
    public String theoryExamId;
    public String theoryExamStatus;

    public PracticalExam(JSONObject data) {
        try {
            this.machineName = data.getString("machine_name");
            this.machineLevel = data.getString("practical_exam_machine_level");
            this.supervisorName = data.getString("supervisor_name");
            this.status = data.getString("practical_exam_status");
            this.examId = data.getString("practical_exam_id");
            this.theoryExamRef = data.getString("practical_exam_theory_exam_id");

            // A reference above zero means a nested "theoryexam" object is read; for example "12"
            // loads its id and status, while "0" or "-1" sets both to the empty string. A value
            // like "abc" throws NumberFormatException and leaves both null.
            if (Integer.parseInt(this.theoryExamRef) > 0) {
                JSONObject theoryExamObject = data.getJSONObject("theoryexam");
                this.theoryExamId=theoryExamObject.getString("theory_exam_id");
                this.theoryExamStatus=theoryExamObject.getString("theory_exam_status");
            } else {
                this.theoryExamId="";
                this.theoryExamStatus="";
            }
        } catch (Exception e) {
            Log.e("Json error", e.toString());
        }
    }
}
