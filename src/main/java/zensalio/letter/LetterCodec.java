/*
 * Turns a Letter into a LetterBody and back. encodeLetter optionally compresses the body and, when
 * encryption is on, encrypts it under the instance's random key. It then packs the segments
 * through mosaic, each prefixed by a five-digit ASCII length. decodeLetter reads an envelope
 * segment and a body segment, then decrypts with the same instance key and decompresses when the
 * LetterBody flag is set. Errors are logged and surface as null.
 */
package zensalio.letter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

import zensalio.config.Endpoints;
import zensalio.crypto.Compressor;
import zensalio.crypto.KeyDeriver;
import zensalio.crypto.TripleDesCipher;
import app.util.Logger;
import app.util.RandomUtil;

public final class LetterCodec {
    /**
     * 是否加密
     * */
    private boolean encrypted;
    
    /**
     * 密钥
     * */
    private String key;
    
    public LetterCodec(boolean encrypted) {
        this.encrypted = encrypted;
        //key
        key = RandomUtil.randomString(24);
    }
    
    private static int getByteLength(String text) {
        // Parses a length prefix; for example, "00042" gives 42. Non-digit text throws
        // NumberFormatException, which decodeLetter catches.
        return Integer.parseInt(text);
    }
    
    private static String expandByteLength(int length) {
        // Zero-pads to five digits, so 42 becomes "00042". Lengths must stay below 100000 for the
        // fixed five-byte read in decodeLetter to hold.
        String text = String.format(Locale.ROOT, "%05d", length);
        return text;
    }
    
    /**
     * 加密
     * */
    private static byte[] encrypt(String key, byte[] data, String iv) {
        return TripleDesCipher.encryptBytes(key, data, iv);
    }
    
    /**
     * 派生密钥
     * */
    private static byte[] derive(String key, String body) {
        return KeyDeriver.derive(key, body);
    }
    
    /**
     * 打包
     * */
    private static byte[] mosaic(byte[]... args) {
        byte[] re = null;
        // Null or empty input gives null instead of an empty package.
        if (args == null || args.length == 0) return null;
        
        ByteArrayOutputStream bos = null;
        DataOutputStream dos = null;
        
        try {
            //bos
            bos = new ByteArrayOutputStream();
            //dos
            dos = new DataOutputStream(bos);
            
            //写入
            for (byte[] data : args) {
                // A 3-byte segment is written as "00003" followed by its 3 bytes. A null segment
                // throws, which is logged, and the method returns null.
                String str = expandByteLength(data.length);
                byte[] dd = str.getBytes();
                dos.write(dd);
                dos.write(data);
            }
            
            //刷新
            dos.flush();
            
            //读取
            re = bos.toByteArray();
            
        } catch (Exception e) {
            Logger.logThrowable(e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e2) {}
            }
            if (dos != null) {
                try {
                    dos.close();
                } catch (Exception e2) {}
            }
        }
        return re;
    }
    
    /**
     * 解密
     * */
    private static byte[] decrypt(String key, byte[] data, String iv) {
        return TripleDesCipher.decryptBytes(key, data, iv);
    }
    
    public Letter decodeLetter(LetterBody body, String iv) {
        String envelop = null, content = null;
        
        ByteArrayInputStream bis = null;
        
        try {
            //bis
            bis = new ByteArrayInputStream(body.getData());
            
            //读取信封
            byte[] buff = new byte[5];
            // Reads the five-digit envelope length, then exactly that many bytes as the envelope
            // text.
            bis.read(buff);
            int len = getByteLength(new String(buff));
            buff = new byte[len];
            bis.read(buff);
            envelop = new String(buff);
            
            //读取正文
            buff = new byte[5];
            bis.read(buff);
            len = getByteLength(new String(buff));
            
            // An empty body segment leaves content null, so the Letter has a null body.
            if (len > 0) {
                buff = new byte[len];
                bis.read(buff);
                
                //解密
                if (encrypted) buff = decrypt(key, buff, iv);
                //解压缩
                if (body.isCompressed()) buff = Compressor.decompress(buff);
                //content
                content = new String(buff);
            }
            
        } catch (Exception e) {
            Logger.logThrowable(e);
            return null;
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e2) {}
            }
        }
        
        // Returns null only when neither segment was read.
        if (envelop == null && content == null) return null;
        
        return new Letter(envelop, content);
    }
    
    public LetterBody encodeLetter(Letter letter, boolean compressed, String iv) {
        // Null letter gives null. A null envelope or body would throw from getBytes, and that
        // exception is not caught.
        if (letter == null) return null;
        
        //envelop
        byte[] envelop = letter.getEnvelop().getBytes();
        
        byte[] body = letter.getBody().getBytes();
        
        //压缩
        boolean cc = compressed;
        if (cc) {
            try {
                body = Compressor.compress(body);
            } catch (Exception e) {
                // If compression fails, the raw body is sent and the flag is cleared, so the
                // decoder won't try to decompress it.
                cc = false;
            }
        }
        
        byte[] data = null;
        
        // Encrypted packages carry three segments (envelope, derived key bytes, ciphertext); plain
        // ones carry two (envelope, body).
        if (encrypted) {
            //派生
            byte[] ikey = derive(key, Endpoints.key);
            //加密
            byte[] ikb = encrypt(key, body, iv);
            //mosaic
            data = mosaic(envelop, ikey, ikb);
        } else {
            data = mosaic(envelop, body);
        }
        
        // cc records whether compression actually happened, not merely whether it was requested.
        return new LetterBody(cc, data);
    }
}
