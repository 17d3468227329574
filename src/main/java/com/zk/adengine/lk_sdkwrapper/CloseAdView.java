/*
 * Full-size FrameLayout that loads content from the "close" subfolder of a path through an
 * AdEngineSdkWrapper and then attaches itself to the given parent view. Loading starts in the
 * constructor, and the content view is measured with this view's own specs. The only engine event
 * acted on is an animation end whose value is "anim_end", which runs the runnable registered with
 * setAnimEndRunable.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zk.adengine.lk_interfaces.AdEventCallback;

import java.util.Map;

public class CloseAdView extends FrameLayout {
    protected View adView = null;
    protected String cachePath =null;
    protected AdEngineSdkWrapper manager;
    protected Context context = null;
    private View parentView;
    private Runnable animEndRunnable = null;
    /**
     * A null path throws inside the try, is only printed, and leaves cachePath null. Otherwise
     * "/a" and "/a/" both become "/a/close/".
     */
    public CloseAdView(final Context context, View parentView , String path){
        super(context);
        try{
            this.context = context;
            if(path.endsWith("/")){
                cachePath = path+"close/";
            }else {
                cachePath = path+"/close/";
            }
            this.parentView = parentView;
            ViewGroup.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setLayoutParams(layoutParams);
            refresh();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void refresh(){
        loadAd();
    }
    /**
     * The wrapper is created once and reused by later refresh calls, while a new content view is
     * requested each time and added only if it has no parent yet.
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
            // parentView must be a ViewGroup for this cast. Any failure here, including adding
            // this view when it already has a parent, is caught and printed instead of thrown.
            if(parentView != null){
                ((ViewGroup)parentView).addView(this);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void dismiss() {
        release();
    }
    /**
     * Does nothing before loadAd has built the wrapper; after that it only calls the wrapper's
     * onResume.
     */
    public synchronized void release() {
        if (manager == null) return;
        manager.onResume();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (adView != null){
            adView.layout(0,0, adView.getMeasuredWidth(), adView.getMeasuredHeight());
        }
    }
    /**
     * The content view and each of its direct children get this view's specs, so all of them fill
     * the same space. A content view that is not a ViewGroup fails the cast, and the exception is
     * only printed.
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

    /**
     * The runnable fires at most once, because onAnimEnd clears it after running it; a new one
     * must be set for the next "anim_end".
     */
    public void setAnimEndRunable(Runnable runable){
        this.animEndRunnable = runable;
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



        }

        @Override
        public void onViewShown(View v, Map<String, String> map) {

        }

        @Override
        public void onAnimEnd(String value, int extra, String resId) {
            if(value != null  && value.equals("anim_end")){
                if(animEndRunnable != null){
                    animEndRunnable.run();
                    animEndRunnable = null;
                }
            }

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
