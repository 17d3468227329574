/*
 * Computes an MD5 digest of a string and renders it as 32 lowercase hex characters, two per byte,
 * through byteToHex and toHexString.
 */
package zensalio.pay2;

import java.security.MessageDigest;

public abstract class Md5Utils {

    // 十六进制字符表
    private final static String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    /**
     * 返回形式为数字跟字符串
     */

    private static String byteToHex(byte bByte) {
        int iRet = bByte;
        // Java bytes are signed, and adding 256 maps -128..-1 to 128..255. Byte -1 becomes 255,
        // split into 15 and 15, giving "ff"; byte 10 gives "0a".
        if (iRet < 0) {
            iRet += 256;
        }
        int iD1 = iRet / 16;
        int iD2 = iRet % 16;
        return HEX_DIGITS[iD1] + HEX_DIGITS[iD2];
    }

    /**
     * 转换字节数组为16进制字串
     */

    private static String toHexString(byte[] bByte) {
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < bByte.length; i++) {
            sBuffer.append(byteToHex(bByte[i]));
        }

        return sBuffer.toString();
    }

    /**
     * 标准32位小写MD5摘要
     *
     * @param sSource
     *            要计算摘要的字符串
     * @param codeStyle
     *            编码方式，为空时使用默认编码
     * @return 摘要的十六进制字符串，出错时为null
     */

    public static String md5(String sSource, String codeStyle) {
        String sResult = null;
        try {
            // sResult holds a copy of the input before digesting. If getBytes rejects codeStyle,
            // the input text itself is returned; only a null input yields null.
            sResult = new String(sSource);
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bResult;
            if (codeStyle == null || "".equals(codeStyle)) {
                bResult = md.digest(sResult.getBytes());
            } else {
                bResult = md.digest(sResult.getBytes(codeStyle));
            }
            sResult = toHexString(bResult);
        } catch (Exception e) {
        }

        return sResult;
    }

}
