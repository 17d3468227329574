/*
 * Swaps an image view's source over time from timed source keyframes read from XML. parse collects
 * Source tags until the closing SourcesAnimation tag and keeps the latest time as the duration.
 * applyTime picks the keyframe for the elapsed time with no blending, and calls setSource only
 * when the chosen source differs from the one applied before, which currentSource remembers
 * between calls.
 */
package com.zk.adengine.lk_animation;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_view.ImageView2;

public class SourcesAnimation extends Animation2 {
    //Variables
    private ImageView2 target;
    private ArrayList keyframes;
    private long duration;
    private String currentSource;

    public SourcesAnimation(ImageView2 npc) {
        this.target = npc;
        this.keyframes = new ArrayList();
        this.currentSource = "";
    }

    private void addKeyframe(String src, long time) {
        SourcesAnimation.SourceKeyframe kf = new SourcesAnimation.SourceKeyframe(src, time);
        this.keyframes.add(kf);
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public void applyTime(long time) {
        int keyframeCount = this.keyframes.size();
        // With no keyframes nothing is chosen and the view keeps its source.
        if(keyframeCount == 0) {
            return;
        }
        // picks the first keyframe not earlier than time, or the last one if all are earlier
        int index = 0;
        int lastPassed = 0;
        while(true) {
            if(index >= keyframeCount) {
                index = lastPassed;
                break;
            }
            if(time <= ((SourcesAnimation.SourceKeyframe)this.keyframes.get(index)).time) {
                break;
            }
            lastPassed = index;
            index++;
        }

        // Example: a at 0, b at 500, c at 1000 ms; time 0 picks a, 300 picks b, 1200 picks c. Each
        // source thus shows from just after the previous keyframe up to its own time.
        SourcesAnimation.SourceKeyframe currentFrame = (SourcesAnimation.SourceKeyframe)this.keyframes.get(index);
        if(!this.currentSource.equals(currentFrame.source)) {
            this.currentSource = currentFrame.source;
            this.target.setSource(this.currentSource);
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
                    if(event == XmlPullParser.END_TAG && parser.getName().equals("SourcesAnimation")) {
                        return true;
                    }
                    continue;
                }

                if(parser.getName().equals("Source")) {
                    String src = parser.getAttributeValue(null, "src");
                    // Duration becomes the latest keyframe time, e.g. keyframes at 0 and 800 ms
                    // give 800.
                    long time = Long.parseLong(parser.getAttributeValue(null, "time"));
                    if (time > this.duration) {
                        this.duration = time;
                    }

                    this.addKeyframe(src, time);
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
    private static class SourceKeyframe {
        String source;
        long time;

        public SourceKeyframe(String src, long time) {
            this.source = src;
            this.time = time;
        }
    }

}
