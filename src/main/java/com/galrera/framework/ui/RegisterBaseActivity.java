/*
 * Runs an account registration screen that collects an account or phone number, a password typed
 * twice and, when enabled, an SMS code, then posts them and returns a token to the caller.
 * onCreate binds the views, reads the caller's extras and asks the config service whether SMS
 * verification is on. That answer sets mobile2Flag, which decides both which fields are shown and
 * which checks registerrequset applies. The send-code button validates input, requests a code and
 * starts a one-second countdown on a java.util.Timer, whose ticks are posted to the UI thread. A
 * successful registration puts the token in the result Intent under resultKey and finishes.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.galrera.framework.R;
import com.galrera.framework.bean.ConfigBean;
import com.galrera.framework.bean.RespCommon;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqConfig;
import com.galrera.framework.bean.req.ReqRegisterBean;
import com.galrera.framework.bean.req.ReqSendSmsBean;
import com.galrera.framework.bean.resp.RespLoginBean;

import java.util.TimerTask;

import okhttp3.Call;

import zensalio.util4.StringUtils;
import zensalio.callback.ResponseCallback;
import zensalio.statusbar.StatusBarUtils;
import zensalio.api2.ConfigApi;
import zensalio.api2.SendSmsRequest;
import zensalio.api2.RegisterRequest;
import zensalio.validate.ValidateUtils;
import zensalio.dialog.LoadingDialog;

/**
 * Handles clicks for the back, close, register and send-code buttons through onClick; the two
 * policy links use lambdas instead.
 */
public class RegisterBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the account or phone number; the same value is also sent as the nickname when
     * registering.
     */
    private EditText iTextNumber2Accountinput;
    /**
     * Password field; its value must be at least six characters and match confirmPassword.
     */
    private EditText iTextNumber2Passwordinput;
    private ImageView okgetbackimagview;
    private Button registerbutton;
    private TextView closeView;
    /**
     * Shown while the register request runs; the callback dismisses it or switches it to a success
     * or error state.
     */
    private LoadingDialog loadingHelper;
    private CheckBox checkboxxieyi;
    /**
     * Extra key under which the token is returned; defaults to "token" when the caller passes
     * none.
     */
    private String resultKey;
    /**
     * Read from the caller's extras with default 2457 and passed to setResult as the result code.
     */
    private int requestCode;

    private TextView  privacyLink, protocolLink;


    /**
     * Row holding the SMS code input; visible only when the config switch turns SMS verification
     * on.
     */
    private LinearLayout smsCodeLayout;
    private EditText smscodeinput;
    private Button sendsmscodebtn;
    private String appId;
    private String channelNo;
    private String appVersion;
    /**
     * Current countdown task, kept so startTimer can cancel it before scheduling a new one.
     */
    private TimerTask timerTask;
    private java.util.Timer timer;
    /**
     * Seconds left before the send-code button is enabled again; startTimer resets it to 90, so
     * the initial 60 is replaced before any tick reads it.
     */
    private int smsIdentifyCodeTime=60;
    private EditText confirmPassword;
    /**
     * 1 when the server requires an SMS code, 0 otherwise; stays 0 if the config request fails or
     * returns nothing, and is sent as the register request's sms type.
     */
    private int mobile2Flag=0;
    /**
     * Divider that is shown and hidden together with smsCodeLayout.
     */
    private View mobileline;
    private String platform;

    /**
     * Forwards activity results to the share SDK's handler so that flows it started from this
     * screen receive their callbacks.
     */
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        UMShareAPI.get(this).onActivityResult(i, i2, intent);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its scheduled ticks no longer post button updates once the
        // activity is gone; timer is null if a code was never requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_close) {
            finish();
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_register) {
            registerrequset();
        } else if (id == R.id.btn_send_sms) {
            String trim = iTextNumber2Accountinput.getText().toString();
            if (!StringUtils.isEmpty(trim) && ValidateUtils.isMobileNumber(trim)) {
                // These checks mirror the registration rules, so a code is not requested for input
                // the register step would reject; the password equality check is left to
                // registration.
                if (!checkboxxieyi.isChecked()) {
                    Toast.makeText(this, "请勾选隐私政策和用户协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                String trim1 = iTextNumber2Passwordinput.getText().toString();
                String trim2 = confirmPassword.getText().toString();
                if (StringUtils.isEmpty(trim1) || StringUtils.isEmpty(trim2)) {
                    Toast.makeText(this, "密码不能为空长度6位以上", Toast.LENGTH_LONG).show();
                    return;
                }
                if(trim1.length()<6){
                    Toast.makeText(this, "请输入6位以上的密码", Toast.LENGTH_LONG).show();
                    return;
                }
                //验证码发送
                sendsms(trim);
                // sendsms has already started the timer; because startTimer cancels any running
                // countdown first, this call just restarts it from 90.
                startTimer();
            } else {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register_base);
        StatusBarUtils.setStatusBarColor(this, R.color.status_bar_color);
        StatusBarUtils.fitTitleBar(findViewById(R.id.title_bar), this);
        loadingHelper = new LoadingDialog(this);
        ImageView ImageView = (ImageView) findViewById(R.id.iv_back);
        this.okgetbackimagview = ImageView;
        ImageView.setOnClickListener(this);
        privacyLink=findViewById(R.id.tv_privacy);
        protocolLink=findViewById(R.id.tv_protocol);
        checkboxxieyi=findViewById(R.id.cb_agreement);

        iTextNumber2Accountinput = (EditText) findViewById(R.id.et_account);

        iTextNumber2Passwordinput = (EditText) findViewById(R.id.et_password);
        confirmPassword = (EditText) findViewById(R.id.et_confirm_password);

        mobileline=(View) findViewById(R.id.mobile_line);
        smsCodeLayout=(LinearLayout) findViewById(R.id.ll_sms_code);
        smscodeinput=(EditText) findViewById(R.id.et_sms_code);
        sendsmscodebtn=(Button) findViewById(R.id.btn_send_sms);
        sendsmscodebtn.setOnClickListener(this);

        Button button = (Button) findViewById(R.id.btn_register);
        this.registerbutton = button;
        button.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.tv_close);
        this.closeView = textView;
        textView.setOnClickListener(this);


        // Extras missing from the Intent come back as null; the empty-string defaults keep the
        // request beans from carrying null for version, channel and platform, while appId stays
        // null if it is absent.
        try {
            appId = getIntent().getStringExtra("myAppId");
            requestCode = getIntent().getIntExtra("requestCode",2457);
            resultKey = getIntent().getStringExtra("resultKey");
            appVersion = getIntent().getStringExtra("appVersion");
            platform = getIntent().getStringExtra("platform");
            channelNo = getIntent().getStringExtra("channelNo");
            if(StringUtils.isEmpty(appVersion)){
                appVersion="";
            }
            if(StringUtils.isEmpty(channelNo)){
                channelNo="";
            }
            if(StringUtils.isEmpty(platform)){
                platform="";
            }
            if(StringUtils.isEmpty(resultKey)){
                resultKey="token";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs only after appId, appVersion and channelNo are read, because the config request is
        // built from them.
        loadSmsConfig();
        /**
         * 点击隐私政策，打开 configKey 为 app.privacy.url 的页面
         */
        privacyLink.setOnClickListener(v -> openPrivacyPolicy(v));
        /**
         * 点击用户协议，打开 configKey 为 app.protocol.url 的页面
         */
        protocolLink.setOnClickListener(v -> openUserProtocol(v));
    }



    /**
     * 打开隐私政策页面
     */
    private void openPrivacyPolicy(View view){
        // The page is identified only by the configKey extra plus the app identity; no address is
        // passed, and the view argument is unused.
        Intent mIntent = new Intent(RegisterBaseActivity.this, BaseWebViewActivity.class);
        mIntent.putExtra("configKey","app.privacy.url");
        mIntent.putExtra("title","隐私政策");
        mIntent.putExtra("appId", appId);
        mIntent.putExtra("channelNo",channelNo);
        mIntent.putExtra("appVersion",appVersion);
        startActivity(mIntent);
    }

    /**
     * 打开用户协议页面
     */
    private void openUserProtocol(View view){
        // Same as openPrivacyPolicy but with the protocol config key and title.
        Intent mIntent = new Intent(RegisterBaseActivity.this,BaseWebViewActivity.class);
        mIntent.putExtra("configKey","app.protocol.url");
        mIntent.putExtra("title","用户协议");
        mIntent.putExtra("appId", appId);
        mIntent.putExtra("channelNo",channelNo);
        mIntent.putExtra("appVersion",appVersion);
        startActivity(mIntent);
    }

    /**
     * 判断是否需要验证码
     */
    private void loadSmsConfig(){
        // Asks for the app.sms.switch config; the answer arrives asynchronously, so until then the
        // layout's default visibility and hint apply.
        try {
            ReqConfig reqBean = new ReqConfig();
            reqBean.setAppId(appId);
            reqBean.setAppCode(appVersion);
            reqBean.setChannelNumber(channelNo);
            reqBean.setKeyword("app.sms.switch");
            ConfigApi.fetchConfig(reqBean, new ResponseCallback() {
                // A failed response is ignored silently, which leaves mobile2Flag at 0 and the
                // layout unchanged.
                public void handleResponse(String s, int i) {
                    String realResponse = ResponseBaseUtils.getRealResponse(s);
                    if(!ResponseBaseUtils.isSuccess(realResponse)){
                        return;
                    }
                    Gson gson = new Gson();
                    ConfigBean respResultBean = gson.fromJson(realResponse, ConfigBean.class);
                    Log.d("register SmsConfig ", "onResponse: " + respResultBean.getData());
                    // Only the first config entry is read. A value of "0" turns SMS verification
                    // on; any other value, null included, turns it off. Example: a configValue of
                    // "1" hides the SMS row and sets mobile2Flag to 0.
                    if (respResultBean.getData()!=null && respResultBean.getData().size()>0) {
                            String value = respResultBean.getData().get(0).getConfigValue();
                            if("0".equals(value)) {
                                mobile2Flag=1;//需要验证码
                                mobileline.setVisibility(View.VISIBLE);
                                smsCodeLayout.setVisibility(View.VISIBLE);
                                iTextNumber2Accountinput.setHint("请输入手机号码");
                            }else{
                                mobile2Flag=0;//不需要验证码
                                mobileline.setVisibility(View.GONE);
                                smsCodeLayout.setVisibility(View.GONE);
                                iTextNumber2Accountinput.setHint("请输入11长度数字账号");
                            }
                        }

                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e("register", "onError: " + e);
                }

                @Override
                public void onResponse(Object s, int i) {
                        // The callback delivers the body as an Object; it is cast to String so
                        // handling happens in one place.
                        handleResponse((String) s,i);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("register SmsConfig", "Exception: " + e.getMessage());
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendsms(String phone){
        try {
            // Starts the countdown before the request is sent, so the button is disabled at once
            // whether or not the send succeeds.
            startTimer();
            ReqSendSmsBean reqBean = new ReqSendSmsBean();
            reqBean.setAppId(appId);
            reqBean.setAppCode(appVersion);
            reqBean.setChannelNo(channelNo);
            reqBean.setSmsType("0");
            reqBean.setPhone(phone);
            reqBean.setSign("YOUR_SMS_SIGN");
            reqBean.setNonceStr("1686991278424");

            SendSmsRequest.send(reqBean, new ResponseCallback() {
                public void handleResponse(String s, int i) {
                    String realResponse = ResponseBaseUtils.getRealResponse(s);
                    Log.d("register sendSmsCode", "onResponse: " + realResponse);
                    // A failed response is parsed as RespCommon; its message is shown only when
                    // its code is "9", so other failures produce no visible message.
                    if(!ResponseBaseUtils.isSuccess(realResponse)){
                        //请求失败时，code 为 9 且有 msg 则提示 msg
                        Gson mGson = new Gson();
                        RespCommon bean = mGson.fromJson(realResponse, RespCommon.class);
                        if (!StringUtils.isEmpty(bean.getMsg()) && StringUtils.equals(bean.getCode(),"9")) {
                            Toast.makeText(RegisterBaseActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }else {
                        Toast.makeText(RegisterBaseActivity.this, "验证码已发送", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e("register  sendSmsCode", "onError: " + e);
                }

                @Override
                public void onResponse(Object s, int i) {
                    handleResponse((String) s,i);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("register sendSmsCode", "Exception: " + e.getMessage());
        }
    }

    private void startTimer(){
        // Reset before scheduling so the tick that runs at delay 0 shows the full count
        // immediately.
        smsIdentifyCodeTime = 90;
        // 停掉上一个倒计时，避免多个任务同时递减
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        //一秒执行一次倒计时
        timer = new java.util.Timer();
        // Ticks start at once and repeat every 1000 ms on the timer thread, and each one posts its
        // work to the UI thread, where the button can be changed. Trace: the ticks show 90 down to
        // 1 with the button disabled, the 91st tick sees 0 and enables it, and every later tick
        // keeps it enabled.
        timer.schedule(timerTask = new TimerTask(){
            public void run() {
                RegisterBaseActivity.this.runOnUiThread(()->{
                    // The counter is read and decremented only inside this UI-thread runnable, so
                    // ticks never touch it concurrently.
                    if(smsIdentifyCodeTime <=0){
                        sendsmscodebtn.setEnabled(true);
                        sendsmscodebtn.setText("发送验证码");
                    }else {
                        sendsmscodebtn.setEnabled(false);
                        sendsmscodebtn.setText(smsIdentifyCodeTime + "秒后重发");
                    }
                    smsIdentifyCodeTime--;
                });
            }
        },0,1000);
    }

    /**
     * 注册请求
     */
    private void  registerrequset() {
        try {
            // The agreement check comes first. The request bean is filled before validation, but
            // it is sent only if every check below passes.
            boolean isChecked = checkboxxieyi.isChecked();
            if(!isChecked) {
                Toast.makeText(this, "请勾选隐私政策和用户协议",Toast.LENGTH_SHORT).show();
                return;
            }
            ReqRegisterBean reqRegisterBean = new ReqRegisterBean();
            reqRegisterBean.setAppId(appId);
            String passWord = iTextNumber2Passwordinput.getText().toString();
            String passWord2 = confirmPassword.getText().toString();
            String account = iTextNumber2Accountinput.getText().toString();
            String smsCode = smscodeinput.getText().toString();
            reqRegisterBean.setPhoneNumber(account);
            reqRegisterBean.setPassWord(passWord);
            reqRegisterBean.setNickName(account);
            reqRegisterBean.setAppVersion(appVersion);
            reqRegisterBean.setChannelNo(channelNo);
            reqRegisterBean.setPlatform(platform);
            reqRegisterBean.setSmsType(mobile2Flag+"");
            reqRegisterBean.setSmsCode(smsCode);
            // Mode 0 treats the input as an 11-digit account, as its message states; mode 1
            // requires a valid mobile number and a non-empty SMS code.
            if(mobile2Flag==0) {
                if (StringUtils.isEmpty(account) || StringUtils.isEmpty(passWord) || StringUtils.isEmpty(passWord2)) {
                    Toast.makeText(this, "账号或密码不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!ValidateUtils.isValidAccount( account)) {
                    Toast.makeText(this, "账号不能为空长度为11位数字", Toast.LENGTH_LONG).show();
                    return;
                }
            }else{
                if (StringUtils.isEmpty(account) || StringUtils.isEmpty(passWord) || StringUtils.isEmpty(passWord2)) {
                    Toast.makeText(this, "手机号或密码不能为空", Toast.LENGTH_LONG).show();
                    return;
                }

                if (!ValidateUtils.isMobileNumber(account)) {
                    Toast.makeText(this, "手机号码不正确", Toast.LENGTH_LONG).show();
                    return;
                }
                if (StringUtils.isEmpty(smsCode)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Shared by both modes. Example: "abc12" fails here with five characters, while
            // "abc123" with confirmation "abc124" passes this check and fails the equality check.
            if(passWord.length()<6){
                Toast.makeText(this, "请输入6位以上的密码", Toast.LENGTH_LONG).show();
                return;
            }
            if(!StringUtils.equals(passWord,passWord2)){
                Toast.makeText(this, "密码输入不一致，请重新输入", Toast.LENGTH_LONG).show();
                return;
            }
            // Shown only after all validation passes, so none of the early returns above leaves a
            // dialog to dismiss.
            loadingHelper.show("注册中...");
            RegisterRequest.send(reqRegisterBean, new ResponseCallback() {

                @Override
                public void onResponse(Object s, int i) {
                    handleResponse((String) s,i);

                }
                public void handleResponse(String s, int i) {
                    String realResponse = ResponseBaseUtils.getRealResponse(s);
                    if(ResponseBaseUtils.isSuccess(realResponse)){
                        Gson mGson = new Gson();
                        RespLoginBean bean = mGson.fromJson(realResponse, RespLoginBean.class);
                        // A success body without data shows nothing and only dismisses the dialog,
                        // which keeps the user on this screen.
                        if ( bean != null && bean.getData() != null ) {
                            String token= bean.getData();
                            loadingHelper.showSuccess("注册成功");
                            Intent intent = new Intent();
                            intent.putExtra(resultKey, token);
                            // The token goes back under resultKey, with requestCode serving as the
                            // result code the caller receives.
                            RegisterBaseActivity.this.setResult(requestCode, intent);
                            finish();
                        }

                    }else {
                        //请求失败时，有 msg 则提示 msg
                        Gson mGson = new Gson();
                        RespCommon bean = mGson.fromJson(realResponse, RespCommon.class);
                        // Unlike sendsms, any failure message is shown whatever its code, with a
                        // generic retry prompt when it is empty.
                        if (!StringUtils.isEmpty(bean.getMsg())) {
                            Toast.makeText(RegisterBaseActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(RegisterBaseActivity.this, "请求异常,稍后重试", Toast.LENGTH_LONG).show();

                        }
                    }
                    // Runs for every handled response; on success it runs after showSuccess and
                    // finish.
                    loadingHelper.dismiss();

                }
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e("register", "onError: " + e);
                    // Switches the loading dialog to an error state instead of dismissing it.
                    loadingHelper.showError("注册失败，请重试");

                }
            });
        } catch (Exception e) {
            // An exception thrown while building or sending the request closes the dialog, in case
            // it was already shown.
            Log.e("register", "onError: " + e);
            loadingHelper.dismiss();
            e.printStackTrace();
        }
    }
}
