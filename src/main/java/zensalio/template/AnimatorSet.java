/*
 * Pairs a widget's ViewHost with the AnimationModel that AnimationUtils2 parses from JSON. parse
 * is the only way to make one, and AnimatorPlayer reads both package-private fields.
 */
package zensalio.template;

import zensalio.animation.AnimationModel;
import zensalio.animation.AnimationUtils2;
import zensalio.layout2.ViewHost;

import org.json.JSONObject;

/**
 * An animation parsed from template JSON for one widget.
 */
public class AnimatorSet {
    final ViewHost host;
    final AnimationModel model;

    private AnimatorSet(ViewHost host, AnimationModel model) {
        this.host = host;
        this.model = model;
    }

    public static AnimatorSet parse(JSONObject json, ViewHost host) {
        return new AnimatorSet(host, AnimationUtils2.parseAnimation(json));
    }
}
