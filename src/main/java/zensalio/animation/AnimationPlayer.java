/*
 * Turns an AnimationModel into one ObjectAnimator on the host's view and keeps it for later
 * control. createAnimator must run first: it builds property holders from the model's keyframes
 * and from an optional effect, posts the pivot setup, applies timing, and stores both the animator
 * and the effect. start and cancel act on that stored animator, and resize and drawEffect pass
 * calls to the stored effect, so each does nothing until createAnimator has produced them.
 */
package zensalio.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

import zensalio.effect.BaseEffect;
import zensalio.keyframe.FloatKeyframes;
import zensalio.keyframe.IntKeyframes;
import zensalio.keyframe.KeyframeBuilder;
import zensalio.keyframe.PairKeyframes;
import zensalio.layout2.ViewHost;

/**
 * 动画播放器，使用ValueAnimator实现动画逻辑
 */
public class AnimationPlayer {
    // 动画播放的View
    private ViewHost host;
    // 当前动画模型
    private AnimationModel model;
    /**
     * Set only by createAnimator; it stays null when that method returns early.
     */
    private ValueAnimator animator;
    // 播放次数
    private int repeatCount;

    /**
     * Created from the model's effect JSON during createAnimator; it adds its own holders to the
     * animator and draws through drawEffect.
     */
    private BaseEffect effect;

    private Context context;

    public AnimationPlayer(Context context, ViewHost host, AnimationModel model) {
        this.host = host;
        this.model = model;
        this.context = context;
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void start() {
        if (animator != null && repeatCount != -2) {
            animator.start();
        }
    }

    public void resize(int w, int h) {
        if (effect != null) {
            effect.onSizeChanged(w, h);
        }
    }

    public void drawEffect(Canvas canvas) {
        if (effect != null) {
            effect.draw(canvas);
        }
    }

    public ValueAnimator createAnimator() {
        // Without a model or host nothing is built and no animator is stored.
        if (model == null || host == null) return null;

        // Parse keyframes
        Map keyFramesMap = model.getKeyFramesMap();
        List<PropertyValuesHolder> holders = new ArrayList<>();
        if (keyFramesMap != null && !keyFramesMap.isEmpty()) {
            // Each entry is a property name with its keyframes keyed by offset; the property's
            // value type picks the builder, and a type matching none of the three cases adds no
            // holders for that property.
            for (Map.Entry item : (Set<Map.Entry>) keyFramesMap.entrySet()) {
                if (item == null) continue;
                String key = (String) item.getKey();
                String type = AnimProperty.forName(key).getValueType();
                KeyframeBuilder fKeyframeBuilder = null;
                switch (type) {
                    case "int":
                        fKeyframeBuilder = new IntKeyframes(context, host, key, (TreeMap) item.getValue());
                        break;
                    case "float":
                        fKeyframeBuilder = new FloatKeyframes(context, host, key, (TreeMap) item.getValue());
                        break;
                    case "point":
                        fKeyframeBuilder = new PairKeyframes(context, host, key, (Map) item.getValue());
                        break;
                }
                if (fKeyframeBuilder != null) {
                    // One property can yield several holders, so all of them are appended.
                    holders.addAll(fKeyframeBuilder.buildHolders());
                }
            }
        }

        JSONObject effectConfig = model.getEffect();
        if (effectConfig != null) {
            // The effect is created only here, so resize and drawEffect see null when the model
            // has no effect JSON.
            effect = BaseEffect.EffectFactory.create(host, effectConfig);
            if (effect != null) {
                holders.addAll(effect.createAnimators());
            }
        }

        View view = host.getView();
        if (view == null) return null;

        // Set pivot (transform origin)
        AnimationModel.TransformOrigin transformOrigin = model.getTransformOrigin();
        if (transformOrigin != null) {
            // Posted so width and height are read when the view's message queue runs, after
            // pending layout, rather than now when they may still be 0; keyword and percent
            // origins depend on them.
            view.post(new Runnable() {
                @Override
                public void run() {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    view.setPivotX(AnimationUtils2.parseOrigin(transformOrigin.originX, width));
                    view.setPivotY(AnimationUtils2.parseOrigin(transformOrigin.originY, height));
                }
            });
        }

        // Create ObjectAnimator with all property holders
        PropertyValuesHolder[] array = new PropertyValuesHolder[holders.size()];
        holders.toArray(array);
        // All keyframe and effect holders share this one animator, so they share the duration,
        // delay, repeat settings and interpolator set below.
        ValueAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, array);

        // Kept in a field because start checks it too.
        repeatCount = AnimationUtils2.mapRepeatCount(model.getPlayCount());
        animator.setDuration(model.getDuration());
        if (repeatCount != -2) {
            animator.setRepeatCount(repeatCount);
        }
        animator.setStartDelay(model.getDelay());
        animator.setRepeatMode(AnimationUtils2.parseRepeatMode(model.getPlayDirection()));
        animator.setInterpolator(AnimationUtils2.parseInterpolator(model.getTimingFunction()));
        // Stored so later start and cancel calls reach this instance.
        this.animator = animator;
        return animator;
    }
}
