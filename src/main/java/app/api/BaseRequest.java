package app.api;

import zensalio.model.RequestParams;

/*
 * 基础请求的参数信息
 */
public abstract class BaseRequest extends RequestParams {

}
