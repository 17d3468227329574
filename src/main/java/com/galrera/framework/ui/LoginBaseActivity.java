/*
 * Gets a login token, either from account and password entry or from WeChat or QQ authorisation
 * through the UMeng share SDK. It returns the token to the caller via setResult, using the
 * intent's requestCode as result code and its resultKey as extra name. onCreate reads those values
 * and app metadata from the intent. onClick sends buttons to registration, closing, third-party
 * authorisation or loginWithAccount. Third-party authorisation ends in authListener.onComplete,
 * which builds a request and passes it to sendLogin. Both login paths post through
 * LoginRequest.send and finish on success. onActivityResult relays a matching registration result
 * to this activity's caller.
 */
package com.galrera.framework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galrera.framework.R;
import com.galrera.framework.bean.RespCommon;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqLoginBean;
import com.galrera.framework.bean.resp.RespLoginBean;

import java.util.Map;

import okhttp3.Call;

import zensalio.config.PayConfig;
import zensalio.util4.StringUtils;
import zensalio.http.ResponseCallback;
import zensalio.display.AppInstallChecker;
import zensalio.statusbar.StatusBarUtils;
import zensalio.api2.LoginRequest;
import zensalio.validate.ValidateUtils;
import zensalio.dialog.LoadingDialog;

public class LoginBaseActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText passwordInput;
    private ImageView wechatLoginButton, qqLoginButton, closeButton;
    private Button loginButton;
    private TextView registerButton, privacyLink, protocolLink;
    private CheckBox agreeCheckBox;
    public EditText accountInput;
    /**
     * onCreate turns a missing or empty channelNo, appVersion and platform into ""; myAppId keeps
     * whatever the intent holds and is checked only in loginWithAccount.
     */
    private String myAppId, channelNo, appVersion, platform;
    private String logTag = "LoginActivity";
    private String resultKey;
    /**
     * Used both as the request code for registration and as the result code reported to the
     * caller, 2457 unless the intent says otherwise.
     */
    private int requestCode;
    private LoadingDialog loadingHelper;

    /**
     * Shared by the WeChat and QQ buttons; error and cancel dismiss the dialog those buttons show,
     * while success leaves it up for sendLogin.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d(logTag, "onStart" + platform);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            String code;
            // The platform name is matched case-insensitively: QQ yields "3", anything else (here
            // WeChat) yields "2", and that code goes to getUserInfo with the user map.
            if ("QQ".equalsIgnoreCase(platform.toString())) {
                code = "3";
            } else {
                code = "2";
            }
            ReqLoginBean loginBean = ResponseBaseUtils.getUserInfo(map, code, myAppId);
            sendLogin(loginBean);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            loadingHelper.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            loadingHelper.dismiss();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMeng must receive the activity result for its authorisation flow to reach authListener,
        // so this runs before the check below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Registration reports back with result code equal to requestCode; with the default, a
        // 2457/2457 result with data is set as this activity's result and both screens close. Any
        // other pairing, or null data, is left to UMeng only.
        if (requestCode == this.requestCode && resultCode == this.requestCode && data != null) {
            setResult(this.requestCode, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_base); // 设置布局文件
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, R.color.status_bar_color);
        StatusBarUtils.bindClickListener(findViewById(R.id.top_bar), this);

        loadingHelper = new LoadingDialog(this);

        accountInput = findViewById(R.id.et_account);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        privacyLink = findViewById(R.id.tv_privacy);
        protocolLink = findViewById(R.id.tv_protocol);

        agreeCheckBox = findViewById(R.id.cb_agree);
        passwordInput = findViewById(R.id.et_password);
        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);

        registerButton = findViewById(R.id.tv_register);
        registerButton.setOnClickListener(this);

        wechatLoginButton = findViewById(R.id.iv_wechat_login);
        wechatLoginButton.setOnClickListener(this);
        qqLoginButton = findViewById(R.id.iv_qq_login);
        qqLoginButton.setOnClickListener(this);

        // The QQ button stays visible only when PayConfig.verbose is true, the WeChat button only
        // when PayConfig.testMode is true.
        if (!PayConfig.verbose) {
            qqLoginButton.setVisibility(View.GONE);
        }
        if (!PayConfig.testMode) {
            wechatLoginButton.setVisibility(View.GONE);
        }

        // If reading the extras throws, the privacy and agreement links below never get listeners.
        try {
            this.myAppId = getIntent().getStringExtra("myAppId");
            this.requestCode = getIntent().getIntExtra("requestCode", 2457);
            this.resultKey = getIntent().getStringExtra("resultKey");

            appVersion = getIntent().getStringExtra("appVersion");
            // Empty or null values become "" so they can go into request beans and intents without
            // nulls.
            if (StringUtils.isEmpty(appVersion)) {
                appVersion = "";
            }
            channelNo = getIntent().getStringExtra("channelNo");
            if (StringUtils.isEmpty(channelNo)) {
                channelNo = "";
            }
            platform = getIntent().getStringExtra("platform");
            if (StringUtils.isEmpty(platform)) {
                platform = "";
            }
            if (StringUtils.isEmpty(resultKey)) {
                // Default extra name under which the token is returned.
                resultKey = "token";
            }

            // 设置隐私政策链接
            privacyLink.setOnClickListener(this::openPrivacyPolicy);

            // 设置用户协议链接
            protocolLink.setOnClickListener(this::openUserAgreement);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_register) {
            // Registration gets the same code, key and metadata, so it can return its token in the
            // shape onActivityResult relays.
            Intent registerIntent = new Intent(this, RegisterBaseActivity.class);
            registerIntent.putExtra("myAppId", myAppId);
            registerIntent.putExtra("requestCode", requestCode);
            registerIntent.putExtra("resultKey", resultKey);
            registerIntent.putExtra("appVersion", appVersion);
            registerIntent.putExtra("channelNo", channelNo);
            registerIntent.putExtra("platform", platform);
            startActivityForResult(registerIntent, requestCode);
        } else if (vId == R.id.iv_close) {
            finish();
        } else if (vId == R.id.iv_wechat_login) {
            // Both third-party buttons check the agreement box first, then whether the app is
            // installed, before showing the dialog and handing control to UMeng with a fresh share
            // config.
            if (!agreeCheckBox.isChecked()) {
                Toast.makeText(this, "请勾选隐私政策和用户协议", Toast.LENGTH_SHORT).show();
            } else if (AppInstallChecker.isWeChatInstalled(this)) {
                loadingHelper.show("正在登录中...");
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
            } else {
                loadingHelper.showError("请先安装微信!");
            }
        } else if (vId == R.id.iv_qq_login) {
            if (!agreeCheckBox.isChecked()) {
                Toast.makeText(this, "请勾选隐私政策和用户协议", Toast.LENGTH_SHORT).show();
            } else if (AppInstallChecker.isQqInstalled(this)) {
                loadingHelper.show("正在登录中...");
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
            } else {
                loadingHelper.showError("请先安装QQ!");
            }
        } else if (vId == R.id.btn_login) {
            loginWithAccount();
        }
    }

    // 方法来打开隐私政策页面
    private void openPrivacyPolicy(View view) {
        // No url extra is sent, so BaseWebViewActivity fetches the page address from the config
        // service using this key and the app metadata.
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        intent.putExtra("configKey", "app.privacy.url");
        intent.putExtra("title", "隐私政策");
        intent.putExtra("appId", myAppId);
        intent.putExtra("channelNo", channelNo);
        intent.putExtra("appVersion", appVersion);
        startActivity(intent);
    }

    // 方法来打开用户协议页面
    private void openUserAgreement(View view) {
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        intent.putExtra("configKey", "app.protocol.url");
        intent.putExtra("title", "用户协议");
        intent.putExtra("appId", myAppId);
        intent.putExtra("channelNo", channelNo);
        intent.putExtra("appVersion", appVersion);
        startActivity(intent);
    }

    /**
     * Used only by the third-party path; the appId is set again here before sending.
     */
    private void sendLogin(ReqLoginBean reqLoginBean) {
        try {
            reqLoginBean.setAppId(myAppId);
            LoginRequest.send(reqLoginBean, new ResponseCallback() {
                @Override
                public void onResponse(String response, int id) {
                    // the response carries the login token, so it is not logged
                    Log.e(logTag, "sendLogin onResponse");
                    String responseText = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseBaseUtils.isSuccess(responseText)) {
                        // The success message shows just before finish, which closes this screen.
                        loadingHelper.showSuccess("登录成功");
                        // The response's data field is taken as the token and returned under
                        // resultKey with result code requestCode rather than RESULT_OK, so callers
                        // compare against their own request code.
                        String token = new Gson().fromJson(responseText, RespLoginBean.class).getData();
                        Intent data = new Intent();
                        data.putExtra(resultKey, token);
                        setResult(requestCode, data);
                        finish();
                    } else {
                        loadingHelper.dismiss();
                        // A failed body is parsed as RespCommon; a server message is shown when
                        // present, otherwise fixed fallback text.
                        RespCommon p = new Gson().fromJson(responseText, RespCommon.class);
                        if (!StringUtils.isEmpty(p.getMsg())) {
                            Toast.makeText(LoginBaseActivity.this, p.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(LoginBaseActivity.this, "操作失败,稍后重试", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(logTag, "sendLogin onError = " + e.getMessage());
                    // On transport errors the dialog shows an error state instead of a toast.
                    loadingHelper.showError("登录失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run in order: agreement box, myAppId, empty account,
     * ValidateUtils.isValidAccount, empty password. The first failure shows a toast and returns,
     * so no request is sent.
     */
    private void loginWithAccount() {
        try {
            if (!agreeCheckBox.isChecked()) {
                Toast.makeText(this, "请勾选隐私政策和用户协议", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtils.isEmpty(myAppId)) {
                Toast.makeText(this, "请填写应用编号", Toast.LENGTH_LONG).show();
                return;
            }
            String mPhone = accountInput.getText().toString();
            String pwd = passwordInput.getText().toString();
            if (StringUtils.isEmpty(mPhone)) {
                Toast.makeText(this, "账号不能为空长度为11位数字", Toast.LENGTH_LONG).show();
                return;
            }
            if (!ValidateUtils.isValidAccount(mPhone)) {
                Toast.makeText(this, "请检查账号是否正确", Toast.LENGTH_LONG).show();
                return;
            }
            if (StringUtils.isEmpty(pwd)) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            loadingHelper.show("");
            ReqLoginBean loginBean = new ReqLoginBean();
            loginBean.setPassword(pwd);
            loginBean.setAppId(myAppId);
            // The account path marks the request with account type "0" and fills in the metadata
            // read in onCreate.
            loginBean.setAccountType("0");
            loginBean.setAppVersion(appVersion);
            loginBean.setChannelNo(channelNo);
            loginBean.setPlatform(platform);
            loginBean.setLoginAccount(mPhone);
            LoginRequest.send(loginBean, new ResponseCallback() {
                @Override
                public void onResponse(String response, int id) {
                    String responseText = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseBaseUtils.isSuccess(responseText)) {
                        String token = new Gson().fromJson(responseText, RespLoginBean.class).getData();
                        Intent data = new Intent();
                        data.putExtra(resultKey, token);
                        setResult(requestCode, data);
                        finish();
                    } else {
                        RespCommon p = new Gson().fromJson(responseText, RespCommon.class);
                        if (!StringUtils.isEmpty(p.getMsg())) {
                            Toast.makeText(LoginBaseActivity.this, p.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(LoginBaseActivity.this, "请求异常,稍后重试", Toast.LENGTH_LONG).show();
                        }
                    }
                    // Dismissed after either branch, including after finish on success.
                    loadingHelper.dismiss();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    loadingHelper.dismiss();
                    // Logs under the tag "login", not logTag.
                    Log.e("login", "onError: " + e);
                    Toast.makeText(LoginBaseActivity.this, "请求异常,稍后重试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
