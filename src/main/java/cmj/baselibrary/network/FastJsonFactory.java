/*
 * Retrofit converter factory using fastjson both ways: response bodies are parsed into the
 * declared type and request bodies are serialized as UTF-8 JSON. It returns a converter for every
 * type, so any factory registered after it is never reached.
 */
package cmj.baselibrary.network;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class FastJsonFactory extends Converter.Factory {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static FastJsonFactory create() {
        return new FastJsonFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The full Type is passed, so generic results such as BaseArrayResult<T> keep their
        // element type; body.string() reads the whole body into memory.
        return (Converter<ResponseBody, Object>) body -> JSON.parseObject(body.string(), type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Every request body is sent with the application/json content type.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(JSON_TYPE, JSON.toJSONString(value));
    }
}
