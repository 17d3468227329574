/*
 * Once register has been called, listens for connectivity-change broadcasts. For each one it sends
 * a log record with DeviceUtil's network description through the LogReporter.
 */
package zensalio.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import zensalio.data.LogRecord;
import zensalio.upload.DeviceUtil;
import zensalio.report.LogReporter;

public final class NetworkReceiver extends BroadcastReceiver {
    private LogReporter listener;
    public NetworkReceiver(LogReporter listener) {
        this.listener=listener;
    }
    public final void register(Context context) {
       try {
           IntentFilter filter = new IntentFilter();
           filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
           context.registerReceiver(this, filter);
       }catch (Throwable throwable){
       }
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Each broadcast starts its own thread, so building the description and sending it run off
        // the thread that calls onReceive.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // A missing listener makes the thread end without sending anything.
                if(listener==null)return;
                LogRecord logRecord = new LogRecord("Network_Info", DeviceUtil.getNetworkDescription(), (byte) 4, null, null);
                listener.send(logRecord);
            }
        }).start();
    }
}
