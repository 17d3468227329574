/*
 * Builds float keyframes for single-axis transforms, alpha and border radius. The implicit start
 * keyframe takes the host's current value for the property, and each given value is parsed as a
 * float, scaled from dp for translations and border radius.
 */
package zensalio.keyframe;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.TypeEvaluator;
import android.content.Context;

import java.util.TreeMap;

import zensalio.animation.AnimProperty;
import zensalio.util2.DisplayUtils;
import zensalio.util2.ValueParser;
import zensalio.layout2.ViewHost;

public class FloatKeyframes extends KeyframeBuilder {


    public FloatKeyframes(Context ctx, ViewHost host, String type, TreeMap values) {
        super(ctx, host, type, values);
    }

    @Override
    public void addStartKeyframe() {
        float value;
        switch (property) {
            case TRANSLATE_X:
                value = host.translateX();
                break;
            case TRANSLATE_Y:
                value = host.translateY();
                break;
            case SCALE_X:
                value = host.scaleX();
                break;
            case SCALE_Y:
                value = host.scaleY();
                break;
            case ROTATE_X:
                value = host.rotateX();
                break;
            case ROTATE_Y:
                value = host.rotateY();
                break;
            case ROTATE_Z:
                value = host.rotateZ();
                break;
            case ALPHA:
                value = host.alpha();
                break;
            case BORDER_RADIUS:
                value = host.borderRadius();
                break;
            default:
                // Properties outside this list start from 0.
                value = 0f;
                break;
        }
        Keyframe keyframe = Keyframe.ofFloat(0f, value);
        keyframes.add(keyframe);
    }

    @Override
    public void addKeyframe(float fraction, String value) {
        // A value that fails to parse becomes 0. Types whose key starts with the TRANSLATE key,
        // and the border radius, are read as dp and passed through DisplayUtils.dpToPx, so "8"
        // means 8 dp rather than 8 pixels.
        Keyframe keyframe = Keyframe.ofFloat(fraction,
                type.startsWith(AnimProperty.TRANSLATE.getKey()) || property == AnimProperty.BORDER_RADIUS
                        ? DisplayUtils.dpToPx(context, ValueParser.parseFloat(value, 0f))
                        : ValueParser.parseFloat(value, 0f));
        keyframes.add(keyframe);
    }

    @Override
    public TypeEvaluator createEvaluator() {
        // A FloatEvaluator interpolates linearly between adjacent keyframes.
        return new FloatEvaluator();
    }
}
