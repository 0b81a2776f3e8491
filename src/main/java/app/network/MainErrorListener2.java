package app.network;

import com.dorrevio.kaizenapp.MainActivity;

public class MainErrorListener2 implements a1.n_2.a_2 {

    /**
     * The activity is not stored; errors are only logged, with no change to the screen.
     */
    public MainErrorListener2(MainActivity activity) {
    }

    @Override
    public void a(a1.q_2 error) {
        VolleyErrorLogger.logError(error, androidx.activity.result.a_2.a("Error : "), "Error");
    }
}
