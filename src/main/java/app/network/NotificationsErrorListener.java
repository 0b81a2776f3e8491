package app.network;

import android.app.ProgressDialog;
import android.view.View;

import com.dorrevio.kaizenapp.NotificationsActivity;

import a1.n_2;
import a1.q_2;

/**
 * Error handling for the notifications screen, which also switches the screen to its empty state.
 */
public class NotificationsErrorListener implements n_2.a_2 {
    public final ProgressDialog dialog;
	public final NotificationsActivity activity;

    public NotificationsErrorListener(NotificationsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a(q_2 error) {
        VolleyErrorLogger.logError(error, DialogMessageBuilder.dismissAndAppend(dialog, "Error : "), "Error");
		// After a failure, the empty-state text is shown and the list is hidden instead of any old
		// entries.
		activity.noEntriesText.setVisibility(View.VISIBLE);
		activity.notificationsListView.setVisibility(View.GONE);
    }
}
