/*
 * FrameLayout that loads content from the "floating" subfolder of a path through an
 * AdEngineSdkWrapper, but stays hidden and detached until the engine reports ready. onReady reads
 * the ad_width, ad_height, ad_x and ad_y numbers, then adds this view to the given parent on the
 * main thread with that size and offset. show makes the view visible and calls the wrapper's
 * onResume.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zk.adengine.lk_interfaces.AdEventCallback;

import java.util.Map;

public  class FloatingAdView extends FrameLayout {
    protected View adView = null;
    protected String cachePath =null;
    protected AdEngineSdkWrapper manager;
    protected Context context = null;
    private View parentView;
    /**
     * The view starts GONE with a wrap-content size; its real size is set in onReady. A null path
     * is caught and printed, and a path with or without a trailing slash gets exactly one slash
     * before "floating/".
     */
    public FloatingAdView(final Context context,View parentView ,String path){
        super(context);
        try{
            this.context = context;
            if(path.endsWith("/")){
                cachePath = path+"floating/";
            }else {
                cachePath = path+"/floating/";
            }
            this.parentView = parentView;
            ViewGroup.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(layoutParams);
            setVisibility(GONE);
            refresh();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void refresh(){
        loadAd();
    }
    /**
     * Unlike CloseAdView, loading never attaches this view to parentView; onReady does that once
     * the content's size and position numbers can be read.
     */
    public synchronized void loadAd() {
        try {
            if(manager == null){
                manager = new AdEngineSdkWrapper(context,1,0,0);
            }
            adView = manager.createView(cachePath, eventListener);
            if(adView != null && adView.getParent() == null){
                this.addView(adView);
                invalidate();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public synchronized void release() {
        if (manager == null) return;
        manager.onResume();
    }

    /**
     * If show runs before onReady has attached the view, it only changes visibility and resumes
     * the wrapper; the view appears once onReady adds it.
     */
    public void show() {
        setVisibility(VISIBLE);
        release();
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (adView != null){
            adView.layout(0,0, adView.getMeasuredWidth(), adView.getMeasuredHeight());
        }
    }
    /**
     * The content view and its direct children are measured with this view's specs. A content view
     * that is not a ViewGroup fails the cast, and the exception is only printed.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try{
            if(adView != null){
                adView.measure(widthMeasureSpec,heightMeasureSpec);
                int count = ((ViewGroup)adView).getChildCount();
                for(int j =0;j<count;j++){
                    ((ViewGroup)adView).getChildAt(j).measure(widthMeasureSpec,heightMeasureSpec);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    protected AdEventCallback eventListener = new AdEventCallback() {
        @Override
        public void onTouchStart(MotionEvent ev, int targetDown, int randomKey) {

        }

        @Override
        public void onFling(MotionEvent e1, MotionEvent e2, float d, float e) {

        }

        @Override
        public void onTouchEnd(MotionEvent ev, int targetDown, int randomKey) {

        }

        @Override
        public void onClose() {

        }

        @Override
        public void onReady() {
            try{
                // The int casts truncate toward zero, so 120.9 becomes 120. Any exception while
                // reading these numbers skips attaching the view.
                int adWidth = (int) manager.getSdk().getNumber("ad_width");
                int adHeight = (int) manager.getSdk().getNumber("ad_height");
                int adX = (int) manager.getSdk().getNumber("ad_x");
                int adY = (int) manager.getSdk().getNumber("ad_y");
                // Posting to a main-looper Handler runs addView on the UI thread, whichever thread
                // calls onReady. The getParent check keeps a repeated onReady from adding the view
                // twice.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            if(getParent() == null){
                                ViewGroup.LayoutParams para = new LayoutParams(adWidth, adHeight);
                                ((ViewGroup)parentView).addView(FloatingAdView.this, para);
                                // The translations shift the view from wherever its parent lays it
                                // out.
                                setTranslationX(adX);
                                setTranslationY(adY);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void onViewShown(View v, Map<String, String> map) {

        }

        @Override
        public void onAnimEnd(String value, int extra, String resId) {

        }

        @Override
        public void onUrlLoad(String url) {

        }

        @Override
        public void reportEvent(String url, int source, int viewX, int viewY, Map<String, String> cacheUrls) {

        }

        @Override
        public void reportAction(String url, int source, int viewX, int viewY, Map<String, String> cacheUrls) {

        }

        @Override
        public void reportClick(String url, int source, int viewX, int viewY, Map<String, String> cacheUrls) {

        }

        @Override
        public void onWebEvent(String viewName, int androidX, int androidY, Map<String, String> extra) {

        }
    };
}
