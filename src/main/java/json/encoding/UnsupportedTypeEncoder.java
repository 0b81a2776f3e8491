/*
 * Default fallback for types that no registered encoder matches: it writes nothing and throws
 * EncodingException naming the class, e.g. "Couldn't find encoder for type java.util.UUID".
 * Anonymous classes have no canonical name, so their message ends in null.
 */
package json.encoding;

import androidx.annotation.NonNull;

import app.encoding.EncoderContext;
import app.encoding.EncodingException;
import app.encoding.ObjectEncoder;

public final class UnsupportedTypeEncoder implements ObjectEncoder<Object> {
    public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

    @Override
    public void encode(@NonNull Object object, @NonNull EncoderContext context) {
        throw new EncodingException("Couldn't find encoder for type "
                + object.getClass().getCanonicalName());
    }
}
