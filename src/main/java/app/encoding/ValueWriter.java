/*
 * Writes single string or boolean values; each call returns a writer, so calls can be chained.
 */
package app.encoding;

import java.io.IOException;

public interface ValueWriter {

  ValueWriter writeString(String value) throws IOException;

  ValueWriter writeBoolean(boolean value) throws IOException;
}
