// Stands in for converter-logansquare 1.4 (com.github.aurae.retrofit2.LoganSquareConverterFactory):
// Retrofit bodies read and written by LoganSquare, for the types it has mappers for (a class, or a
// List or String-keyed Map of one); other types are left to the next converter factory.
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    private LoganSquareConverterFactory() {
    }

    /** The mapped class of the type, of its List items or of its Map values; null when LoganSquare has no mapper. */
    private static Class<?> mapped(Type type, Class<?> container) {
        if (container == null && type instanceof Class) return LoganSquare.supports((Class<?>) type) ? (Class<?>) type : null;
        if (!(type instanceof ParameterizedType) || getRawType(type) != container) return null;
        Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
        if (container == Map.class && arguments[0] != String.class) return null;
        Type item = arguments[arguments.length - 1];
        return item instanceof Class && LoganSquare.supports((Class<?>) item) ? (Class<?>) item : null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> object = mapped(type, null), item = mapped(type, List.class), value = mapped(type, Map.class);
        if (object != null) return body -> { try (ResponseBody b = body) { return LoganSquare.parse(b.byteStream(), object); } };
        if (item != null) return body -> { try (ResponseBody b = body) { return LoganSquare.parseList(b.byteStream(), item); } };
        if (value != null) return body -> { try (ResponseBody b = body) { return LoganSquare.parseMap(b.byteStream(), value); } };
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Class<Object> object = (Class<Object>) mapped(type, null), item = (Class<Object>) mapped(type, List.class), value = (Class<Object>) mapped(type, Map.class);
        if (object != null) return (Object body) -> RequestBody.create(MEDIA_TYPE, LoganSquare.serialize(body));
        if (item != null) return (List<Object> body) -> RequestBody.create(MEDIA_TYPE, LoganSquare.serialize(body, item));
        if (value != null) return (Map<String, Object> body) -> RequestBody.create(MEDIA_TYPE, LoganSquare.serialize(body, value));
        return null;
    }
}
