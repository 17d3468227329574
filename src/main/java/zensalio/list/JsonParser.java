package zensalio.list;

import com.google.gson.Gson;

/**
 * Parses JSON text into the class asked for: JsonMap for a JsonMap, otherwise a bean through Gson.
 */
public abstract class JsonParser {

    public static <T> T parse(String text, Class<T> clazz) {
        if (JsonMap.class.equals(clazz)) {
            return clazz.cast(ListBase.parse(text));
        }
        return new Gson().fromJson(text, clazz);
    }
}
