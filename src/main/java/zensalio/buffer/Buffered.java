package zensalio.buffer;

/**
 * 标记接口
 */
public interface Buffered {
}
