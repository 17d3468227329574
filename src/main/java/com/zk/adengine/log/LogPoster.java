/*
 * Queues ad-event log records and sends them off the calling thread. addLog packs its arguments
 * into a LogMessage and posts it to a Handler running on a dedicated "postlog" HandlerThread. On
 * that thread postLog builds the payload through LogEntry and passes it, with the extras map, to
 * ZkViewSDK's postLogToServer. The singleton holds one thread and one context, and LogEntry reads
 * the package name from that context.
 */
package com.zk.adengine.log;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.wrapper.ZkViewSDK;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class LogPoster {
    private HandlerThread thread;
    private Handler handler;
    /**
     * Private so that only getInstance creates the single thread and handler.
     */
    private LogPoster() {
        //创建handlerThread
        thread = new HandlerThread("postlog");
        thread.start();//开启线程
        handler = new Handler(thread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only messages with what == 1 are handled; addLog always sets that value.
                if(msg.what == 1){
                    LogMessage log= (LogMessage) msg.obj;
                    postLog(log);
                }
            }
        };
    }

    /**
     * Set once; later calls to init keep the first value.
     */
    private Context context;

    private static LogPoster instance;
    /**
     * Synchronized so that concurrent first calls create just one instance and one thread.
     */
    public static synchronized LogPoster getInstance(){
        if(instance == null){
            instance = new LogPoster();
        }
        return instance;
    }

    /**
     * Returns the name of the first entry listed in resDir/res_id_info; for example "/data/x"
     * becomes "/data/x/res_id_info". An empty resDir, a missing or empty folder, or any exception
     * gives "no_res_id".
     */
    private String findResId(String resDir) {
        try {
            if (TextUtils.isEmpty(resDir)) {
                return "no_res_id";
            }
            if (!resDir.endsWith("/")) {
                resDir = resDir + "/";
            }
            File resDataDir = new File(resDir + "res_id_info");
            File[] files = resDataDir.listFiles();
            if (files == null || files.length <= 0) {
                return "no_res_id";
            }
            return files[0].getName();
        } catch (Throwable e) {

        }
        return "no_res_id";
    }

    /**
     * Runs on the handler thread, and every failure ends in the outer catch with no retry.
     */
    private void postLog(LogMessage logMessage){
        try {


            JSONObject dataJson = new JSONObject();
            // The resource id is looked up from disk only when the caller supplied none.
            if(TextUtils.isEmpty(logMessage.resId)){
                logMessage.resId = findResId(logMessage.resDir);
            }
            dataJson.put("action_message", logMessage.actionMessage);
            dataJson.put("res_id", logMessage.resId);
            dataJson.put("ad_id", logMessage.adId);
            dataJson.put("user_id", logMessage.userId);
            dataJson.put("action_time", logMessage.actionTime);
            dataJson.put("res_type", logMessage.resType);
            dataJson.put("scene", logMessage.scene);
            dataJson.put("action", logMessage.action);
            dataJson.put("ext",logMessage.ext);

            // Level 3 and event id "hd_log_info"; the event count slot holds the whole inner data
            // JSON string, and userId fills the oaid slot.
            LogEntry entry = new LogEntry(context, 3, "hd_log_info", dataJson.toString(), logMessage.userId);
            String json = entry.toString();

            // A failure while putting these keys is ignored, so a partial wrapper is still posted.
            JSONObject resJson = new JSONObject();
            long ts = System.currentTimeMillis();
            try {
                resJson.put("appId", "adssdkdex");
                resJson.put("timestamp", ts);
                resJson.put("json", json);
            } catch (Exception e) {

            }
            ZkViewSDK.getInstance().postLogToServer(logMessage.extras,resJson.toString());

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Does nothing if a context is already set. An Application is kept as it is; any other context
     * is replaced by its application context, or kept itself if that is null.
     */
    public void init(Context context){
        if(this.context!= null){
            return;
        }
        if(context != null &&(context instanceof Application)){
            this.context = context;
        }else {
            this.context = context.getApplicationContext();
            if(this.context == null){
                this.context = context;
            }
        }
    }

    /**
     * The extras map is stored by reference, so changes the caller makes before the handler runs
     * are visible when the log is posted.
     */
    public void addLog(Context context, final String logMessage, final String resDir, final String resId, final String adId, final String userId, final int resType, final long actionTime, final String scene, final String action, final String ext, final Map extras) {
        if(this.context == null){
            init(context);
        }
        LogMessage log = new LogMessage();
        log.extras = extras;
        log.resId = resId;
        log.resDir = resDir;
        log.userId = userId;
        log.adId = adId;
        log.resType = resType;
        log.actionTime = actionTime;
        log.actionMessage = logMessage;
        log.scene = scene;
        log.action = action;
        log.ext = ext;
        // Message.obtain reuses a pooled Message; what == 1 sends it to postLog.
        Message msg = Message.obtain();
        msg.obj = log;
        msg.what =1;
        handler.sendMessage(msg);
    }

    /**
     * Holds one event's fields until the handler thread takes it.
     */
    private class LogMessage{
        String resDir;
        String resId;
        String userId;
        long actionTime;
        String adId;
        String actionMessage;
        int resType;
        String scene;
        String action;
        String ext;
        Map extras;

    }
}
