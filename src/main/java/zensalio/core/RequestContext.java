package zensalio.core;

/**
 * 一次请求的上下文（统计时携带）
 * */
public class RequestContext {
}
