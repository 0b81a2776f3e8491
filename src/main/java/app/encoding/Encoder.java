/*
 * Common contract for writing any value out in some text format through a Writer.
 */
package app.encoding;

import java.io.IOException;
import java.io.Writer;

/** Writes a value in the encoder's format to the writer. */
public interface Encoder {
  void encode(Object object, Writer writer) throws IOException;
}
