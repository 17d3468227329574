/*
 * Animates an element's extra rotation about one axis from timed angle keyframes read from XML.
 * parse turns each start tag inside RotationAnimation into a keyframe and keeps the largest time
 * as the duration. The tag name also sets rotationAxis, a single field shared by all keyframes, so
 * the last Rotation, RotationX or RotationY tag decides the axis for the whole animation.
 * applyTime linearly interpolates the angle for the elapsed time and sends it through the setter
 * for that axis.
 */
package com.zk.adengine.lk_animation;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.interfaces.AdElement;

public class RotationAnimation extends Animation2 {
    //Variables
    private AdElement target;
    /**
     * Kept in document order; applyTime relies on ascending times.
     */
    private ArrayList keyframes;
    /**
     * Starts at 0, so an angle of exactly 0 on the first frame counts as already applied and no
     * setter is called.
     */
    private float lastValue;
    private long duration;
    private int rotationAxis;//Rotation: 0; RotationX: 1; RotationY: 2;

    public RotationAnimation(AdElement npc) {
        this.target = npc;
        this.keyframes = new ArrayList();
        this.lastValue = 0;
    }

    private void addKeyframe(Expression angle, long time) {
        RotationAnimation.RotationKeyframe kf = new RotationAnimation.RotationKeyframe(angle, time);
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
            RotationAnimation.RotationKeyframe kf = (RotationAnimation.RotationKeyframe)this.keyframes.get(i);
            // Passed keyframes become the segment start; a time after every keyframe leaves the
            // rotation unchanged.
            if(time > kf.time) {
                a0 = kf.expression.getValue();
                t0 = kf.time;
            } else if(time == kf.time) {
                // The axis setter runs only when the angle changed; Float.equals treats 0.0 and
                // -0.0 as different.
                if(!Float.valueOf(kf.expression.getValue()).equals(Float.valueOf(this.lastValue))) {
                    if (rotationAxis == 0) {
                        this.target.setExtraRotation(kf.expression.getValue());
                    } else if (rotationAxis == 1) {
                        this.target.setExtraRotationX(kf.expression.getValue());
                    } else if (rotationAxis == 2) {
                        this.target.setExtraRotationY(kf.expression.getValue());
                    }

                    this.lastValue = kf.expression.getValue();
                }

                return;
            } else {
                // linear interpolation between the previous keyframe and this one
                float a1 = kf.expression.getValue();
                // Example: 0 degrees at 0 ms and 90 at 1000 ms, time 500 gives atime 0.5 and angle
                // 45. Before the first keyframe the start is angle 0 at time 0.
                float atime = (float)(time - t0) / (float)(kf.time - t0);
                float a = a0 + atime * (a1 - a0);
                if(!Float.valueOf(a).equals(Float.valueOf(this.lastValue))) {
                    if (rotationAxis == 0) {
                        this.target.setExtraRotation(a);
                    } else if (rotationAxis == 1) {
                        this.target.setExtraRotationX(a);
                    } else if (rotationAxis == 2) {
                        this.target.setExtraRotationY(a);
                    }

                    this.lastValue = a;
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
                    if(event == XmlPullParser.END_TAG && parser.getName().equals("RotationAnimation")) {
                        return true;
                    }
                    continue;
                }

                // Any other start tag still becomes a keyframe below and keeps the axis from an
                // earlier tag, or 0 if there was none.
                if (parser.getName().equals("Rotation")) {
                    rotationAxis = 0;
                } else if (parser.getName().equals("RotationX")) {
                    rotationAxis = 1;
                } else if (parser.getName().equals("RotationY")) {
                    rotationAxis = 2;
                }
                Expression angle = new Expression(this.target.getEngineUtil(), null, parser.getAttributeValue(null, "angle"), 0.0F, null, false);
                // Duration tracks the latest time, e.g. keyframes at 250 and 750 ms give 750.
                long time = Long.parseLong(parser.getAttributeValue(null, "time"));
                if (time > this.duration) {
                    this.duration = time;
                }

                this.addKeyframe(angle, time);
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    //Inner Class
    private static class RotationKeyframe {
        Expression expression;
        long time;

        public RotationKeyframe(Expression angle, long time) {
            this.expression = angle;
            this.time = time;
        }
    }

}
