package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * Request that names the signed-in user (log off).
 */
public class ReqUser extends ReqBaseBean {
}
