/*
 * Per-type hook for writing a value as one string or boolean rather than as fields.
 */
package app.encoding;

import java.io.IOException;

/** Encodes a value as a single primitive value through the writer. */
public interface ValueEncoder<T> {
  void encode(T value, ValueWriter writer) throws IOException;
}
