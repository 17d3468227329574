/*
 * Reads one content-provider binding element and passes the resulting query to the engine host's
 * onLoadResources. The query target comes from a fixed "uri" attribute or, failing that, from a
 * "uriFormat" template; this binder is registered as the template's text listener, so template
 * text replaces the stored uri. It then collects the query attributes and scans child elements
 * until the closing tag named by the caller, pairing each Variable's name with its column. It
 * returns false when neither uri attribute is present, when the document ends early, or when
 * anything throws.
 */
package com.zk.adengine.lk_variable;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_expression.StringExpression;
import com.zk.adengine.lk_expression.TemplateExpression;
import com.zk.adengine.lk_sdk.LayoutEngine;

public class ContentProviderBinder implements StringExpression.TextListener {
    private LayoutEngine engine;
    private String uri;

    public ContentProviderBinder(LayoutEngine layoutEngine) {
        this.engine = layoutEngine;
    }

    /**
     * Only Variable tags add entries, and both lists grow together even when an attribute is
     * missing (null is added), so index i in one always matches index i in the other.
     */
    private void parseVariable(XmlPullParser xmlPullParser, ArrayList variableNames, ArrayList columnNames) {
        if (xmlPullParser.getName().equals("Variable")) {
            variableNames.add(xmlPullParser.getAttributeValue(null, "name"));
            columnNames.add(xmlPullParser.getAttributeValue(null, "column"));
        }
    }

    public boolean parse(XmlPullParser xmlPullParser, String str) {
        ArrayList variableNames = new ArrayList();
        ArrayList columnNames = new ArrayList();
        String attributeValue = xmlPullParser.getAttributeValue(null, "uri");
        if (attributeValue != null) {
            this.uri = attributeValue;
        } else {
            attributeValue = xmlPullParser.getAttributeValue(null, "uriFormat");
            if (attributeValue != null) {
                new TemplateExpression(this.engine, attributeValue, xmlPullParser.getAttributeValue(null, "uriParas"), this);
            } else {
                return false;
            }
        }
        String columnsValue = xmlPullParser.getAttributeValue(null, "columns");
        // Comma lists are split without trimming, so "a, b" gives "a" and " b"; an absent
        // attribute passes null to the host.
        String[] columns = columnsValue != null ? columnsValue.split(",") : null;
        String where = xmlPullParser.getAttributeValue(null, "where");
        String argsValue = xmlPullParser.getAttributeValue(null, "args");
        String[] args = argsValue != null ? argsValue.split(",") : null;
        String order = xmlPullParser.getAttributeValue(null, "order");
        String countName = xmlPullParser.getAttributeValue(null, "countName");
        try {
            while (true) {
                int next = xmlPullParser.next();
                // 1 is END_DOCUMENT: the element was never closed, so the host is not called.
                if (next == 1) {
                    return false;
                }
                if (next != 2) {
                    if (next == 3 && xmlPullParser.getName().equals(str)) {
                        break;
                    }
                } else {
                    parseVariable(xmlPullParser, variableNames, columnNames);
                }
            }
            // Both arrays come from lists of equal length, so sizing the second by variableNames
            // is consistent.
            this.engine.host.onLoadResources(this.uri, columns, where, args, order, countName, (String[]) variableNames.toArray(new String[variableNames.size()]), (String[]) columnNames.toArray(new String[variableNames.size()]));
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the template's current text as the uri that parse hands to the host.
     */
    @Override
    public void onTextChanged(String str) {
        this.uri = str;
    }
}
