/*
 * Builds paired X and Y keyframes for the two-axis translate and scale properties. Each value is a
 * two-element JSON array whose first number goes to the X list and second to the Y list.
 * buildHolders emits two holders, named with "X" and "Y" appended to the property name.
 */
package zensalio.keyframe;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import zensalio.animation.AnimProperty;
import zensalio.util2.DisplayUtils;
import zensalio.layout2.ViewHost;

public class PairKeyframes extends KeyframeBuilder {

    /**
     * Keyframes for the Y axis; the inherited keyframes list holds the X axis.
     */
    private List yKeyframes;

    public PairKeyframes(Context ctx, ViewHost host, String type, Map vals) {
        super(ctx, host, type, vals);
        yKeyframes = new ArrayList();
    }

    @Override
    public void addStartKeyframe() {
        Keyframe xKeyframe = null;
        Keyframe yKeyframe = null;
        // Only TRANSLATE and SCALE take a start pair from the host's current values; other
        // properties add none.
        switch (property) {
            case TRANSLATE:
                xKeyframe = Keyframe.ofFloat(0f, host.translateX());
                yKeyframe = Keyframe.ofFloat(0f, host.translateY());
                break;
            case SCALE:
                xKeyframe = Keyframe.ofFloat(0f, host.scaleX());
                yKeyframe = Keyframe.ofFloat(0f, host.scaleY());
                break;
        }
        if (xKeyframe != null) {
            keyframes.add(xKeyframe);
        }
        if (yKeyframe != null) {
            yKeyframes.add(yKeyframe);
        }
    }

    @Override
    public void addKeyframe(float fraction, String value) {
        // Empty values and arrays whose length is not two are skipped whole, so the X and Y lists
        // gain keyframes together and stay the same length.
        if (TextUtils.isEmpty(value)) { return; }
        try {
            JSONArray doubleArray = new JSONArray(value);
            if (doubleArray.length() != 2) { return; }
            // A non-numeric element reads as NaN through optDouble.
            float xValue = (float)doubleArray.optDouble(0);
            float yValue = (float)doubleArray.optDouble(1);
            // Translation pairs are dp scaled to pixels: "[10, -5]" passes both 10 and -5 through
            // dpToPx, while scale factors stay as given.
            if(property == AnimProperty.TRANSLATE) {
                xValue = DisplayUtils.dpToPx(context, xValue);
                yValue = DisplayUtils.dpToPx(context, yValue);
            }
            Keyframe xKeyframe = Keyframe.ofFloat(fraction, xValue);
            keyframes.add(xKeyframe);
            Keyframe yKeyframe = Keyframe.ofFloat(fraction, yValue);
            yKeyframes.add(yKeyframe);
        } catch (JSONException e) {
            // Text that is not a JSON array is logged, and its keyframe pair is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public TypeEvaluator createEvaluator() {
        return new FloatEvaluator();
    }

    @Override
    public List buildHolders() {
        String propertyName = property.getPropertyName();
        addKeyframes();
        PropertyValuesHolder xHolder = PropertyValuesHolder.ofKeyframe(propertyName + "X", (Keyframe[])keyframes.toArray(new Keyframe[0]));
        holders.add(xHolder);
        PropertyValuesHolder yHolder = PropertyValuesHolder.ofKeyframe(propertyName + "Y", (Keyframe[]) yKeyframes.toArray(new Keyframe[0]));
        holders.add(yHolder);
        // The same FloatEvaluator instance is shared by both holders.
        TypeEvaluator evaluator = createEvaluator();
        if(evaluator != null) {
            xHolder.setEvaluator(evaluator);
            yHolder.setEvaluator(evaluator);
        }
        return holders;
    }
}
