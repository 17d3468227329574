/*
 * Runs circular reveal animations for ad transitions over an activity's window. showTransition
 * uses config.type to choose between two paths: a CloseAdView whose end runnable starts the
 * reveal, or the given AdView moved into the decor view and revealed at once. Both paths reach
 * startReveal through showWithConfig. startReveal turns the comma-separated config.params into the
 * reveal's center, radii and duration. When the animation ends, it hides the view and runs a
 * callback that releases the floating view and, in custom mode, destroys the background view.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

public class CircularRevealHelper {
   public static CircularRevealHelper instance;
   /**
    * Values compared against AnimConfig.type; any type other than MODE_CIRCULAR takes the
    * background-view path in showTransition.
    */
   public static int MODE_CIRCULAR = 1;
   public static int MODE_CUSTOM = 0;

   public static CircularRevealHelper getInstance() {
      if(instance == null) {
         instance = new CircularRevealHelper();
      }

      return instance;
   }

   private void startReveal(final View contentView, String params, float scale, final Runnable reportTransformationEnd) {
      try {
         // Defaults used when params is empty or does not have exactly five fields: center at
         // (0,0), start radius 2500, end radius 0 and 1000 ms.
         int bottomClip = 0;
         int left = 0;
         int clipWidth = 2500;
         int paddingTop = 0;
         int t = 1000;
         // params: "centerX,centerY,startRadius,endRadius,duration"; all but the duration are scaled
         if(!TextUtils.isEmpty(params)) {
            String[] array = params.split(",");
            if(array != null && array.length == 5) {
               try {
                  // Each value is scaled and rounded to the nearest integer: with scale 1.5, 101
                  // becomes (int)(151.5 + 0.5) = 152. A bad number stops parsing there, so earlier
                  // fields keep their parsed values and later ones keep the defaults.
                  bottomClip = (int)((float)Integer.parseInt(array[0]) * scale + 0.5F);
                  left = (int)((float)Integer.parseInt(array[1]) * scale + 0.5F);
                  clipWidth = (int)((float)Integer.parseInt(array[2]) * scale + 0.5F);
                  paddingTop = (int)((float)Integer.parseInt(array[3]) * scale + 0.5F);
                  t = Integer.parseInt(array[4]);
               } catch (NumberFormatException e) {
                  e.printStackTrace();
               }
            }
         }

         // Arguments are center x, center y, start radius and end radius in the view's own
         // coordinates. Any failure here or at start, such as starting on a view that is not
         // attached, is printed by the outer catch and the end callback never runs.
         Animator anim = ViewAnimationUtils.createCircularReveal(contentView, bottomClip, left, (float)clipWidth, (float)paddingTop);
         anim.setInterpolator(new AccelerateDecelerateInterpolator());
         anim.setDuration((long)t);
         anim.setStartDelay(0L);
         // When the animation ends, the view is hidden before the end callback runs.
         contentView.setVisibility(View.VISIBLE);
         anim.start();
         anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               try {
                  contentView.setVisibility(View.INVISIBLE);
                  if(reportTransformationEnd != null) {
                     reportTransformationEnd.run();
                  }
               } catch (Throwable e) {
                  e.printStackTrace();
               }

            }
         });
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   /**
    * decorView is handed to both FloatingAdView and CloseAdView, and the background view is added
    * to it.
    */
   public void showTransition(final AdView bgView, final Context context, Activity activity, final CircularRevealHelper.AnimConfig config) {
      try {
         final ViewGroup decorView = (ViewGroup)activity.getWindow().getDecorView();
         final FloatingAdView floatingView = new FloatingAdView(context, decorView, config.id);
         // Runs once the reveal ends: it releases the floating view in every mode and destroys
         // bgView only for MODE_CUSTOM, so a type other than 0 or 1 moves bgView but leaves it
         // alive.
         final Runnable reportTransformationEnd = new Runnable() {
            @Override
            public void run() {
               if(floatingView != null) {
                  floatingView.release();
               }

               if(config.type == CircularRevealHelper.MODE_CUSTOM && bgView != null) {
                  bgView.destroy();
               }

            }
         };
         // In circular mode bgView is not used; the reveal runs on closeView only when closeView
         // invokes this runnable, which is registered before dismiss is called.
         if(config.type == MODE_CIRCULAR) {
            final CloseAdView closeView = new CloseAdView(context, decorView, config.id);
            closeView.setAnimEndRunable(new Runnable() {
               @Override
               public void run() {
                  CircularRevealHelper.this.showWithConfig(closeView, config, reportTransformationEnd);
               }
            });
            closeView.dismiss();
         } else if(bgView != null) {
            // A view can have only one parent, so bgView leaves its current one before joining the
            // decor view; otherwise addView would throw.
            ViewGroup bgParent = (ViewGroup)bgView.getParent();
            if(bgParent != null) {
               bgParent.removeView(bgView);
            }

            decorView.addView(bgView);
            this.showWithConfig(bgView, config, reportTransformationEnd);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public void showWithConfig(View view, CircularRevealHelper.AnimConfig config, Runnable reportTransformationEnd) {
      try {
         this.startReveal(view, config.params, config.scale, reportTransformationEnd);
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   /**
    * scale multiplies the four geometry values in params and defaults to 1, leaving them unscaled;
    * type selects between MODE_CIRCULAR and MODE_CUSTOM.
    */
   public static class AnimConfig {
      String id;
      float scale = 1.0F;
      boolean animated = false;
      boolean loop = false;
      boolean visible = false;
      boolean clickable = false;
      int type;
      int delay;
      String params;
   }
}
