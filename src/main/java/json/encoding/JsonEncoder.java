/*
 * Encodes one root object by wrapping the Writer in a fresh JsonValueWriter built from the
 * config's maps, fallback and null policy, encoding the root as a top-level value, then flushing.
 * The maps are passed by reference, so later registrations affect later calls.
 */
package json.encoding;

import androidx.annotation.NonNull;

import app.encoding.Encoder;

import java.io.IOException;
import java.io.Writer;

public class JsonEncoder implements Encoder {

    public final EncoderConfig config;

    public JsonEncoder(EncoderConfig config) {
        this.config = config;
    }

    @Override
    public void encode(@NonNull Object object, @NonNull Writer writer) throws IOException {
        JsonValueWriter valueWriter = new JsonValueWriter(writer,
                config.typeEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                    config.skipNullFields);
        valueWriter.encodeValue(object, false);
        valueWriter.ensureActive();
        valueWriter.writer.flush();
    }
}
