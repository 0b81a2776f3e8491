/*
 * Refreshes the notifications screen from the server reply and decides whether the list or the "no
 * entries" text is visible. After logging, dismissing the progress dialog and parsing, a "true"
 * result rebuilds the notification list from allnotifications. Only a success with at least one
 * item shows the list and returns early. Every other path shows the no-entries text and falls
 * through to hide the list: an empty array, a result other than "true", or a parse error.
 */
package app.network;

import com.android.volley.Response;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.models.Notification;

import com.dorrevio.kaizenapp.NotificationsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsResponseListener implements Response.Listener<String> {
    public final NotificationsActivity activity;
    public final ProgressDialog progressDialog;

    public NotificationsResponseListener(NotificationsActivity activity, ProgressDialog progressDialog) {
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
                JSONArray jsonArray = jsonObject.getJSONArray("allnotifications");
                // New items go into activity.notifications, the adapter's own list, and the
                // adapter is told once they are all in.
                activity.notifications.clear();
                activity.notificationsAdapter.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject notificationObj = jsonArray.getJSONObject(i);
                    Notification notification = new Notification(notificationObj);
                    activity.notifications.add(notification);
                }
                activity.notificationsAdapter.notifyDataSetChanged();
                // With three notifications, the text is hidden, the list is shown and the method
                // returns. With zero, the text is shown and the final line hides the list.
                if (jsonArray.length() != 0) {
                    activity.noEntriesText.setVisibility(View.GONE);
                    activity.notificationsListView.setVisibility(View.VISIBLE);
                    // Returning here skips the final line, which would otherwise hide the list
                    // again.
                    return;
                } else
                    activity.noEntriesText.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(activity, "No Entries Found", Toast.LENGTH_SHORT).show();
                activity.noEntriesText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");
            activity.noEntriesText.setVisibility(View.VISIBLE);
        }
        // Reached on every path except a success with at least one item.
        activity.notificationsListView.setVisibility(View.GONE);
    }
}
