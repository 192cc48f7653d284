// Stand-in for GsonFactory (com.hjq.gson.factory), served only from JitPack: the members the app
// calls. One shared Gson that tolerates values of the wrong JSON type: such a value becomes null
// (or the primitive's default) instead of failing the whole response, and the callback is told.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonFactory {

    private static volatile Gson sGson;
    private static volatile ParseExceptionCallback sCallback;

    private GsonFactory() {
    }

    public static void setJsonCallback(ParseExceptionCallback callback) {
        sCallback = callback;
    }

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    sGson = new GsonBuilder().registerTypeAdapterFactory(new TolerantFactory()).create();
                }
            }
        }
        return sGson;
    }

    private static final class TolerantFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (JsonElement.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    String path = in.getPath();
                    JsonToken token = in.peek();
                    JsonElement element = elementAdapter.read(in);
                    try {
                        // A JSON number where a boolean is declared fails here and becomes null
                        // (false for a primitive field), unlike GsonFactory, which reads a nonzero
                        // number as true.
                        return delegate.fromJsonTree(element);
                    } catch (RuntimeException e) {
                        ParseExceptionCallback callback = sCallback;
                        if (callback != null) {
                            callback.onTypeException(type, path, token);
                        }
                        return null;
                    }
                }
            };
        }
    }
}
