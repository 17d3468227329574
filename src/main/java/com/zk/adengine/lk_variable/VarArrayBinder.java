/*
 * Binds a group of variables to one shared list of string items, choosing each variable's value by
 * its own index expression. parse collects Var elements, reusing or registering them in the
 * engine's registry, and Item elements, each a literal or, when it contains "@", a live
 * StringExpression. At the closing VarArray it creates one Expression per variable, named
 * "<name>.index", with this binder as listener. onValueChanged turns an index into an item and
 * sets the variable. onTextChanged refreshes a changed item and re-applies every index.
 */
package com.zk.adengine.lk_variable;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.StringExpression;
import com.zk.adengine.lk_sdk.LayoutEngine;

public class VarArrayBinder implements Expression.ExpressionListener, StringExpression.TextListener {
    private LayoutEngine engine;
    /**
     * Parallel to variables; filled only when the closing VarArray tag is reached.
     */
    private ArrayList indexExpressions;
    /**
     * Raw index expression strings, one per Var, in the same order as variables.
     */
    private ArrayList indexes;
    private String type;
    /**
     * Parallel to values; literal items store null here so positions stay aligned with values.
     */
    private ArrayList valueExpressions;
    private ArrayList values;
    private ArrayList variables;

    public VarArrayBinder(LayoutEngine layoutEngine) {
        this.engine = layoutEngine;
        this.variables = new ArrayList();
        this.indexes = new ArrayList();
        this.values = new ArrayList();
        this.valueExpressions = new ArrayList();
        this.indexExpressions = new ArrayList();
    }

    public boolean parse(XmlPullParser xmlPullParser) {
        this.type = xmlPullParser.getAttributeValue(null, "type");
        while (true) {
            try {
                int next = xmlPullParser.next();
                if (next != 1) {
                    if (next != 2) {
                        if (next == 3 && xmlPullParser.getName().equals("VarArray")) {
                            // The event variable is reused as a counter; the i-th index string
                            // belongs to the i-th variable, and the ".index" suffix is what
                            // onValueChanged strips back off.
                            for (next = 0; next < this.variables.size(); next++) {
                                Variable variable = (Variable) this.variables.get(next);
                                this.indexExpressions.add(new Expression(this.engine, variable.getName() + ".index", (String) this.indexes.get(next), 0.0f, this, false));
                            }
                            return true;
                        }
                    } else if (xmlPullParser.getName().equals("Var")) {
                        String attributeValue = xmlPullParser.getAttributeValue(null, "name");
                        Variable find = this.engine.variables.find(attributeValue);
                        if (find == null) {
                            find = new Variable(this.engine, attributeValue);
                            this.engine.variables.put(find);
                        }
                        // Every Var takes the array's type, even an existing variable that had
                        // another type.
                        find.type = this.type;
                        this.variables.add(find);
                        this.indexes.add(xmlPullParser.getAttributeValue(null, "index"));
                    } else if (xmlPullParser.getName().equals("Item")) {
                        String itemValue = xmlPullParser.getAttributeValue(null, "value");
                        StringExpression expression;
                        // An Item with no value attribute makes itemValue null, and the resulting
                        // exception is caught below, so parse returns false.
                        if (itemValue.contains("@")) {
                            expression = new StringExpression(this.engine, itemValue, this);
                            this.values.add(expression.getText());
                        } else {
                            expression = null;
                            this.values.add(itemValue);
                        }
                        this.valueExpressions.add(expression);
                    }
                } else {
                    return false;
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return false;
            } catch (Throwable th) {
                th.printStackTrace();
                return false;
            }
        }
    }

    @Override
    public void onValueChanged(String str, float f) {
        // strip the ".index" suffix to get the variable name
        str = str.substring(0, str.lastIndexOf('.'));
        for (Object obj : this.variables) {
            Variable variable = (Variable) obj;
            // Only indexes in [0, values.size()) are applied, truncated toward zero: with 3 items,
            // 1.7 picks item 1, while 3 or -0.5 is ignored.
            if (variable.getName().equals(str) && f >= 0.0f && f < ((float) this.values.size())) {
                variable.setValue((String) this.values.get((int) f));
                return;
            }
        }
    }

    @Override
    public void onTextChanged(String str) {
        int i = 0;
        for (Object obj : this.valueExpressions) {
            StringExpression stringExpression = (StringExpression) obj;
            // The callback carries only the new text, so the changed item is located as the first
            // expression whose current text equals it; remove and add at the same index keep the
            // list order.
            if (stringExpression != null && stringExpression.getText().equals(str)) {
                this.values.remove(i);
                this.values.add(i, str);
                break;
            }
            i++;
        }
        // Re-applying every index lets variables that point at the refreshed item pick up its
        // text; the others are unaffected, because setValue ignores an unchanged value.
        for (Object obj : this.indexExpressions) {
            Expression expression = (Expression) obj;
            onValueChanged(expression.name, expression.getValue());
        }
    }
}
