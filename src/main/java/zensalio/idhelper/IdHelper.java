/*
 * Builds a map of ID names to values for a requested source. The source is validated first, then
 * static flags decide readiness; when not ready, placeholders are returned, otherwise the lookup
 * goes to IdManager's shared instance using appContext.
 */
package zensalio.idhelper;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;

public abstract class IdHelper {
    public static Context appContext;
    public static boolean initialized = false; //初始化标志
    public static boolean threadCheckDisabled = false;
    public static boolean busy = false;

    /**
     * 获取ID们
     *
     * @param source 要获取的ID范围
     * @return ID名到ID值的映射
     */
    public static HashMap getIdMap(int source) {
        int errorCode = IdSource.checkSource(source);
        // Any check result other than 10000 aborts with the code as the exception message.
        if (errorCode != 10000) {
            throw new RuntimeException(errorCode + "");
        }
        List targetIds = IdSource.getTargetIds(source);
        //前置条件判定
        if (!isReady()) {
            // Each requested name still gets a key, with placeholder values.
            HashMap idMap = new HashMap();
            for (int i = 0; i < targetIds.size(); i++) {
                String targetId = (String) targetIds.get(i);
                if (targetId == "OUID_STATUS") {
                    idMap.put(targetId, "FALSE");
                } else {
                    idMap.put(targetId, "");
                }
            }
            return idMap;
        } else {
            return IdManager.Holder.INSTANCE.getIds(appContext, targetIds);
        }
    }

    /**
     * 检查前置条件，不满足时记录错误码
     */
    public static boolean isReady() {
        String errorCode = null;
        if (!initialized) { //没有初始化
            errorCode = "1001";
        } else if (threadCheckDisabled || busy) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                errorCode = "1003";
            }
        } else {
            errorCode = "1002";
        }
        if (errorCode != null) { //前置条件不满足
            zensalio.idhelper.IdLog.error(errorCode);
            return false;
        }
        return true;
    }
}
