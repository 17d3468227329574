/*
 * Walks the children of the element named by the caller and hands each ContentProviderBinder or
 * SensorBinder start tag to a new binder, which consumes the element up to its own closing tag.
 * Other tags are passed over. It returns true at the matching closing tag, and false at the end of
 * the document or on an exception.
 */
package com.zk.adengine.lk_variable;

import com.zk.adengine.lk_sdk.LayoutEngine;

import org.xmlpull.v1.XmlPullParser;

public class VariableBinderParser {
    private LayoutEngine engine;

    public VariableBinderParser(LayoutEngine layoutEngine) {
        this.engine = layoutEngine;
    }

    public boolean parseBinders(XmlPullParser xmlPullParser, String str) {
        try {
            while (true) {
                // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
                int next = xmlPullParser.next();
                if (next != 1) {
                    if (next != 2) {
                        if (next == 3 && xmlPullParser.getName().equals(str)) {
                            return true;
                        }
                    } else if (xmlPullParser.getName().equals("ContentProviderBinder")) {
                        // The binder's result is not checked; a failed binder does not stop the
                        // loop.
                        new ContentProviderBinder(this.engine).parse(xmlPullParser, "ContentProviderBinder");
                    } else if (xmlPullParser.getName().equals("SensorBinder")) {
                        new SensorBinder(this.engine).parse(xmlPullParser, "SensorBinder");
                    }
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
