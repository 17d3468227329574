package zensalio.locus;

import android.content.LocusId;

/**
 * LocusIdFactory 用于创建 LocusId。
 */
public abstract class LocusIdFactory {

    /**
     * 用给定的标识符创建 LocusId。
     *
     * @param locusIdId LocusId 的标识符。
     * @return 新的 LocusId。
     */
    public static LocusId newLocusId(String locusIdId) {
        // The platform LocusId constructor throws IllegalArgumentException when the id is null or
        // empty.
        return new LocusId(locusIdId);
    }

}
