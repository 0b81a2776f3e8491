/*
 * Stateless singleton value encoder that writes a String through writeString, which
 * JsonValueWriter passes to JsonWriter for quoting and escaping.
 */
package json.encoding;

import androidx.annotation.NonNull;

import app.encoding.ValueEncoder;
import app.encoding.ValueWriter;

import java.io.IOException;

public final class StringEncoder implements ValueEncoder<String> {
    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public void encode(@NonNull String value, @NonNull ValueWriter writer) throws IOException {
        writer.writeString(value);
    }
}
