package com.galrera.framework.bean;

import com.galrera.framework.bean.resp.RespBaseBean;

/**
 * The code and message every backend answer carries.
 */
public class RespCommon extends RespBaseBean {
}
