/*
 * Resolves a dotted or indexed variable name against the evaluation arguments. The whole name is
 * tried as a key first. Otherwise the first step is taken from the arguments or from the container
 * under "default_key", and step walks each later step through JSON objects, maps, JSON arrays or
 * lists.
 */
package zensalio.node.impl;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import zensalio.node.ExpressionNode;
import zensalio.parser.token.TokenCategory;
import zensalio.parser.token.TokenType;

/**
 * A variable such as a, a.b or a.b[0]: looked up in the evaluation args first, then in the JSON
 * object stored under "default_key". A missing step gives null.
 */
public class VariableToken implements ExpressionNode {

    private final String name;
    private final String[] path;

    public VariableToken(String name) {
        this.name = name;
        // "a.b[0]" becomes the steps a, b, 0
        this.path = name.replace("[", ".").replace("]", "").split("\\.");
    }

    @Override
    public Object evaluate(Map args) {
        if (args == null) {
            return null;
        }
        // A flat key such as "a.b" in args wins over walking a and then b.
        if (args.containsKey(name)) {
            return args.get(name);
        }
        // If args holds path[0] mapped to null, default_key is not consulted and the result is
        // null. A missing default_key also gives null, because step returns null for a null
        // container.
        Object value = args.containsKey(path[0]) ? args.get(path[0]) : step(args.get("default_key"), path[0]);
        for (int i = 1; i < path.length && value != null; i++) {
            value = step(value, path[i]);
        }
        // A JSONObject.NULL found along the path comes back as Java null.
        return value == JSONObject.NULL ? null : value;
    }

    private static Object step(Object container, String key) {
        if (container instanceof JSONObject) {
            return ((JSONObject) container).opt(key);
        }
        if (container instanceof Map) {
            return ((Map) container).get(key);
        }
        try {
            if (container instanceof JSONArray) {
                return ((JSONArray) container).opt(Integer.parseInt(key));
            }
            if (container instanceof List) {
                List list = (List) container;
                int index = Integer.parseInt(key);
                // Out-of-range indexes give null here, as JSONArray.opt does above; a non-numeric
                // step on an array or list also gives null through the catch.
                return index >= 0 && index < list.size() ? list.get(index) : null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    @Override
    public TokenType getType() {
        return TokenCategory.VARIABLE;
    }

    public String toExpressionString() {
        return name;
    }

    @Override
    public String toString() {
        return this.toExpressionString();
    }
}
