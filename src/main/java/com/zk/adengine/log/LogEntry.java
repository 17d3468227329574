/*
 * Builds one log record and serializes it as nested JSON. The record carries a fixed runner
 * identity, the host app's package name and version code, device details, and a single event. The
 * constructor gathers every value when it runs, including the event time. fillJson writes the
 * record into an object the caller supplies, and toString wraps that call.
 */
package com.zk.adengine.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zk.adengine.lk_sdk.WifiUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEntry {
    public String runnerType;
    public String runnerId;
    public String runnerVersion;
    public String channelId;
    public String runnerVersionName;
    public String runnerUiVersion;

    public String packageName;
    public String versionCode;
    public String mainChannel;

    public int sdkInt;
    public String oaid;
    public String brand;
    public String model;
    public int netType;
    public boolean isWifi;

    public String eventId;
    public String eventCount;
    public long eventTime;

    public int level;

    /**
     * The oaid argument is stored as given, and level is written at the top of the JSON.
     */
    public LogEntry(Context context, int level, String eid, String count, String oaid) {
        this.level = level;

        this.eventId = eid;
        this.eventCount = count;
        // Wall-clock milliseconds taken when the entry is built, not when it is sent.
        this.eventTime = System.currentTimeMillis();

        this.runnerType = "sdk";
        this.runnerId = "HD_SDK";
        this.runnerVersion = "310";
        this.runnerVersionName = "3.10.20221108.release";
        this.runnerUiVersion = "310";

        this.channelId = "HD_A1019";

        this.packageName = context.getPackageName();
        // If reading package info fails for any reason, versionCode falls back to "0" rather than
        // throwing.
        try {
            PackageManager pckMan = context.getPackageManager();
            PackageInfo packageInfo = pckMan.getPackageInfo(packageName, 0);
            this.versionCode = String.valueOf(packageInfo.versionCode);
        } catch (Throwable e) {
            this.versionCode = "0";
        }

        // Copied from channelId, so the runner and mainapp channel keys carry the same value.
        this.mainChannel = this.channelId;

        this.sdkInt = Build.VERSION.SDK_INT;

        this.brand = Build.BRAND;
        this.model = Build.MODEL;

        // Sent as "iswifi"; netType, sent as "net", is not set by this constructor.
        this.isWifi = WifiUtils.isWifi(context);

        this.oaid = oaid;
    }

    /**
     * Writes level, three nested objects (runner, mainapp, device), then the event fields eid,
     * ecnt and etime, and finally retry.
     */
    public void fillJson(JSONObject json) throws JSONException {
        json.put("level", level);

        JSONObject rJ = new JSONObject();
        rJ.put("type", runnerType);
        rJ.put("id", runnerId);
        rJ.put("version", runnerVersion);
        rJ.put("channel", channelId);
        rJ.put("version_name", runnerVersionName);
        rJ.put("ui_version", runnerUiVersion);
        json.put("runner", rJ);

        JSONObject mJ = new JSONObject();
        mJ.put("pkg", packageName);
        mJ.put("version", versionCode);
        mJ.put("channel", mainChannel);
        json.put("mainapp", mJ);

        JSONObject dJ = new JSONObject();
        dJ.put("andver", sdkInt);
        dJ.put("oaid", oaid);
        dJ.put("brand", brand);
        dJ.put("model", model);
        dJ.put("net", netType);
        dJ.put("iswifi", isWifi);
        json.put("device", dJ);

        json.put("eid", eventId);
        json.put("ecnt",eventCount);
        json.put("etime", eventTime);

        // The retry count is written as 0 for every entry built here.
        json.put("retry", 0);
    }

    /**
     * Any error is swallowed, so a failure partway through returns only the keys written before
     * it, which can be "{}".
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            fillJson(json);
        } catch (Throwable e) {
        }
        return json.toString();
    }

}
