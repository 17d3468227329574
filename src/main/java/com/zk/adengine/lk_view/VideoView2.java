/*
 * Plays one video inside a layout engine's scene by driving an Android MediaPlayer onto this
 * TextureView's surface, with size, position, visibility, volume, looping and source read from XML
 * attributes. Playback starts only when four conditions meet: a surface exists, the view is
 * attached, it is visible and autoPlay is set. Surface, attach, visibility and setPlay callbacks
 * each re-check these before preparing or starting a player, and onPrepared starts it
 * asynchronously. The x and y expressions move the parent container. Optional audio-focus handling
 * and periodic scene reports to engine.host run alongside playback, sharing the player, duration
 * and the params map.
 */
package com.zk.adengine.lk_view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.StringExpression;
import com.zk.adengine.lk_sdk.LayoutEngine;

/**
 * Acts as its own surface listener, as the listener for its x and y expressions, and as the
 * prepared listener of each MediaPlayer it creates.
 */
public class VideoView2 extends TextureView implements TextureView.SurfaceTextureListener, Expression.ExpressionListener,
        MediaPlayer.OnPreparedListener {
    public Expression widthExpr;
    public Expression heightExpr;
    public Expression xExpr;
    public Expression yExpr;
    public Expression visibilityExpr;
    /**
     * One of SCALE_TYPE_FILL, SCALE_TYPE_FIT_WIDTH or SCALE_TYPE_FIT_HEIGHT; parseScaleType
     * defaults it to fill.
     */
    public String scaleType;
    /**
     * Set by onAttached and cleared by onDetached; the deferred release in releasePlayer only
     * frees the player while this is false.
     */
    public boolean attached;
    /**
     * Serves as the wish to play: it is cleared on completion so that re-attaching or showing the
     * view does not restart a finished video.
     */
    public boolean autoPlay;
    public boolean looping;
    public int curPlayCount;
    /**
     * When true, src is a URI opened through the context rather than a file path prefixed with
     * engine.basePath.
     */
    public boolean living;
    public String src;
    public boolean audioFocusHeld;
    public LayoutEngine engine;
    public MediaPlayer mediaPlayer;
    /**
     * A zero volume makes requestAudioFocus return without asking for focus.
     */
    public float volume = 0.0f;
    public Surface surface;
    /**
     * True only between onPrepared and the next release, re-prepare or surface destruction;
     * startPlayback and pausePlayback do nothing while it is false.
     */
    public boolean prepared;
    public AudioManager audioManager;
    public String name;
    /**
     * Fraction of the video played, captured only when pausing or losing the surface, so it is not
     * live.
     */
    public float process;

    /**
     * The player is released through the deferred path in releasePlayer, while the surface is
     * released at once; any failure is swallowed.
     */
    public void release() {
        try {
            releasePlayer();
            if (surface != null) {
                surface.release();
                surface = null;
            }
        } catch (Throwable e) {
        }

    }

    /**
     * The x and y expressions report changes here, and the parent container is translated rather
     * than this view. Other keys are ignored, and errors such as a missing parent are swallowed.
     */
    @Override
    public void onValueChanged(String key, float value) {
        if (key == null)
            return;
        try {
            if (key.equals("x")) {
                ((ViewGroup) getParent()).setTranslationX(value);
            } else if (key.equals("y")) {
                ((ViewGroup) getParent()).setTranslationY(value);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * preparePlayer runs even when the source is unchanged, so calling this with the same src
     * rebuilds the player from the start.
     */
    public void setSource(String src) {
        if (!src.equals(this.src)) {
            this.src = src;
        }
        preparePlayer(this.src);
    }

    /**
     * scene must be stored before setReportEnabled, because that check needs a non-empty scene.
     * setSource comes last, so the new player is prepared with the new report settings.
     */
    public void loadScene(String src, int sceneType, String scene, String params, String report) {
        this.sceneType = sceneType;
        this.scene = scene;
        setParams(params);
        setReportEnabled(report);
        setSource(src);
    }

    /**
     * Returns 0 until parsePosition has created the expression.
     */
    public float getXValue() {
        if (xExpr != null)
            return xExpr.getValue();
        return 0;

    }

    public float getYValue() {
        if (yExpr != null)
            return yExpr.getValue();
        return 0;
    }

    /**
     * A repeated call with the same state returns at once. Without a surface only the flag is
     * stored, and onSurfaceTextureAvailable acts on it later. With reload, playing rebuilds the
     * player from src and pausing also releases it. This assumes parseAttributes has created
     * visibilityExpr.
     */
    public void setPlay(boolean play, boolean reload) {
        if (autoPlay == play)
            return;
        autoPlay = play;
        if (surface == null)
            return;
        if (autoPlay) {
            if (attached && visibilityExpr.getValue() == 1) {
                if (reload)
                    setSource(src);
                else
                    startPlayback();
            }

        } else {
            pausePlayback();
            if (reload)
                releasePlayer();
        }

    }

    /**
     * pausePlayback also sends the pause report, gives up audio focus and records process.
     */
    public void onDetached() {
        attached = false;
        pausePlayback();
    }

    public int getCurPlayCount() {
        return curPlayCount;
    }

    /**
     * Accepts exactly "true", "false" or "toggle"; any other string leaves visibility unchanged.
     */
    public void setVisibility2(String visibility) {
        if (visibility.equals("true"))
            show();
        else if (visibility.equals("false"))
            hide();
        else if (visibility.equals("toggle"))
            toggleVisibility();
    }

    public float getCurProcess() {
        return process;
    }

    /**
     * A player may be missing here because releasePlayer freed it after detaching; in that case it
     * is rebuilt, otherwise the existing prepared player resumes.
     */
    public void onAttached() {
        attached = true;
        if (!autoPlay)
            return;
        if (visibilityExpr.getValue() == 1) {
            if (mediaPlayer == null) {
                setSource(src);
            } else {
                startPlayback();
            }
        }
    }

    public MediaPlayer getmMediaPlayer() {
        return mediaPlayer;
    }

    public float getHeightValue() {
        if (heightExpr != null)
            return heightExpr.getValue();
        return 0;
    }

    public float getWidthValue() {
        if (widthExpr != null)
            return widthExpr.getValue();
        return 0;
    }

    /**
     * The order matters. name must be read before parseSound publishes name + ".sound", and living
     * and src before any prepare. The parent must already be a ViewGroup, and a MediaContainerView
     * when defaultBitmap is given. The final translations place the container at the parsed x and
     * y. Always returns true.
     */
    public boolean parseAttributes(XmlPullParser parser) {
        parseName(parser);
        parsePosition(parser);
        parseSize(parser);
        parsePlay(parser);
        parseLooping(parser);
        parseSound(parser);
        parseSrc(parser);
        parseScaleType(parser);
        parseVisibility(parser);
        parseDefaultBitmap(parser);
        parseAudioFocus(parser);
        parseScene(parser);
        ((ViewGroup) getParent()).setTranslationX(xExpr.getValue());
        ((ViewGroup) getParent()).setTranslationY(yExpr.getValue());
        return true;
    }

    public String getName() {
        return name;
    }

    // Reports playback progress periodically while playing.
    private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is used. It is a progress tick that reschedules itself every
            // engine.displayDuration milliseconds.
            if (msg.what != 0) {
                return;
            }
            try {
                reportProgress();
                // The chain ends once the player is gone or autoPlay is off. reportCompletion and
                // reportPause also cancel it by removing all messages.
                if (mediaPlayer == null || !autoPlay)
                    return;
                sendEmptyMessageDelayed(0,
                        engine.displayDuration);
            } catch (Throwable e) {
            }
        }
    };
    /**
     * Length in milliseconds taken in onPrepared; every host report sends it as the total.
     */
    private int duration;
    /**
     * Set on completion so that a later pause does not send a pause report; startProgressReporting
     * clears it.
     */
    private boolean stopped;

    /**
     * String-to-string pairs from the extend JSON, passed unchanged with every host report.
     */
    private Map params;

    private int sceneType = -1;

    private String scene;

    private boolean reportEnabled = false;

    /**
     * Called when the player reports that the first video frame has been rendered.
     */
    public interface OnRenderStartListener {
        void onRenderStart();
    }

    private OnRenderStartListener renderListener;

    /**
     * musicActive is sampled only once, here. If other music was playing at construction, playback
     * starts silent and audio focus is never requested.
     */
    public VideoView2(LayoutEngine engine, OnRenderStartListener renderListener) {
        super(engine.context);
        stopped = false;
        this.engine = engine;
        setSurfaceTextureListener(this);
        audioManager = (AudioManager) engine.context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null)
            musicActive = audioManager.isMusicActive();
        this.renderListener = renderListener;
    }

    private void parseAudioFocus(XmlPullParser parser) {
        String focus = parser.getAttributeValue(null, "audioFocus");
        if (focus != null)
            audioFocusEnabled = Boolean.parseBoolean(focus);
    }

    private boolean audioFocusEnabled = false;

    private boolean musicActive;

    /**
     * Returns false when focus is not held. The held flag is cleared before the call, so a failed
     * abandon is not retried.
     */
    private boolean abandonAudioFocus() {
        if (!audioFocusHeld)
            return false;
        AudioManager.OnAudioFocusChangeListener listener = focusListener;
        if (listener == null)
            return false;
        audioFocusHeld = false;
        return (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(listener));
    }

    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Every kind of loss mutes the video. A full or transient gain sets volume 1, not the
            // parsed volume. May-duck and exclusive transient gains also mute. While mute is set,
            // setSound stores 0 in every case.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    setSound(0);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    setSound(1);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                    setSound(0);
                    break;
            }
        }

    };

    /**
     * Focus is skipped when the video is silent, when other music was active at construction, or
     * while the alarm stream is active. The held flag is set before the request, whatever the
     * result.
     */
    private boolean requestAudioFocus() {
        if (volume == 0)
            return false;
        if (musicActive)
            return false;
        if (isStreamActive(AudioManager.STREAM_ALARM))
            return false;
        AudioManager.OnAudioFocusChangeListener listener = focusListener;
        if (listener == null)
            return false;
        audioFocusHeld = true;
        return (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(listener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT));
    }

    /**
     * Calls the hidden AudioSystem.isStreamActive(stream, inPastMs) by reflection with a zero
     * window. Any failure, such as a missing method, is printed and yields false.
     */
    public static boolean isStreamActive(int paramInt) {
        boolean bool = false;
        Class[] paramClass = new Class[2];
        paramClass[0] = int.class;
        paramClass[1] = int.class;

        try {
            Class audioSystem = Class.forName("android.media.AudioSystem");
            Method m = audioSystem.getDeclaredMethod("isStreamActive", paramClass); // 获得方法
            if (m != null) {
                bool = ((Boolean) m.invoke(null, paramInt, 0)).booleanValue();
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }

        return bool;
    }

    /**
     * Any earlier player is released at once. Without a surface no new player is built, so the
     * next surface or attach callback must call setSource again. The listeners are set before the
     * data source, and the work continues asynchronously in onPrepared.
     */
    private void preparePlayer(String source) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface == null)
            return;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        // Clearing autoPlay and publishing name + ".play" as "0" keep the engine
                        // variable and later attach or visibility changes in step with the stopped
                        // video.
                        autoPlay = false;
                        if (name != null)
                            engine.variables.setValueAsync(name + ".play", "0");
                        // A completion report goes out only for non-looping playback.
                        if (!looping) {
                            reportCompletion();
                        }
                    } catch (Throwable e) {
                    }
                }

            });

            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && null != renderListener) {
                        renderListener.onRenderStart();
                    }
                    // Returning false leaves other info handling to the player.
                    return false;
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Resetting returns the player to its idle state. Returning true marks the
                    // error handled, so the completion listener is not called for it.
                    mp.reset();
                    return true;
                }
            });

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    // Fill keeps the parsed box. Fit-width keeps the width, derives the height and
                    // moves y up by half the growth, which keeps the box centred. For example, a
                    // 720 by 400 box and a 1920 by 1080 video give height 720 * 1080 / 1920 = 405
                    // and offset 2.5, so y drops by 2.5. Fit-height does the same on the other
                    // axis.
                    if (scaleType.equals("fill"))
                        return;
                    if (width == 0 || height == 0)
                        return;
                    float realCWidth = widthExpr.getValue();
                    float realCHeight = heightExpr.getValue();
                    float nHeight = 0;
                    if (scaleType.equals(SCALE_TYPE_FIT_WIDTH)) {
                        nHeight = realCWidth * height / width;
                        float offset = (nHeight - realCHeight) / 2;
                        heightExpr.setValue(nHeight);
                        yExpr.setValue(getYValue() - offset);
                    } else if (scaleType.equals(SCALE_TYPE_FIT_HEIGHT)) {
                        float nWidth = realCHeight * width / height;
                        float offset = (nWidth - realCWidth) / 2;
                        widthExpr.setValue(nWidth);
                        xExpr.setValue(getXValue() - offset);
                    }
                    requestLayout();
                }
            });
            // reset puts the fresh player in the idle state that setDataSource requires.
            mediaPlayer.reset();
            if (!living) {
                mediaPlayer.setDataSource(source);
                mediaPlayer.setLooping(looping);
                // Muted playback is forced silent here; onPrepared sets the volume again just
                // before starting.
                if (!mute)
                    mediaPlayer.setVolume(volume, volume);
                else
                    mediaPlayer.setVolume(0, 0);

            } else {
                mediaPlayer.setDataSource(this.getContext(), Uri.parse(src));
                mediaPlayer.setLooping(looping);
                if (!mute)
                    mediaPlayer.setVolume(volume, volume);
                else
                    mediaPlayer.setVolume(0, 0);
            }
            // prepared stays false until onPrepared, so start and pause requests made in the
            // meantime are ignored.
            prepared = false;
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseDefaultBitmap(XmlPullParser parser) {
        String bitmap = parser.getAttributeValue(null, "defaultBitmap");
        // Assumes the parent is a MediaContainerView, which shows this image.
        if (bitmap != null) {
            ((MediaContainerView) getParent()).setImagePath(bitmap);
        }
    }

    private void parseLooping(XmlPullParser parser) {
        String value = parser.getAttributeValue(null, "looping");
        if (value != null)
            looping = Boolean.parseBoolean(value);
        String count = parser.getAttributeValue(null, "count");
        // Any count attribute, whatever its value, turns looping off even if looping="true" was
        // given.
        if (count != null)
            looping = false;
    }

    /**
     * The map is cleared before parsing, so malformed JSON leaves it empty. Each value is stored
     * as its string form through optString, and empty keys are skipped. For example, {"a":1,"":2}
     * gives only a = "1".
     */
    private void setParams(String param) {
        try {
            if (params == null)
                params = new HashMap();
            params.clear();
            if (!TextUtils.isEmpty(param)) {
                JSONObject json = new JSONObject(param);
                Iterator it = json.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    if (TextUtils.isEmpty(key))
                        continue;
                    params.put(key, json.optString(key));
                }
            }

        } catch (Throwable e) {

        }
    }

    private void parseName(XmlPullParser parser) {
        name = parser.getAttributeValue(null, "name");
    }

    /**
     * The extend attribute is an expression, and params are rebuilt each time its text changes. A
     * non-numeric scenetype is logged and the remaining attributes are still read.
     */
    private void parseScene(XmlPullParser parser) {
        // scene is read first because setReportEnabled depends on it.
        scene = parser.getAttributeValue(null, "scene");
        setReportEnabled(parser.getAttributeValue(null, "report"));
        try {
            String sceneStr = parser.getAttributeValue(null, "scenetype");
            if (sceneStr != null) {
                try {
                    sceneType = Integer.parseInt(sceneStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            String paramStr = parser.getAttributeValue(null, "extend");
            if (paramStr != null)
                new StringExpression(engine, paramStr, new StringExpression.TextListener() {

                    @Override
                    public void onTextChanged(String text) {
                        setParams(text);
                    }

                });
        } catch (Throwable e) {
        }
    }

    private void setReportEnabled(String reportEnbled) {
        // For example, scene "s" with report "1" enables reports. An empty scene or any other
        // report value disables them.
        reportEnabled = !TextUtils.isEmpty(scene) && "1".equals(reportEnbled);
    }

    private void pausePlayback() {
        try {
            // The pause report is sent before pausing so it carries the current position. process
            // is then position over duration; for example, 15000 of 60000 ms gives 0.25.
            if (mediaPlayer != null && prepared) {
                reportPause();
                if (audioFocusEnabled)
                    abandonAudioFocus();
                mediaPlayer.pause();
                if (name != null)
                    engine.variables.setValueAsync(name + ".play", "0");
                process = (float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void parsePlay(XmlPullParser parser) {
        String value = parser.getAttributeValue(null, "play");
        // A missing attribute means play. Any value other than a case-insensitive "true" means do
        // not play.
        autoPlay = value != null ? Boolean.parseBoolean(value) : true;
    }

    private void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                // prepared is cleared at once, which turns start and pause into no-ops. The real
                // release waits 10 ms on the view's handler and is skipped if the view was
                // attached again in that time, so a quick re-attach keeps the player. Without a
                // handler, such as when the view is not in a window, nothing is released.
                prepared = false;
                ((MediaContainerView) getParent()).invalidate();
                Handler handler = getHandler();
                if (handler == null)
                    return;
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (mediaPlayer != null && !attached) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }

                }, 10);

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void parseScaleType(XmlPullParser parser) {
        scaleType = parser.getAttributeValue(null, "scaleType");
        if (scaleType == null) {
            // Fill keeps the parsed box in onVideoSizeChanged.
            scaleType = SCALE_TYPE_FILL;
        }

    }

    private void reportCompletion() {
        // The progress ticks stop and stopped is set even when reports are disabled. The report
        // gives the full duration as the position.
        progressHandler.removeCallbacksAndMessages(null);
        stopped = true;
        if (!reportEnabled)
            return;
        engine.host.reportEvent(scene, sceneType, duration, duration, params);
    }

    private void reportPause() {
        try {
            progressHandler.removeCallbacksAndMessages(null);
            // After completion, stopped suppresses the pause report that a later detach or pause
            // would otherwise send.
            if (stopped)
                return;
            if (!reportEnabled)
                return;
            if (mediaPlayer == null)
                return;
            int cur = mediaPlayer.getCurrentPosition();
            engine.host.reportAction(scene, sceneType,
                    cur, duration, params);

        } catch (Throwable e) {
        }

    }

    private void reportProgress() {
        if (!reportEnabled)
            return;
        if (mediaPlayer == null)
            return;
        // Sent on each progress tick with the current position in milliseconds.
        int cur = mediaPlayer.getCurrentPosition();
        engine.host.reportClick(scene, sceneType, cur,
                duration, params);
    }

    private void parseSound(XmlPullParser parser) {
        String value = parser.getAttributeValue(null, "sound");
        if (value != null) {

            try {
                // An unparseable value gives volume 0. The resulting volume is always published as
                // name + ".sound", even when the attribute is absent.
                volume = Float.parseFloat(value);
            } catch (Exception e) {
                volume = 0;
            }

        }
        engine.variables.setValueAsync(name + ".sound", volume + "");
    }

    private void parseSrc(XmlPullParser parser) {
        // living is read first because it decides whether src is used as given or prefixed with
        // engine.basePath; for example, "clip.mp4" becomes basePath + "clip.mp4". A missing src
        // becomes an empty string.
        String value = parser.getAttributeValue(null, "living");
        if (value != null)
            living = Boolean.parseBoolean(value);
        value = parser.getAttributeValue(null, "src");
        if (value == null)
            src = "";
        else
            src = living ? value : (engine.basePath + value);
    }

    private void startProgressReporting() {
        try {
            // When reports are enabled, a start event goes to the host and the first progress tick
            // follows after engine.displayDuration. Removing message 0 first prevents two tick
            // chains from running after a repeated start.
            if (reportEnabled) {
                stopped = false;
                engine.host.onWebEvent(scene, sceneType, duration, params);
                progressHandler.removeMessages(0);
                progressHandler.sendEmptyMessageDelayed(0, engine.displayDuration);
            }
        } catch (Throwable e) {
        }
    }

    private void startPlayback() {
        try {
            // Only a prepared player is started; earlier calls are ignored, and onPrepared calls
            // this again later.
            if (mediaPlayer != null && prepared) {
                if (audioFocusEnabled)
                    requestAudioFocus();
                mediaPlayer.start();
                if (name != null)
                    engine.variables.setValueAsync(name + ".play", "1");
                startProgressReporting();

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void parseVisibility(XmlPullParser parser) {
        String value = parser.getAttributeValue(null, "visibility");
        // The default value 1 means visible; show, hide and toggleVisibility switch it between 1
        // and 0.
        visibilityExpr = new Expression(engine, "visibility", value, 1, null, false);

    }

    /**
     * The w attribute takes precedence over width, and h over height.
     */
    private void parseSize(XmlPullParser parser) {
        String parseValue = parser.getAttributeValue(null, "w");
        if (parseValue == null)
            parseValue = parser.getAttributeValue(null, "width");
        float defaultWidth = LayoutEngine.deviceWidth;
        float defaultHeight = LayoutEngine.deviceHeight;
        // The defaults use portrait orientation, with the shorter device side as the width. For
        // example, a 1920 by 1080 device gives 1080 by 1920. On wide screens the height becomes 16
        // * width / 9, which for 1080 is 1920.
        if (defaultWidth > defaultHeight) {
            float v = defaultWidth;
            defaultWidth = defaultHeight;
            defaultHeight = v;
        }
        if (engine.wideScreen)
            defaultHeight = 16 * defaultWidth / 9;
        widthExpr = new Expression(engine, "width", parseValue, defaultWidth, null, true);
        parseValue = parser.getAttributeValue(null, "h");
        if (parseValue == null)
            parseValue = parser.getAttributeValue(null, "height");
        heightExpr = new Expression(engine, "height", parseValue, defaultHeight, null, true);
    }

    private void parsePosition(XmlPullParser parser) {
        String xValue = parser.getAttributeValue(null, "x");
        // Passing this view as listener routes later x and y changes to onValueChanged, which
        // moves the parent.
        xExpr = new Expression(engine, "x", xValue, 0, VideoView2.this, true);

        String yValue = parser.getAttributeValue(null, "y");
        yExpr = new Expression(engine, "y", yValue, 0, VideoView2.this, true);

    }

    private void hide() {
        // Acts only when the view is visible. The player is paused directly, so no pause report is
        // sent, focus is kept and process is not updated.
        if (visibilityExpr.getValue() == 1) {
            visibilityExpr.setValue(0);
            super.setVisibility(View.INVISIBLE);
            if (mediaPlayer != null && mediaPlayer.isPlaying())
                mediaPlayer.pause();
        }
    }

    private void toggleVisibility() {
        // The hide branch pauses the player directly. The show branch resumes only when autoPlay
        // is set and the view is attached.
        if (visibilityExpr.getValue() == 1) {
            visibilityExpr.setValue(0);
            super.setVisibility(View.INVISIBLE);
            if (mediaPlayer != null && mediaPlayer.isPlaying())
                mediaPlayer.pause();
        } else {
            visibilityExpr.setValue(1);
            super.setVisibility(View.VISIBLE);
            if (autoPlay && attached)
                startPlayback();

        }
    }

    private void show() {
        // Acts only when the view is hidden. Playback resumes through startPlayback, so reporting
        // and focus restart with it.
        if (visibilityExpr.getValue() == 0) {
            visibilityExpr.setValue(1);
            super.setVisibility(View.VISIBLE);
            if (autoPlay && attached)
                startPlayback();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, and the expression values are truncated to whole pixels.
        setMeasuredDimension((int) widthExpr.getValue(), (int) heightExpr.getValue());
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            // After the engine is destroyed, a late preparation only frees the player.
            if (engine.destroyed) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                return;
            }
            prepared = true;
            if (mediaPlayer != null) {
                duration = mediaPlayer.getDuration();
                if (autoPlay && attached && visibilityExpr.getValue() == 1) {
                    // Playback starts silent when mute is set or when other music was active at
                    // construction; otherwise the parsed volume is used.
                    if (musicActive || mute) {
                        mediaPlayer.setVolume(0, 0);
                    } else
                        mediaPlayer.setVolume(volume, volume);
                    startPlayback();
                } else if (!living) {
                    // A non-live player that is not going to play is rewound to the start instead.
                    mediaPlayer.seekTo(0);
                }

            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Preparation starts here only if the view should play now. Otherwise it waits for setPlay
        // or onAttached, which check the stored surface.
        this.surface = new Surface(surface);
        if (autoPlay && attached && visibilityExpr.getValue() == 1)
            setSource(src);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // process is recorded before the player is freed, and prepared is cleared so later start
        // and pause requests do nothing until a new surface and player exist.
        prepared = false;
        try {
            if (mediaPlayer != null) {
                process = (float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Throwable e) {
        }
        try {
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
        } catch (Throwable e) {
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    // 设置音量
    public void setSound(float soundVal) {
        try {
            // While muted, volume is stored as 0, so a later unmute does not bring back the
            // earlier value. The variable is published before the player is updated.
            if (mute)
                volume = 0f;
            else
                volume = soundVal;
            engine.variables.setValueAsync(name + ".sound", volume + "");
            if (mediaPlayer != null)
                mediaPlayer.setVolume(volume, volume);
        } catch (Throwable e) {
        }
    }

    public void setVideoMute(boolean status) {
        try {
            // Unmuting sets full volume 1 on the player rather than the stored volume, and volume
            // itself is left unchanged.
            mute = status;
            if (mediaPlayer != null) {
                if (status)
                    mediaPlayer.setVolume(0f, 0f);
                else
                    mediaPlayer.setVolume(1f, 1f);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * The strings matched against the scaleType attribute.
     */
    public static final String SCALE_TYPE_FILL = "fill";
    public static final String SCALE_TYPE_FIT_WIDTH = "fit_width";
    public static final String SCALE_TYPE_FIT_HEIGHT = "fit_height";

    /**
     * Set only through setVideoMute; it overrides volume in preparePlayer, onPrepared and
     * setSound.
     */
    private boolean mute = false;

}
