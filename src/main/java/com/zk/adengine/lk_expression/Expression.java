/*
 * Parses the text into a tree of Node objects with a recursive-descent parser and keeps a float
 * value that follows it. The constructor parses the text, records each variable read through #, @
 * or a bare name, binds each one on the engine, then evaluates and notifies. After that, a change
 * of any bound variable re-runs evaluate and notifies only when the value moved. The parse methods
 * share the src and pos cursor and are called only from the constructor. A failed parse leaves no
 * tree, no bindings and the default value.
 */
package com.zk.adengine.lk_expression;

import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_variable.VariableListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

/**
 * A number bound to an attribute: the text is parsed once and re-evaluated whenever a variable it
 * reads changes, and the new value goes to the listeners. Syntax: numbers, #num_var, @str_var,
 * 'text', + - * / %, == != < <= > >=, && || !, parentheses and the functions below. Scaled
 * expressions (positions and sizes) are multiplied by the engine's scale. Without text the value is
 * the default, which setValue can change, and the listener hears nothing until it does.
 */
public class Expression implements VariableListener {
    /**
     * Receives the expression's name and its value, already multiplied by the scale when the
     * expression is scaled.
     */
    public interface ExpressionListener {
        void onValueChanged(String name, float value);
    }

    public String name;
    public String expression;
    public String expressionText;
    /**
     * Filled by variable() during parsing; function names are not added, and a name used twice is
     * kept once.
     */
    public HashSet dependencies = new HashSet();
    private LayoutEngine engine;
    /**
     * When true, each evaluated result is multiplied by engine.scale: text "100" with scale 1.5
     * gives 150. setValue stores its argument unscaled.
     */
    private boolean scaled;
    private ArrayList<ExpressionListener> listeners = new ArrayList<ExpressionListener>();
    /**
     * Null when the text was blank or failed to parse; evaluate then returns the stored value
     * unchanged.
     */
    private Node root;
    private float value;
    private String src;
    private int pos;
    /**
     * Shared by every Expression. rand() draws anew on each evaluate, so any change of a bound
     * variable re-rolls it.
     */
    private static final Random random = new Random();

    public Expression(LayoutEngine engine, String name, String text, float defaultValue, ExpressionListener listener, boolean scaled) {
        this.engine = engine;
        this.name = name;
        this.scaled = scaled;
        this.value = defaultValue;
        if (listener != null) {
            listeners.add(listener);
        }
        if (text == null || text.trim().isEmpty()) {
            // Returning here skips parsing and binding, and expression and expressionText stay
            // null.
            return;
        }
        expression = text;
        expressionText = text;
        try {
            src = text;
            pos = 0;
            root = parseOr();
            skipSpaces();
            // Text left after a whole expression is an error: "1 = 2" stops after 1, because a
            // single = is no operator.
            if (pos < src.length()) {
                throw new IllegalArgumentException("unexpected '" + src.charAt(pos) + "' in " + text);
            }
        } catch (RuntimeException e) {
            root = null;
            dependencies.clear();
            e.printStackTrace();
        }
        for (Object var : new ArrayList(dependencies)) {
            engine.bindVariable((String) var, this);
        }
        // the listener hears the first value at once, before its owner finishes its own setup
        if (root != null) {
            evaluate();
            notifyListeners();
        }
    }

    public float getValue() {
        return value;
    }

    public float evaluate() {
        if (root != null) {
            try {
                float v = root.eval();
                value = scaled ? v * engine.scale : v;
            } catch (IndexOutOfBoundsException e) {
                // a function given too few arguments keeps the last value
            }
        }
        return value;
    }

    /**
     * Only a real change notifies. The value set here lasts until a bound variable changes, which
     * re-evaluates the tree and overwrites it.
     */
    public void setValue(float newValue) {
        if (newValue != value) {
            value = newValue;
            notifyListeners();
        }
    }

    /** Replaces the listeners with this one, which hears the current value at once. */
    public void setListener(ExpressionListener listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
            listener.onValueChanged(name, value);
        }
    }

    /** Adds a listener, which hears the current value at once (a Var takes its first value so). */
    public void addListener(ExpressionListener listener) {
        // Duplicates are found with contains, so a listener already present is neither added again
        // nor told the value twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            listener.onValueChanged(name, value);
        }
    }

    /**
     * Same as onValueChanged: the name and new text are ignored because the whole tree reads the
     * variables from the engine again.
     */
    public void update(String name, String newValue) {
        onValueChanged(name, newValue);
    }

    @Override
    public void onValueChanged(String name, String newValue) {
        float old = value;
        // Compares against the value before re-evaluation, so a change that leaves the result
        // equal, as with #a * 0, notifies nobody.
        if (evaluate() != old) {
            notifyListeners();
        }
    }

    private void notifyListeners() {
        // Loops over a copy, so a listener may add or remove listeners from its callback without a
        // ConcurrentModificationException.
        for (ExpressionListener l : new ArrayList<ExpressionListener>(listeners)) {
            l.onValueChanged(this.name, value);
        }
    }

    /** Splits at the commas that are outside parentheses and quotes; each part is trimmed. */
    public static ArrayList<String> splitArguments(String text) {
        // Example: "a, max(1,2), 'x,y'" gives a, max(1,2) and 'x,y'. Empty text gives one empty
        // part, and each ' toggles quoting, with no escape.
        ArrayList<String> parts = new ArrayList<String>();
        int depth = 0;
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && c == '(') {
                depth++;
            } else if (!quoted && c == ')') {
                depth--;
            } else if (!quoted && depth == 0 && c == ',') {
                parts.add(text.substring(start, i).trim());
                start = i + 1;
            }
        }
        parts.add(text.substring(start).trim());
        return parts;
    }

    private abstract static class Node {
        abstract float eval();

        String text() {
            float v = eval();
            // Whole values print without a fraction: 3.0 as "3" and 2.5 as "2.5". Values beyond
            // the int range fail the test and keep float notation.
            return v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
        }

        boolean isText() {
            return false;
        }
    }

    /**
     * Lenient reading: null or unparsable text gives 0, "true" gives 1 and " 12 " gives 12 after
     * trimming. "false" is unparsable and so gives 0.
     */
    private static float toNumber(String s) {
        if (s == null) {
            return 0;
        }
        s = s.trim();
        if (s.equals("true")) {
            return 1;
        }
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private class Var extends Node {
        final String var;
        final boolean string;

        Var(String var, boolean string) {
            this.var = var;
            this.string = string;
        }

        float eval() {
            return toNumber(text());
        }

        /**
         * Raw variable text, not reformatted: a value "007" keeps its zeros, so len(#v) is 3.
         */
        String text() {
            String s = engine.variables.getValue(var);
            return s == null ? "" : s;
        }

        boolean isText() {
            return string;
        }
    }

    private static class Literal extends Node {
        final String s;

        Literal(String s) {
            this.s = s;
        }

        float eval() {
            return toNumber(s);
        }

        String text() {
            return s;
        }

        boolean isText() {
            return true;
        }
    }

    private static class Num extends Node {
        final float v;

        Num(float v) {
            this.v = v;
        }

        float eval() {
            return v;
        }
    }

    private static class Op extends Node {
        final String op;
        final Node a;
        final Node b;

        Op(String op, Node a, Node b) {
            this.op = op;
            this.a = a;
            this.b = b;
        }

        float eval() {
            if (op.equals("&&")) {
                // Java's && and || short-circuit here, so when the left side of && is 0 the right
                // side is never evaluated.
                return a.eval() != 0 && b.eval() != 0 ? 1 : 0;
            }
            if (op.equals("||")) {
                return a.eval() != 0 || b.eval() != 0 ? 1 : 0;
            }
            if (op.equals("!")) {
                return a.eval() == 0 ? 1 : 0;
            }
            // Text comparison wins when either side is text: @v == 3 with v holding "3.0" compares
            // "3.0" with "3" and gives 0.
            if ((op.equals("==") || op.equals("!=")) && (a.isText() || b.isText())) {
                return a.text().equals(b.text()) == op.equals("==") ? 1 : 0;
            }
            float x = a.eval();
            if (op.equals("neg")) {
                return -x;
            }
            float y = b.eval();
            switch (op) {
                case "+": return x + y;
                case "-": return x - y;
                case "*": return x * y;
                // Float arithmetic: 1 / 0 gives Infinity, while 0 / 0 and 5 % 0 give NaN; nothing
                // throws.
                case "/": return x / y;
                case "%": return x % y;
                case "==": return x == y ? 1 : 0;
                case "!=": return x != y ? 1 : 0;
                case "<": return x < y ? 1 : 0;
                case "<=": return x <= y ? 1 : 0;
                case ">": return x > y ? 1 : 0;
                default: return x >= y ? 1 : 0;
            }
        }
    }

    private static final String[] FUNCTIONS = {"ifelse", "rand", "int", "round", "abs", "min", "max", "sqrt",
            "pow", "sin", "cos", "tan", "num", "len", "not", "eq", "ne", "gt", "ge", "lt", "le"};

    private static class Call extends Node {
        final String fn;
        final ArrayList<Node> args;

        Call(String fn, ArrayList<Node> args) {
            // An unknown name fails at parse time, which the constructor catches, so maxx(1,2)
            // leaves the expression without a tree.
            if (!Arrays.asList(FUNCTIONS).contains(fn)) {
                throw new IllegalArgumentException("unknown function " + fn);
            }
            this.fn = fn;
            this.args = args;
        }

        float arg(int i) {
            return args.get(i).eval();
        }

        float eval() {
            switch (fn) {
                case "ifelse":
                    // condition, value pairs, then the value when no condition holds
                    for (int i = 0; i + 1 < args.size(); i += 2) {
                        if (arg(i) != 0) {
                            return arg(i + 1);
                        }
                    }
                    // Example: ifelse(#a > 1, 10, #a > 0, 5, 0) gives 5 for a = 0.5 and 0 for a =
                    // 0. With an even count and no true condition the result is 0.
                    return args.size() % 2 == 1 ? arg(args.size() - 1) : 0;
                case "rand":
                    // rand() lies in [0, 1) and rand(n) in [0, n); only the first argument is
                    // read.
                    return args.isEmpty() ? random.nextFloat() : random.nextFloat() * arg(0);
                // Truncates toward zero: int(-2.7) is -2.
                case "int": return (int) arg(0);
                // Math.round rounds halves up: round(2.5) is 3 and round(-2.5) is -2.
                case "round": return Math.round(arg(0));
                case "abs": return Math.abs(arg(0));
                case "min": return Math.min(arg(0), arg(1));
                case "max": return Math.max(arg(0), arg(1));
                case "sqrt": return (float) Math.sqrt(arg(0));
                case "pow": return (float) Math.pow(arg(0), arg(1));
                case "sin": return (float) Math.sin(arg(0));
                case "cos": return (float) Math.cos(arg(0));
                case "tan": return (float) Math.tan(arg(0));
                case "num": return args.get(0).eval();
                // Counts the characters of the argument's text: len(@s) is 5 for "hello", and
                // len(12.50) is 4, from "12.5".
                case "len": return args.get(0).text().length();
                case "not": return arg(0) == 0 ? 1 : 0;
                case "eq": return new Op("==", args.get(0), args.get(1)).eval();
                case "ne": return new Op("!=", args.get(0), args.get(1)).eval();
                case "gt": return arg(0) > arg(1) ? 1 : 0;
                case "ge": return arg(0) >= arg(1) ? 1 : 0;
                case "lt": return arg(0) < arg(1) ? 1 : 0;
                case "le": return arg(0) <= arg(1) ? 1 : 0;
                default: throw new IllegalArgumentException("unknown function " + fn);
            }
        }
    }

    private void skipSpaces() {
        while (pos < src.length() && Character.isWhitespace(src.charAt(pos))) {
            pos++;
        }
    }

    private boolean take(String token) {
        skipSpaces();
        if (src.startsWith(token, pos)) {
            pos += token.length();
            return true;
        }
        return false;
    }

    /**
     * Precedence rises from here down: ||, &&, comparisons, + and -, then * / and %, then unary -
     * and !, then primaries. Each loop is left-associative, so 10 - 4 - 3 is 3.
     */
    private Node parseOr() {
        Node n = parseAnd();
        while (take("||")) {
            n = new Op("||", n, parseAnd());
        }
        return n;
    }

    private Node parseAnd() {
        Node n = parseCompare();
        while (take("&&")) {
            n = new Op("&&", n, parseCompare());
        }
        return n;
    }

    private Node parseCompare() {
        Node n = parseSum();
        while (true) {
            String op = take("==") ? "==" : take("!=") ? "!=" : take("<=") ? "<=" : take(">=") ? ">="
                    : take("<") ? "<" : take(">") ? ">" : null;
            if (op == null) {
                return n;
            }
            // Comparisons chain left to right as numbers: 3 > 2 > 1 is (1) > 1, which is 0.
            n = new Op(op, n, parseSum());
        }
    }

    private Node parseSum() {
        Node n = parseProduct();
        while (true) {
            String op = take("+") ? "+" : take("-") ? "-" : null;
            if (op == null) {
                return n;
            }
            n = new Op(op, n, parseProduct());
        }
    }

    private Node parseProduct() {
        Node n = parseUnary();
        while (true) {
            String op = take("*") ? "*" : take("/") ? "/" : take("%") ? "%" : null;
            if (op == null) {
                return n;
            }
            n = new Op(op, n, parseUnary());
        }
    }

    private Node parseUnary() {
        if (take("-")) {
            // Binds tighter than * and /, so -2 * 3 is (-2) * 3; repeats nest, so - -3 is 3.
            return new Op("neg", parseUnary(), null);
        }
        if (take("!")) {
            return new Op("!", parseUnary(), null);
        }
        return parsePrimary();
    }

    private String identifier() {
        int start = pos;
        while (pos < src.length() && (Character.isLetterOrDigit(src.charAt(pos)) || src.charAt(pos) == '_' || src.charAt(pos) == '.')) {
            pos++;
        }
        if (start == pos) {
            throw new IllegalArgumentException("name expected at " + pos + " in " + src);
        }
        return src.substring(start, pos);
    }

    private Node variable(String var, boolean string) {
        dependencies.add(var);
        return new Var(var, string);
    }

    private Node parsePrimary() {
        skipSpaces();
        if (pos >= src.length()) {
            throw new IllegalArgumentException("unexpected end of " + src);
        }
        char c = src.charAt(pos);
        if (take("(")) {
            Node n = parseOr();
            if (!take(")")) {
                throw new IllegalArgumentException("')' expected in " + src);
            }
            return n;
        }
        if (c == '#' || c == '@') {
            pos++;
            return variable(identifier(), c == '@');
        }
        if (c == '\'') {
            // The literal ends at the next quote, with no escape, and an unclosed quote fails the
            // parse.
            int end = src.indexOf('\'', pos + 1);
            if (end < 0) {
                throw new IllegalArgumentException("unclosed quote in " + src);
            }
            String s = src.substring(pos + 1, end);
            pos = end + 1;
            return new Literal(s);
        }
        // Reads digits and dots only, with no sign or exponent: 1e3 leaves e3 unread and fails,
        // and 1.2.3 throws NumberFormatException.
        if (Character.isDigit(c) || c == '.') {
            int start = pos;
            while (pos < src.length() && (Character.isDigit(src.charAt(pos)) || src.charAt(pos) == '.')) {
                pos++;
            }
            return new Num(Float.parseFloat(src.substring(start, pos)));
        }
        String id = identifier();
        // A bare name is a numeric variable unless ( follows, spaces allowed; then it is a
        // function call, and its name is not recorded as a dependency.
        if (!take("(")) {
            return variable(id, false);
        }
        ArrayList<Node> args = new ArrayList<Node>();
        if (!take(")")) {
            do {
                args.add(parseOr());
            } while (take(","));
            // Arguments are full expressions split at commas; a trailing comma, as in max(1,),
            // fails because a name is expected.
            if (!take(")")) {
                throw new IllegalArgumentException("')' expected in " + src);
            }
        }
        return new Call(id, args);
    }
}
