/*
 * Owns the Android sensor registrations for the engine and routes each event to the probes that
 * want it. startSensor resolves a sensor by its lowercase type name and builds a probe on a
 * background thread. It stores the probe in activeSensors under that name, unregistering any
 * earlier registered probe of the same name. pause and resume unregister and re-register the
 * stored probes without discarding them. onSensorChanged forwards each event to every stored probe
 * whose type matches. activeSensors is the shared state, guarded by its own monitor in
 * startSensor's thread and in onSensorChanged.
 */
package com.zk.adengine.lk_sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zk.adengine.lk_sdk.AdEngineWrapper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class SensorHub implements SensorEventListener {
    /**
     * Maps the lowercase suffix of each Sensor TYPE_ constant to its int value; loadSensorTypes
     * fills it lazily.
     */
    private HashMap sensorTypes;

    private SensorManager sensorManager;

    /**
     * Probes keyed by the name passed to startSensor; each name holds at most one probe.
     */
    protected HashMap activeSensors;
    private AdEngineWrapper sink;

    private Context context;

    public SensorHub(Context context, AdEngineWrapper core){
        activeSensors = new HashMap();

        this.sink = core;
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

    }

    private int getSensorType(String stype){
        // Names not found among the TYPE_ suffixes map to 0.
        Integer type = (Integer) sensorTypes.get(stype);
        return (type == null ? 0 : type.intValue());
    }

    private void loadSensorTypes(){
        // Runs once; a non-empty map is reused.
        if(sensorTypes != null && sensorTypes.size() > 0){
            return;
        }

        sensorTypes = new HashMap();
        try{
            Field[] fields = Sensor.class.getFields();
            for(Field f : fields){
                String name = f.getName();
                // A field named TYPE_GYROSCOPE becomes the key gyroscope, so names passed to
                // startSensor must match these lowercase suffixes.
                if(name.startsWith("TYPE_")){
                    try{
                        String suffix = name.substring("TYPE_".length()).toLowerCase(Locale.US);
                        // Static fields are read with a null instance; a field that cannot be read
                        // as an int is logged and skipped.
                        sensorTypes.put(suffix, f.getInt(null));
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    public void pause(){
        try{
            if(this.activeSensors != null && this.activeSensors.size() > 0){
                Iterator<Map.Entry<String, Object>> iter = this.activeSensors.entrySet().iterator();

                while(iter.hasNext()){
                    Map.Entry<String, Object> entry = iter.next();
                    SensorProbe probe = (SensorProbe)entry.getValue();
                    if( this.sensorManager != null && probe != null ){
                        // Only registered probes are unregistered, and they stay in the map so
                        // resume can register them again.
                        if (probe.sensor != null && probe.registered) {
                            probe.registered = false;
                            this.sensorManager.unregisterListener(this, probe.sensor);

                        }
                    }
                }
            }
        }catch (Throwable e){
        }
    }


    public void startSensor(final String name, final String[] keys, final boolean start){
        try{

            loadSensorTypes();
            if(sensorManager == null)
                sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            if(sensorManager == null)
                return;

            // Sensor lookup and probe creation run on a new thread; these threads and
            // onSensorChanged take the activeSensors lock.
            new Thread() {
                public void run() {
                    try {
                        synchronized (SensorHub.this.activeSensors) {
                            // The lookup, the replacement of the old probe and the insertion all
                            // happen under one lock, so onSensorChanged never iterates a
                            // half-updated map.
                            int sensorType = getSensorType(name);
                            Sensor sensor = sensorManager.getDefaultSensor(sensorType);
                            SensorProbe probe;
                            // The name picks the probe class: gyroscope and accelerometer get
                            // their specialised handlers, and any other name gets the base probe
                            // that copies raw values.
                            if(name.equals("gyroscope")){
                                probe = new GyroscopeSensor(sink, name, sensorType
                                        , sensor, keys,sensorManager);
                            }else if(name.equals("accelerometer")){
                                probe = new ShakeDetector(sink, name, sensorType
                                        , sensor, keys);
                            }else
                                probe = new SensorProbe(sink, name, sensorType
                                        , sensor, keys);

                            if( sensorManager != null) {
                                // A probe without a sensor is dropped, and any earlier probe under
                                // that name stays in place; a freshly built probe is never
                                // registered yet.
                                if(probe.sensor != null && !probe.registered) {
                                    SensorProbe old = (SensorProbe) activeSensors.get(name);
                                    // The previous probe of the same name is unregistered first,
                                    // so two probes of one name are never registered together.
                                    if(old != null && old.registered && old.sensor != null){
                                        old.registered = false;
                                        sensorManager.unregisterListener(SensorHub.this, old.sensor);
                                    }
                                    // With start false, the probe is stored unregistered and
                                    // begins receiving events only after resume.
                                    if(start){
                                        probe.registered = true;
                                        // reset runs before registration so the probe's timing
                                        // state starts fresh for the new stream.
                                        probe.reset();
                                        sensorManager.registerListener(SensorHub.this, probe.sensor, SensorManager.SENSOR_DELAY_UI);

                                    }

                                    activeSensors.put(name, probe);

                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public void destroy(){
        try{
            // An empty map is left in place; a non-empty one is cleared and dropped, after which
            // pause, resume and onSensorChanged find nothing to act on.
            if(this.activeSensors != null && this.activeSensors.size() > 0){
                activeSensors.clear();
                activeSensors = null;
            }
        }catch (Throwable e){
        }
    }

    public void resume(){
        try{
            if(this.activeSensors != null && this.activeSensors.size() > 0){
                Iterator<Map.Entry<String, Object>> iter = this.activeSensors.entrySet().iterator();

                while(iter.hasNext()){
                    Map.Entry<String, Object> entry = iter.next();
                    SensorProbe probe = (SensorProbe)entry.getValue();
                    if( sensorManager != null && probe != null ){
                        // Probes that are already registered are skipped, so calling resume twice
                        // does not register a probe twice.
                        if(probe.sensor != null && !probe.registered) {
                            probe.registered = true;

                            // Clearing timestamps before re-registering keeps the gap since pause
                            // from being treated as a single long interval.
                            probe.reset();
                            sensorManager.registerListener(SensorHub.this, probe.sensor, SensorManager.SENSOR_DELAY_UI);
                        }
                    }
                }
            }
        }catch (Throwable e){
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(sink == null)
            return;

        try{
            // 传感器事件监听
            HashMap sensors = this.activeSensors;
            // The field is read once into a local, so a concurrent destroy that sets it to null
            // does not make it null partway through this call.
            if(sensors != null && sensors.size() > 0){
              synchronized (sensors) {
                Iterator<Map.Entry<String, Object>> iter = sensors.entrySet().iterator();
                while(iter.hasNext()){
                    Map.Entry<String, Object> entry = iter.next();
                    SensorProbe item = (SensorProbe)entry.getValue();
                    // Matching is by sensor type, so every stored probe of that type receives the
                    // event, including a gyroscope probe that fell back to the accelerometer.
                    if(item != null && event.sensor.getType() == item.type){
                        item.handleEvent(event);
                    }
                }
              }
            }
        }catch (Throwable t){
            t.printStackTrace();
        }

    }
}
