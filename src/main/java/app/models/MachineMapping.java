/*
 * Parses a machine mapping from JSON into three strings; a missing key is logged and leaves that
 * field and any later ones null.
 */
package app.models;

import android.util.Log;

import org.json.JSONObject;

public class MachineMapping {

    public String mappingMachineId;

    public String machineName;
    public String mappingLevel;

    public MachineMapping(JSONObject data) {
        try {
            this.mappingMachineId = data.getString("mapping_machine_id");
            this.machineName = data.getString("machine_name");
            this.mappingLevel = data.getString("mapping_level");

        } catch (Exception e) {
            Log.e("jsonerror", e.toString());
        }
    }
}
