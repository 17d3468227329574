/*
 * Reads one command-block element from an XmlPullParser, keeping its action, target, property and
 * value attributes and turning each child start tag into a command object. The parse method must
 * run first, because it both collects the attributes and fills the command list. The execute
 * method later looks up the target element in the engine, pauses it when the property is
 * "visibility", and then runs every stored command in document order.
 */
package com.zk.adengine.lk_command;

import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_sdk.interfaces.Playable;

import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;

public class CommandBlock {
    public String action;
    private LayoutEngine engine;
    /**
     * Holds only the commands whose own parseCommand returned true, in the order their start tags
     * appeared.
     */
    private ArrayList commands;
    private String property;
    private String target;

    private Playable targetView;
    private String value;

    public CommandBlock(LayoutEngine layoutEngine) {
        this.engine = layoutEngine;
        this.commands = new ArrayList();
    }

    /**
     * Chooses the command class from the tag name, and "ExternCommand" builds a SendCommand. Any
     * other tag name yields no command and is skipped without error.
     */
    private void parseCommand(XmlPullParser xmlPullParser) {
        BaseCommand sendCommand;
        String name = xmlPullParser.getName();
        if ("Command".equals(name)) {
            sendCommand = new BaseCommand(this.engine);
        } else if ("SoundCommand".equals(name)) {
            sendCommand = new SoundCommand(this.engine);
        } else if ("VariableCommand".equals(name)) {
            sendCommand = new VariableCommand(this.engine);
        } else if ("ExternCommand".equals(name)) {
            sendCommand = new SendCommand(this.engine);
        } else if ("IntentCommand".equals(name)) {
            sendCommand = new IntentCommand(this.engine);
        } else if ("VideoCommand".equals(name)) {
            sendCommand = new VideoCommand(this.engine);
        } else {
            sendCommand = null;
        }
        if (sendCommand != null && sendCommand.parseCommand(xmlPullParser, "VariableCommand")) {
            this.commands.add(sendCommand);
        }
    }

    public void execute() {
        if (this.target != null) {
            // The target is looked up on every execute rather than at parse time, so the element
            // map as it stands when the block runs is what counts.
            this.targetView = (Playable) this.engine.elements.get(this.target);
            // Only the "visibility" property causes an action here, and it passes the raw value
            // string to pause. Other properties do nothing, but the commands still run.
            if (this.targetView != null && "visibility".equals(this.property)) {
                this.targetView.pause(this.value);
            }
        }
        Iterator it = this.commands.iterator();
        while (it.hasNext()) {
            ((BaseCommand) it.next()).execute();
        }
    }

    public boolean parse(XmlPullParser xmlPullParser, String tag) {
        // The attributes must be read before the first next() call, because next() moves the
        // parser off this start tag.
        this.action = xmlPullParser.getAttributeValue(null, "action");
        this.target = xmlPullParser.getAttributeValue(null, "target");
        this.property = xmlPullParser.getAttributeValue(null, "property");
        this.value = xmlPullParser.getAttributeValue(null, "value");
        try {
            while (true) {
                int next = xmlPullParser.next();
                // XmlPullParser event 1 is END_DOCUMENT, so input that ends before the closing tag
                // makes parse return false.
                if (next == 1) {
                    return false;
                }
                // Event 2 is START_TAG and event 3 is END_TAG. Text and the end tags of children
                // are ignored, and only an end tag named like the block's own tag ends the loop
                // with true.
                if (next != 2) {
                    if (next == 3 && xmlPullParser.getName().equals(tag)) {
                        return true;
                    }
                } else {
                    parseCommand(xmlPullParser);
                }
            }
        } catch (Throwable e) {
            // Any parser or command error gives false, but commands added before the failure stay
            // in the list.
            e.printStackTrace();
            return false;
        }
    }
}
