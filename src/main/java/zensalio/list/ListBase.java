/*
 * Converts in both directions between Gson's element tree and these containers. toValue walks a
 * parsed tree recursively into JsonMap, TypedList and Java scalars. toTree walks maps, collections
 * and scalars back into a tree, whose toString is the JSON text.
 */
package zensalio.list;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

/**
 * Base of the JSON containers JsonMap and TypedList: parses text into them and writes them back.
 * Objects become JsonMap, arrays TypedList, whole numbers Integer or Long, other numbers BigDecimal.
 */
public abstract class ListBase {

    /** Parses a JSON object; text that is not a JSON object throws. */
    public static JsonMap parse(String text) {
        return (JsonMap) toValue(com.google.gson.JsonParser.parseString(text).getAsJsonObject());
    }

    static Object toValue(JsonElement element) {
        // A missing element and JSON null both become Java null.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            JsonMap map = new JsonMap();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                // Members are put in the order Gson's entry set gives them, and the LinkedHashMap
                // keeps that order.
                map.put(entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            TypedList list = new TypedList();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toValue(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return primitive.getAsString();
        }
        // Reading through BigDecimal keeps every digit before the Java type is chosen.
        BigDecimal number = primitive.getAsBigDecimal();
        try {
            long whole = number.longValueExact();
            // longValueExact throws for a nonzero fraction or a value beyond long. Otherwise the
            // narrower type wins: 42 and 2.0 return Integer, 3000000000 changes under the int cast
            // and stays Long, and 1.5 stays BigDecimal.
            return whole == (int) whole ? (Object) (int) whole : (Object) whole;
        } catch (ArithmeticException e) {
            return number;
        }
    }

    static JsonElement toTree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof Map) {
            JsonObject object = new JsonObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys go through String.valueOf, so a null key is written as "null".
                object.add(String.valueOf(entry.getKey()), toTree(entry.getValue()));
            }
            return object;
        }
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                array.add(toTree(item));
            }
            return array;
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        // Characters and any CharSequence are written as JSON strings.
        if (value instanceof CharSequence || value instanceof Character) {
            return new JsonPrimitive(value.toString());
        }
        // A value matching no branch above is serialized by Gson from its fields.
        return new Gson().toJsonTree(value);
    }

    public String toJsonString() {
        // A JsonMap takes the Map branch, so its own fields are never serialized.
        return toTree(this).toString();
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
