/*
 * Callback interface implemented by the engine's host. The host receives touch, fling and
 * lifecycle notices (start, stop, delay, close, ready), named commands, animation ends, URL loads,
 * and report, click and web events. The host also serves the engine: it builds AdAnimator
 * instances, plays named sounds, starts intents and is told which image, font, audio and video
 * files to load. AdEngineWrapper passes an implementation straight into the LayoutEngine it
 * builds.
 */
package com.zk.adengine.lk_interfaces;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

@SuppressWarnings("rawtypes")
public interface AdEngineListener {
	public void onTouchStart(MotionEvent ev,int targetDown,int randomKey);
	public void onFling(MotionEvent e1, MotionEvent e2, float d, float e);
	public void onTouchMove(MotionEvent ev,int targetDown,int randomKey);
	public void onTouchEnd(MotionEvent ev,int targetDown,int randomKey);
	public void onClose();
	public void onDelay(long delay);
	public void onStop();
	public void onStart();
	public void onViewShown(View v, Map<String, String> map);
	public void onCommand(String name, String[] params);
	public void onAnimEnd(String value,int extra,String resId);
	public void onUrlLoad(String url);
	public AdAnimator createAnimator(String name,float speed,int mode);
	public AdAnimator createBitmapHolder(int width, int height, Bitmap.Config format);
	public void playSound(String name,float volume,boolean swipe,boolean alwaysPlay);
	public void startIntent(Intent intent);
	/**
	 * Each base URL goes with the URL array of the same kind, except that both the audio and video
	 * bases come before their two arrays.
	 */
	public void onLoadResources(String imageBaseUrl, String[] imgUrls, String fontBaseUrl, String[] fontUrls, String audioBaseUrl, String videoBaseUrl, String[] audioUrls, String[] videoUrls);
	public void onReady();
	public void reportEvent(String url,int source,int viewX,int viewY,Map<String,String> cacheUrls);
	public void reportAction(String url,int source,int viewX,int viewY,Map<String,String> extra);
	public void reportClick(String url,int source,int viewX, int viewY,Map<String,String> extra);
	public void onWebEvent(String viewName, int androidX, int androidY, Map<String, String> extra);
}
