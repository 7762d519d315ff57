/*
 * Builds a JSON request body in memory through a fluent wrapper over a Jackson JsonGenerator that
 * writes into a byte buffer. Callers get a writer from create, open an object with beginObject,
 * add fields with the put methods, close each object with endObject and finally call toBytes for
 * the encoded bytes. Most put methods share one null rule: a null value is skipped unless emitNull
 * is true, and then a JSON null is written, except that null arrays become empty arrays.
 */
package api;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class JsonBodyWriter {

    private ByteArrayOutputStream buffer;

    private JsonGenerator generator;

    /**
     * One factory is shared by every writer; each writer still gets its own generator and buffer
     * from create.
     */
    private static JsonFactory jsonFactory;

    static {
        jsonFactory = new JsonFactory();
    }

    private JsonBodyWriter(JsonGenerator generator, ByteArrayOutputStream buffer) {
        this.generator = generator;
        this.buffer = buffer;
    }

    public static JsonBodyWriter create() throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        JsonGenerator jsonGenerator = jsonFactory.createGenerator(byteArrayOutputStream);
        return new JsonBodyWriter(jsonGenerator, byteArrayOutputStream);
    }

    /**
     * Flushes the generator before reading the buffer so bytes it still holds are included; the
     * generator and buffer are then closed, so this ends the writer's use and belongs after the
     * final endObject.
     */
    public byte[] toBytes() throws IOException {
        generator.flush();
        generator.close();
        byte[] bytes = buffer.toByteArray();
        buffer.close();
        return bytes;
    }

    // normal fields.

    public JsonBodyWriter beginObject() throws IOException {
        generator.writeStartObject();
        return this;
    }

    /**
     * Writes the field name and opens a nested object, which needs its own matching endObject.
     */
    public JsonBodyWriter beginObject(String name) throws IOException{
        generator.writeObjectFieldStart(name);
        return this;
    }

    public JsonBodyWriter putString(String name, String value) throws IOException {
        putString(name, value, false);
        return this;
    }

    /**
     * Example: putString("note", null, true) writes "note":null, while putString("note", null)
     * writes nothing.
     */
    public JsonBodyWriter putString(String name, String value, boolean emitNull) throws IOException {
        if (value == null) {
            if (emitNull) {
                putNull(name);
            }
        } else {
            generator.writeStringField(name, value);
        }
        return this;
    }

    public JsonBodyWriter putObject(String name, Object object) throws IOException {
        // Writes the object's toString() as a JSON string, not as a nested object; a null object
        // is always skipped.
        putString(name, (object == null) ? null : object.toString(), false);
        return this;
    }

    public JsonBodyWriter putLong(String name, Long longValue) throws IOException {
        putLong(name, longValue, false);
        return this;
    }

    public JsonBodyWriter putLong(String name, Long longValue, boolean emitNull) throws IOException {
        if (longValue == null) {
            if (emitNull) {
                putNull(name);
            }
        } else {
            generator.writeNumberField(name, longValue.longValue());
        }
        return this;
    }

    public JsonBodyWriter putInt(String name, Integer intValue) throws IOException {
        putInt(name, intValue, false);
        return this;
    }

    public JsonBodyWriter putInt(String name, Integer intValue, boolean emitNull) throws IOException {
        if (intValue == null) {
            if (emitNull) {
                putNull(name);
            }
        } else {
            generator.writeNumberField(name, intValue.intValue());
        }
        return this;
    }

    public JsonBodyWriter putFloat(String name, Float floatValue) throws IOException {
        generator.writeNumberField(name, floatValue.floatValue());
        return this;
    }

    public JsonBodyWriter putBoolean(String name, Boolean boolValue) throws IOException {
        putBoolean(name, boolValue, false);
        return this;
    }

    public JsonBodyWriter putBoolean(String name, Boolean boolValue, boolean emitNull) throws IOException {
        if (boolValue == null) {
            if (emitNull) {
                putNull(name);
            }
        } else {
            generator.writeBooleanField(name, boolValue);
        }
        return this;
    }

    /**
     * Writes a field whose value is JSON null; the null-handling overloads call it when emitNull
     * is true.
     */
    public JsonBodyWriter putNull(String name) throws IOException {
        generator.writeFieldName(name);
        generator.writeNull();
        return this;
    }

    public JsonBodyWriter putLongArray(String name, List<Long> longArray) throws IOException {
        return putLongArray(name, longArray, false);
    }

    public JsonBodyWriter putLongArray(String name, List<Long> longArray, boolean emitNull) throws IOException {
        // A null list is skipped unless emitNull is true, and then it is written as an empty array
        // rather than null, e.g. putLongArray("ids", null, true) gives "ids":[].
        if (longArray == null && !emitNull) {
            return this;
        }
        if (longArray == null) {
            longArray = Collections.emptyList();
        }
        generator.writeArrayFieldStart(name);
        for (Long aLong : longArray) {
            // Each element is unboxed, so the list must not contain null elements.
            long longValue = aLong;
            generator.writeNumber(longValue);
        }
        generator.writeEndArray();
        return this;
    }

    public JsonBodyWriter putStringArray(String name, List<String> stringArray) throws IOException {
        return putStringArray(name, stringArray, false);
    }

    public JsonBodyWriter putStringArray(String name, List<String> stringArray, boolean emitNull) throws IOException {
        if (stringArray == null && !emitNull) {
            return this;
        }
        if (stringArray == null) {
            // Same rule as putLongArray: a null list with emitNull becomes [].
            stringArray = Collections.emptyList();
        }
        generator.writeArrayFieldStart(name);
        for (String string : stringArray) {
            generator.writeString(string);
        }
        generator.writeEndArray();
        return this;
    }

    public JsonBodyWriter endObject() throws IOException {
        generator.writeEndObject();
        return this;
    }


}
