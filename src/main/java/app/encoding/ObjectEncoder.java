/*
 * Per-type hook for writing a value's fields; implementations may throw IOException from the
 * output.
 */
package app.encoding;

import java.io.IOException;

/** Encodes a value as an object, adding its fields through the context. */
public interface ObjectEncoder<T> {
  void encode(T value, EncoderContext context) throws IOException;
}
