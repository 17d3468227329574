/*
 * Scales an element through timed width/height keyframes read from XML. parse collects Size tags
 * until the closing SizeAnimation tag and keeps the latest time as the duration. applyTime, called
 * by the Animation2 clock with elapsed milliseconds, linearly interpolates both values between the
 * surrounding keyframes and passes them to setScale. lastWidth and lastHeight persist across
 * calls, so setScale runs only when either value changes.
 */
package com.zk.adengine.lk_animation;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.interfaces.AdElement;

public class SizeAnimation extends Animation2 {
    //Variables
    private AdElement target;
    /**
     * Kept in document order; applyTime treats them as sorted by ascending time.
     */
    private ArrayList keyframes;
    private long duration;
    /**
     * Both start at -1, so the first scale is applied unless it is exactly (-1, -1).
     */
    private float lastWidth;
    private float lastHeight;

    public SizeAnimation(AdElement npc) {
        this.target = npc;
        this.keyframes = new ArrayList();
        this.lastWidth = -1F;
        this.lastHeight = -1F;
    }

    private void addKeyframe(Expression width, Expression height, long time) {
        SizeAnimation.SizeKeyframe kf = new SizeAnimation.SizeKeyframe(width, height, time);
        this.keyframes.add(kf);
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public void applyTime(long time) {
        int keyframeCount = this.keyframes.size();
        float w0 = 0.0F;
        float h0 = 0.0F;
        long t0 = 0L;

        for(int i = 0; i < keyframeCount; ++i) {
            SizeAnimation.SizeKeyframe kf = (SizeAnimation.SizeKeyframe)this.keyframes.get(i);
            // Passed keyframes become the segment start; a time after every keyframe leaves the
            // scale unchanged.
            if(time > kf.time) {
                w0 = kf.width.getValue();
                h0 = kf.height.getValue();
                t0 = kf.time;
            } else if(time == kf.time) {
                // A change in either value triggers setScale with both; Float.equals compares bit
                // patterns, so 0.0 and -0.0 differ.
                if(!Float.valueOf(kf.width.getValue()).equals(Float.valueOf(this.lastWidth)) || !Float.valueOf(kf.height.getValue()).equals(Float.valueOf(this.lastHeight))) {
                    this.target.setScale(kf.width.getValue(), kf.height.getValue());
                    this.lastWidth = kf.width.getValue();
                    this.lastHeight = kf.height.getValue();
                }

                return;
            } else {
                // linear interpolation between the previous keyframe and this one
                float atime = (float)(time - t0) / (float)(kf.time - t0);
                float w1 = kf.width.getValue();
                float w = w0 + atime * (w1 - w0);
                float h1 = kf.height.getValue();
                float h = h0 + atime * (h1 - h0);
                if(!Float.valueOf(w).equals(Float.valueOf(this.lastWidth)) || !Float.valueOf(h).equals(Float.valueOf(this.lastHeight))) {
                    this.target.setScale(w, h);
                    this.lastWidth = w;
                    this.lastHeight = h;
                }
                break;
            }
        }

    }

    @Override
    public boolean parse(XmlPullParser parser) {
        try {
            while (true) {
                int event = parser.next();
                if(event == XmlPullParser.END_DOCUMENT) {
                    return false;
                }

                if(event != XmlPullParser.START_TAG) {
                    // Returns true only on the matching closing tag; end of document or a parser
                    // error returns false.
                    if(event == XmlPullParser.END_TAG && parser.getName().equals("SizeAnimation")) {
                        return true;
                    }
                    continue;
                }

                if(parser.getName().equals("Size")) {
                    Expression width = new Expression(this.target.getEngineUtil(), null, parser.getAttributeValue(null, "w"), 0.0F, null, true);
                    Expression height = new Expression(this.target.getEngineUtil(), null, parser.getAttributeValue(null, "h"), 0.0F, null, true);
                    // Duration becomes the latest keyframe time, e.g. keyframes at 100 and 600 ms
                    // give 600.
                    long time = Long.parseLong(parser.getAttributeValue(null, "time"));
                    if (time > this.duration) {
                        this.duration = time;
                    }

                    this.addKeyframe(width, height, time);
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    //Inner Class
    private static class SizeKeyframe {
        Expression width;
        Expression height;
        long time;

        public SizeKeyframe(Expression width, Expression height, long time) {
            this.width = width;
            this.height = height;
            this.time = time;
        }
    }

}
