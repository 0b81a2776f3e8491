package app.network;

import com.dorrevio.kaizenapp.MainActivity;

import a1.n_2;
import a1.q_2;

/**
 * Error listener used where no progress dialog is shown; the activity is not kept.
 */
public class MainErrorListener implements n_2.a_2 {

    public MainErrorListener(MainActivity activity) {
    }

    @Override
    public void a(q_2 error) {
		// Only logs; nothing on screen changes.
		VolleyErrorLogger.logError(error, androidx.activity.result.a_2.a("Error : "), "Error");
    }
}
