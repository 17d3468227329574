/*
 * Turns a map of percentage keys to string values into PropertyValuesHolder objects. buildHolders
 * drives the steps: addKeyframes inserts the subclass's start keyframe when there is no 0 key,
 * converts every entry to a keyframe at key / 100, and ends with addEndKeyframe. The subclass then
 * supplies the evaluator.
 */
package zensalio.keyframe;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import zensalio.animation.AnimProperty;
import zensalio.layout2.ViewHost;

public abstract class KeyframeBuilder {
    protected Context context;
    protected List keyframes;
    protected List holders;
    protected Map values;
    protected String type;
    protected AnimProperty property;
    protected ViewHost host;

    public KeyframeBuilder(Context ctx, ViewHost host, String type, Map values){
        context = ctx;
        this.type = type;
        this.values = values;
        holders = new ArrayList();
        keyframes = new ArrayList();
        // property is resolved from the type key once here; subclasses switch on it and
        // buildHolders reads its property name.
        property = AnimProperty.fromKey(this.type);
        this.host = host;
    }

    public abstract void addStartKeyframe();

    public abstract void addKeyframe(float fraction, String value);

    public boolean hasStartKeyframe() {
        if(values != null && values.size() > 0) {
            // Keys are expected as Float percentages, matching the cast in addKeyframes.
            return values.containsKey(0f);
        }
        return false;
    }

    public abstract TypeEvaluator createEvaluator();

    public void addKeyframes() {
        if(values != null && values.size() > 0) {
            if (!hasStartKeyframe()) {
                addStartKeyframe();
            }
            Set set = values.entrySet();
            for(Iterator iterator = set.iterator(); iterator.hasNext(); ) {
                Object o = iterator.next();
                Map.Entry entry = (Map.Entry)o;
                if (entry != null) {
                    // Example: {50: "10", 80: "20"} gives a host start keyframe at 0, keyframes at
                    // 0.5 and 0.8, then an end keyframe at 1 repeating "20". A TreeMap yields
                    // entries in ascending key order, so fractions arrive sorted.
                    addKeyframe((float) ((Float) entry.getKey()) / 100F, (String) entry.getValue());
                }
            }
            addEndKeyframe();
        }
    }

    public void addEndKeyframe() {
        if(values != null && values.size() > 0) {
            // Only a TreeMap can report its last key here; other maps get no closing keyframe.
            if(values instanceof TreeMap) {
                float lastKey = (float)((TreeMap) values).lastKey();
                // keys are percentages; hold the last value until the end of the animation
                if  (lastKey != 100f)
                    addKeyframe(1f, (String)values.get(lastKey));
            }
        }
    }

    public List buildHolders() {
        String propertyName = property.getPropertyName();
        // Keyframes accumulate in the instance lists, so a second call would add every keyframe
        // again; build each instance once.
        addKeyframes();
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(propertyName, (Keyframe[])keyframes.toArray(new Keyframe[0]));
        TypeEvaluator evaluator = createEvaluator();
        if(evaluator != null) {
            holder.setEvaluator(evaluator);
        }
        holders.add(holder);
        return holders;
    }

    public String getType(){
        return property.getType();
    }
}
