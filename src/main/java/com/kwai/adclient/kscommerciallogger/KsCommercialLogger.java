/*
 * Keeps one process-wide logger that stores the config, reporter and extras given to init and
 * passes each logged event to the reporter. log runs prepareEvent, which does nothing until init
 * has supplied a config, then calls reporter.L with event.Ss() and the event's string form. Until
 * init runs, reporter is null and events are dropped silently.
 */
package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.model.c;

import org.json.JSONObject;

/**
 * 商业化日志管理类（单例），负责管理事件，及将事件发送给外层进行处理
 */
public final class KsCommercialLogger {
    private static KsCommercialLogger instance;
    private com.kwai.adclient.kscommerciallogger.a.a config;
    private com.kwai.adclient.kscommerciallogger.a.b reporter;
    private JSONObject extras;
    private boolean sendEnabled;
    private boolean isDebug;

    private static final class InstanceHolder {
        /**
         * Synchronized on InstanceHolder's class, so concurrent first calls create a single
         * instance.
         */
        static synchronized KsCommercialLogger getInstance() {
            if (instance == null) {
                instance = new KsCommercialLogger();
            }
            return instance;
        }
    }

    /**
     * 获取单例
     */
    public static KsCommercialLogger getInstance() {
        return InstanceHolder.getInstance();
    }

    private KsCommercialLogger() {
        isDebug = false;
        sendEnabled = false;
    }

    /**
     * Calling init again replaces all five settings, including extras, which may become null.
     */
    public final void init(@NonNull com.kwai.adclient.kscommerciallogger.a.a config, @NonNull com.kwai.adclient.kscommerciallogger.a.b reporter, @Nullable JSONObject extras, boolean isDebug, boolean sendEnabled) {
        this.config = config;
        this.reporter = reporter;
        this.extras = extras;
        this.isDebug = isDebug;
        this.sendEnabled = sendEnabled;
    }

    /**
     * Returns at once while config is null, so before init none of the event's getters are called.
     */
    private void prepareEvent(@NonNull c event) {
        if (config == null) {
            return;
        }
        // These values are read but not used
        if (event.St() != null) {
            String value = event.St().value;
        }

        if (event.Su() != null) {
            event.Su().getValue();
        }

        event.Sx();

        b.z(event.Sv());
        b.z(event.Sw());
    }

    @Nullable
    public final JSONObject getExtras() {
        return extras;
    }

    public final boolean isSendEnabled() {
        return sendEnabled;
    }

    /**
     * 日志发送接口，供调用方发送日志
     */
    public final void log(@Nullable c event) {
        // A null event is ignored rather than thrown on.
        if (event == null) {
            return;
        }
        // 事件准备处理
        prepareEvent(event);
        // 调用发送接口把数据发送出去
        if (reporter != null) {
            reporter.L(event.Ss(), event.toString());
        }
    }

    public final boolean isDebug() {
        return isDebug;
    }
}
