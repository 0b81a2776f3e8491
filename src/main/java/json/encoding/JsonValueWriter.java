/*
 * Writes Java values as JSON through android.util.JsonWriter. It is both the EncoderContext that
 * object encoders add named fields to and the ValueWriter that value encoders write scalars
 * through. encodeValue is the entry point: it handles null, numbers, arrays, collections and
 * string-keyed maps itself, and for other types tries the object-encoder map, then the
 * value-encoder map, then enum names, then the fallback. Object encoders call back into addObject,
 * addInt or addLong, which write a field name and recurse, so nesting follows the object graph.
 */
package json.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.encoding.EncoderContext;
import app.encoding.EncodingException;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoder;
import app.encoding.ValueEncoder;
import app.encoding.ValueWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public final class JsonValueWriter implements EncoderContext, ValueWriter {
    /**
     * Checked by ensureActive before writes; while false, writing through this context throws
     * IllegalStateException.
     */
    public boolean active = true;

    public final JsonWriter writer;
    public final @NonNull Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final @NonNull Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final @NonNull ObjectEncoder<Object> fallbackEncoder;
    /**
     * When true, addObject omits a field whose value is null instead of writing name: null; nulls
     * inside arrays and collections are still written.
     */
    public final boolean skipNulls;

    public JsonValueWriter(Writer writer,
                            @NonNull Map<Class<?>, ObjectEncoder<?>> objectEncoders,
                            @NonNull Map<Class<?>, ValueEncoder<?>> valueEncoders,
                            @NonNull ObjectEncoder<Object> fallbackEncoder,
                            boolean skipNulls
    ) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    public final void ensureActive() {
        if (!active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    /**
     * Delegates to addObject with the descriptor's name, so skipNulls and type dispatch apply as
     * for any other field.
     */
    @Override
    public EncoderContext addValue(@NonNull FieldDescriptor fieldDescriptor,
                                   @Nullable Object value) throws IOException {
        return addObject(fieldDescriptor.name, value);
    }

    @Override
    public EncoderContext addInt(@NonNull String field, int value) throws IOException {
        ensureActive();
        writer.name(field);
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public EncoderContext addLong(@NonNull FieldDescriptor fieldDescriptor, long value) throws IOException {
        String name = fieldDescriptor.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    /**
     * Example: with skipNulls true, addObject("a", null) writes nothing and addObject("a", 5)
     * writes "a":5; with skipNulls false the first writes "a":null.
     */
    @Override
    public JsonValueWriter addObject(@NonNull String field, @Nullable Object nullableValue) throws IOException {
        if (skipNulls) {
            // Null fields are left out entirely.
            if (nullableValue == null) {
                return this;
            }
            ensureActive();
            writer.name(field);
            return encodeValue(nullableValue, false);
        }
        ensureActive();
        writer.name(field);
        if (nullableValue == null) {
            writer.nullValue();
            return this;
        }
        return encodeValue(nullableValue, false);
    }

    @Override
    public ValueWriter writeString(@NonNull String value) throws IOException {
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public ValueWriter writeBoolean(boolean value) throws IOException {
        ensureActive();
        writer.value(value);
        return this;
    }

    /**
     * Dispatch order is null, Number, arrays, Collection, Map, object encoders, value encoders,
     * enum, then fallback. Because Number, arrays, Collection and Map are handled first, encoders
     * registered for those types are never consulted.
     */
    public JsonValueWriter encodeValue(@Nullable Object nullableValue,
                                        boolean inline) throws IOException {
        // Example: encodeValue(5, true) throws EncodingException with "class java.lang.Integer
        // cannot be encoded inline", and a null value gives "null cannot be encoded inline".
        if (inline) {
            // Only values encoded as JSON objects can be merged into the enclosing object.
            boolean isObjectOrArray = nullableValue == null
                    || nullableValue.getClass().isArray()
                    || nullableValue instanceof Collection<?>
                    || nullableValue instanceof Date
                    || nullableValue instanceof Enum<?>
                    || nullableValue instanceof Number;

            if (isObjectOrArray) {
                throw new EncodingException(String.format("%s cannot be encoded inline",
                        nullableValue == null ? null : nullableValue.getClass()));
            }
        }

        if (nullableValue == null) {
            writer.nullValue();
        } else if (nullableValue instanceof Number) {
            writer.value((Number) nullableValue);
        } else if (nullableValue.getClass().isArray()) {

            // Byte arrays become one Base64 string without line breaks rather than a JSON array;
            // {1, 2, 3} is written as "AQID".
            if (nullableValue instanceof byte[]) {
                ensureActive();
                writer.value(Base64.encodeToString((byte[]) nullableValue, Base64.NO_WRAP));
            } else {
                writer.beginArray();
                if (nullableValue instanceof int[]) {
                    for (int x : (int[]) nullableValue) {
                        writer.value(x);
                    }
                } else if (nullableValue instanceof long[]) {
                    for (long x : (long[]) nullableValue) {
                        ensureActive();
                        writer.value(x);
                    }
                } else if (nullableValue instanceof double[]) {
                    for (double x : (double[]) nullableValue) {
                        writer.value(x);
                    }
                } else if (nullableValue instanceof boolean[]) {
                    for (boolean x : (boolean[]) nullableValue) {
                        writer.value(x);
                    }
                } else if (nullableValue instanceof Number[]) {
                    for (Number x : (Number[]) nullableValue) {
                        encodeValue(x, false);
                    }
                } else {

                    Object[] objects = (Object[]) nullableValue;
                    for (Object object : objects) {
                        encodeValue(object, false);
                    }
                }
                writer.endArray();
            }
        } else if (nullableValue instanceof Collection<?>) {
            Collection<?> collection = (Collection<?>) nullableValue;
            writer.beginArray();
            for (Object object : collection) {
                encodeValue(object, false);
            }
            writer.endArray();
        } else if (nullableValue instanceof Map<?, ?>) {
            // Each entry goes through addObject, so skipNulls can drop entries with null values. A
            // non-String key makes the cast fail, which is reported as an EncodingException naming
            // the key and its class.
            Map<?, ?> map = (Map<?, ?>) nullableValue;
            writer.beginObject();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object key = entry.getKey();
                try {

                    addObject((String) key, entry.getValue());
                } catch (ClassCastException e) {
                    throw new EncodingException(
                            String.format("Only String keys are currently supported in maps, got %s of type %s instead.",
                                    key, key.getClass()), e);
                }
            }
            writer.endObject();
        } else {
            // Object encoders add fields through this context; with inline true the braces are
            // skipped, so those fields go into the object that is already open.
            @SuppressWarnings("rawtypes") ObjectEncoder objectEncoder = objectEncoders.get(nullableValue.getClass());
            if (objectEncoder != null) {
                if (!inline) {
                    writer.beginObject();
                }
                objectEncoder.encode(nullableValue, this);
                if (!inline) {
                    writer.endObject();
                }
            } else {
                @SuppressWarnings("rawtypes") ValueEncoder valueEncoder =
                        valueEncoders.get(nullableValue.getClass());
                // Value encoders such as StringEncoder write one bare value through writeString or
                // writeBoolean, not an object.
                if (valueEncoder != null) {
                    valueEncoder.encode(nullableValue, this);
                } else if (nullableValue instanceof Enum) {
                    String enumName = ((Enum<?>) nullableValue).name();
                    ensureActive();
                    writer.value(enumName);
                } else {
                    // With the default UnsupportedTypeEncoder, the exception is thrown after
                    // beginObject has already been written.
                    if (!inline) {
                        writer.beginObject();
                    }

                    fallbackEncoder.encode(nullableValue, this);
                    if (!inline) {
                        writer.endObject();
                    }
                }
            }
        }
        return this;
    }
}
