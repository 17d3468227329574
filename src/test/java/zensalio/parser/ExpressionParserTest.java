/*
 * Compiles expression text with ExpressionParser.parse and evaluates it against a Map of variables
 * or, with evaluateJson, against a JSONObject whose dotted paths and indexes act as variables. The
 * tests pin operator precedence, number widening, string concatenation, nested ternaries, the
 * helper functions and the error raised for malformed input.
 */
package zensalio.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zensalio.exception.ExpressionException;
import zensalio.exception.ParseException2;

@RunWith(RobolectricTestRunner.class)
public class ExpressionParserTest {

    private static Object eval(String expression, Map args) {
        return ExpressionParser.parse(expression).evaluate(args);
    }

    @Test
    public void precedenceAndAssociativity() {
        Map args = new HashMap();
        assertEquals(7, eval("1 + 2 * 3", args));
        assertEquals(9, eval("(1 + 2) * 3", args));
        // Left to right: (10 - 4) - 3 = 3, not 10 - (4 - 3) = 9.
        assertEquals(3, eval("10 - 4 - 3", args));
        assertEquals(1, eval("7 % 3", args));
        assertEquals(true, eval("1 + 1 == 2 && 3 > 2 || 1 > 5", args));
        // Unary minus binds first: 2 * -2 = -4, and adding 3 gives -1.
        assertEquals(-1, eval("2 * -2 + 3", args));
    }

    @Test
    public void mixedNumberTypes() {
        Map args = new HashMap();
        args.put("big", 3L);
        args.put("f", 2.5f);
        assertEquals(3.5, eval("1 + 2.5", args));
        assertEquals(true, eval("3 == 3.0", args));
        assertEquals(true, eval("big >= f", args));
        assertEquals(false, eval("big < f", args));
        assertEquals(true, eval("f <= 2.5", args));
        // A Long operand keeps the result Long, and the int division on the next line truncates
        // 3.5 to 3.
        assertEquals(5L, eval("big + 2", args));
        assertEquals(3, eval("7 / 2", args));
        assertEquals(true, eval("big != 4", args));
    }

    @Test
    public void stringConcatenationAndTernary() {
        Map args = new HashMap();
        args.put("n", 5);
        // Concatenation goes left to right, so 1 and then 2 are appended as text rather than
        // summed.
        assertEquals("n=12", eval("'n=' + 1 + 2", args));
        assertEquals("big", eval("n > 3 ? 'big' : 'small'", args));
        assertEquals("small", eval("n - 4 > 3 ? 'big' : 'small'", args));
        // The nested ternary groups to the right, so n == 5 picks 'three'.
        assertEquals("three", eval("n == 1 ? 'one' : n == 5 ? 'three' : 'other'", args));
        // An unknown variable makes the whole result null rather than an error.
        assertNull(eval("missing + 1", args));
    }

    @Test
    public void functionCallsAndJsonVariables() throws Exception {
        JSONObject data = new JSONObject("{\"user\":{\"age\":30,\"tags\":[\"a\",\"b\"]},"
                + "\"i18n\":{\"en\":{\"hi\":\"Hello\"}}}");
        ExpressionParser age = ExpressionParser.parse("user.age + 1");
        assertEquals(31, age.evaluateJson(data));
        assertEquals("b", ExpressionParser.parse("user.tags[1]").evaluateJson(data));
        assertEquals("Hello", ExpressionParser.parse("translate('hi', 'en', 'x') ").evaluateJson(data));
        // With no 'bye' under i18n.en, the third argument is returned.
        assertEquals("fallback", ExpressionParser.parse("translate('bye','en','fallback')").evaluateJson(data));
        // The first argument is JSON text, searched for the key 'k'.
        assertEquals("v", ExpressionParser.parse("find('{\"k\":\"v\"}', 'k', 'x')").evaluateJson(data));
        assertEquals(true, ExpressionParser.parse("isDigit(user.age) && exist(user.tags[0])").evaluateJson(data));
        assertEquals(false, ExpressionParser.parse("exist(user.name)").evaluateJson(data));
    }

    @Test
    public void malformedExpressionsThrow() {
        for (String bad : new String[]{"1 + * 2", "(1 + 2", "1 + 2)", "a = b", "1.2.3", "'open"}) {
            try {
                ExpressionParser.parse(bad);
                fail(bad);
            } catch (ExpressionException e) {
                assertEquals(bad, e.getMessage());
                // Each message is the input text, and only the unterminated quote carries a
                // ParseException2 cause.
                assertEquals(bad.startsWith("'"), e.getCause() instanceof ParseException2);
            }
        }
    }
}
