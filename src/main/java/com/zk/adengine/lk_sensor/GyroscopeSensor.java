/*
 * Turns gyroscope or accelerometer events into engine properties on the sink. handleEvent
 * publishes the three axis values to the first three keys. When a fourth key exists, it also hands
 * the event to processSensorEvent, which publishes a single angle under that key. For the
 * accelerometer, that angle is a tilt estimate measured against the first reading after reset; for
 * the gyroscope, it is the largest of three angles integrated from angular rate. reset clears the
 * baseline and the timestamps, so the next event starts a new measurement.
 */
package com.zk.adengine.lk_sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.zk.adengine.lk_sdk.AdEngineWrapper;

public class GyroscopeSensor extends SensorProbe {

    /**
     * Baseline accelerometer reading, captured on the first event after reset and used for every
     * later tilt calculation.
     */
    private boolean accelInitialized = false;
    private float lastAccX = 0;
    private float lastAccY = 0;


    /**
     * Nanosecond timestamp of the previous gyroscope event; zero means the next event only records
     * its time. reset leaves the integrated angles and angleReady as they are.
     */
    private long lastGyroTimestamp;
    private float angleX, angleY, angleZ;
    public boolean angleReady;

    /**
     * Wall-clock time of the first integrated gyroscope event, which starts the startup window.
     */
    public long firstGyroTime = 0;

    public float[] filteredValues ;

    /**
     * Length in milliseconds of the startup window during which large single-step jumps are
     * dropped.
     */
    private static int MIN_INTERVAL_MS = 250;



    public GyroscopeSensor(AdEngineWrapper sink, String eventname, int type,
                           Sensor sensor, String[] attnames, SensorManager sensorManager) {
        super(sink, eventname, type, sensor, attnames);
        try{

            // With no sensor supplied, the probe falls back to the accelerometer and changes its
            // own type, so SensorHub dispatches accelerometer events to it.
            if(this.sensor == null){
                this.type = Sensor.TYPE_ACCELEROMETER;
                this.sensor = sensorManager.getDefaultSensor(this.type);

                if(this.sensor == null)
                    return;
            }

            // filteredValues is only allocated when a sensor was found.
            filteredValues = new float[3];

        }catch (Throwable t){
        }
    }

    private void processSensorEvent(SensorEvent event) {

        try{
            if (sensor == null)
                return;

            if (type == Sensor.TYPE_ACCELEROMETER) {
                float accX = event.values[0];
                float accY = event.values[1];
                float accZ = event.values[2];
                if (!accelInitialized) {
                    lastAccX = accX;
                    lastAccY = accY;
                    accelInitialized = true;
                } else {
                    if(keys.length > 3){

                        float deltaX = Math.abs(lastAccX - accX);
                        float deltaY = Math.abs(lastAccY - accY);

                        // A negative Z reading means the device faces down, so the X change is
                        // measured from the opposite side by adding two gravities; with lastAccX 0
                        // and accX 0 this gives 19.6, which maps to 180 degrees.
                        if(accZ < 0)
                            deltaX = Math.abs ((Math.abs(lastAccX ) - Math.abs(accX) + 9.8f*2));

                        float maxDelta = Math.max(deltaX, deltaY);
                        // One gravity of change maps to 90 degrees; for example, a 4.9 m/s² change
                        // gives 45.
                        float tiltAngleDeg = (float) (maxDelta / 9.8f * 90);
                        sink.setProperty(keys[3], tiltAngleDeg+"");
                    }
                }
            } else if (type == Sensor.TYPE_GYROSCOPE) {

                if (lastGyroTimestamp != 0) {
                    if(firstGyroTime==0){
                        firstGyroTime = System.currentTimeMillis();
                    }

                    // Event timestamps are in nanoseconds, so a 20,000,000 ns gap gives dt 0.02 s;
                    // a rate of 0.5 rad/s then adds 0.01 rad, about 0.57 degrees, on that axis.
                    float dt = (event.timestamp - lastGyroTimestamp) * 1e-9f;
                    float deltaArcX = (float) Math.toDegrees(event.values[0] * dt);
                    float deltaArcY = (float) Math.toDegrees(event.values[1] * dt);
                    float deltaArcZ = (float) Math.toDegrees(event.values[2] * dt);

                    // 启动初期忽略突变
                    if (!angleReady
                            && (Math.abs(deltaArcX) > 3 || Math.abs(deltaArcY) > 3 || Math.abs(deltaArcZ) > 3)
                            && System.currentTimeMillis() - firstGyroTime <= MIN_INTERVAL_MS) {
                        // Before the first accepted step, a jump over 3 degrees within 250 ms of
                        // firstGyroTime is dropped without touching the angles. lastGyroTimestamp
                        // is not advanced either, so the next step also spans this interval.
                        return;
                    }else {

                        angleX += deltaArcX;
                        angleY += deltaArcY;
                        angleZ += deltaArcZ;

                        if (keys.length > 3) {
                            float x = Math.abs((float) angleX);
                            float y = Math.abs((float) angleY);
                            float z = Math.abs((float) angleZ);

                            // The published value is the largest absolute accumulated angle on any
                            // axis, so a 30 degree turn about Z together with 5 degrees on X
                            // publishes 30.
                            float max = Math.max(Math.max(x, y), z);

                            sink.setProperty(keys[3], max + "");
                        }

                        angleReady = true;
                    }
                }
                lastGyroTimestamp = event.timestamp;
            }
        }catch (Exception e){
        }
    }

    @Override
    public void reset() {
        super.reset();
        accelInitialized = false;

        firstGyroTime = 0;
        lastGyroTimestamp = 0;

    }

    @Override
    public void handleEvent(SensorEvent event) {

        try{

            for (int i = 0; i < 3; i++) {
                String key = keys[i];
                if (key != null) {
                    if(type == Sensor.TYPE_ACCELEROMETER){
                        // Exponential smoothing keeps 85% of the previous value: starting from 0,
                        // a steady reading of 10 gives 1.5, then 2.775.
                        filteredValues[i] = filteredValues[i] * 0.85f + event.values[i] * 0.15f;
                        sink.setProperty(key, filteredValues[i] + "");
                    }else {
                        // Gyroscope rates are published unsmoothed and scaled by ten.
                        sink.setProperty(key, 10* event.values[i] + "");
                    }
                }
            }

            if (keys.length > 3) {
                processSensorEvent(event);
            }
        }catch (Throwable t){
        }
    }

}
