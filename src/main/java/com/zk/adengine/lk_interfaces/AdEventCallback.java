/*
 * Narrower event interface that a caller passes to AdEngineWrapper.createView, which hands it on
 * to the engine's loadView. It carries AdEngineListener's touch, fling, close, ready, view-shown,
 * animation-end, URL-load and report events, but none of its factory, sound, intent or
 * resource-loading methods.
 */
package com.zk.adengine.lk_interfaces;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

@SuppressWarnings("rawtypes")
public interface AdEventCallback {
	
	public void onTouchStart(MotionEvent ev,int targetDown,int randomKey);
	public void onFling(MotionEvent e1, MotionEvent e2, float d, float e);
	public void onTouchEnd(MotionEvent ev,int targetDown,int randomKey);
	public void onClose();
	public void onReady();
	public void onViewShown(View v, Map<String, String> map);
	public void onAnimEnd(String value,int extra,String resId);
	public void onUrlLoad(String url);
	public void reportEvent(String url,int source,int viewX,int viewY,Map<String,String> cacheUrls);
	public void reportAction(String url,int source,int viewX,int viewY,Map<String,String> cacheUrls);
	public void reportClick(String url,int source,int viewX,int viewY,Map<String,String> cacheUrls);
	public void onWebEvent(String viewName, int androidX, int androidY, Map<String, String> extra);
}
