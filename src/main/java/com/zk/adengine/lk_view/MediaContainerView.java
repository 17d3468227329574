/*
 * Wraps exactly one VideoView2 child that fills the container: measuring passes the incoming specs
 * straight to the player and adopts its size, and layout places it at the origin. Until the player
 * reports prepared, a placeholder image loaded from the host's base path is stretched over the
 * whole view on each draw. When rendering starts, RecycleListener frees that image and posts a
 * redraw. Most other methods pass through to the player, so release, which nulls it, should be the
 * last call.
 */
package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_sdk.interfaces.Playable;

public class MediaContainerView extends ViewGroup implements Playable {
    private Bitmap cachedBitmap;
    private String imagePath;
    private LayoutEngine host;
    private VideoView2 player;


    public MediaContainerView(LayoutEngine host) {
        super(host.context);
        this.host = host;
        // The render-start callback is bound here so the placeholder can be freed as soon as video
        // appears.
        player = new VideoView2(host, new RecycleListener());
        addView(player);
    }

    public void startPlayback(){
        player.onAttached();
    }


    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }

    }

    public void playMedia(String group, int index, String name, String presetPath, String element) {
        player.loadScene(group, index, name, presetPath, element);
    }

    public boolean parseXml(XmlPullParser parser, String name) {
        return player.parseAttributes(parser);
    }

    @Override
    public void play(String name) {
    }

    @Override
    public void pause(String name) {
        // The given name is passed to the player's setVisibility2.
        player.setVisibility2(name);
    }

    // Until the player is prepared, the placeholder image is drawn over the whole view.
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the placeholder covers the player until it is prepared.
        super.dispatchDraw(canvas);
        if(!player.prepared){
            if(imagePath != null){
                if(cachedBitmap == null){
                    // Decoded once and cached; if decoding returns null, the next draw tries
                    // again.
                    cachedBitmap = BitmapFactory.decodeFile(imagePath);
                }
                if(cachedBitmap != null){
                    Rect rect = new Rect();

                    rect.left = 0;
                    rect.top = 0;
                    rect.right = getMeasuredWidth();
                    rect.bottom = getMeasuredHeight();
                    canvas.drawBitmap(cachedBitmap, null, rect, null);
                }
            }
        }
    }

    @Override
    public void stop(String name) {
    }

    public MediaPlayer getCurMediaplay() {
        return player.getmMediaPlayer();
    }

    public int getCurPlayCount() {
        return player.getCurPlayCount();
    }

    public float getCurProcess() {
        return player.getCurProcess();
    }

    public float getHeightValue() {
        return player.getHeightValue();
    }

    @Override
    public String getName() {
        return player.getName();
    }

    public float getWidthValue() {
        return player.getWidthValue();
    }

    public float getXValue() {
        return player.getXValue();
    }

    public float getYValue() {
        return player.getYValue();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The bounds passed in are ignored; the player always takes the container's measured size
        // from the origin.
        player.layout(0,0,getMeasuredWidth(),getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        player.measure(widthMeasureSpec,heightMeasureSpec);
        setMeasuredDimension(player.getMeasuredWidth(),player.getMeasuredHeight());
    }

    public void setSound(float sound){
        player.setSound(sound);
    }

    public void setPlayState(boolean hide,boolean sceneChange){
        player.setPlay(hide,sceneChange);
    }

    public void setImagePath(String path){
        // The given path is relative to the host's base path; the file is read only on the first
        // draw before preparation.
        imagePath = host.basePath + path;

    }


    public void pausePlayback() {
        player.onDetached();
    }



    public void setVideoMute(boolean mute) {
        player.setVideoMute(mute);
    }

    // Drops the placeholder image once the player starts rendering.
    class RecycleListener implements VideoView2.OnRenderStartListener {
        @Override
        public void onRenderStart() {
            if(cachedBitmap != null && !cachedBitmap.isRecycled()){
                cachedBitmap.recycle();
                cachedBitmap = null;
            }
            // getHandler is null while the view is detached, and then no redraw is posted;
            // otherwise invalidate runs on the view's handler thread.
            Handler handler = getHandler();
            if(handler != null){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                },0);
            }
        }
    }
}
