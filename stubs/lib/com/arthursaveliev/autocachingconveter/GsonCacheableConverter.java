/*
 * Stand-in for com.arthursaveliev.autocachingconveter.GsonCacheableConverter (auto-caching Gson
 * converter, not served by any registry). A Retrofit converter factory that reads and writes
 * JSON with Gson and hands each parsed response body to a GsonResponseListener.
 */
package com.arthursaveliev.autocachingconveter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for request and response bodies; every response body parsed is also passed to
 * the listener's onCacheableResponse(raw class, body).
 */
public final class GsonCacheableConverter extends Converter.Factory {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson mGson;
    private final GsonResponseListener mListener;

    private GsonCacheableConverter(Gson gson, GsonResponseListener listener) {
        mGson = gson;
        mListener = listener;
    }

    public static GsonCacheableConverter create(Gson gson, GsonResponseListener listener) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonCacheableConverter(gson, listener);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = mGson.getAdapter(TypeToken.get(type));
        final Class<?> rawType = getRawType(type);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                Object result;
                try {
                    JsonReader reader = mGson.newJsonReader(value.charStream());
                    result = adapter.read(reader);
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } finally {
                    value.close();
                }
                if (mListener != null && result != null) {
                    mListener.onCacheableResponse(rawType, result);
                }
                return result;
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) mGson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                Buffer buffer = new Buffer();
                Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
                JsonWriter jsonWriter = mGson.newJsonWriter(writer);
                adapter.write(jsonWriter, value);
                jsonWriter.close();
                return RequestBody.create(JSON, buffer.readByteString());
            }
        };
    }
}
