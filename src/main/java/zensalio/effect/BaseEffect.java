/*
 * Defines the shared contract for effects drawn over a host view from a JSON description. The
 * constructor stores host and params, reads the "type" key, and lets the subclass parse its own
 * settings. Callers then pass sizes to onSizeChanged, call draw on each frame, and take the
 * property holders from createAnimators. The nested factory picks the concrete effect from the
 * "type" string.
 */
package zensalio.effect;

import android.graphics.Canvas;

import java.util.List;

import org.json.JSONObject;

import zensalio.layout2.ViewHost;

/**
 * 基础 效果
 */

public abstract class BaseEffect {
    protected ViewHost host;
    protected JSONObject params;
    private String type;

    public BaseEffect(ViewHost host, JSONObject params) {
        this.params = params;
        this.host = host;
        // init runs inside this constructor, so a subclass's parseParams executes before that
        // subclass's own field initializers and constructor body; only fields without initializers
        // keep what it sets there.
        init();
    }

    public abstract void parseParams();

    public void init() {
        type = params.optString("type");
        parseParams();
    }

    public abstract void onSizeChanged(int width, int height);

    public abstract void draw(Canvas canvas);

    public String getType(){
        return type;
    }

    public abstract List createAnimators();


    public static abstract class EffectFactory {
        public static BaseEffect create(ViewHost host, JSONObject params) {
            BaseEffect effect = null;
            if (host != null && params != null) {
                String type = params.optString("type");
                switch (type) {
                    case "rub_in":
                        effect = new RubInEffect(host, params);
                        break;
                    case "shine":
                        effect = new ShineEffect(host, params);
                        break;
                    case "stretch":
                        effect = new StretchEffect(host, params);
                        break;
                    case "ripple":
                        effect = new RippleEffect(host, params);
                        break;
                }
            }
            // Null when host or params is null or the type matches none of the four names.
            return effect;
        }
    }

}
