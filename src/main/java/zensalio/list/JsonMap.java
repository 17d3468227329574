/*
 * Wraps a backing map and forwards every Map call to it, adding getters that turn a stored value
 * into a string, number or nested JsonMap. The no-argument constructor uses an insertion-ordered
 * LinkedHashMap. The other keeps the given map itself, so changes show through both. Parsing and
 * JSON output come from ListBase.
 */
package zensalio.list;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import zensalio.util.ValueConverter;

/**
 * A JSON object: a map from names to values (JsonMap, TypedList, String, Number, Boolean or null)
 * with typed getters.
 */
public class JsonMap extends ListBase implements Map<String, Object>, Cloneable, Serializable {

    private final Map<String, Object> map;

    public JsonMap() {
        this.map = new LinkedHashMap<>();
    }

    public JsonMap(Map<String, Object> map) {
        this.map = map;
    }

    public String getString(String key) {
        Object value = map.get(key);
        // Nested ListBase values come back as their JSON text, and any other value through
        // toString, so Integer 5 gives "5".
        return value == null ? null : value instanceof ListBase ? ((ListBase) value).toJsonString() : value.toString();
    }

    public Integer getInteger(String key) {
        return ValueConverter.toInteger(map.get(key));
    }

    /** Like getInteger, but a missing value reads as 0. */
    public int getInt(String key) {
        Integer value = getInteger(key);
        return value == null ? 0 : value;
    }

    public Long getLong(String key) {
        return ValueConverter.toLong(map.get(key));
    }

    /** The nested object under key; a JSON text value is parsed, a missing one gives null. */
    public JsonMap getJsonMap(String key) {
        Object value = map.get(key);
        if (value instanceof JsonMap) {
            return (JsonMap) value;
        }
        if (value instanceof Map) {
            // A plain Map is wrapped, not copied, so writes through the result reach the stored
            // map.
            return new JsonMap((Map<String, Object>) value);
        }
        // Any other value, such as a String, is parsed as JSON object text, and parse throws when
        // it is not one.
        return value == null ? null : parse(value.toString());
    }

    public JsonMap getMap(String key) {
        return getJsonMap(key);
    }

    @Override public int size() { return map.size(); }
    @Override public boolean isEmpty() { return map.isEmpty(); }
    @Override public boolean containsKey(Object key) { return map.containsKey(key); }
    @Override public boolean containsValue(Object value) { return map.containsValue(value); }
    @Override public Object get(Object key) { return map.get(key); }
    @Override public Object put(String key, Object value) { return map.put(key, value); }
    @Override public Object remove(Object key) { return map.remove(key); }
    @Override public void putAll(Map<? extends String, ?> m) { map.putAll(m); }
    @Override public void clear() { map.clear(); }
    @Override public Set<String> keySet() { return map.keySet(); }
    @Override public Collection<Object> values() { return map.values(); }
    @Override public Set<Entry<String, Object>> entrySet() { return map.entrySet(); }
    /**
     * Equality and hash come from the entries alone, so by the Map contract a JsonMap equals a
     * plain map holding the same entries.
     */
    @Override public boolean equals(Object o) { return map.equals(o); }
    @Override public int hashCode() { return map.hashCode(); }
    /**
     * Only the top level is copied, so nested maps and lists are shared between the clone and this
     * map.
     */
    @Override public Object clone() { return new JsonMap(new LinkedHashMap<>(map)); }
}
