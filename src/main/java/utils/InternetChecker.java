/*
 * Reports whether the device has an active network, reading it from the ConnectivityManager on
 * each isConnected call.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The connectivity check the screens write inline: a missing ConnectivityManager or no active
 * network counts as offline, and a network that is still connecting counts as online.
 */
public class InternetChecker {
    public final Context context;

    public InternetChecker(Context context, int flags) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager short-circuits to null network info, which the return turns into false.
        NetworkInfo networkInfo = connMgr != null ? connMgr.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
