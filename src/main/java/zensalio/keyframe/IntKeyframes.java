/*
 * Builds integer keyframes and treats the background colour specially. It is parsed as a colour,
 * starts from the host's current background and is blended with ArgbEvaluator; other properties
 * are parsed as plain integers, default 0.
 */
package zensalio.keyframe;

import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.animation.Keyframe;
import android.animation.TypeEvaluator;
import android.content.Context;

import java.util.TreeMap;

import zensalio.animation.AnimProperty;
import zensalio.util2.GradientUtils;
import zensalio.util2.ValueParser;
import zensalio.layout2.ViewHost;

public class IntKeyframes extends KeyframeBuilder{

    public IntKeyframes(Context ctx, ViewHost host, String type, TreeMap values) {
        super(ctx, host, type, values);
    }

    @Override
    public void addStartKeyframe() {
        // Only the background colour gets an implicit start keyframe; for other properties, a map
        // without a 0 key yields no keyframe at fraction 0.
        if(property == AnimProperty.BACKGROUND_COLOR) {
            Keyframe keyframe = Keyframe.ofInt(0f, host.backgroundColor());
            keyframes.add(keyframe);
        }
    }

    @Override
    public void addKeyframe(float fraction, String value) {
        Keyframe keyframe = property == AnimProperty.BACKGROUND_COLOR ?
                Keyframe.ofInt(fraction, GradientUtils.parseColorOrBlack(value)) :
                Keyframe.ofInt(fraction, ValueParser.parseInt(value, 0));
        keyframes.add(keyframe);
    }

    @Override
    public TypeEvaluator createEvaluator() {
        // ArgbEvaluator blends each colour channel separately, whereas IntEvaluator would blend
        // the packed value as one number.
        return property == AnimProperty.BACKGROUND_COLOR ? new ArgbEvaluator() : new IntEvaluator();
    }


}
