/*
 * Encrypts str2 with the key str, using AesCipher.encryptGcm when VersionUtil reports a platform
 * version code of at least 40100 and AesCipher.encryptEcb otherwise.
 */
package zensalio.util3;

import android.content.Context;

import zensalio.crypto2.AesCipher;

public abstract class RequestUrlBuilder {


    public static String buildSignedUrl(Context context, String str, String str2) {
        if (VersionUtil.getPlatformVersionCode(context) >= 40100) {
            return AesCipher.encryptGcm(str, str2);
        }
        return AesCipher.encryptEcb(str,str2);
    }

}
