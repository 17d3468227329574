/*
 * Compresses and decompresses whole byte arrays with GZIP, entirely in memory; decompress reverses
 * compress.
 */
package zensalio.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP 压缩与解压
 * */
public abstract class Compressor {

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gos = new GZIPOutputStream(bos);
        try {
            gos.write(data);
        } finally {
            // Closing the GZIP stream writes its trailer (CRC and length), so bos must only be
            // read after close, or the output would be incomplete.
            gos.close();
        }
        return bos.toByteArray();
    }

    public static byte[] decompress(byte[] data) throws IOException {
        GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            byte[] buff = new byte[4096];
            int n;
            // Reads in 4 KB chunks until end of stream; input that is not GZIP already fails with
            // an IOException in the GZIPInputStream constructor.
            while ((n = gis.read(buff)) != -1) {
                bos.write(buff, 0, n);
            }
        } finally {
            gis.close();
        }
        return bos.toByteArray();
    }
}
