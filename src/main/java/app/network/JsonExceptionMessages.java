/*
 * Prints the stack trace, then returns a new builder holding only the prefix, without the message.
 */
package app.network;

import org.json.JSONException;

public final class JsonExceptionMessages {

    public static StringBuilder buildExceptionMessage(JSONException exception, String prefix) {
        exception.printStackTrace();
        return new StringBuilder().append(prefix);
    }

}
