/*
 * Dismisses a progress dialog and returns a new builder that already holds the given prefix.
 */
package app.network;

import android.app.ProgressDialog;

public final class DialogMessageBuilder {

    public static StringBuilder dismissAndAppend(ProgressDialog pDialog, String prefix) {
        pDialog.dismiss();
        return new StringBuilder().append(prefix);
    }
}
