package com.elreza.wmzw.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信官方消息互通
 */
public class WXEntryActivity extends WXCallbackActivity {
}
