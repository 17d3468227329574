/*
 * Evaluates numeric and text expressions against a LayoutEngine whose variables a and mode are set
 * in setUp. eval builds a one-off Expression with default -1, so a result of -1 means the text
 * could not be parsed. A numeric Expression can also follow its variables and notify a listener,
 * while StringExpression yields text from ifelse and concatenation.
 */
package com.zk.adengine.lk_expression;

import static org.junit.Assert.assertEquals;

import com.zk.adengine.lk_sdk.LayoutEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The evaluator the elements bind their attributes to. */
@RunWith(RobolectricTestRunner.class)
public class ExpressionTest {
    private LayoutEngine engine;

    @Before
    public void setUp() {
        engine = new LayoutEngine(RuntimeEnvironment.getApplication(), null);
        engine.variables.setValueAsync("a", "4");
        engine.variables.setValueAsync("mode", "on");
    }

    private float eval(String text) {
        // The default -1 is what the tests see when parsing fails.
        return new Expression(engine, null, text, -1f, null, false).getValue();
    }

    @Test
    public void operatorsFunctionsAndVariables() {
        assertEquals(14f, eval("2+3*4"), 0f);
        assertEquals(20f, eval("(2 + 3) * 4"), 0f);
        // Subtraction groups from the left: (10-4)-5 = 1.
        assertEquals(1f, eval("10 - 4 - 5"), 0f);
        assertEquals(2f, eval("9 % 7"), 0f);
        // Unary minus applies before the addition: -4+10 = 6.
        assertEquals(6f, eval("-#a+10"), 0f);
        // && binds tighter than ||: (4>=4 && 4<5) || 0 gives 1.
        assertEquals(1f, eval("#a>=4 && #a<5 || 0"), 0f);
        assertEquals(0f, eval("!(#a==4)"), 0f);
        assertEquals(1f, eval("@mode=='on'"), 0f);
        // An unset variable reads as 0.
        assertEquals(0f, eval("#missing"), 0f);
        // ifelse takes condition-value pairs and a final fallback: 4>9 fails, 4>3 holds, so the
        // result is 3.
        assertEquals(3f, eval("ifelse(#a>9,1,#a>3,3,7)"), 0f);
        assertEquals(7f, eval("ifelse(#a>9,1,7)"), 0f);
        // min(4,2.5) is 2.5, max(2.5,1) is 2.5, and int truncates that to 2.
        assertEquals(2f, eval("int(max(min(#a,2.5),1))"), 0f);
        float r = eval("rand()");
        // rand() lies between 0 and 1, checked as 0.5 plus or minus 0.5.
        assertEquals(0.5f, r, 0.5f);
        // what cannot be parsed keeps the default value
        assertEquals(-1f, eval("2 +"), 0f);
        assertEquals(-1f, eval("nofunction(1)"), 0f);
        // max with a single argument counts as unparsable.
        assertEquals(-1f, eval("max(1)"), 0f);
    }

    @Test
    public void followsItsVariablesAndTellsItsListener() {
        final ArrayList<Float> heard = new ArrayList<>();
        engine.scale = 2f;
        Expression x = new Expression(engine, "x", "#a*10", 0f, (name, value) -> heard.add(value), true);
        // Scale 2 does not enter the value: 4*10 still gives 80.
        assertEquals(80f, x.getValue(), 0f);
        // Changing a re-evaluates x and notifies the listener; b is not used by x, so changing it
        // adds no entry.
        engine.variables.setValueAsync("a", "5");
        assertEquals(100f, x.getValue(), 0f);
        engine.variables.setValueAsync("b", "1");
        assertEquals(Arrays.asList(80f, 100f), heard);
    }

    @Test
    public void textIfelseTakesTheFirstConditionThatHoldsElseTheFallback() {
        engine.variables.setValueAsync("score", "3");
        StringExpression medal = new StringExpression(engine, "ifelse(#score>=9,'gold',#score>=5,'silver','bronze')", null);
        StringExpression one = new StringExpression(engine, "ifelse(#score>=5,'pass','fail')", null);
        // With score 3 neither condition holds, so the fallback is taken; at 6, the second pair
        // matches.
        assertEquals("bronze", medal.getText());
        assertEquals("fail", one.getText());
        engine.variables.setValueAsync("score", "6");
        assertEquals("silver", medal.getText());
        assertEquals("pass", one.getText());
    }

    @Test
    public void textConcatenationKeepsTheSpacesOfItsQuotedParts() {
        assertEquals("Mode is on", new StringExpression(engine, "'Mode is ' + @mode", null).getText());
    }

    @Test
    public void splitsArgumentsAtTopLevelCommas() {
        // Commas inside quotes or parentheses do not split, and spaces around each argument are
        // trimmed.
        assertEquals(Arrays.asList("#a>1", "'x,y'", "max(1,2)"), Expression.splitArguments("#a>1, 'x,y' ,max(1,2)"));
    }
}
