/*
 * Reads the config manager's cached device ID and, once it is non-empty and not "0", passes it to
 * the SDK manager and stops. Otherwise it reposts itself after the retry delay.
 */
package zensalio.schedule;

import android.os.Handler;
import android.text.TextUtils;

import zensalio.core2.SdkContext;
import zensalio.util.Logger;

/**
 * 检查设备ID是否已获取，未获取则稍后重试
 */
public class DeviceIdTask extends DelayedTask {

    DeviceIdTask(Handler handler, long delay, long retry) {
        super(handler, delay, retry);
    }

    @Override
    public void run() {
        String did = SdkContext.getConfigManager().getCache();
        // 已获取到DID
        if (!TextUtils.isEmpty(did) && !"0".equals(did)) {
            SdkContext.getManager().setDeviceId(did);
            Logger.log("[DeviceIdTask] did is " + did);
            return;
        }

        // No attempt limit exists, so checks repeat every retry interval until a usable ID
        // appears.
        scheduleAfter(getRetryDelay());
        Logger.log("[DeviceIdTask] did is null, continue check.");
    }
}
