/*
 * Plain holder for one parsed animation: AnimationUtils2.parseAnimation fills it from JSON and
 * AnimationPlayer.createAnimator reads it to set up a ValueAnimator. Fields keep the raw parsed
 * values with no checks, and turning them into animator settings (repeat count, repeat mode,
 * interpolator, pivot) happens in AnimationUtils2 when the player is built. The keyframe map goes
 * from property name to a TreeMap of offset to string value.
 */
package zensalio.animation;

import java.util.Map;

import org.json.JSONObject;

/**
 * 动画模型
 */
public class AnimationModel {

    /**
     * Origin values stay as strings such as "left", "50%" or a pixel number, and
     * AnimationUtils2.parseOrigin resolves them against the view size.
     */
    public static class TransformOrigin{
        // 动画变换中心X轴坐标
        public String originX;
        // 动画变换中心Y轴坐标
        public String originY;
    }

    // 关键帧集合
    private Map mKeyFramesMap;
    /**
     * Milliseconds, passed straight to setDuration; parseAnimation sets 0 when the JSON has none.
     */
    private long mDuration;
    /**
     * Total number of plays as given; a negative value means endless, and mapRepeatCount turns a
     * positive value into the animator's extra repeat count, so 3 becomes 2.
     */
    private int mPlayCount;
    /**
     * Only "alternate" selects reverse playback; any other value, including the empty default,
     * restarts each run.
     */
    private String mPlayDirection;
    private long mDelay;
    private TransformOrigin mTransformOrigin;
    private String mTimingFunction;
    // 效果类型
    private JSONObject effect;

    public JSONObject getEffect() {
        return effect;
    }

    public void setEffect(JSONObject effect) {
        this.effect = effect;
    }

    public Map getKeyFramesMap() {
        return mKeyFramesMap;
    }

    public void setKeyFramesMap(Map keyFramesMap) {
        mKeyFramesMap = keyFramesMap;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public void setPlayCount(int playCount) {
        mPlayCount = playCount;
    }

    public String getPlayDirection() {
        return mPlayDirection;
    }

    public void setPlayDirection(String playDirection) {
        mPlayDirection = playDirection;
    }

    public long getDelay() {
        return mDelay;
    }

    public void setDelay(long delay) {
        mDelay = delay;
    }

    public TransformOrigin getTransformOrigin() {
        return mTransformOrigin;
    }

    public void setTransformOrigin(TransformOrigin transformOrigin) {
        mTransformOrigin = transformOrigin;
    }

    public String getTimingFunction() {
        return mTimingFunction;
    }

    public void setTimingFunction(String timingFunction) {
        mTimingFunction = timingFunction;
    }

    @Override
    public String toString() {
        return "AnimationModel{" +
                "mKeyFramesMap=" + mKeyFramesMap +
                ", mDuration=" + mDuration +
                ", mPlayCount=" + mPlayCount +
                ", mPlayDirection=" + mPlayDirection +
                ", mDelay=" + mDelay +
                ", mTransformOrigin='" + mTransformOrigin + '\'' +
                ", mTimingFunction='" + mTimingFunction + '\'' +
                '}';
    }
}
