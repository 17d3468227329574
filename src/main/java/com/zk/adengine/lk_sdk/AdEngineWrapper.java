/*
 * Thin facade over a single LayoutEngine, created in the constructor from the context and host
 * listener and kept in the public engine field. Each method forwards to one engine member, often
 * under a different name, and the wrapper keeps no state of its own. Property reads and writes go
 * through engine.variables and quietly do nothing, or return null, while that registry is absent.
 */
package com.zk.adengine.lk_sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.zk.adengine.lk_interfaces.AdAnimator;
import com.zk.adengine.lk_interfaces.AdEngineListener;
import com.zk.adengine.lk_interfaces.AdEventCallback;
import com.zk.adengine.lk_variable.VariableRegistry;
import com.zk.adengine.lk_view.ImageView2;
import com.zk.adengine.lk_view.TextElement;

public class AdEngineWrapper{
	public LayoutEngine engine;
	public AdEngineWrapper(Context context,AdEngineListener callback){
		engine = new LayoutEngine(context, callback);
	}
	public void setAudioEnabled(boolean enableAudio) {
		engine.muteVideos(enableAudio);
	}
	public float getNumber(String variableName){
		return engine.getScaledFloat(variableName);
	}
	public View createView(String rawScript,AdEventCallback listener){
		View v = engine.loadView(rawScript, listener);
		return v;
	}
	public String getAdName(){
		return engine.closeParam;
	}
	public void setDuration(int playElement){
		engine.onTick(playElement);
	}
	public void hide(){
		engine.hide();
	}
	public void destroy(){
		engine.destroy();
	}
	public void show(){
		engine.show();
	}
	public View findViewByKey(String rawName){
		return engine.findChildView(rawName);
	}
	public int getTotalCount(){
		return engine.closeType;
	}
	/**
	 * The write is dropped when the engine has no variable registry; getProperty returns null in
	 * the same case.
	 */
	public void setProperty(String key,String value){
		VariableRegistry vars = engine.variables;
		if(vars!=null){
			vars.setValueAsync(key, value);
		}
	}
	public int getDesignHeight(){
		return engine.displayHeight;
	}
	public int getDesignWidth(){
		return engine.displayWidth;
	}
	public String getProperty(String key){
		VariableRegistry vars = engine.variables;
		if(vars!=null){
			return vars.getValue(key);
		}
		return null;
	}
	/**
	 * A view that is not a TextElement, including null, is ignored; setImage applies the same rule
	 * to ImageView2.
	 */
	public void setViewText(View v, String text){
		if(v!=null && v instanceof TextElement){
			TextElement tv = (TextElement)v;
			tv.onTextChanged(text);
		}
	}
	public void setImage(View v, String path,Bitmap bmp){
		if(v!=null && v instanceof ImageView2){
			ImageView2 iv = (ImageView2)v;
			iv.setSourceBitmap(path, bmp);
		}
	}
	public float getScale(){
		return engine.scale;
	}
	public void setPage(int playElement){
		engine.setDuration(playElement);
	}
	public void setListener(AdAnimator animator){
		engine.invalidateBinding(animator);
	}
}
