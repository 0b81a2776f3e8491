package app.encoding;

import java.io.IOException;

public interface EncoderContext {

  /** Adds a value for the given field. */
  EncoderContext addValue(FieldDescriptor field, Object value) throws IOException;

  /** Adds a long value for the given field. */
  EncoderContext addLong(FieldDescriptor field, long value) throws IOException;

  /**
   * String-keyed forms that name the field by string instead of by a FieldDescriptor.
   */
  @Deprecated
  EncoderContext addObject(String fieldName, Object value) throws IOException;

  @Deprecated
  EncoderContext addInt(String fieldName, int value) throws IOException;
}
