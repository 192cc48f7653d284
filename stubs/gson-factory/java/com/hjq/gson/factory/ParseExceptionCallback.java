// Stand-in for GsonFactory (com.hjq.gson.factory), served only from JitPack: the members the app
// calls. Told when a JSON value does not fit the declared type and is left out.
package com.hjq.gson.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

public interface ParseExceptionCallback {
    void onTypeException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);
}
