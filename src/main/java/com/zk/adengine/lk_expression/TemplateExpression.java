/*
 * Renders a printf-like template whose %d and %s slots are filled from live expressions and passes
 * the full string to a listener whenever an input changes. The constructor splits the format into
 * literal and placeholder segments and builds one value per argument. An argument containing "@"
 * becomes a StringExpression and any other argument becomes an Expression, and each one has this
 * object as its listener. Every callback rebuilds the whole string.
 */
package com.zk.adengine.lk_expression;

import com.zk.adengine.lk_sdk.LayoutEngine;

import java.util.ArrayList;
import java.util.Iterator;

public class TemplateExpression implements Expression.ExpressionListener, StringExpression.TextListener {
    private LayoutEngine engine;
    /**
     * Stops refresh from running while the constructor is still building the values, which
     * register this object as their listener.
     */
    private boolean initialized;
    private StringExpression.TextListener listener;
    private ArrayList segments;
    private ArrayList values;

    public TemplateExpression(LayoutEngine layoutEngine, String format, String paras, StringExpression.TextListener textListener) {
        this.engine = layoutEngine;
        this.listener = textListener;
        this.segments = tokenize(format);
        this.values = createValues(paras);
        this.initialized = true;
        refresh();
    }

    /**
     * The variable s is 1 right after a "%". That "%" first pushes the pending literal, even an
     * empty one. The next character gives "%d", "%s" or a literal "%" and is dropped if it is
     * anything else. For example, "a%db%%" gives ["a","%d","b","%"].
     */
    private static ArrayList tokenize(String str) {
        ArrayList arrayList = new ArrayList();
        String str2 = "";
        int length = str.length();
        short s = 0;
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (s != 0 || charAt == '%') {
                if (s != 0 || charAt != '%') {
                    if (charAt == 'd') {
                        arrayList.add("%d");
                    } else if (charAt == '%') {
                        arrayList.add("%");
                    } else if (charAt == 's') {
                        arrayList.add("%s");
                    }
                    s = 0;
                } else {
                    arrayList.add(str2);
                    str2 = "";
                    s = 1;
                }
            } else {
                str2 = str2 + charAt;
            }
        }
        if (!str2.equals("")) {
            arrayList.add(str2);
        }
        return arrayList;
    }

    /**
     * Placeholders take values in order, and only %d and %s move to the next value. %d needs an
     * Expression and %s needs a StringExpression at that position. There must be at least as many
     * values as placeholders, and the listener must be non-null.
     */
    private void refresh() {
        if (this.initialized) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("");
            Iterator it = this.segments.iterator();
            int i2 = 0;
            while (it.hasNext()) {
                String str = (String) it.next();
                if (str.equals("%d")) {
                    Expression expression = (Expression) this.values.get(i2);
                    int i = (int) expression.getValue();
                    // The value is truncated to an int. For the two count variables named here,
                    // 100 or more is shown as "99+", so 150 appears as "99+" and 42 as "42".
                    if (expression.expressionText == null || (!expression.expressionText.equals("#sms_unread_count") && !expression.expressionText.equals("#call_missed_count")) || i < 100) {
                        stringBuffer.append(i);
                    } else {
                        stringBuffer.append("99+");
                    }
                } else if (str.equals("%s")) {
                    stringBuffer.append(((StringExpression) this.values.get(i2)).getText());
                } else {
                    // literal segments consume no value
                    stringBuffer.append(str);
                    continue;
                }
                i2++;
            }
            this.listener.onTextChanged(stringBuffer.toString());
        }
    }

    private ArrayList createValues(String str) {
        ArrayList arrayList = new ArrayList();
        // A null parameter string yields no values, so any placeholder in the format then has
        // nothing to read.
        if (str != null) {
            Iterator it = Expression.splitArguments(str).iterator();
            while (it.hasNext()) {
                String str2 = (String) it.next();
                if (str2.contains("@")) {
                    arrayList.add(new StringExpression(this.engine, str2, this));
                } else {
                    arrayList.add(new Expression(this.engine, null, str2, 0.0f, this, false));
                }
            }
        }
        return arrayList;
    }

    @Override
    public void onValueChanged(String str, float f) {
        refresh();
    }

    @Override
    public void onTextChanged(String str) {
        refresh();
    }
}
