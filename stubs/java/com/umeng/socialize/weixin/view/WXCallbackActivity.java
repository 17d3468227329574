/* Stand-in for the Umeng share/login SDK, which no registry here serves: WeChat and QQ sign-in are not available through it, and it reports that to the listeners. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** WeChat's callback screen: with no WeChat behind it, it has nothing to hand on and closes. */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
