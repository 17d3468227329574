/*
 * Base probe that copies each raw event value, as text, into the sink property named by the key at
 * the same index, skipping null keys. SensorHub owns the registered flag. reset is an empty hook
 * that subclasses extend to clear their timing state.
 */
package com.zk.adengine.lk_sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.zk.adengine.lk_sdk.AdEngineWrapper;

public class SensorProbe {
    public AdEngineWrapper sink;
    public int type;
    public Sensor sensor;
    public String[] keys;
    public boolean registered;

    public SensorProbe(AdEngineWrapper sink, String eventname, int type, Sensor sensor, String[] keys){

        this.sink = sink;
        this.type = type;
        this.sensor = sensor;
        // The keys array is copied, so later changes to the caller's array do not reach the probe.
        if(keys != null)
            this.keys = keys.clone();
    }

    public void reset(){
    }

    public void handleEvent(SensorEvent event) {
        try{
            if(keys != null && keys.length > 0){
                for(int i=0; i < event.values.length; i++ ){
                    String key = keys[i];
                    if(key != null)
                        sink.setProperty(key, event.values[i] + "");

                }
            }
        }catch (Throwable t){}
    }
}
