/*
 * Creates ad views on a stored context, keeps track of them and forwards commands to them.
 * createView loads a view at once, while createViewAsync returns a view that is not loaded yet and
 * finishes loading on the main thread, unless the view is removed or the manager released first;
 * both register loaded views in views by their view ID. The per-view methods accept any View, act
 * only on AdView instances and print any error. releaseAll destroys every registered view and
 * clears the context, after which creation returns null until setContext is called again.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.wrapper.ZkViewSDK;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AdViewManager {
   /**
    * Registered views keyed by getViewId; a view whose ID is already present replaces the entry,
    * and the old view is not destroyed.
    */
   protected HashMap views = new HashMap();
   private Context context;
   /**
    * Views from createViewAsync whose main-thread setup has not run yet; removing an entry cancels
    * that setup.
    */
   private final Set pendingViews = Collections.synchronizedSet(new HashSet());

   public void updateView(View view, HashMap params) {
      try {
         if(view != null && view instanceof AdView) {
            AdView adView = (AdView)view;
            adView.updateParams(params);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   /**
    * Returns null while no context is set. The view is loaded at the given size before it is
    * registered, and resumed at once only when showed is true.
    */
   public View createView(Activity activity, String adId, int width, int height, boolean showed, HashMap params, ZkViewSDK.ActionCallBack callback, int duration, Map transitionArgs, int id) {
      if(this.context == null) {
         return null;
      } else {
         AdView view = new AdView(activity, this.context, id, adId, params, duration, transitionArgs, callback);
         view.loadView(width, height);
         if(this.views != null) {
            this.views.put(view.getViewId(), view);
         }

         if(showed) {
            view.resume();
         }

         return view;
      }
   }

   public View findChild(View view, String widget) {
      try {
         if(view != null && view instanceof AdView) {
            AdView adView = (AdView)view;
            return adView.getViewByKey(widget);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

      return null;
   }

   public void releaseAll() {
      try {
         if(this.views != null) {
            Iterator iterator = this.views.values().iterator();

            while(iterator.hasNext()) {
               ((AdView)iterator.next()).destroy();
            }

            this.views.clear();
         }

         // With the context cleared, both create methods return null and pending async setups are
         // skipped until setContext is called.
         this.context = null;
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public synchronized void pauseView(View view) {
      try {
         if(view != null && view instanceof AdView) {
            AdView adView = (AdView)view;
            adView.hide();
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public synchronized void setContext(Context context) {
      this.context = context;
   }

   public void setCountdown(View view, int count) {
      try {
         if(view != null && view instanceof AdView) {
            AdView adView = (AdView)view;
            adView.setCountDownTime(count);
            adView.startCountDown();
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public void setViewPosition(View view, int width, int height) {
      try {
         if(view != null && view instanceof AdView) {
            AdView adView = (AdView)view;
            adView.onDownloadProgress(width, height);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public void setViewMute(View view, boolean lock) {
      try {
         if(view != null && view instanceof AdView) {
            AdView adView = (AdView)view;
            adView.setVideoMute(lock);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   /**
    * Unlike createView, the returned view is not loaded yet; width, height and showed are captured
    * for the posted setup.
    */
   public View createViewAsync(Activity activity, String adId, final int width, final int height, final boolean showed, HashMap params, ZkViewSDK.ActionCallBack callback, int duration, Map args, int id) {
      if(this.context == null) {
         return null;
      } else {
         final SplashAdView view = new SplashAdView(activity, this.context, id, adId, params, duration, args, callback);
         Handler handler = new Handler(Looper.getMainLooper());
         this.pendingViews.add(view);
         // the view is returned at once and set up later on the main thread
         handler.post(new Runnable() {
            @Override
            public void run() {
               try {
                  // remove is evaluated first, so the entry is always dropped when this runs;
                  // setup then proceeds only if removeView did not take the view out meanwhile and
                  // releaseAll has not cleared the context.
                  if(view != null && AdViewManager.this.pendingViews.remove(view) && AdViewManager.this.context != null) {
                     view.loadView(width, height);
                     if(AdViewManager.this.views != null) {
                        AdViewManager.this.views.put(view.getViewId(), view);
                     }

                     if(showed) {
                        view.resume();
                     }
                  }
               } catch (Throwable e) {
                  e.printStackTrace();
               }

            }
         });
         return view;
      }
   }

   public synchronized void removeView(View view) {
      try {
         if(view != null && view instanceof AdView) {
            AdView adView = (AdView)view;
            adView.destroy();
            // Dropping it from pendingViews keeps a pending async setup from loading the view
            // after it was destroyed.
            this.pendingViews.remove(adView);
            if(this.views != null && this.views.containsKey(adView.getViewId())) {
               this.views.remove(adView.getViewId());
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public synchronized void resumeView(View view) {
      try {
         if(view != null && view instanceof AdView) {
            AdView adView = (AdView)view;
            adView.resume();
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }
}
