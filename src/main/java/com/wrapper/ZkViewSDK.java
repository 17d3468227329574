package com.wrapper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zk.adengine.lk_sdkwrapper.AdViewManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's public facade: the host creates layout views through it and hears their events
 * through an ActionCallBack. There is no log server here: the engine's event log goes to logcat.
 */
public class ZkViewSDK {
    private static ZkViewSDK instance;
    private final AdViewManager manager = new AdViewManager();

    public static synchronized ZkViewSDK getInstance() {
        if (instance == null) {
            instance = new ZkViewSDK();
        }
        return instance;
    }

    public void init(Context context) {
        manager.setContext(context.getApplicationContext());
    }

    /** Loads the layout folder at path into a view of w x h; show starts its animations at once. */
    public View createView(Activity activity, String path, int w, int h, boolean show, HashMap<KEY, Object> params, ActionCallBack callback) {
        return manager.createView(activity, path, w, h, show, params, callback, 0, new HashMap(), 1);
    }

    /** Puts new values (texts, images, numbers) into a view made by createView. */
    public void updateView(View view, HashMap<KEY, Object> params) {
        manager.updateView(view, params);
    }

    public void postLogToServer(Map extras, String json) {
        Log.i("ZkViewSDK", json);
    }

    public interface ActionCallBack {
        void onLoadSuccess(Map callbackParams, String sceneName, int sceneType, Map params);
        void onLoadFailed(Map callbackParams, String message, Map params);
        void doAdClick(Map callbackParams, String key, Event event, int type, String action, int sceneType, Map params);
        void doAction(Map callbackParams, String key, Event event, String action, int sceneType, Map params);
        void onSceneExpose(Map callbackParams, String key, String action, int sceneType, Map params);
        void doOtherAction(Map callbackParams, String action, Event event, int sceneType, Map params);
        void onVideoStart(Map callbackParams, String sceneName, int sceneType, int percent, Map params);
        void onVideoPause(Map callbackParams, String sceneName, int sceneType, int percent, int time, Map params);
        void onVideoProgress(Map callbackParams, String sceneName, int sceneType, int percent, int time, Map params);
        void onVideoPlayEnd(Map callbackParams, String sceneName, int sceneType, int type, int duration, Map params);
        void preLoadInfo(Map callbackParams, Map info);
    }

    /** The touch that led to a click, in the host view's coordinates. */
    public static class Event {
        public MotionEvent downEvent;
        public MotionEvent upEvent;
        public int downX;
        public int downY;
        public int upX;
        public int upY;
        public long downTime;
        public long upTime;
    }

    /** A params key: the named element or variable and the kind of value it takes. */
    public static class KEY {
        public static final KEY KEY_AD_ID = new KEY(0, "ad_id");
        public static final KEY KEY_USER_ID = new KEY(0, "user_id");
        public static final KEY KEY_SKIP_TIME = new KEY(0, "skip_time");
        public final int keyType;
        public final String key;

        public KEY(int keyType, String key) {
            this.keyType = keyType;
            this.key = key;
        }
    }

    public static class PreloadKey {
        public static final String SKIP_DURATION = "skip_duration";
    }

    public static class Constants {
        public static final int TYPE_IMAGE = 1;
        public static final int TYPE_TEXT = 2;
        public static final int TYPE_INT = 3;
        public static final int TYPE_VIEW = 4;
        public static final String KEY_AD_RES = "ad_res";
        public static final String KEY_AD_RES_INDEX = "ad_res_index";
        public static final String KEY_AD_RES_NAME = "ad_res_name";
        public static final String KEY_COUNT_DOWN = "count_down";
        public static final String KEY_COUNT_DOWN_ENABLE = "count_down_enable";
        public static final String KEY_COUNT_DOWN_MILLIS = "count_down_millis";
        public static final String KEY_INT_OPTION = "int_option";
        public static final String KEY_POSITIVE_INT = "positive_int";
        public static final String KEY_STAY_TIME = "stay_time";
    }
}
