/*
 * Collects the settings a JsonEncoder hands to each JsonValueWriter. These are a
 * class-to-object-encoder map (output as a JSON object), a class-to-value-encoder map (output as a
 * single JSON value), the fallback for unmatched types, and whether null fields are dropped. The
 * constructor preloads value encoders for String, Boolean and Date.
 */
package json.encoding;

import androidx.annotation.NonNull;

import app.encoding.ObjectEncoder;
import app.encoding.ValueEncoder;
import app.encoding.ValueWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Configuration for an Encoder.
 */
public final class EncoderConfig {

    @NonNull
    public final Map<Class<?>, ObjectEncoder<?>> typeEncoders = new HashMap<>();
    @NonNull
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    @NonNull
    public ObjectEncoder<Object> fallbackEncoder =
            UnsupportedTypeEncoder.INSTANCE;
    @NonNull
    public static final DateEncoder DATE_ENCODER = new DateEncoder();

    public boolean skipNullFields = false;

    /**
     * JsonValueWriter tries the object-encoder map before the value-encoder map, so a type encoder
     * registered for one of these classes would take precedence over the value encoder. Lookups
     * use the exact runtime class, so a Date subclass does not match the Date entry.
     */
    public EncoderConfig() {
        valueEncoders.put(String.class, StringEncoder.INSTANCE);
        typeEncoders.remove(String.class);

        valueEncoders.put(Boolean.class, BooleanEncoder.INSTANCE);
        typeEncoders.remove(Boolean.class);

        valueEncoders.put(Date.class, DATE_ENCODER);
        typeEncoders.remove(Date.class);
    }

    public static final class DateEncoder implements ValueEncoder<Date> {
        /**
         * Locale.US keeps digits and separators independent of the device locale. SimpleDateFormat
         * is not thread-safe, so every use locks it.
         */
        public static final DateFormat DATE_FORMAT =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            // Example: new Date(0) formats as "1970-01-01T00:00:00.000Z".
            DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(@NonNull Date value, @NonNull ValueWriter writer) throws IOException {
            String formatted;
            synchronized (DATE_FORMAT) {
                formatted = DATE_FORMAT.format(value);
            }
            writer.writeString(formatted);
        }
    }
}
