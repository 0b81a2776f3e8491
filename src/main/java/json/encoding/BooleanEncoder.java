/*
 * Stateless singleton value encoder that writes a Boolean as a bare JSON true or false by unboxing
 * it into the writer's writeBoolean.
 */
package json.encoding;

import androidx.annotation.NonNull;

import app.encoding.ValueEncoder;
import app.encoding.ValueWriter;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder<Boolean> {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    @Override
    public void encode(@NonNull Boolean value, @NonNull ValueWriter writer) throws IOException {
        writer.writeBoolean(value);
    }
}
