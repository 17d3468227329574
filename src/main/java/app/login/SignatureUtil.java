/*
 * Computes digests of the app's first signing certificate. getSignatureHash reads the signature
 * from the package manager and hashes its character form through ChecksumUtil with MD5, SHA1 or
 * SHA256. hashSignature digests the raw certificate bytes with any MessageDigest algorithm name
 * and returns uppercase hex. Both return the text "error!" when they cannot produce a digest.
 */
package app.login;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import zensalio.crypto.ChecksumUtil;

public abstract class SignatureUtil {
    private static String errorText = "error!";

    public static String hashSignature(Signature sig , String algorithm){
        byte[] signature = sig.toByteArray();
        String b= errorText;;
        try {
            // 摘要结果以大写十六进制字符串返回
            StringBuffer hexString = new StringBuffer();
            // 传递的是要实例化算法的名字
            MessageDigest mDigest = MessageDigest.getInstance(algorithm);
            LogUtil.Companion.getInstance().error("==f digest:"+ mDigest.digest());
            // 更新当前信息摘要用指定的字节更新摘要
            mDigest.reset();
            mDigest.update(signature);
            // 生成信息摘要.
            byte[] hash = mDigest.digest();
            // 将摘要转化为十六进制字符串
            for (int i = 0; i < hash.length; i++) {
                // Pads single-digit bytes with a leading zero so every byte gives two hex
                // characters; for example 0x0A gives "0a", later uppercased to "0A", and a 32-byte
                // SHA-256 digest gives 64 characters.
                if(Integer.toHexString(0xFF & hash[i]).length()==1){
                    hexString.append("0").append(Integer.toHexString(0xFF & hash[i]));
                }else{
                    hexString.append(Integer.toHexString(0xFF & hash[i]));
                }
            }
            b = hexString.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return b;
    }
    /**
     * 获取应用签名的摘要值（MD5、SHA1 或 SHA256），失败时返回 "error!"
     */
    public static String getSignatureHash(Context context, String algorithm) {
        String sigHash = errorText;
        try {
            // Only the first entry of the signatures array is used; any exception here, such as an
            // unknown package, leaves sigHash at "error!".
            Signature sig = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
            LogUtil.Companion.getInstance().debug("==url md51 sig:"+ sig.toCharsString());
            if ("MD5".equals(algorithm)) {
                sigHash = ChecksumUtil.md5(sig.toCharsString());
                Log.e("TAG", "==url md51 1:"+ SignatureUtil.hashSignature(sig, "MD5"));
            } else if ("SHA1".equals(algorithm)) {
                sigHash = ChecksumUtil.sha1(sig.toCharsString());
            } else if ("SHA256".equals(algorithm)) {
                // Any algorithm name other than these three, including a different case such as
                // "sha1", leaves the result at "error!".
                sigHash = ChecksumUtil.sha256(sig.toCharsString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sigHash;
    }
}
