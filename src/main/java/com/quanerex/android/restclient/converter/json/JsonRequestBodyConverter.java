/*
 * Builds a UTF-8 JSON RequestBody from a request value with the same rules as
 * GsonRequestBodyConverter: org.json values by toString, strings verbatim, and other objects and
 * null through the shared Gson. ResponseConverterFactory hands this converter out for any kind
 * other than 0.
 */
package com.quanerex.android.restclient.converter.json;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.quanerex.android.commons.serialization.GsonParser;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;

public final class JsonRequestBodyConverter implements Converter {
  public static final MediaType MEDIA_TYPE =
      MediaType.get("application/json; charset=UTF-8");
  public static final Charset CHARSET = StandardCharsets.UTF_8;

  @Override
  public final Object convert(Object value) {
    Buffer buffer = new Buffer();
    try (Writer writer = new OutputStreamWriter(buffer.outputStream(), CHARSET)) {
      if (value instanceof JSONObject || value instanceof JSONArray) {
        writer.write(value.toString());
      } else if(value instanceof String){
        writer.write((String) value);
      } else {
        Gson gson = GsonParser.getInstance().getGson();
        if (value != null) {
          gson.toJson(value, value.getClass(), writer);
        } else {
            gson.toJson(JsonNull.INSTANCE, writer);
        }
      }
      // The writer buffers encoded characters, and try-with-resources closes it only after the
      // return expression runs, so without this flush the body could miss bytes.
      writer.flush();
      return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    } catch (Throwable e) {
        try {
          throw e;
        } catch (Throwable e1) {
            throw rethrow(e1);
        }
    }
  }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // The cast to T is erased, so the original throwable is thrown unwrapped and the declared
        // return value is never produced.
        throw (T) t;
    }
}
