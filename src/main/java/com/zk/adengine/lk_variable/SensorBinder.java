/*
 * Reads a sensor binding element and passes its "type" attribute and the collected variable names
 * to the engine host's onCommand. Each Variable child fills the name slot given by its "index"
 * attribute. It stops at the closing tag named by the caller. If the document ends early or
 * anything throws, it returns false without calling the host.
 */
package com.zk.adengine.lk_variable;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_sdk.LayoutEngine;

public class SensorBinder {
    private LayoutEngine engine;
    private String[] variableNames;

    public SensorBinder(LayoutEngine layoutEngine) {
        this.engine = layoutEngine;
        // There are four fixed slots, and unfilled slots stay null; an index outside 0..3 or a
        // non-numeric one throws, which is caught so parse returns false.
        this.variableNames = new String[4];
    }

    public boolean parse(XmlPullParser xmlPullParser, String str) {
        String attributeValue = xmlPullParser.getAttributeValue(null, "type");
        try {
            while (true) {
                int next = xmlPullParser.next();
                if (next != 1) {
                    if (next != 2) {
                        if (next == 3 && xmlPullParser.getName().equals(str)) {
                            break;
                        }
                    } else if (xmlPullParser.getName().equals("Variable")) {
                        this.variableNames[Integer.parseInt(xmlPullParser.getAttributeValue(null, "index"))] = xmlPullParser.getAttributeValue(null, "name");
                    }
                } else {
                    return false;
                }
            }
            this.engine.host.onCommand(attributeValue, this.variableNames);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
