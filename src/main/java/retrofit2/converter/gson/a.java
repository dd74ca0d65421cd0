/*
 * Serializes a value to JSON with a Gson type adapter and wraps the resulting bytes as an OkHttp
 * request body typed as UTF-8 JSON. The Gson instance is used only to create the JsonWriter, and
 * the adapter writes into an in-memory buffer.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class a implements Converter {
    public static final Charset d = Charset.forName("UTF-8");

    public static final MediaType c = MediaType.get("application/json; charset=UTF-8");

    public final TypeAdapter b;
    public final Gson a;

    public a(Gson gson, TypeAdapter adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        // Encodes characters as UTF-8 so the bytes match the charset declared in the media type.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), d);
        JsonWriter jsonWriter = a.newJsonWriter(writer);
        b.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter into the buffer; reading the buffer before this
        // could miss characters still held in the writer.
        jsonWriter.close();
        return RequestBody.create(c, buffer.readByteString());
    }
}
