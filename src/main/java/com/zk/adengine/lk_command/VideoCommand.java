/*
 * Controls a named video through the engine. Parsing reads name and src, builds play, sound and
 * reset expressions, and reads the inherited scene attributes. Execute takes exactly one path: if
 * the sound value is not -1 it only sets and announces the volume; otherwise, with a src it
 * configures the source and starts playback, and without one it starts or stops playback according
 * to play.
 */
package com.zk.adengine.lk_command;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.LayoutEngine;

import org.xmlpull.v1.XmlPullParser;

public class VideoCommand extends BaseCommand {
    private String name;
    private Expression playExpression;
    private Expression resetExpression;
    private String source;
    private Expression soundExpression;

    public VideoCommand(LayoutEngine layoutEngine) {
        super(layoutEngine);
    }

    @Override
    public void execute() {
        float f;
        // The value -1 is what the sound expression is built with, so a volume change happens only
        // when it evaluates to something else, and playback is then left untouched.
        if (this.soundExpression.getValue() != -1.0f) {
            f = this.soundExpression.getValue();
            this.context.setSoundVolume(this.name, f);
            this.context.onValueChanged(this.name, f);
            return;
        }
        if (this.source != null) {
            // The source is prefixed with basePath, and the extend text falls back to "" when
            // extend is null.
            this.context.setVideoParams(this.name, this.context.basePath + this.source, this.sceneName, this.sceneType, this.extend != null ? this.extend.getText() : "", this.report);
            // With a source, playback is always requested, and reset is true only when the reset
            // expression is exactly 1.0.
            this.context.setVideoPlayback(this.name, true, this.resetExpression.getValue() == 1.0f);
        } else {
            // Only a play value of exactly 1.0 starts playback, and any other value, including -1,
            // stops it.
            f = this.playExpression.getValue() == 1.0f ? 1.0f : 0.0f;
            LayoutEngine engine = this.context;
            String str = this.name;
            boolean z3 = this.resetExpression.getValue() == 1.0f;
            engine.setVideoPlayback(str, f == 1.0f, z3);
        }
    }

    @Override
    public boolean parseCommand(XmlPullParser xmlPullParser, String str) {
        try {
            this.name = xmlPullParser.getAttributeValue(null, "name");
            this.source = xmlPullParser.getAttributeValue(null, "src");
            this.playExpression = new Expression(this.context, "play", xmlPullParser.getAttributeValue(null, "play"), -1.0f, null, false);
            this.soundExpression = new Expression(this.context, "sound", xmlPullParser.getAttributeValue(null, "sound"), -1.0f, null, false);
            this.resetExpression = new Expression(this.context, "reset", xmlPullParser.getAttributeValue(null, "reset"), 1.0f, null, false);
            // Fills the scene fields and the extend and report fields that execute passes to
            // setVideoParams.
            readSceneAttributes(xmlPullParser);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
