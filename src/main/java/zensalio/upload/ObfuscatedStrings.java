/*
 * Holds string constants stored as Base64, each decoded once during class initialisation through
 * decodeBase64, which keeps every encoded-to-decoded pair in a thread-safe map. Other classes read
 * the public fields; for example, AppInfo's region check compares decodedString7 with the OEM name
 * and builds property names from decodedString2.
 */
package zensalio.upload;

import android.text.TextUtils;
import android.util.Base64;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 运行时需要使用到的一些字符串，以Base64形式保存，解码结果会被缓存
 */
public abstract class ObfuscatedStrings {

    /**
     * A ConcurrentHashMap lets threads read and write the cache concurrently; 16 is only the
     * initial capacity.
     */
    private static Map<String,String> decodeCache = new ConcurrentHashMap<String,String>(16);

    private static String decodeBase64(String encoded) {
        String ret = decodeCache.get(encoded);
        // An empty cached result counts as a miss, so an input that decodes to an empty string is
        // decoded again on every call.
        if (TextUtils.isEmpty(ret)) {
            // The decoded bytes are turned into text with the platform default charset.
            byte[] decode = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
            ret = new String(decode);
            decodeCache.put(encoded, ret);
        }
        return ret;
    }

    public final static String decodedString1 = decodeBase64("");
    public final static String decodedString2 = decodeBase64("");
    public final static String decodedString3 = decodeBase64("");
    public final static String decodedString4 = decodeBase64("");
    public final static String decodedString5 = decodeBase64("");
    public final static String decodedString6 = decodeBase64("");
    public final static String decodedString7 = decodeBase64("");
    public final static String decodedString8 = decodeBase64("");
    public final static String decodedString9 = decodeBase64("");
    public final static String decodedString10 = decodeBase64("");
    public final static String decodedString11 = decodeBase64("");
    public final static String decodedString12 = decodeBase64("");
    public final static String decodedString13 = decodeBase64("");
    public final static String decodedString14 = decodeBase64("");
    public final static String decodedString15 = decodeBase64("");
    public final static String decodedString16 = decodeBase64("");
}
