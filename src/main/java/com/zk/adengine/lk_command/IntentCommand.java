/*
 * Launches an Android Intent through the engine host when its condition holds. parseCommand first
 * creates an empty Intent. parseIntent may then replace it with one parsed from a name URI or
 * chosen from a selectIntent pair. A flag is added, and readAttributes layers action, data, type,
 * category and component on top and reads the condition and delay settings. execute follows the
 * base command's rule but posts the launch runnable instead.
 */
package com.zk.adengine.lk_command;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.LayoutEngine;

public class IntentCommand extends BaseCommand {
    private Intent intent;

    /**
     * Uses the intent as built during parsing; errors from startIntent are only printed.
     */
    private Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                IntentCommand.this.context.host.startIntent(IntentCommand.this.intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public IntentCommand(LayoutEngine layoutEngine) {
        super(layoutEngine);
    }

    /**
     * Runs after parseIntent, so explicit attributes override values from the parsed URI;
     * setClassName is applied only when both package and class are given.
     */
    private void readAttributes(XmlPullParser xmlPullParser) {
        String attributeValue = xmlPullParser.getAttributeValue(null, "action");
        if (attributeValue != null) {
            this.intent.setAction(attributeValue);
        }
        String attributeValue2 = xmlPullParser.getAttributeValue(null, "uri");
        if (attributeValue2 != null) {
            this.intent.setData(Uri.parse(attributeValue2));
        }
        String attributeValue3 = xmlPullParser.getAttributeValue(null, "type");
        if (attributeValue3 != null) {
            this.intent.setType(attributeValue3);
        }
        String attributeValue4 = xmlPullParser.getAttributeValue(null, "category");
        if (attributeValue4 != null) {
            this.intent.addCategory(attributeValue4);
        }
        String attributeValue5 = xmlPullParser.getAttributeValue(null, "package");
        String attributeValue6 = xmlPullParser.getAttributeValue(null, "class");
        if (!(attributeValue5 == null || attributeValue6 == null)) {
            this.intent.setClassName(attributeValue5, attributeValue6);
        }
        // The base parseCommand is not called, so the condition and delay expressions are read
        // here instead.
        this.condition = new Expression(this.context, null, xmlPullParser.getAttributeValue(null, "condition"), 1.0f, null, false);
        String attributeValue7 = xmlPullParser.getAttributeValue(null, "delay");
        if (attributeValue7 != null) {
            this.delay = Integer.parseInt(attributeValue7);
        }
        this.delayCondition = new Expression(this.context, null, xmlPullParser.getAttributeValue(null, "delayCondition"), 1.0f, null, false);
    }

    /**
     * name takes precedence over selectIntent. If neither attribute is present or parsing throws,
     * the empty Intent created in parseCommand stays in place.
     */
    private void parseIntent(XmlPullParser xmlPullParser) {
        String attributeValue = xmlPullParser.getAttributeValue(null, "name");
        if (attributeValue != null) {
            try {
                this.intent = (Intent) Intent.parseUri(attributeValue, 0).clone();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            String attributeValue2 = xmlPullParser.getAttributeValue(null, "selectIntent");
            if (attributeValue2 != null) {
                try {
                    // first intent is used when some activity resolves it, otherwise the fallback after "#Intent"
                    int lastIndexOf = attributeValue2.lastIndexOf("#Intent");
                    Intent parseUri = Intent.parseUri(attributeValue2.substring(0, lastIndexOf - 1), 0);
                    if (this.context.context.getPackageManager().queryIntentActivities(parseUri, 0).isEmpty()) {
                        parseUri = Intent.parseUri(attributeValue2.substring(lastIndexOf), 0);
                    }
                    this.intent = (Intent) parseUri.clone();
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        }
    }

    @Override
    public void execute() {
        this.condition.update(null, null);
        if (this.condition.evaluate() != 0.0f) {
            // As in the base command, the launch is delayed only when delayCondition is exactly 1
            // and delay is non-zero.
            if (this.delayCondition.evaluate() == 1.0f && this.delay != 0) {
                new Handler().postDelayed(this.launchRunnable, (long) this.delay);
            } else {
                this.launchRunnable.run();
            }
        }
    }

    @Override
    public boolean parseCommand(XmlPullParser xmlPullParser, String str) {
        try {
            this.intent = new Intent();
            parseIntent(xmlPullParser);
            // The flag is added after parseIntent has chosen the Intent, so it applies to
            // whichever one was kept.
            this.intent.addFlags(268435456);
            readAttributes(xmlPullParser);
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }
}
