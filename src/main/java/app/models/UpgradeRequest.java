/*
 * Parses an upgrade request from JSON into id, machine name, requested level and supervisor name;
 * a missing key is logged and leaves that field and later ones null.
 */
package app.models;

import android.util.Log;

import org.json.JSONObject;

public class UpgradeRequest {
    public String upgradeRequestId;
    public String machineName;
    public String requestLevel;
    public String supervisorName;
    public UpgradeRequest(JSONObject data){
        try {

            this. upgradeRequestId=data.getString("upgrade_request_id");
            this.machineName=data.getString("machine_name");
            this.requestLevel=data.getString("upgrade_request_level");
            this.supervisorName=data.getString("supervisor_name");

        }
        catch (Exception e){
            Log.e("Json error", e.toString());}
    }
}
