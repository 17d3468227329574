/*
 * Builds a sound-playing command from a child element and hands it to the engine's host when
 * executed. During parsing, the required sound attribute is prefixed with the engine's base path,
 * and the host is told about that URL at once. Optional volume, loop and keepCur attributes
 * override the field defaults, and execute passes all four values to host.playSound.
 */
package com.zk.adengine.lk_command;

import com.zk.adengine.lk_sdk.LayoutEngine;

import org.xmlpull.v1.XmlPullParser;

public class SoundCommand extends BaseCommand {
    /**
     * These field values apply whenever the matching attribute is missing: volume 1.0, no looping,
     * and keepCurrent false.
     */
    private boolean keepCurrent = false;
    private boolean loop = false;
    private String soundPath;
    private float volume = 1.0F;

    public SoundCommand(LayoutEngine layoutEngine) {
        super(layoutEngine);
    }

    @Override
    public void execute() {
        LayoutEngine layoutEngine = this.context;
        layoutEngine.host.playSound(this.soundPath, this.volume, this.loop, this.keepCurrent);
    }

    @Override
    public boolean parseCommand(XmlPullParser xmlPullParser, String str) {
        try {
            this.soundPath = xmlPullParser.getAttributeValue(null, "sound");
            String str2 = this.soundPath;
            if (str2 == null) {
                // Without a sound attribute the command reports failure, so the enclosing block
                // drops it.
                return false;
            }
            // The path is made by plain concatenation, so basePath "res/" and sound "a.mp3" give
            // "res/a.mp3".
            this.soundPath = this.context.basePath + str2;
            // The host learns the URL at parse time, before any execute.
            this.context.host.onUrlLoad(this.soundPath);
            String attributeValue = xmlPullParser.getAttributeValue(null, "volume");
            if (attributeValue != null) {
                // A value that is not a number throws here and is caught below as a failure, even
                // though soundPath is already set and onUrlLoad has already been called.
                this.volume = Float.parseFloat(attributeValue);
            }
            String attributeValue2 = xmlPullParser.getAttributeValue(null, "loop");
            if (attributeValue2 != null) {
                // Boolean.parseBoolean gives true only for "true" in any letter case, and any
                // other text gives false.
                this.loop = Boolean.parseBoolean(attributeValue2);
            }
            String attributeValue3 = xmlPullParser.getAttributeValue(null, "keepCur");
            if (attributeValue3 != null) {
                this.keepCurrent = Boolean.parseBoolean(attributeValue3);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
