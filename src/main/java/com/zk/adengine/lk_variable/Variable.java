/*
 * A named string value in the layout engine that notifies registered VariableListeners on each
 * change and can run Trigger command blocks when a numeric change passes a threshold. parse reads
 * the type, threshold and expression attributes. It binds an Expression for numeric types or a
 * StringExpression otherwise, and their results flow back through onValueChanged or onTextChanged
 * into setValue. It then parses VariableAnimation and Trigger children until the closing Var tag.
 */
package com.zk.adengine.lk_variable;

import android.text.TextUtils;

import com.zk.adengine.lk_animation.VariableAnimation;
import com.zk.adengine.lk_command.CommandBlock;
import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.StringExpression;
import com.zk.adengine.lk_sdk.LayoutEngine;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class Variable implements Expression.ExpressionListener, StringExpression.TextListener {
    private LayoutEngine engine;
    /**
     * Holds no duplicates when filled through addListener; listeners are notified in the order
     * they were added.
     */
    private ArrayList listeners;
    private String name;
    /**
     * Null until a threshold attribute or a Trigger child creates it; while null, setValue skips
     * the trigger check.
     */
    private ArrayList triggers;
    public String type;
    private String value;
    private float thresholdType = 0.0f;
    /**
     * Defaults to 0, so without a threshold attribute any numeric change passes the size check.
     */
    private float threshold;
    private ArrayList animations;

    public Variable(LayoutEngine layoutEngine, String str) {
        this.engine = layoutEngine;
        this.name = str;
        this.listeners = new ArrayList();
        this.animations = new ArrayList();
        if (str != null && str.equals("point_count")) {
        }
    }

    private void parseChild(XmlPullParser xmlPullParser) {
        ArrayList arrayList;
        Object child;
        // Unrecognised child tags are ignored, and a child whose parse fails is dropped; only a
        // parsed animation is registered with the engine.
        if (xmlPullParser.getName().equals("VariableAnimation")) {
            VariableAnimation variableAnimation = new VariableAnimation(this.engine, this);
            child = variableAnimation;
            if (variableAnimation.parse(xmlPullParser)) {
                this.engine.animations.addAnimation(variableAnimation);
                arrayList = this.animations;
            } else {
                return;
            }
        } else if (!xmlPullParser.getName().equals("Trigger")) {
            return;
        } else {
            CommandBlock commandBlock = new CommandBlock(this.engine);
            child = commandBlock;
            // The block is parsed up to its own closing Trigger tag.
            if (commandBlock.parse(xmlPullParser, "Trigger")) {
                if (this.triggers == null) {
                    this.triggers = new ArrayList();
                }
                arrayList = this.triggers;
            } else {
                return;
            }
        }
        arrayList.add(child);
    }

    public String getName() {
        return this.name;
    }

    public void addListener(VariableListener variableListener) {
        if (!this.listeners.contains(variableListener)) {
            this.listeners.add(variableListener);
        }
    }

    public void setValue(String str) {
        // An equal value neither notifies nor triggers; the first assignment from null always
        // proceeds.
        if (this.value == null || !this.value.equals(str)) {
            String oldValue = this.value;
            this.value = str;
            int i = 0;
            while (i < this.listeners.size()) {
                ((VariableListener) this.listeners.get(i)).onValueChanged(this.name, str);
                i++;
            }
            try {
                // Triggers need both old and new values non-empty, so the first assignment never
                // fires; a non-numeric value throws NumberFormatException, which is caught, and
                // listeners have already been notified by then.
                if (this.triggers != null && !TextUtils.isEmpty(oldValue) && !TextUtils.isEmpty(str)) {
                    if (Math.abs(Float.parseFloat(oldValue) - Float.parseFloat(str)) >= this.threshold) {
                        float newNumber = Float.parseFloat(str);
                        float oldNumber = Float.parseFloat(oldValue);
                        // thresholdType 1 fires on a rise, 2 on a fall, 0 on either
                        i = ((this.thresholdType != 1.0f || newNumber - oldNumber < this.threshold) && ((this.thresholdType != 2.0f || oldNumber - newNumber < this.threshold) && this.thresholdType != 0.0f)) ? 0 : 1;
                        if (i != 0) {
                            for (Object execute : this.triggers) {
                                ((CommandBlock) execute).execute();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean parse(XmlPullParser xmlPullParser) {
        this.type = xmlPullParser.getAttributeValue(null, "type");
        String attributeValue = xmlPullParser.getAttributeValue(null, "threshold");
        if (attributeValue != null) {
            try {
                this.threshold = Float.parseFloat(attributeValue);
                // The triggers list is created only after the threshold parses; a malformed
                // threshold is swallowed, leaving threshold at 0 and triggers unchanged.
                this.triggers = new ArrayList();
                attributeValue = xmlPullParser.getAttributeValue(null, "thresholdtype");
                if (attributeValue != null) {
                    this.thresholdType = Float.parseFloat(attributeValue);
                }
            } catch (Throwable th) {
            }
        }
        attributeValue = xmlPullParser.getAttributeValue(null, "expression");
        if (attributeValue != null) {
            // Uses the type read above, so a missing type counts as numeric.
            if (isNumber()) {
                Expression expression = new Expression(this.engine, this.name, attributeValue, 0.0f, null, false);
                // The variable follows the expression only when it has a name and
                // engine.addDependency accepts the expression's dependencies; otherwise the
                // expression is built but never updates this variable.
                if (this.name != null && this.engine.addDependency(this.name, expression.dependencies)) {
                    expression.addListener(this);
                }
            } else {
                new StringExpression(this.engine, attributeValue, this);
            }
        }
        xmlPullParser.getAttributeValue(null, "persist");
        if (attributeValue != null && attributeValue.indexOf("rand") == -1 && attributeValue.indexOf("screen_width") == -1) {
            attributeValue.indexOf("screen_height");
        }
        while (true) {
            try {
                int next = xmlPullParser.next();
                if (next != 1) {
                    if (next != 2) {
                        // Finishes at the closing Var tag; reaching the end of the document
                        // returns false.
                        if (next == 3 && xmlPullParser.getName().equals("Var")) {
                            return true;
                        }
                    } else {
                        parseChild(xmlPullParser);
                    }
                } else {
                    return false;
                }
            } catch (Throwable th) {
                th.printStackTrace();
                return false;
            }
        }
    }

    public String getValue() {
        return this.value;
    }

    public boolean isNumber() {
        return this.type == null || this.type.equals("number");
    }

    @Override
    public void onValueChanged(String str, float f) {
        // Numbers are stored as Java float text, so 3 becomes "3.0".
        setValue("" + f);
    }

    @Override
    public void onTextChanged(String str) {
        setValue(str);
    }
}
