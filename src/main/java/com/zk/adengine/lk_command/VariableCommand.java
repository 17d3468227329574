/*
 * Assigns the result of a numeric expression, as a string, to a named engine variable. Parsing
 * builds the value, condition and delayCondition expressions and reads an optional millisecond
 * delay into the inherited fields. On execute, a nonzero condition lets the update run either at
 * once or later through an Android Handler.
 */
package com.zk.adengine.lk_command;

import android.os.Handler;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.LayoutEngine;

import org.xmlpull.v1.XmlPullParser;

public class VariableCommand extends BaseCommand {
    private String expressionSource;
    private Runnable updateTask;
    private Expression valueExpression;
    private String variableName;

    public VariableCommand(LayoutEngine layoutEngine) {
        super(layoutEngine);
        // The task evaluates the expression when it runs, not when execute is called, so a delayed
        // update sees the variables as they are when it fires. "" + float gives text such as "3.0"
        // for 3.
        this.updateTask = new Runnable() {
            @Override
            public void run() {
                VariableCommand.this.valueExpression.onValueChanged(null, null);
                String str = "" + VariableCommand.this.valueExpression.getValue();
                LayoutEngine layoutEngine = VariableCommand.this.context;
                layoutEngine.setVariable(VariableCommand.this.variableName, str);
            }
        };
    }

    @Override
    public void execute() {
        // The condition is refreshed before it is read, and any nonzero result counts as true.
        this.condition.onValueChanged(null, null);
        if (this.condition.getValue() != 0.0f) {
            // The update is delayed only when delayCondition is exactly 1.0 and delay is nonzero.
            // For example, delay 500 with delayCondition 1 posts the task 500 ms later, while
            // delay 0 runs it at once.
            if (!(this.delayCondition.getValue() == 1.0f && this.delay != 0)) {
                this.updateTask.run();
            } else {
                // new Handler() binds to the calling thread's Looper, so a delayed execute must
                // run on a thread that has one.
                new Handler().postDelayed(this.updateTask, (long) this.delay);
            }
        }
    }

    @Override
    public boolean parseCommand(XmlPullParser xmlPullParser, String str) {
        try {
            this.variableName = xmlPullParser.getAttributeValue(null, "name");
            this.expressionSource = xmlPullParser.getAttributeValue(null, "expression");
            this.valueExpression = new Expression(this.context, null, this.expressionSource, 0.0f, null, false);
            this.condition = new Expression(this.context, null, xmlPullParser.getAttributeValue(null, "condition"), 1.0f, null, false);
            String attributeValue = xmlPullParser.getAttributeValue(null, "delay");
            if (attributeValue != null) {
                // A delay that is not an integer throws and is reported as a parse failure.
                this.delay = Integer.parseInt(attributeValue);
            }
            this.delayCondition = new Expression(this.context, null, xmlPullParser.getAttributeValue(null, "delayCondition"), 1.0f, null, false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
