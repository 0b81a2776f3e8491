/*
 * Parses one notification from JSON. Fields are read in order, so a missing key is logged and
 * leaves that field and those after it null; attachment is read last, so its absence loses only
 * attachment.
 */
package app.models;

import android.util.Log;

import org.json.JSONObject;

public class Notification {

    public String notificationId;
    public String subject;
    public String text;
    public String attachment;
    public String notificationDate;

    public Notification(JSONObject data) {
        try {
            this.notificationId = data.getString("notification_id");
            this.subject = data.getString("notification_subject");
            this.text = data.getString("notification_text");
            this.notificationDate = data.getString("notification_ondate");
            this.attachment = data.getString("notification_attachment");
        } catch (Exception e) {
            Log.e("notification json", e.toString());
        }
    }
}
