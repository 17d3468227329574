/*
 * Static parsers that turn animation JSON and its string values into AnimationModel fields and
 * Android animator settings. parseAnimation builds the model with help from parseKeyFrames and
 * parseTransformOrigin. AnimationPlayer calls parseInterpolator, mapRepeatCount, parseRepeatMode
 * and parseOrigin when it sets up the animator and the view pivot. Unrecognised strings fall back
 * to linear timing, restart mode and a centered origin.
 */
package zensalio.animation;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.util.Pair;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import zensalio.util2.JsonUtils;

/**
 * 动画工具类
 */
public abstract class AnimationUtils2 {

    /**
     * 插值器
     */
    public static Interpolator parseInterpolator(String param) {
        // Names other than the four listed, and "linear" itself, give a LinearInterpolator.
        switch (param) {
            case "linear":
                return new LinearInterpolator();
            case "ease_in":
                return new AccelerateInterpolator();
            case "ease_out":
                return new DecelerateInterpolator();
            case "ease_in_out":
                return new AccelerateDecelerateInterpolator();
            default:
                return new LinearInterpolator();
        }
    }

    /**
     * 循环次数转换
     */
    public static int mapRepeatCount(int count) {
        // ValueAnimator counts repeats after the first run, so a positive play count is reduced by
        // one: playCount 3 gives repeat count 2, three runs in all. Any negative count maps to
        // INFINITE.
        if (count < 0) {
            return ValueAnimator.INFINITE;
        } else if (count == 0) {

            return 1;
        } else {
            return count - 1;
        }
    }

    /**
     * 播放模式
     */
    public static int parseRepeatMode(String param) {
        // Only "alternate" gives REVERSE; "normal", the empty string parseAnimation uses as
        // default, and anything else give RESTART.
        switch (param) {
            case "alternate":
                return ValueAnimator.REVERSE;
            case "normal":
            default:
                return ValueAnimator.RESTART;
        }
    }

    public static int parseOrigin(String value, int ref) {
        // ref is the view width or height; its half is the result for empty values and for any
        // value that fails to parse.
        int pivot = ref / 2;
        if (!TextUtils.isEmpty(value)) {
            switch (value) {
                case "left":
                case "top":
                    pivot = 0;
                    break;
                case "right":
                case "bottom":
                    pivot = ref;
                    break;
                case "center":
                default:
                    // Percent of ref, truncated to int: "25%" with ref 200 gives 25 * 200 / 100 =
                    // 50.
                    if (value.endsWith("%")) {
                        try {
                            pivot = (int) (Float.parseFloat(value.substring(0, value.length() - 1)) * ref / 100);
                        } catch (NumberFormatException e) {
                            pivot = ref / 2;
                        }
                    } else {
                        try {
                            // A bare number is taken as pixels; "center" and other words fail to
                            // parse here and fall back to ref / 2.
                            pivot = Integer.parseInt(value);
                        } catch (NumberFormatException e) {
                            pivot = ref / 2;
                        }
                    }
                    break;
            }
        }
        return pivot;
    }

    /**
     * 创建动画
     */
    public static AnimationModel parseAnimation(JSONObject param) {
        if (param == null) return null;

        AnimationModel animationModel = new AnimationModel();
        // Missing delay and duration become 0, playCount defaults to 1 and timingFunction to
        // "linear", while playDirection defaults to the empty string.
        animationModel.setDelay(param.optLong("delay"));
        animationModel.setDuration(param.optLong("duration"));
        animationModel.setPlayCount(param.optInt("playCount", 1));
        animationModel.setPlayDirection(param.optString("playDirection"));
        // transformOrigin is itself a JSON array string with two entries, for example
        // ["left","50%"].
        animationModel.setTransformOrigin(parseTransformOrigin(param.optString("transformOrigin")));
        animationModel.setTimingFunction(param.optString("timingFunction", "linear"));
        animationModel.setEffect(param.optJSONObject("effect"));
        animationModel.setKeyFramesMap(parseKeyFrames(param.optJSONArray("keyframes")));
        return animationModel;
    }

    /**
     * keyframes
     */
    public static Map parseKeyFrames(JSONArray arr) {
        // Null or empty input yields null, which AnimationPlayer treats as having no keyframes.
        if (arr == null || arr.length() <= 0) return null;

        Map map = new HashMap();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject item = arr.optJSONObject(i);
            if (item == null) continue;
            // An item without offset gets NaN, which Float ordering places after every number in
            // the TreeMap.
            float offset = (float) item.optDouble("offset");
            Iterator<String> keyIter = item.keys();
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                Map keyValue = (Map) map.get(key);
                // offset marks the position in time and is not an animated property.
                if (TextUtils.equals(key, "offset")) continue;

                if (map.containsKey(key) && keyValue != null) {
                    keyValue.put(offset, item.optString(key));
                } else {
                    // A TreeMap per property keeps its values sorted by offset whatever order the
                    // items come in, and a repeated offset keeps the later value. Example:
                    // [{"offset":1,"alpha":"1"},{"offset":0,"alpha":"0"}] gives alpha mapped to
                    // {0.0="0", 1.0="1"}.
                    keyValue = new TreeMap();
                    Pair pair = new Pair(offset, item.optString(key));
                    keyValue.put(offset, item.optString(key));
                    map.put(key, keyValue);
                }


            }
        }
        return map;
    }

    /**
     * 点
     */
    public static float[] parseFloatPair(String param) {
        // Stays {0, 0} unless the string parses to an array of exactly two entries; "[10, 20]"
        // gives {10, 20}.
        float[] pair = new float[]{0, 0};


        JSONArray array = JsonUtils.parseArray(param, null);
        if (array != null && array.length() == 2) {
            pair[0] = (float) array.optDouble(0);
            pair[1] = (float) array.optDouble(1);
        }
        return pair;
    }

    /**
     * 中心点
     */
    public static AnimationModel.TransformOrigin parseTransformOrigin(String param) {
        if (TextUtils.isEmpty(param)) return null;

        JSONArray array = JsonUtils.parseArray(param, null);
        // Anything that does not parse to a two-entry array gives null, and AnimationPlayer then
        // leaves the pivot unchanged.
        if (array == null || array.length() != 2) return null;

        AnimationModel.TransformOrigin transformOrigin = new AnimationModel.TransformOrigin();
        transformOrigin.originX = array.optString(0);
        transformOrigin.originY = array.optString(1);
        return transformOrigin;
    }
}
