/*
 * Handles a failed notifications request. After the error is logged through the dialog-aware
 * message builder, the activity's empty-state text is shown and the notifications list is hidden,
 * so the user sees the empty message in place of the list.
 */
package app.network;

import com.android.volley.VolleyError;

import android.app.ProgressDialog;
import android.view.View;

import com.dorrevio.kaizenapp.NotificationsActivity;

import com.android.volley.Response;

public class NotificationsErrorListener implements Response.ErrorListener {
    public final ProgressDialog dialog;
	public final NotificationsActivity activity;

    public NotificationsErrorListener(NotificationsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorLogger.logError(error, DialogMessageBuilder.dismissAndAppend(dialog, "Error : "), "Error");
		activity.noEntriesText.setVisibility(View.VISIBLE);
		activity.notificationsListView.setVisibility(View.GONE);
    }
}
