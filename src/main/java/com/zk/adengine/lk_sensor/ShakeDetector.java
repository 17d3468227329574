/*
 * Counts shakes from accelerometer events and publishes smoothed axis values. Each event after the
 * first splits the reading into a slowly tracked gravity estimate and the remaining linear
 * acceleration. A shake increments the integer sink property shake once. Further shakes are then
 * ignored until acceleration drops below the threshold and the wait time has passed. The
 * shake_range and shake_wait properties can override the thresholds on every event.
 */
package com.zk.adengine.lk_sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zk.adengine.lk_sdk.AdEngineWrapper;

public class ShakeDetector extends SensorProbe{
    /**
     * Uptime in milliseconds of the last counted shake, the start of the shakeWait period.
     */
    private long lastShakeTime;

    private static float FILTER_ALPHA = 0.8f; // 低通滤波系数


    /**
     * Latch that is set when a shake is counted.
     */
    private boolean shaking = false;

    /**
     * Timestamp of the previous event; zero makes the next event only record its timestamp.
     */
    private float lastTimestamp;
    public long firstEventTime = 0;

    // 晃动检测阈值
    private float shakeRange = 17.0f;
    /**
     * Defaults are 17 m/s² on any axis and a 1000 ms wait; sink properties replace both when set.
     */
    private float shakeWait = 1000.0f;

    /**
     * The gravity estimate starts at zero, so early readings look like large linear acceleration.
     */
    private float[] gravity = new float[3];
    private float[] linearAcc = new float[3];

    public float[] smoothedValues;


    public ShakeDetector(AdEngineWrapper sink, String eventname, int type, Sensor sensor, String[] keys) {
        super(sink, eventname, type, sensor, keys);

        try{


            if(sensor == null)
                return;
            // smoothedValues stays null when no sensor was given.
            smoothedValues = new float[3];
        }catch (Throwable t){
        }

    }

    @Override
    public void reset() {
        super.reset();

        // Only the warm-up clock is cleared; gravity, smoothing and the shaking latch carry over.
        firstEventTime = 0;
    }

    @Override
    public void handleEvent(SensorEvent event) {
        try{
            if (lastTimestamp != 0) {

                if(firstEventTime == 0){
                    firstEventTime = System.currentTimeMillis();
                }

                for (int i = 0; i < 3; i++) {
                    String key = (keys != null && i < keys.length) ? keys[i] : null;
                    if (key != null) {
                        // 低通滤波去重力
                        gravity[i] = FILTER_ALPHA * gravity[i] + (1 - FILTER_ALPHA) * event.values[i];
                        // With gravity 0 and a steady 9.8 reading, gravity becomes 1.96 and linear
                        // acceleration 7.84. An axis with a null key is never updated, so it never
                        // triggers a shake.
                        linearAcc[i] = event.values[i] - gravity[i];
                        smoothedValues[i] = smoothedValues[i] * 0.85f + event.values[i] * 0.15f;
                        sink.setProperty(key, smoothedValues[i] + "");
                    }
                }
                // Both properties are read on every event, so a change takes effect on the next
                // reading.
                String range = sink.getProperty("shake_range");
                if (!TextUtils.isEmpty(range)) {
                    shakeRange = Float.parseFloat(range);
                }
                String wait= sink.getProperty("shake_wait");
                if (!TextUtils.isEmpty(wait)) {
                    shakeWait = Float.parseFloat(wait);
                }
                // 检测晃动
                if (Math.abs(linearAcc[0]) > shakeRange ||
                        Math.abs(linearAcc[1]) > shakeRange ||
                        Math.abs(linearAcc[2]) > shakeRange) {

                    if (!shaking) {
                        // Shakes in the first 500 ms after firstEventTime are ignored while the
                        // zero-started gravity estimate settles.
                        if(System.currentTimeMillis() - firstEventTime > 500){

                            String shake = sink.getProperty("shake");
                            if (shake==null || shake.isEmpty()) {
                                shake ="0";
                            }
                            // The count lives in the sink property itself and is read, incremented
                            // and written back; an empty or missing value counts as 0.
                            int shakeCount = Integer.parseInt(shake);
                            shakeCount += 1;

                            sink.setProperty("shake", shakeCount+"");
                            shaking = true;
                            lastShakeTime = SystemClock.uptimeMillis();
                        }
                    }
                } else {
                    // The latch is released only by a below-threshold reading more than shakeWait
                    // ms after the last shake, for example a reading 1200 ms later with the
                    // default 1000.
                    if (Math.abs(SystemClock.uptimeMillis() - lastShakeTime) > shakeWait) {
                        shaking = false;
                    }
                }

            }
            lastTimestamp = event.timestamp;
        }catch (Throwable t){
        }
    }

}
