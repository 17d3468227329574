/*
 * Pairs packed letter bytes with a flag telling the decoder whether the body segment inside them
 * must be decompressed.
 */
package zensalio.letter;

final class LetterBody {
    /**
     * 是否已压缩
     * */
    private final boolean compressed;
    
    /**
     * 打包数据
     * */
    private final byte[] data;
    
    LetterBody(boolean compressed, byte[] data) {
        this.compressed = compressed;
        this.data = data;
    }
    
    boolean isCompressed() {
        return compressed;
    }
    
    byte[] getData() {
        return data;
    }
}
