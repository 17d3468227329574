/*
 * Maps a numeric payment result code to its enum constant and memo text.
 */
package zensalio.gateway;

/**
 * 支付结果状态码及说明
 * */
public enum ResultCode {
    CANCELED(6001, "用户取消");

    private final int code;
    private final String memo;

    ResultCode(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    /**
     * 未知的码返回 null
     * */
    public static ResultCode fromCode(int code) {
        // This is a linear scan, and CANCELED is the only constant, so any code other than 6001
        // returns null.
        for (ResultCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getMemo() {
        return memo;
    }
}
