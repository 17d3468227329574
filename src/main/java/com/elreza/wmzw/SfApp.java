/*
 * Sets up process-wide state at application start and tracks live activities. onCreate publishes
 * the application context through two static fields, registers lifecycle callbacks and runs the
 * core and support initializers. It then installs the app handler, records the screen size and
 * stores a channel name through SpHelper. The lifecycle callbacks keep a shared activity stack in
 * step with activity creation and destruction. initPayConfig reads the static context, so onCreate
 * must run before it.
 */
package com.elreza.wmzw;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.galrera.framework.bean.req.ReqPayConfig;

import zensalio.core.CoreInitializer;
import zensalio.handler.AppHandler;
import zensalio.handler.HandlerManager;
import app.login.ActivityStack;
import app.login.UmengChannelUtils;
import zensalio.util4.SpHelper;
import zensalio.support.SupportInitializer;

public class SfApp extends Application implements Application.ActivityLifecycleCallbacks {


    /**
     * Pixel sizes stay zero until onCreate calls initScreenSize; they are set once and are not
     * refreshed on rotation.
     */
    public static int screenHeight;
    public static int screenWidth;
    public static Context appContext;
    public static Context context;

    private void initScreenSize(SfApp context) {

        DisplayMetrics dm =
                context.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;

        screenWidth = dm.widthPixels;

    }


    @Override
    public void onCreate() {

        super.onCreate();
        appContext = getApplicationContext();
        context = appContext;
        registerActivityLifecycleCallbacks(this);
        CoreInitializer.init(this);
        SupportInitializer.init(this);

        // An exception while installing the handler skips both screen sizing and the channel step.
        // The inner catch keeps a channel failure local to that step.
        try {
            HandlerManager.install(new AppHandler());
            initScreenSize(this);
            String channelNo=null;
            try {
                // fall back to "Umeng" when no channel name is available
                String channelName = UmengChannelUtils.getChannelName(appContext);
                if (!TextUtils.isEmpty(channelName))  channelNo = channelName;
                else channelNo = "Umeng";
                // Whenever this line runs, the value stored under "app_channel_no" is non-empty,
                // because an empty name has already been replaced.
                SpHelper.getInstance().putString("app_channel_no", channelNo);
            } catch (Exception e) {
                Log.d("mmmmmmmmmmmmmmmmmmmm" ,"错误::$e ") ;
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



    }



    public static void initPayConfig(){
        // If this is called before onCreate, appContext is null, and the resulting
        // NullPointerException is caught and printed.
        try {
            ReqPayConfig mReqPayConfig = new ReqPayConfig();
            mReqPayConfig.setAppProvider(appContext.getPackageName() + ".fileprovider");
            mReqPayConfig.setAppId("YOUR_APP_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Paired with removeActivity in onActivityDestroyed, so the stack holds each activity that
        // has been created and not yet destroyed.
        ActivityStack.Companion.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.Companion.removeActivity(activity);
    }
}
