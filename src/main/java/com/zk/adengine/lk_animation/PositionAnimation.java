/*
 * Moves an element along a path of timed x/y keyframes read from XML. parse gathers Position tags
 * until the closing PositionAnimation tag, keeping the greatest time as the duration. applyTime,
 * called by the Animation2 clock with elapsed milliseconds, linearly interpolates both coordinates
 * between the surrounding keyframes and calls setPosition. lastX and lastY persist between calls,
 * so the target is updated only when either coordinate changes.
 */
package com.zk.adengine.lk_animation;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.interfaces.AdElement;

public class PositionAnimation extends Animation2 {
    //Variables
    private AdElement target;
    /**
     * Kept in document order; applyTime treats them as sorted by ascending time.
     */
    private ArrayList keyframes;
    private long duration;
    /**
     * Both start at -1, so the first position is applied unless it is exactly (-1, -1).
     */
    private float lastX;
    private float lastY;

    public PositionAnimation(AdElement npc) {
        this.target = npc;
        this.keyframes = new ArrayList();
        this.lastX = -1F;
        this.lastY = -1F;
    }

    private void addKeyframe(Expression x, Expression y, long time) {
        PositionAnimation.PositionKeyframe kf = new PositionAnimation.PositionKeyframe(x, y, time);
        this.keyframes.add(kf);
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public void applyTime(long time) {
        int keyframeCount = this.keyframes.size();
        float x0 = 0.0F;
        float y0 = 0.0F;
        long t0 = 0L;

        for(int i = 0; i < keyframeCount; ++i) {
            PositionAnimation.PositionKeyframe kf = (PositionAnimation.PositionKeyframe)this.keyframes.get(i);
            // Passed keyframes become the start of the segment; a time after every keyframe leaves
            // the target unchanged.
            if(time > kf.time) {
                x0 = kf.x.getValue();
                y0 = kf.y.getValue();
                t0 = kf.time;
            } else if(time == kf.time) {
                // A change in either coordinate triggers a full setPosition; Float.equals compares
                // bit patterns, so 0.0 and -0.0 differ.
                if(!Float.valueOf(kf.x.getValue()).equals(Float.valueOf(this.lastX)) || !Float.valueOf(kf.y.getValue()).equals(Float.valueOf(this.lastY))) {
                    this.target.setPosition(kf.x.getValue(), kf.y.getValue());
                    this.lastX = kf.x.getValue();
                    this.lastY = kf.y.getValue();
                }

                return;
            } else {
                // linear interpolation between the previous keyframe and this one
                float atime = (float)(time - t0) / (float)(kf.time - t0);
                float x1 = kf.x.getValue();
                float x = x0 + atime * (x1 - x0);
                float y1 = kf.y.getValue();
                float y = y0 + atime * (y1 - y0);
                if(!Float.valueOf(x).equals(Float.valueOf(this.lastX)) || !Float.valueOf(y).equals(Float.valueOf(this.lastY))) {
                    this.target.setPosition(x, y);
                    this.lastX = x;
                    this.lastY = y;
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
                    if(event == XmlPullParser.END_TAG && parser.getName().equals("PositionAnimation")) {
                        return true;
                    }
                    continue;
                }

                if(parser.getName().equals("Position")) {
                    Expression x = new Expression(this.target.getEngineUtil(), null, parser.getAttributeValue(null, "x"), 0.0F, null, true);
                    Expression y = new Expression(this.target.getEngineUtil(), null, parser.getAttributeValue(null, "y"), 0.0F, null, true);
                    // Duration becomes the latest keyframe time, e.g. keyframes at 300 and 900 ms
                    // give 900.
                    long time = Long.parseLong(parser.getAttributeValue(null, "time"));
                    if (time > this.duration) {
                        this.duration = time;
                    }

                    this.addKeyframe(x, y, time);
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
    private static class PositionKeyframe {
        Expression x;
        Expression y;
        long time;

        public PositionKeyframe(Expression x, Expression y, long time) {
            this.x = x;
            this.y = y;
            this.time = time;
        }
    }

}
