package zensalio.channel;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the distribution channel written into an APK after signing. V1 (JAR-signed APKs): the
 * channel is the ZIP archive comment. V2 (APK Signature Scheme v2): the channel is the value of
 * the ID-value pair {@link #CHANNEL_BLOCK_ID} in the APK Signing Block, which sits just before
 * the central directory. Each reader returns null when the file has no channel or can't be read.
 */
public final class ApkChannelReader {
    /** The ID of the channel's pair inside the APK Signing Block. */
    public static final int CHANNEL_BLOCK_ID = 0x881155ff;

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long SIGNING_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long SIGNING_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ApkChannelReader() {
    }

    public static String readChannelV1(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = findEndOfCentralDirectory(file);
            if (eocd < 0) {
                return null;
            }
            int commentLength = readShort(file, eocd + 20);
            if (commentLength == 0) {
                return null;
            }
            byte[] comment = new byte[commentLength];
            file.seek(eocd + EOCD_MIN_SIZE);
            file.readFully(comment);
            return new String(comment, StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static String readChannelV2(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = findEndOfCentralDirectory(file);
            if (eocd < 0) {
                return null;
            }
            long centralDirectory = readInt(file, eocd + 16) & 0xffffffffL;
            // The block ends with its size (8 bytes) and the 16-byte magic.
            if (centralDirectory < 32) {
                return null;
            }
            ByteBuffer footer = read(file, centralDirectory - 24, 24);
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != SIGNING_BLOCK_MAGIC_LO || footer.getLong(16) != SIGNING_BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > centralDirectory - 8) {
                return null;
            }
            // The pairs lie between the leading size field and the trailing size and magic.
            ByteBuffer pairs = read(file, centralDirectory - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                if (pairLength < 4 || pairLength > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) pairLength - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The offset of the End of Central Directory record, searched back over a comment of up to 64 KB. */
    private static long findEndOfCentralDirectory(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return -1;
        }
        long last = length - EOCD_MIN_SIZE;
        long first = Math.max(0, last - 0xffff);
        for (long offset = last; offset >= first; offset--) {
            if (readInt(file, offset) == EOCD_SIGNATURE && readShort(file, offset + 20) == length - offset - EOCD_MIN_SIZE) {
                return offset;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static int readInt(RandomAccessFile file, long offset) throws IOException {
        return read(file, offset, 4).getInt(0);
    }

    private static int readShort(RandomAccessFile file, long offset) throws IOException {
        return read(file, offset, 2).getShort(0) & 0xffff;
    }
}
