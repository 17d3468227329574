/*
 * Drives an element's extra alpha from timed keyframes read out of XML. parse consumes Alpha tags
 * until the closing AlphaAnimation tag, storing each keyframe and keeping the largest time as the
 * duration. The Animation2 clock then calls applyTime with elapsed milliseconds, which linearly
 * interpolates between the keyframes around that time and pushes the result to the target.
 * lastAlpha persists between calls, so the target is updated only when the value changes.
 */
package com.zk.adengine.lk_animation;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.interfaces.AdElement;

public class AlphaAnimation2 extends Animation2 {
    //Variables
    private AdElement target;
    /**
     * Kept in document order; applyTime walks them in sequence and so relies on times being
     * ascending.
     */
    private ArrayList keyframes;
    /**
     * Largest keyframe time seen by parse; zero until parse has run.
     */
    private long duration;
    /**
     * Starts at -1, so the first computed alpha is applied unless it is exactly -1.
     */
    private float lastAlpha;

    public AlphaAnimation2(AdElement npc) {
        this.target = npc;
        this.keyframes = new ArrayList();
        this.lastAlpha = -1F;
    }

    private void addKeyframe(Expression alpha, long time) {
        AlphaAnimation2.AlphaKeyframe kf = new AlphaAnimation2.AlphaKeyframe(alpha, time);
        this.keyframes.add(kf);
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public void applyTime(long time) {
        int keyframeCount = this.keyframes.size();
        float a0 = 0.0F;
        long t0 = 0L;

        for(int i = 0; i < keyframeCount; ++i) {
            AlphaAnimation2.AlphaKeyframe kf = (AlphaAnimation2.AlphaKeyframe)this.keyframes.get(i);
            // Each passed keyframe becomes the segment start; if time is beyond every keyframe the
            // loop ends without touching the target.
            if(time > kf.time) {
                a0 = kf.expression.getValue();
                t0 = kf.time;
            } else if(time == kf.time) {
                // Float.equals compares bit patterns, so NaN matches NaN while 0.0 and -0.0 count
                // as different.
                if(!Float.valueOf(kf.expression.getValue()).equals(Float.valueOf(this.lastAlpha))) {
                    this.target.setExtraAlpha(kf.expression.getValue());
                    this.lastAlpha = kf.expression.getValue();
                }

                return;
            } else {
                // linear interpolation between the previous keyframe and this one
                float a1 = kf.expression.getValue();
                // Example: alpha 0 at 0 ms and 1 at 1000 ms, time 250 gives atime 0.25 and a 0.25.
                // Before the first keyframe the segment starts from alpha 0 at time 0.
                float atime = (float)(time - t0) / (float)(kf.time - t0);
                float a = a0 + atime * (a1 - a0);
                if(!Float.valueOf(a).equals(Float.valueOf(this.lastAlpha))) {
                    this.target.setExtraAlpha(a);
                    this.lastAlpha = a;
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
                    if(event == XmlPullParser.END_TAG && parser.getName().equals("AlphaAnimation")) {
                        return true;
                    }
                    continue;
                }

                if(parser.getName().equals("Alpha")) {
                    Expression alpha = new Expression(this.target.getEngineUtil(), null, parser.getAttributeValue(null, "a"), 0.0F, null, false);
                    // Duration grows to the latest keyframe, so keyframes at 500 and 2000 ms give
                    // 2000.
                    long time = Long.parseLong(parser.getAttributeValue(null, "time"));
                    if (time > this.duration) {
                        this.duration = time;
                    }

                    this.addKeyframe(alpha, time);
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
    private static class AlphaKeyframe {
        Expression expression;
        long time;

        public AlphaKeyframe(Expression alpha, long time) {
            this.expression = alpha;
            this.time = time;
        }
    }

}
