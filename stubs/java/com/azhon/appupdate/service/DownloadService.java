/* Stand-in for the AppUpdate library's download service, which no registry here serves: started from the update
 * notification, it offers the update again through the app's UpdateManager (its dialog, then the download). */
package com.azhon.appupdate.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import zensalio.manager.UpdateManager;

public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (UpdateManager.getInstance() != null) {
            UpdateManager.getInstance().download();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
