/*
 * Adapts the engine's host callbacks to Android services and to one app-supplied callback. The
 * constructor builds the AdEngineWrapper with itself as the listener, sizes the bitmap manager and
 * links that manager back to this wrapper. createView then fixes the callback target and the
 * single engine view. The sound ID map, the SoundPool and the sensor hub are created lazily on
 * first use and shared by later calls. The host drives onResume and onPause, whose resumed flag
 * gates the sensor, and release tears down the engine, bitmaps, sounds and sensors in that order.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zk.adengine.bitmap.AdBitmapManager;
import com.zk.adengine.lk_interfaces.AdEventCallback;
import com.zk.adengine.lk_interfaces.AdEngineListener;
import com.zk.adengine.lk_interfaces.AdAnimator;
import com.zk.adengine.lk_sdk.AdEngineWrapper;
import com.zk.adengine.lk_sensor.SensorHub;

import java.util.HashMap;
import java.util.Map;

/**
 * Host callbacks from AdEngineWrapper. Event callbacks go to the listener set by createView and are
 * dropped while it is null. Sound, vibration, sensors and intents are handled here, and their
 * errors are swallowed so a callback never throws back into the engine.
 */
public class AdEngineSdkWrapper implements AdEngineListener {
   private Context context;
   private AdEngineWrapper sdk;
   public int screenWidth;
   public int screenHeight;
   /**
    * Becomes null after release, which makes createBitmapHolder and createAnimator return null and
    * onStop return early.
    */
   protected AdBitmapManager imageLoader;
   /**
    * Maps each loaded url to the sound ID SoundPool returned for it; loading the same url again
    * replaces the entry.
    */
   private HashMap soundIds;
   private SoundPool soundPool;
   private View adView;
   /**
    * Set only through setMuted and checked first by playSound.
    */
   private boolean muted = false;
   private SensorHub shakeSensor;
   /**
    * True between onResume and onPause; passed to every sensor start and required before
    * resumeSensor acts.
    */
   private boolean resumed;
   private AdEventCallback listener;
   /**
    * Last stream started by playSound; 0 means none is tracked, so a non-looping play has nothing
    * to stop.
    */
   private int streamId;

   @Override
   public void onClose() {
      if(this.listener != null) {
         this.listener.onClose();
      }

   }

   @Override
   public void reportAction(String type, int action, int index, int count, Map params) {
      if(this.listener != null) {
         this.listener.reportAction(type, action, index, count, params);
      }

   }

   @Override
   public void onFling(MotionEvent start, MotionEvent event, float velocityX, float velocityY) {
      if(this.listener != null) {
         this.listener.onFling(start, event, velocityX, velocityY);
      }

   }

   @Override
   public void reportClick(String type, int action, int index, int count, Map params) {
      if(this.listener != null) {
         this.listener.reportClick(type, action, index, count, params);
      }

   }

   @Override
   public void onDelay(long time) {
      // Vibrates for time milliseconds through the system vibrator service; a missing service or a
      // permission error is printed and ignored.
      try {
         ((Vibrator)this.context.getSystemService("vibrator")).vibrate(time);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onTouchStart(MotionEvent event, int x, int y) {
      if(this.listener != null) {
         this.listener.onTouchStart(event, x, y);
      }

   }

   @Override
   public void onTouchEnd(MotionEvent event, int x, int y) {
      if(this.listener != null) {
         this.listener.onTouchEnd(event, x, y);
      }

   }

   @Override
   public AdAnimator createBitmapHolder(int width, int height, Bitmap.Config config) {
      return this.imageLoader != null?this.imageLoader.createBitmap(width, height, config):null;
   }

   @Override
   public void onUrlLoad(String url) {
      try {
         // The map and the pool are created on the first load and reused for all later sounds; the
         // pool plays at most 10 streams at once.
         if(this.soundIds == null) {
            this.soundIds = new HashMap();
         }

         if(this.soundPool == null) {
            this.soundPool = new SoundPool(10, 3, 0);
         }

         // SoundPool.load is asynchronous, so the stored ID can refer to a sound that is not ready
         // to play yet.
         this.soundIds.put(url, Integer.valueOf(this.soundPool.load(url, 1)));
      } catch (Throwable ignored) {
      }

   }

   @Override
   public void reportEvent(String name, int index, int id, int count, Map args) {
      if(this.listener != null) {
         this.listener.reportEvent(name, index, id, count, args);
      }

   }

   @Override
   public AdAnimator createAnimator(String id, float scale, int type) {
      return this.imageLoader != null?this.imageLoader.getRequest(id, scale, type):null;
   }

   @Override
   public void onCommand(String command, String[] values) {
      try {
         // One sensor hub, built with the context and the engine wrapper, is created on the first
         // command and receives every later command.
         if(this.shakeSensor == null) {
            this.shakeSensor = new SensorHub(this.context, this.sdk);
         }

         // Also passes whether the host is currently resumed.
         this.shakeSensor.startSensor(command, values, this.resumed);
      } catch (Throwable ignored) {
      }

   }

   @Override
   public void onLoadResources(String name, String[] sizes, String loadType, String[] loadParams, String preload, String urls, String[] contents, String[] params) {}

   @Override
   public void onReady() {
      this.imageLoader.setLoadDelay(300L);
   }

   @Override
   public void onStart() {}

   @Override
   public void onTouchMove(MotionEvent event, int x, int y) {}

   @Override
   public void onViewShown(View view, Map options) {
      if(this.listener != null) {
         this.listener.onViewShown(view, options);
      }

   }

   @Override
   public void playSound(String url, float count, boolean force, boolean loop) {
      try {
         // Muting blocks new sounds here, while setMuted pauses the streams already playing.
         if(this.muted) {
            return;
         }

         // A non-looping request first stops the tracked stream so one-shot sounds do not overlap;
         // a looping request leaves it running but still overwrites streamId below. The repeat
         // mode comes from force, not from loop.
         if(!loop) {
            if(this.streamId != 0) {
               this.soundPool.stop(this.streamId);
               this.streamId = 0;
            }
         }

         // -1 repeats the sound until it is stopped
         int loopMode = force?-1:0;
         // A url never loaded before is loaded on demand and played with its fresh ID. If no sound
         // was ever loaded, soundIds is still null, the lookup throws, the catch swallows it and
         // nothing plays.
         Integer soundId = (Integer)this.soundIds.get(url);
         if(soundId == null) {
            this.onUrlLoad(url);
            soundId = (Integer)this.soundIds.get(url);
         }

         // The same count serves as left and right volume, with priority 0 and rate 1.0; play
         // returns 0 when it fails, which clears streamId.
         this.streamId = this.soundPool.play(soundId.intValue(), count, count, 0, loopMode, 1.0F);
      } catch (Throwable ignored) {
      }

   }

   @Override
   public void startIntent(Intent intent) {
      try {
         // If the stored context is not an Activity and the intent lacks FLAG_ACTIVITY_NEW_TASK,
         // Android throws here and the error is swallowed.
         this.context.startActivity(intent);
      } catch (Throwable ignored) {
      }

   }

   @Override
   public void onWebEvent(String name, int index, int count, Map data) {
      if(this.listener != null) {
         this.listener.onWebEvent(name, index, count, data);
      }

   }

   /**
    * Each call replaces the callback target, but the engine view is built only on the first call
    * and gets the callback passed then; later calls return that same view whatever adId they pass.
    * release clears the view reference, so the next call builds a new view.
    */
   public synchronized View createView(String adId, AdEventCallback listener) {
      this.listener = listener;
      if(this.adView == null) {
         this.adView = this.sdk.createView(adId, this.listener);
      }

      return this.adView;
   }

   /**
    * The flag goes unchanged to setAudioEnabled and is also published as the mute_external
    * property, "1" or "0".
    */
   public void setMuted(boolean muted) {
      try {
         if(this.sdk != null) {
            this.muted = muted;
            this.sdk.setAudioEnabled(muted);
            this.sdk.setProperty("mute_external", muted?"1":"0");
         }

         // autoPause pauses every active stream; unmuting does not resume them here.
         if(muted && this.soundPool != null) {
            this.soundPool.autoPause();
         }
      } catch (Throwable ignored) {
      }

   }

   public AdEngineWrapper getSdk() {
      return this.sdk;
   }

   /**
    * A null name is dropped, and unlike the other forwarders a throwing callback is swallowed
    * here.
    */
   @Override
   public void onAnimEnd(String name, int index, String id) {
      if(name != null) {
         try {
            if(this.listener != null) {
               this.listener.onAnimEnd(name, index, id);
            }
         } catch (Throwable ignored) {
         }

      }
   }

   /**
    * One try covers every step, so a throw from an earlier step skips the later ones.
    */
   public void release() {
      try {
         this.sdk.destroy();
         if(this.imageLoader != null) {
            this.imageLoader.destroy();
            this.imageLoader = null;
         }

         if(this.soundPool != null) {
            this.soundPool.release();
            this.soundPool = null;
         }

         if(this.soundIds != null) {
            this.soundIds.clear();
            this.soundIds = null;
         }

         this.stopSensor();
         if(this.shakeSensor != null) {
            this.shakeSensor.destroy();
         }

         this.adView = null;
      } catch (Throwable ignored) {
      }

   }

   private void stopSensor() {
      if(this.shakeSensor != null) {
         this.shakeSensor.pause();
      }

   }

   /**
    * Acts only after onResume has set resumed, so the sensor is not resumed while the host is
    * paused.
    */
   private void resumeSensor() {
      if(this.resumed && this.shakeSensor != null) {
         this.shakeSensor.resume();
      }

   }

   public void onResume() {
      try {
         // resumed must be set before resumeSensor, which checks it.
         this.resumed = true;
         this.sdk.show();
         this.resumeSensor();
      } catch (Throwable ignored) {
      }

   }

   @Override
   public void onStop() {
      if(this.imageLoader == null) {
         return;
      }

      this.imageLoader.resumeLoads();
   }

   public void onPause() {
      try {
         // Clears resumed so resumeSensor does nothing until the next onResume, then hides the
         // engine, pauses all sound streams and pauses the sensor.
         this.resumed = false;
         this.sdk.hide();
         if(this.soundPool != null) {
            this.soundPool.autoPause();
         }

         this.stopSensor();
      } catch (Throwable ignored) {
      }

   }

   /**
    * bottomClip is passed to setDuration as is. A zero width or height makes the size come from
    * the display instead.
    */
   public AdEngineSdkWrapper(Context context, int bottomClip, int screenWidth, int screenHeight) {
      this.context = context;
      this.sdk = new AdEngineWrapper(context, this);
      this.sdk.setDuration(bottomClip);
      this.imageLoader = new AdBitmapManager();
      if(screenWidth == 0 || screenHeight == 0) {
         this.computeScreenSize();
         // computeScreenSize keeps the longer side in screenWidth, and this swap hands the bitmap
         // manager the shorter side as width: a 2340 by 1080 result becomes 1080 by 2340. Only
         // this path fills the public fields; sizes given by the caller leave them 0.
         screenWidth = this.screenHeight;
         screenHeight = this.screenWidth;
      }

      this.imageLoader.setScreenSize(screenWidth, screenHeight);
      this.imageLoader.setLoadLimit(0);
      this.imageLoader.setSdkWrapper(this);
   }

   private void computeScreenSize() {
      // Without a context the fields stay 0, so the constructor passes 0 by 0 to the bitmap
      // manager.
      if(this.context == null) {
         return;
      }

      int width = 0;
      int height = 0;
      // The metrics size is read first and kept as the fallback.
      Display display = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay();
      DisplayMetrics metrics = new DisplayMetrics();
      display.getMetrics(metrics);
      width = metrics.widthPixels;
      height = metrics.heightPixels;
      try {
         Point realSize = new Point();
         // getRealSize is called by reflection and, when it works, replaces the metrics values
         // with the full display size; any failure keeps the metrics size.
         Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
         width = realSize.x;
         height = realSize.y;
      } catch (Exception e) {
         e.printStackTrace();
      }

      // the longer side is kept in width
      if(width <= height) {
         int swap = width;
         width = height;
         height = swap;
      }

      this.screenHeight = height;
      this.screenWidth = width;
   }
}
