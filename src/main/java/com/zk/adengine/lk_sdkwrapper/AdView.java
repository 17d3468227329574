/*
 * Hosts an ad layout that AdEngineSdkWrapper builds from files under basePath, scales it into this
 * FrameLayout and relays the engine's events to a ZkViewSDK.ActionCallBack. The constructor starts
 * a background HandlerThread and a main-thread Handler. loadView then creates the engine and
 * content view, and the engine later calls viewListener.onReady. onReady reads engine properties,
 * sets up the countdown and transition state, applies caller params, reports load success and
 * requests a random ad resource. Image work goes through the work handler (message 2 picks a file,
 * message 1 decodes it) and back to the UI thread to be shown. The UI handler drives the countdown
 * (101), param updates (102) and download state (103); hide, resume and destroy pause, continue
 * and tear down that machinery, and each stage is logged through LogPoster.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wrapper.ZkViewSDK;
import com.zk.adengine.lk_interfaces.AdEventCallback;
import com.zk.adengine.lk_view.ClickableFrameView;
import com.zk.adengine.log.LogPoster;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AdView extends FrameLayout {
    /**
     * Root view returned by engine.createView and added as this layout's only child; the
     * overridden removeAllViews resets it to null, which turns off the measuring, layout and
     * scaling that use it.
     */
    protected View contentView = null;
    /**
     * After the constructor this always ends with "/", so joins such as basePath + "adres/" + name
     * give a proper path.
     */
    public String basePath = null;
    protected Context context = null;
    protected String viewId = null;
    private String logExtra;
    private int adType;
    private boolean hidden = false;
    /**
     * Keys are ZkViewSDK.KEY objects; values may be String, Bitmap, Integer or View, matching the
     * branches in applyViewParams. logEvent also reads the ad id and user id from here.
     */
    protected HashMap params = null;
    protected Map callbackParams = null;
    protected ZkViewSDK.ActionCallBack callback = null;
    protected Activity activity;
    protected AdEngineSdkWrapper engine;
    private HandlerThread workThread;
    private Handler workHandler;
    private Handler uiHandler;
    /**
     * Holds the newest param update (message 102) that arrived before onReady. onReady runs it in
     * place of the constructor params, never both.
     */
    private Runnable pendingLoad;
    private String firstSceneName;
    /**
     * Touch data captured by viewListener and copied into the ZkViewSDK.Event built in
     * handleClickAction. Coordinates are in the content view's unscaled space.
     */
    private MotionEvent downEvent;
    private MotionEvent upEvent;
    private int downX;
    private int downY;
    private long downTime;
    private int upX;
    private int upY;
    private long upTime;
    /**
     * Set only in onReady; until then message 102 is deferred into pendingLoad instead of applied.
     */
    private boolean loaded = false;
    /**
     * Mode 2 scales the content to fill the container (larger ratio, may crop); any other value
     * fits it inside (smaller ratio).
     */
    private int scaleMode = 1;
    /**
     * File name under basePath/adres, either picked at random by work message 2 or given by the
     * caller through KEY_AD_RES. Its digits become the ad_res_index value.
     */
    private String adResName;
    /**
     * True once the caller supplied KEY_AD_RES; after that the random pick in requestAdResources
     * and message 2 is skipped.
     */
    private boolean adResSet;
    private long loadStartTime;
    /**
     * Stamped in resume; hide logs the time since then, or -1 if resume was never called.
     */
    private long hideStartTime;
    /**
     * Countdown length in seconds; -1 means unset, which keeps KEY_COUNT_DOWN_MILLIS out of
     * callback maps.
     */
    private int countDownTime = -1;
    private int remainingCountDown = -1;
    /**
     * Only KEY_COUNT_DOWN_ENABLE in applyViewParams sets this. While false, startCountDown returns
     * at once even if a time is set.
     */
    private boolean countDownEnabled = false;
    /**
     * Baseline for the stay time in parseJsonParams; 0 (before onReady) means no stay time is
     * reported.
     */
    private long sceneStartTime = 0;
    /**
     * Last ratio chosen by applyScale, used to turn content-space touch points into on-screen
     * offsets.
     */
    private float scale = 1;
    /**
     * Passed to engine.createView; the engine calls these methods for touches, readiness, reports
     * and animation ends.
     */
    protected AdEventCallback viewListener = new AdEventCallback() {
        @Override
        public void onTouchStart(final MotionEvent event, final int x, final int y) {
            if (event != null) {
                // A press fills the down fields and clears the last release's up fields;
                // handleClickAction reads both back.
                downEvent = event;
                downX = x;
                downY = y;
                downTime = System.currentTimeMillis();
                upX = 0;
                upY = 0;
                upEvent = null;
                upTime = 0;
            }
        }

        // Leaves the down fields as they are, so a press and its release are read as one pair.
        @Override
        public void onTouchEnd(final MotionEvent event, final int x, final int y) {
            if (event != null) {
                upY = y;
                upX = x;
                upEvent = event;
                upTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onFling(final MotionEvent startEvent, final MotionEvent endEvent, final float velocityX, final float velocityY) {

        }

        @Override
        public void onClose() {

        }

        // Runs once the engine has built its scene. The order matters: properties and countdown
        // first, then params, then the success callback, then the resource request.
        @Override
        public void onReady() {
            try {
                sceneStartTime = System.currentTimeMillis();
                loaded = true;
                String sceneName = null;
                String firstSceneLog = "";
                int firstSceneType = 0;
                String loadSuccessLog = "";
                // Each property read may throw; the inner catch keeps whatever values were already
                // read, so a failing read skips only the reads after it.
                if (engine != null) {
                    try {
                        sceneName = engine.getSdk().getProperty("first_scene_name");
                        firstSceneName = sceneName;
                        String firstSceneTypeStr = engine.getSdk().getProperty("first_scene_type");
                        if (!TextUtils.isEmpty(firstSceneTypeStr)) {
                            // Parsed as float then truncated, so "2" and "2.0" both give type 2.
                            firstSceneType = (int) Float.parseFloat(firstSceneTypeStr);
                        }
                        firstSceneLog = engine.getSdk().getProperty("first_scene_log");
                        String skipTime = engine.getSdk().getProperty("skip_time");
                        if (!TextUtils.isEmpty(skipTime)) {
                            // For example, skip_time "5" sets a 5-second countdown. The ticks only
                            // start if countDownEnabled was already set from the constructor
                            // params; otherwise a later KEY_COUNT_DOWN_ENABLE starts them.
                            int count=(int) Float.parseFloat(skipTime);
                            setCountDownTime(count);
                            startCountDown();
                        }
                        loadSuccessLog = engine.getSdk().getProperty("load_success_log");
                        initActionState();
                    } catch (Throwable e) {
                        // go on with the values read so far
                    }
                }
                // A queued update replaces the constructor params rather than being merged with
                // them.
                if (pendingLoad != null) {
                    pendingLoad.run();
                    pendingLoad = null;
                } else {
                    applyViewParams(params);
                }
                if (callback != null) {
                    Map countDownParams = null;
                    // When the engine supplies load_success_log JSON, it takes the place of the
                    // default map. The default with countDownTime 5 is {KEY_COUNT_DOWN_MILLIS:
                    // 5000}, and it is empty while the time is -1.
                    if (!TextUtils.isEmpty(loadSuccessLog)) {
                        countDownParams = parseJsonParams(loadSuccessLog);
                    } else {
                        countDownParams = buildCountDownParams();
                    }
                    callback.onLoadSuccess(callbackParams, sceneName, mapType(firstSceneType), countDownParams);
                    if (!TextUtils.isEmpty(firstSceneLog)) {
                        reportOpenAdShow(sceneName, firstSceneType, firstSceneLog);
                    }
                }
                // The duration counts from the loadStartTime stamped in loadView.
                logEvent("view_load_success", System.currentTimeMillis() - loadStartTime, "", "", "");
                // Called after the params are applied, so a KEY_AD_RES in them sets adResSet first
                // and the random pick does not run.
                requestAdResources();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // This and the next three methods pass straight through to the callback's video methods,
        // changing only sceneType through mapType. After destroy the callback is null and they do
        // nothing.
        @Override
        public void reportAction(final String sceneName, final int sceneType, final int percent, final int currentTime, final Map params) {
            if (callback != null) {
                callback.onVideoPause(callbackParams, sceneName, mapType(sceneType), percent, currentTime, params);
            }
        }

        @Override
        public void reportClick(final String sceneName, final int sceneType, final int percent, final int currentTime, final Map params) {
            if (callback != null) {
                callback.onVideoProgress(callbackParams, sceneName, mapType(sceneType), percent, currentTime, params);
            }
        }

        @Override
        public void reportEvent(final String sceneName, final int sceneType, final int reportType, final int duration, final Map params) {
            if (callback != null) {
                callback.onVideoPlayEnd(callbackParams, sceneName, mapType(sceneType), reportType, duration, params);
            }
        }

        @Override
        public void onWebEvent(final String sceneName, final int sceneType, final int persent, final Map params) {
            if (callback != null) {
                callback.onVideoStart(callbackParams, sceneName, mapType(sceneType), persent, params);
            }
        }

        @Override
        public void onViewShown(final View view, final Map extras) {
        }

        // Hops to the main thread because handleClickAction reads screen locations of views. Once
        // destroy has nulled uiHandler, the action is dropped.
        @Override
        public void onAnimEnd(final String action, final int sceneType, final String data) {
            if (uiHandler != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleClickAction(action, sceneType, data);
                    }
                });
            }
        }

        // Treated as a load failure: the url is passed as the error message, then the view is torn
        // down.
        @Override
        public void onUrlLoad(String url) {
            reportError(url);
            destroy();
        }
    };
    /**
     * Built by initActionState during onReady and null before it. handleClickAction reads it to
     * trigger the reveal transition, and closeView reads it to decide whether to delay destroy.
     */
    private CircularRevealHelper.AnimConfig actionState;

    /**
     * path must be non-null; "/data/ad" is stored as "/data/ad/". The worker thread started here
     * keeps running until destroy quits it.
     */
    public AdView(Activity activity, Context context, int scaleMode, String path, HashMap params, int adType, Map callbackParams, ZkViewSDK.ActionCallBack callback) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.adType = adType;
        this.scaleMode = scaleMode;
        this.params = params;
        this.callbackParams = callbackParams;
        this.callback = callback;
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        this.basePath = path;
        // -1 is MATCH_PARENT for both width and height.
        setLayoutParams(new LayoutParams(-1, -1));
        this.initWorkThread();
        this.initUiHandler();
    }

    /**
     * Types 0, 1 and 2 pass through unchanged; any other value, for example 5, becomes -1.
     */
    private int mapType(int sceneType) {
        int result;
        switch (sceneType) {
            case 0:
                result = 0;
                break;
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            default:
                result = -1;
        }
        return result;
    }

    /**
     * Example: a 1080x1800 container and 720x1280 content give widthRatio 1.5 and heightRatio
     * 1.40625. Fit mode uses 1.40625, so the scaled width is 1012.5 and translationX is
     * (1080-1012.5)/2 truncated to 33. Mode 2 uses 1.5, so the scaled height is 1920 and
     * translationY is -60.
     */
    private void applyScale() {
        if (this.contentView != null && this.engine != null) {
            float containerWidth = (float) this.getMeasuredWidth();
            float containerHeight = (float) this.getMeasuredHeight();
            float contentWidth = (float) this.contentView.getMeasuredWidth();
            float contentHeight = (float) this.contentView.getMeasuredHeight();
            // Skips the step until the content has a measured size, which avoids dividing by zero.
            if (contentHeight != 0 && contentWidth != 0) {
                float widthRatio = containerWidth / contentWidth;
                float heightRatio = containerHeight / contentHeight;
                float ratio = heightRatio > widthRatio ? widthRatio : heightRatio;
                if (this.scaleMode == 2) {
                    ratio = heightRatio < widthRatio ? widthRatio : heightRatio;
                }
                scale = ratio;
                // With the pivot at the top-left corner, scaling leaves the content anchored
                // there, and the translations alone do the centring.
                this.contentView.setPivotX(0f);
                this.contentView.setPivotY(0f);
                this.contentView.setScaleX(ratio);
                this.contentView.setScaleY(ratio);
                this.contentView.setTranslationX((float) ((int) ((containerWidth - contentWidth * ratio) / 2f)));
                this.contentView.setTranslationY((float) ((int) ((containerHeight - contentHeight * ratio) / 2f)));
                this.forceLayout();
            }
        }
    }

    /**
     * Routes an engine action string by its prefix to one callback method. Actions take the form
     * "key:value"; for the three click and user-action prefixes, anything other than exactly two
     * parts keeps the whole string as the key with an empty value.
     */
    private void handleClickAction(String action, int sceneType, String data) {
        try {
            if (this.callback == null) {
                return;
            }
            boolean actionHandled = false;
            int[] viewLoc = new int[2];
            int[] thisLoc = new int[2];
            this.contentView.getLocationOnScreen(viewLoc);
            this.getLocationOnScreen(thisLoc);
            ZkViewSDK.Event event = new ZkViewSDK.Event();
            event.downEvent = downEvent;
            event.upEvent = upEvent;
            // Example: downX 100 at scale 1.5, with this view at screen x 0 and the content at x
            // 33, gives 150 - (0 - 33) = 183.
            event.downX = (int) ((float) downX * scale - (float) (thisLoc[0] - viewLoc[0]));
            event.downY = (int) ((float) downY * scale - (float) (thisLoc[1] - viewLoc[1]));
            event.downTime = downTime;
            event.upX = (int) ((float) upX * scale - (float) (thisLoc[0] - viewLoc[0]));
            event.upY = (int) ((float) upY * scale - (float) (thisLoc[1] - viewLoc[1]));
            event.upTime = upTime;
            String actionKey;
            String parsedAction;
            // The fourth argument to doAdClick is 0 for a button click and 1 for a non-button
            // click; the rest of the handling is the same.
            if (action.startsWith("adclick_btn_")) {
                actionKey = action;
                parsedAction = "";
                String[] parts = action.split(":");
                if (parts != null && parts.length == 2) {
                    actionKey = parts[0];
                    parsedAction = parts[1];
                }
                Map clickParams = parseJsonParams(data);
                callback.doAdClick(callbackParams, actionKey, event, 0, parsedAction, mapType(sceneType), clickParams);
                logEvent("adaction", -1, parsedAction, actionKey, "");
                actionHandled = true;
            } else if (action.startsWith("adclick_not_btn_")) {
                actionKey = action;
                parsedAction = "";
                String[] parts = action.split(":");
                if (parts != null && parts.length == 2) {
                    actionKey = parts[0];
                    parsedAction = parts[1];
                }
                Map clickParams = parseJsonParams(data);
                callback.doAdClick(callbackParams, actionKey, event, 1, parsedAction, mapType(sceneType), clickParams);
                logEvent("adaction", -1, parsedAction, actionKey, "");
                actionHandled = true;
            } else if (action.startsWith("useraction_")) {
                actionKey = action;
                parsedAction = "";
                String[] parts = action.split(":");
                if (parts != null && parts.length == 2) {
                    actionKey = parts[0];
                    parsedAction = parts[1];
                }
                Map actionParams = parseJsonParams(data);
                // Countdown actions start the reveal transition when the float icon is animated
                // and looping; skip actions also need visibility after skip. In custom mode the
                // clickable flag is set here, and that flag later makes closeView delay destroy by
                // 4 seconds.
                if (("useraction_countdown".equals(actionKey) && this.actionState != null && this.actionState.animated && this.actionState.loop) || ("useraction_skip".equals(actionKey) && this.actionState != null && this.actionState.animated && this.actionState.loop && this.actionState.visible)) {
                    if(actionState.type== CircularRevealHelper.MODE_CUSTOM){
                        actionState.clickable=true;
                    }
                    CircularRevealHelper.getInstance().showTransition(this, this.context, this.activity, this.actionState);
                }
                callback.doAction(callbackParams, actionKey, event, parsedAction, mapType(sceneType), actionParams);
                logEvent("useraction", -1, parsedAction, actionKey, "");
                actionHandled = true;
            } else if (action.startsWith("scene_")) {
                actionKey = action;
                parsedAction = "";
                String[] parts = action.split(":");
                if (parts != null) {
                    if (parts.length == 1) {
                        actionKey = parts[0];
                        actionHandled = true;
                        parsedAction = actionKey;
                        callback.onSceneExpose(callbackParams, actionKey, parsedAction, mapType(sceneType), parseJsonParams(data));
                    } else if (parts.length >= 2) {
                        actionKey = parts[0];
                        parsedAction = parts[1];
                        actionHandled = true;
                        callback.onSceneExpose(callbackParams, actionKey, parsedAction, mapType(sceneType), parseJsonParams(data));
                    }
                }
            }
            // Any action without one of the four prefixes ends up here with its full string.
            if (!actionHandled) {
                callback.doOtherAction(callbackParams, action, event, mapType(sceneType), parseJsonParams(data));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad id and user id come from params and stay empty strings after destroy has cleared
     * params.
     */
    private void logEvent(final String eventName, final long duration, final String value, final String actionKey, final String message) {
        String adId = "";
        String userId = "";
        if (this.params != null) {
            adId = (String) this.params.get(ZkViewSDK.KEY.KEY_AD_ID);
            userId = (String) this.params.get(ZkViewSDK.KEY.KEY_USER_ID);
        }
        LogPoster.getInstance().addLog(this.context, eventName, this.basePath, this.logExtra, adId, userId, this.adType, duration, value, actionKey, message, this.callbackParams);
    }

    /**
     * Removes every non-digit and parses what remains, so "ad_03.png" gives 3 and "img12x34.jpg"
     * gives 1234. A null name, a name with no digits or a number too large for an int gives 0
     * through the catch.
     */
    private int parseDigits(String text) {
        try {
            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher matcher = pattern.matcher(text);
            String newString = matcher.replaceAll("");
            String newStr = newString.trim();
            return Integer.parseInt(newStr);
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Asks the worker to pick a random file only when the engine layout has a KEY_AD_RES view and
     * the caller has not set one.
     */
    private void requestAdResources() {
        View adResView;
        adResView = this.engine.getSdk().findViewByKey(ZkViewSDK.Constants.KEY_AD_RES);
        if (adResView != null && !this.adResSet) {
            Message message = Message.obtain();
            HashMap messageParams = new HashMap();
            messageParams.put("param_view", adResView);
            message.obj = messageParams;
            message.what = 2;
            if (this.workHandler != null) {
                this.workHandler.sendMessage(message);
            }
        }
    }

    /**
     * Sends useraction_openadshow with an empty Event, putting the scene name in the value slot. A
     * failure is dropped so that onReady carries on.
     */
    private void reportOpenAdShow(final String sceneName, final int sceneType, final String dataJson) {
        try {
            if (this.callback != null) {
                Map showParams = null;
                if (!TextUtils.isEmpty(dataJson)) {
                    showParams = parseJsonParams(dataJson);
                }
                callback.doAction(callbackParams, "useraction_openadshow", new ZkViewSDK.Event(), sceneName, mapType(sceneType), showParams);
            }
        } catch (Throwable e) {
        }
    }

    private Map buildCountDownParams() {
        Map result = new HashMap();
        if (this.countDownTime >= 0) {
            result.put(ZkViewSDK.Constants.KEY_COUNT_DOWN_MILLIS, this.countDownTime * 1000);
        }
        return result;
    }

    /**
     * Copies each top-level JSON key as a string, except three special keys that are swapped for
     * values computed here. Empty input gives null, and malformed JSON also gives null after its
     * stack trace is printed.
     */
    private Map parseJsonParams(String jsonStr) {
        try {
            if (TextUtils.isEmpty(jsonStr)) {
                return null;
            }
            Map result = new HashMap();
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (key.equals(ZkViewSDK.Constants.KEY_AD_RES_INDEX) || key.equals(ZkViewSDK.Constants.KEY_AD_RES_NAME) || key.equals(ZkViewSDK.Constants.KEY_STAY_TIME)) {
                    continue;
                }
                String value = jsonObject.getString(key);
                result.put(key, value);
            }
            if (jsonObject.has(ZkViewSDK.Constants.KEY_AD_RES_INDEX)) {
                // Uses the digits of the chosen resource name, not the JSON value. A null
                // adResName gives 0.
                int culturalCode = this.parseDigits(this.adResName);
                result.put(ZkViewSDK.Constants.KEY_AD_RES_INDEX, culturalCode);
            }
            if (jsonObject.has(ZkViewSDK.Constants.KEY_AD_RES_NAME)) {
                result.put(ZkViewSDK.Constants.KEY_AD_RES_NAME, this.adResName);
            }
            // Example: 10000 ms after onReady the stay time is 10000, and the baseline resets so
            // the next report measures from now.
            if (jsonObject.has(ZkViewSDK.Constants.KEY_STAY_TIME) && this.sceneStartTime != 0) {
                int stayTime = (int) (System.currentTimeMillis() - this.sceneStartTime);
                result.put(ZkViewSDK.Constants.KEY_STAY_TIME, stayTime);
                this.sceneStartTime = System.currentTimeMillis();
            }
            // Overwrites the string copied in the loop with the current countdown in milliseconds;
            // with -1 the copied string stays.
            if (jsonObject.has(ZkViewSDK.Constants.KEY_COUNT_DOWN_MILLIS) && this.countDownTime >= 0) {
                result.put(ZkViewSDK.Constants.KEY_COUNT_DOWN_MILLIS, this.countDownTime * 1000);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A property value of 1, including "1.0", turns a flag on; any other number turns it off; a
     * missing property leaves the default. A parse failure stops the remaining fields but keeps
     * the partly filled object.
     */
    private void initActionState() {
        try {
            actionState = new CircularRevealHelper.AnimConfig();
            actionState.id = basePath;
            actionState.type=engine.getSdk().getTotalCount();
            actionState.params=engine.getSdk().getAdName();
            actionState.scale = engine.getSdk().getScale();
            String delayTime = engine.getSdk().getProperty("close_anim_time");
            if (!TextUtils.isEmpty(delayTime)) {
                actionState.delay = (int) Float.parseFloat(delayTime);
            }

            String useranimStr = engine.getSdk().getProperty("have_float_icon");
            if (!TextUtils.isEmpty(useranimStr)) {
                actionState.animated = (int) Float.parseFloat(useranimStr) == 1 ? true : false;
            }

            String userLoopStr = engine.getSdk().getProperty("show_icon");
            if (!TextUtils.isEmpty(userLoopStr)) {
                actionState.loop = (int) Float.parseFloat(userLoopStr) == 1 ? true : false;
            }

            String userVisibleStr = engine.getSdk().getProperty("show_icon_after_skip");
            if (!TextUtils.isEmpty(userVisibleStr)) {
                actionState.visible = (int) Float.parseFloat(userVisibleStr) == 1 ? true : false;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Bound to the main looper, so countdown ticks, param updates and download state all touch
     * engine views on the UI thread.
     */
    private void initUiHandler() {
        if (this.uiHandler == null) {
            this.uiHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message message) {
                    int what = message.what;
                    try {
                        if (what == 101) {
                            // Example: with 5 seconds, startCountDown shows 5, and ticks at 1 to 5
                            // seconds show 4, 3, 2, 1 and 0. At 0 no further tick is scheduled.
                            if (remainingCountDown > 0) {
                                remainingCountDown--;
                                if (engine != null && engine.getSdk() != null) {
                                    engine.getSdk().setProperty(ZkViewSDK.Constants.KEY_COUNT_DOWN, "" + remainingCountDown);
                                }
                                if (uiHandler != null) {
                                    uiHandler.sendEmptyMessageDelayed(101, 1000L);
                                }
                            }
                        } else if (what == 102) {
                            HashMap params = (HashMap) message.obj;
                            if (loaded) {
                                applyViewParams(params);
                            } else {
                                // Only the latest early update is kept; each one replaces the
                                // previous Runnable.
                                pendingLoad = new Runnable() {
                                    @Override
                                    public void run() {
                                        applyViewParams(params);
                                    }
                                };
                            }
                        } else if (what == 103) {
                            DownloadState state = (DownloadState) message.obj;
                            if (engine != null && engine.getSdk() != null) {
                                engine.getSdk().setProperty("download_state", "" + state.state);
                                engine.getSdk().setProperty("download_progress", "" + state.progress);
                            }
                        }
                    } catch (Throwable e) {
                    }
                }

            };
        }
    }

    /**
     * Message 2 picks a random file from basePath/adres and queues message 1. Message 1 decodes
     * the file here, off the UI thread, then posts the result to the UI thread to be shown.
     */
    private void initWorkThread() {
        this.workThread = new HandlerThread("engine_work");
        this.workThread.start();
        this.workHandler = new Handler(workThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                int what = message.what;
                try {
                    if (what == 1) {
                        HashMap paramsMap = (HashMap) message.obj;
                        View targetView = (View) paramsMap.get("param_view");
                        String filePath = (String) paramsMap.get("param_path");
                        String indexStr = (String) paramsMap.get("ad_res_index");
                        if (TextUtils.isEmpty(filePath)) {
                            return;
                        }
                        File file = new File(filePath);
                        if (!file.exists()) {
                            return;
                        }
                        // If the file cannot be decoded the bitmap is null, and setImage still
                        // receives the path.
                        Bitmap bitmapData = BitmapFactory.decodeFile(filePath);
                        if (uiHandler != null) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        if (engine != null) {
                                            if (!TextUtils.isEmpty(indexStr)) {
                                                engine.getSdk().setProperty("ad_res_index", indexStr);
                                            }
                                            engine.getSdk().setImage(targetView, filePath, bitmapData);
                                        }
                                    } catch (Throwable err) {
                                        err.printStackTrace();
                                    }
                                }
                            });
                        }
                    } else if (what == 2) {
                        // Checked again here because the caller may have supplied KEY_AD_RES
                        // between the request and this message.
                        if (adResSet) {
                            return;
                        }
                        int index = 0;
                        ArrayList fileNames = new ArrayList();
                        File adresDir = new File(basePath + "/adres");
                        if (!adresDir.exists()) {
                            return;
                        }
                        File[] files = adresDir.listFiles();
                        if (files == null) {
                            return;
                        }
                        File[] fileArray = files;
                        int fileCount = files.length;
                        for (int i = 0; i < fileCount; ++i) {
                            File currentFile = fileArray[i];
                            if (!currentFile.isDirectory()) {
                                fileNames.add(currentFile.getName());
                            }
                        }
                        // pick one of the bundled ad resources at random
                        index = (new Random()).nextInt(fileNames.size());
                        adResName = (String) fileNames.get(index);
                        String path = basePath + "adres/" + adResName;
                        Message msg = Message.obtain();
                        HashMap paramsMap = new HashMap();
                        HashMap requestParams = (HashMap) message.obj;
                        paramsMap.put("param_view", requestParams.get("param_view"));
                        paramsMap.put("param_path", path);
                        paramsMap.put("ad_res_index", "" + parseDigits(adResName));
                        msg.obj = paramsMap;
                        msg.what = 1;

                        // The message is queued only if the chosen file still exists.
                        File direct = new File(path);
                        if (!direct.exists()) {
                            return;
                        }
                        if (workHandler != null) {
                            workHandler.sendMessage(msg);
                        }
                    }
                } catch (Throwable ex) {
                }
            }
        };
    }

    /**
     * The engine is created only on the first call, so later calls ignore the screen size. Any
     * failure goes through reportError to onLoadFailed.
     */
    public synchronized void loadView(int screenWidth, int creenHeight) {
        try {
            loadStartTime = System.currentTimeMillis();
            logEvent("view_start_load", -1, "", "", "");
            String hashInfo = toString();
            // View.toString contains "{" followed by an identity hash, so the id is basePath plus
            // "{" and the next seven characters.
            this.viewId = this.basePath + hashInfo.substring(hashInfo.indexOf("{"), hashInfo.indexOf("{") + 8);
            if (this.engine == null) {
                this.engine = new AdEngineSdkWrapper(context, 1, screenWidth, creenHeight);
            }
            contentView = this.engine.createView(basePath, viewListener);
            // The parent check keeps the same content view from being added twice, which a
            // ViewGroup rejects.
            if (contentView != null && contentView.getParent() == null) {
                this.addView(contentView);
                this.invalidate();
            }
        } catch (Throwable e) {
            reportError(e.getMessage());
        }
    }

    protected void reportError(final String message) {
        try {
            if (callback != null) {
                callback.onLoadFailed(callbackParams, message, null);
            }
            logEvent("view_load_error", -1, "", "", message);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies each param according to its key type: image paths are decoded on the worker thread,
     * bitmaps are set directly, non-empty text is set, ints either control the countdown or page
     * or become engine properties, and a View replaces a ClickableFrameView's children. It does
     * nothing until the engine exists.
     */
    public void applyViewParams(HashMap params) {
        try {
            if (engine == null || engine.getSdk() == null) {
                return;
            }
            if (params != null && params.size() > 0) {
                Iterator paramIterator = params.entrySet().iterator();
                while (paramIterator.hasNext()) {
                    View targetView = null;
                    Map.Entry paramEntry = (Map.Entry) paramIterator.next();
                    ZkViewSDK.KEY zkKey = (ZkViewSDK.KEY) paramEntry.getKey();
                    Object paramValue = paramEntry.getValue();
                    if (zkKey.keyType == ZkViewSDK.Constants.TYPE_IMAGE) {
                        View targetView2 = engine.getSdk().findViewByKey(zkKey.key);
                        if (targetView2 != null) {
                            try {
                                if (paramValue instanceof String) {
                                    String isLocal = (String) paramValue;
                                    Message msg = Message.obtain();
                                    HashMap params2 = new HashMap();
                                    // A KEY_AD_RES value is a file name under adres, not a full
                                    // path. Setting it also blocks the random resource pick.
                                    if (ZkViewSDK.Constants.KEY_AD_RES.equals(zkKey.key)) {
                                        adResName = (String) paramValue;
                                        isLocal = basePath + "adres/" + adResName;
                                        adResSet = true;
                                        params2.put("ad_res_index", "" + this.parseDigits(this.adResName));
                                    }
                                    params2.put("param_view", targetView2);
                                    params2.put("param_path", isLocal);
                                    msg.obj = params2;
                                    msg.what = 1;
                                    if (new File(isLocal).exists() && this.workHandler != null) {
                                        this.workHandler.sendMessage(msg);
                                    }
                                } else if (paramValue instanceof Bitmap && engine != null) {
                                    engine.getSdk().setImage(targetView2, null, (Bitmap) paramValue);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (zkKey.keyType == ZkViewSDK.Constants.TYPE_TEXT && paramValue instanceof String) {
                        targetView = this.engine.getSdk().findViewByKey(zkKey.key);
                        if (targetView != null && !TextUtils.isEmpty((String) paramValue)) {
                            engine.getSdk().setViewText(targetView, (String) paramValue);
                        }
                    } else if (zkKey.keyType == ZkViewSDK.Constants.TYPE_INT && paramValue instanceof Integer) {
                        if (zkKey.key != null && zkKey.key.equals(ZkViewSDK.Constants.KEY_COUNT_DOWN)) {
                            setCountDownTime((Integer) paramValue);
                            startCountDown();
                        } else if (zkKey.key != null && zkKey.key.equals(ZkViewSDK.Constants.KEY_COUNT_DOWN_ENABLE)) {
                            // Example: countDownTime 5 set earlier with no ticks yet (remaining
                            // -1) starts the countdown as soon as it is enabled.
                            countDownEnabled = (Integer) paramValue > 0;
                            if (countDownTime > 0 && remainingCountDown <= 0) {
                                startCountDown();
                            }
                        } else if (zkKey.key != null && zkKey.key.equals(ZkViewSDK.Constants.KEY_INT_OPTION)) {
                            engine.getSdk().setPage((Integer) paramValue);
                        } else {
                            if (zkKey.key != null && zkKey.key.equals(ZkViewSDK.Constants.KEY_POSITIVE_INT)) {
                                // Values of zero or below are raised to 1, so -3 is stored as "1".
                                if ((Integer) paramValue <= 0) {
                                    paramValue = 1;
                                }
                            }
                            engine.getSdk().setProperty(zkKey.key, "" + paramValue);
                        }
                    } else if (zkKey.keyType == ZkViewSDK.Constants.TYPE_VIEW && paramValue instanceof View) {
                        View targetView3 = engine.getSdk().findViewByKey(zkKey.key);
                        if (targetView3 instanceof ClickableFrameView) {
                            View customContent = (View) paramValue;
                            if (customContent != null) {
                                if (((ClickableFrameView) targetView3).getChildCount() > 0) {
                                    ((ClickableFrameView) targetView3).removeAllViews();
                                }
                                ((ClickableFrameView) targetView3).addView(customContent);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Last progress forwarded for download state 1.
     */
    private int lastClickTime = 0;

    /**
     * For state 1, an update is forwarded only when progress exceeds the last forwarded value by
     * at least 1: after 10, another 10 is dropped and 11 passes. Other states are always forwarded
     * and leave the stored value alone. After destroy nothing is sent.
     */
    public void onDownloadProgress(int state, int progress) {
        if (this.uiHandler != null) {
            if (state == 1) {
                if (progress - lastClickTime < 1) {
                    return;
                } else {
                    lastClickTime = progress;
                }
            }
            DownloadState downloadState = new DownloadState();
            downloadState.state = state;
            downloadState.progress = progress;
            Message message = Message.obtain();
            message.obj = downloadState;
            message.what = 103;
            this.uiHandler.sendMessage(message);
        }
    }

    /**
     * Removes any 102 still queued so that only the newest map is applied.
     */
    public void updateParams(HashMap newParams) {
        if (this.uiHandler != null) {
            Message message = Message.obtain();
            message.obj = newParams;
            message.what = 102;
            this.uiHandler.removeMessages(102);
            this.uiHandler.sendMessage(message);
        }

    }

    public View getViewByKey(String key) {
        return this.engine != null && this.engine.getSdk() != null ? this.engine.getSdk().findViewByKey(key) : null;
    }

    /**
     * hide runs before the engine is released so that the hide event is logged and the engine
     * paused. Once engine is null, later hide, resume and destroy calls return early, apart from
     * quitting any leftover worker thread.
     */
    public synchronized void destroy() {
        try {
            if (engine == null) {
                if (this.workThread != null) {
                    this.workThread.quit();
                    this.workThread = null;
                }
                return;
            }
            hide();
            logEvent("view_destroy", -1, "", "", "");
            this.engine.release();
            this.removeAllViews();
            this.engine = null;
            this.callbackParams = null;
            this.params = null;
            this.callback = null;
            if (this.workHandler != null) {
                this.workHandler.removeCallbacksAndMessages(null);
            }
            if (this.workThread != null) {
                this.workThread.quit();
                this.workThread = null;
            }
            if (pendingLoad != null) {
                pendingLoad = null;
            }
            if (this.uiHandler != null) {
                this.uiHandler.removeCallbacksAndMessages(null);
                this.uiHandler = null;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * The hidden flag keeps this to one run per resume. Pending ticks are removed, but
     * remainingCountDown is kept so that resume can carry on from it.
     */
    public synchronized void hide() {
        if (this.engine == null) {
            return;
        }
        if (this.hidden) {
            return;
        }
        logEvent("view_hide", hideStartTime > 0 ? System.currentTimeMillis() - hideStartTime : -1, "", "", "");
        this.hidden = true;
        this.engine.onPause();
        try {
            if (uiHandler != null) {
                uiHandler.removeMessages(101);
            }
        } catch (Throwable e) {

        }
    }

    /**
     * There is no hidden check, so each call logs, restamps hideStartTime and restarts the next
     * tick one second later.
     */
    public synchronized void resume() {
        if (this.engine == null) {
            return;
        }
        hideStartTime = System.currentTimeMillis();
        logEvent("view_resume", -1, "", "", "");
        this.hidden = false;
        this.engine.onResume();
        try {
            if (remainingCountDown > 0) {
                if (uiHandler != null) {
                    uiHandler.removeMessages(101);
                    uiHandler.sendEmptyMessageDelayed(101, 1000L);
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Resets the remaining count to the full time, and does nothing unless the countdown is
     * enabled and the time is positive.
     */
    public void startCountDown() {
        try {
            if (!countDownEnabled) {
                return;
            }
            if (countDownTime > 0 && uiHandler != null) {
                remainingCountDown = countDownTime;
                if (engine != null && engine.getSdk() != null) {
                    engine.getSdk().setProperty(ZkViewSDK.Constants.KEY_COUNT_DOWN, "" + remainingCountDown);
                }
                uiHandler.removeMessages(101);
                uiHandler.sendEmptyMessageDelayed(101, 1000L);
            }
        } catch (Throwable e) {
        }
    }

    public String getViewId() {
        return this.viewId;
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must run on a Looper thread. In
     * clickable custom mode destroy runs after 4000 ms; otherwise it runs at once.
     */
    public synchronized void closeView() {
        if (this.actionState != null&&this.actionState.clickable) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    destroy();
                }
            }, 4000);
        } else {
            this.destroy();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Places the content unscaled at the origin; applyScale's scale and translation then move it
     * into position.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.contentView != null) {
            this.contentView.layout(0, 0, this.contentView.getMeasuredWidth(), this.contentView.getMeasuredHeight());
        }
    }

    /**
     * The content is measured at design size times the engine scale, for example 720x1280 at 1.5
     * gives 1080x1920, using the parent's modes. Each child gets the same spec before applyScale
     * runs, and a failure is reported as a load error.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        try {
            if (this.contentView != null) {
                int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
                int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
                if (widthSize > 0 && heightSize > 0) {
                    float sdkScale = this.engine.getSdk().getScale();
                    float contentWidth = (float) this.engine.getSdk().getDesignWidth() * sdkScale;
                    float contentHeight = (float) this.engine.getSdk().getDesignHeight() * sdkScale;
                    int childWidthSpec = MeasureSpec.makeMeasureSpec((int) contentWidth, MeasureSpec.getMode(widthMeasureSpec));
                    int childHeightSpec = MeasureSpec.makeMeasureSpec((int) contentHeight, MeasureSpec.getMode(heightMeasureSpec));
                    this.contentView.measure(childWidthSpec, childHeightSpec);
                    ViewGroup group = (ViewGroup) this.contentView;

                    for (int i = 0; i < group.getChildCount(); ++i) {
                        View child = group.getChildAt(i);
                        child.measure(childWidthSpec, childHeightSpec);
                    }
                    this.applyScale();
                }
            }
        } catch (Exception e) {
            this.reportError(e.getMessage());
        }

    }

    /**
     * Returns false, so this container never consumes touches itself.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Clearing contentView first stops later measure, layout and scale passes from using a
     * detached view.
     */
    @Override
    public void removeAllViews() {
        this.contentView = null;

        try {
            super.removeAllViews();
        } catch (Throwable e) {
        }
    }

    /**
     * Stores seconds only; startCountDown must be called to begin ticking.
     */
    public void setCountDownTime(int sec) {
        countDownTime = sec;
    }

    public void setVideoMute(boolean bl) {
        if (engine == null) {
            return;
        }
        engine.setMuted(bl);
    }

    /**
     * Carries a download update from onDownloadProgress to UI message 103.
     */
    private class DownloadState {
        int state;
        int progress;
    }
}
