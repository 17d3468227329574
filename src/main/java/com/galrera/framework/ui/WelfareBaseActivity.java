/*
 * Drives a phone-recharge screen. It reads a title, description, token, app id and channel number
 * from the launching intent, then asynchronously fetches a product list whose first entry fills
 * the description texts. The user enters a mobile number, which is validated before an in-layout
 * pay dialog opens; confirming runs a server mobile check, and only a code of "0" leads on to
 * creating an order and starting WeChat (type 1) or Alipay (type 2) payment. The fields
 * rechargeList, selectedPayType, mobile, token, appId and channelNumber carry state between these
 * steps, and every step after the fetch reads only element 0 of rechargeList.
 */
package com.galrera.framework.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galrera.framework.R;
import com.galrera.framework.bean.RechageBean;
import com.galrera.framework.bean.RespCommon;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqCheckMobile;
import com.galrera.framework.bean.req.ReqOrderBean;
import com.galrera.framework.bean.req.ReqRechageBean;
import com.galrera.framework.bean.resp.RespOrderBean;
import com.galrera.framework.bean.resp.RespRechageBean;
import com.galrera.framework.component.JustifyTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import app.callback2.CancelListener;
import app.callback2.ConfirmListener;
import zensalio.statusbar.StatusBarUtils;
import app.update.checker.DataUtils;
import zensalio.validate.ValidateUtils;
import zensalio.util4.StringUtils;
import zensalio.http.ResponseCallback;
import zensalio.pay.AlipayManager;
import zensalio.pay.PayCallback;
import zensalio.pay2.PayUtils;
import zensalio.api2.MobileApi;
import zensalio.api2.OrderApi;
import zensalio.api2.ProductApi;
import zensalio.popup.PopupBuilder;
import zensalio.toast.ToastHelper;

/**
 * The activity itself is the click listener for every clickable view; onClick tells them apart by
 * view id.
 */
public class WelfareBaseActivity extends AppCompatActivity implements View.OnClickListener {
    private ToastHelper toastHelper;//toast工具类
    private ImageView backButton;//返回键
    private TextView titleText;//标题文本
    private JustifyTextView remarkText;//备注文本

    private EditText mobileInput;//手机号码
    private ImageView submitButton;//提交按钮

    private RelativeLayout payDialogLayout;//支付对话框
    private TextView cancelButton;//取消
    private TextView confirmPayButton;//提交
    private FrameLayout payOptionOneLayout;//支付方式一
    private FrameLayout payOptionTwoLayout;//支付方式二
    private ImageView payOptionOneIcon;//支付方式一选中图标
    private ImageView payOptionTwoIcon;//支付方式二选中图标

    private ImageView inputScrollIcon;//点击滚动到手机号码输入
    private ScrollView scrollView;//整体滚动
    private Context context;
    private String logTag = "WelfareBaseActivity";

    /**
     * Stays empty until the product fetch succeeds, then is replaced whole by the server list;
     * only element 0 is ever read, and showPayDialog refuses to open while the list is empty.
     */
    private List rechargeList = new ArrayList<>();//商品列表
    /**
     * Passed to checkMobile and then createOrder, where 1 starts WeChat and 2 starts Alipay; only
     * the two option taps in onClick change it.
     */
    private int selectedPayType = 1;//选中的支付方式，默认为1
    /**
     * Set only in showPayDialog after the format check passes, and confirm reads this copy rather
     * than the live input. The dialog cannot stay open while the number is edited, because tapping
     * the input hides it.
     */
    private String mobile = "";//手机号
    private TextView descriptionText;//描述说明
    /**
     * Public extra keys that a caller uses when building the launch intent; readIntentExtras reads
     * the same names.
     */
    public static String sourceTitleKey = "sourceTitle";
    public static String sourceItemDescKey = "sourceItemDesc";
    public static String tokenKey = "token";
    public static String appIdKey = "myAppId";
    public static String channelNumberKey = "channelNumber";
    /**
     * These three stay null when the matching extra is missing or empty, since readIntentExtras
     * only assigns non-empty values.
     */
    private String token;
    private String appId;
    private String channelNumber;

    //显示支付对话框
    private void showPayDialog() {
        // The checks run in order (empty, format, products loaded), and each failure shows a toast
        // and returns before the dialog opens.
        if (TextUtils.isEmpty(mobileInput.getText())) {
            toastHelper.show("请填写手机号码");
            return;
        }

        mobile = mobileInput.getText().toString();
        boolean validate = ValidateUtils.isMobileNumber(mobile);

        if (!validate) {
            toastHelper.show("请填写正确手机号码");
            return;
        }
        // The fetch is asynchronous, so a submit tap before the response arrives, or after a
        // failed fetch, ends here.
        if (rechargeList == null || rechargeList.size() == 0) {
            toastHelper.show("获取不到支付产品");
            return;
        }
        // Focus is dropped and the keyboard hidden so the keyboard does not cover the overlay.
        mobileInput.clearFocus();//取消焦点
        hideKeyboard(mobileInput);
        payDialogLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 获取传递数据
     */
    private void readIntentExtras() {
        // Any exception is only printed, so fields not yet assigned keep their previous values.
        try {
            Intent intent = getIntent();
            String sourceTitletExtra = intent.getStringExtra(sourceTitleKey);
            // Empty or missing extras leave the layout's default title and remark untouched.
            if (!TextUtils.isEmpty(sourceTitletExtra)) {
                titleText.setText(sourceTitletExtra);
            }
            String sourceDescExtra = intent.getStringExtra(sourceItemDescKey);
            Log.d(logTag, "sourceDesc = " + sourceDescExtra);
            if (!TextUtils.isEmpty(sourceDescExtra)) {
                remarkText.setText(sourceDescExtra);
            }

            // Only non-empty values overwrite, so a caller cannot clear the token by passing an
            // empty string.
            String tokenExtra = intent.getStringExtra(tokenKey);
            if (!TextUtils.isEmpty(tokenExtra)) {
                token = tokenExtra;
            }

            String appIdExtra = intent.getStringExtra(appIdKey);
            if (!TextUtils.isEmpty(appIdExtra)) {
                appId = appIdExtra;
            }

            String channelNumberExtra = intent.getStringExtra(channelNumberKey);
            if (!TextUtils.isEmpty(channelNumberExtra)) {
                channelNumber = channelNumberExtra;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs setContentView to have run first, since every findViewById here depends on the
     * inflated layout.
     */
    private void initViews() {
        StatusBarUtils.setStatusBarColor(this, R.color.status_bar);

        View titleBar = findViewById(R.id.title_bar);
        StatusBarUtils.fitTitleBar(titleBar, this);


        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_title);
        remarkText = (JustifyTextView) findViewById(R.id.tv_remark);

        // Runs after titleText and remarkText are found because it writes into them, and before
        // loadRechargeProducts because that request reads appId.
        readIntentExtras();//获取传递的参数

        inputScrollIcon = (ImageView) findViewById(R.id.iv_scroll_to_input);
        inputScrollIcon.setOnClickListener(this);

        mobileInput = (EditText) findViewById(R.id.et_mobile);
        mobileInput.setOnClickListener(this);

        submitButton = (ImageView) findViewById(R.id.iv_submit);
        submitButton.setOnClickListener(this);

        payDialogLayout = (RelativeLayout) findViewById(R.id.rl_pay_dialog);
        payDialogLayout.setOnClickListener(this);

        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);

        confirmPayButton = (TextView) findViewById(R.id.tv_confirm_pay);
        confirmPayButton.setOnClickListener(this);


        payOptionOneLayout = (FrameLayout) findViewById(R.id.fl_pay_option_one);
        payOptionOneLayout.setOnClickListener(this);

        payOptionTwoLayout = (FrameLayout) findViewById(R.id.fl_pay_option_two);
        payOptionTwoLayout.setOnClickListener(this);

        payOptionOneIcon = (ImageView) findViewById(R.id.iv_pay_option_one);
        payOptionTwoIcon = (ImageView) findViewById(R.id.iv_pay_option_two);


        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        descriptionText = (TextView) findViewById(R.id.tv_description);


        //加载充值商品
        loadRechargeProducts();
    }

    /**
     * 创建订单
     *
     * @param payType 支付方式 1 或 2
     * @param mps     手机号
     */
    private void createOrder(final int payType, String mps) {
        // Requires a non-empty rechargeList; otherwise get(0) throws, and the catch below turns
        // that into the failure toast.
        try {
            final RechageBean rechargeBean = (RechageBean) rechargeList.get(0);
            ReqOrderBean reqOrderBean = new ReqOrderBean();
            reqOrderBean.setPayType(payType);
            reqOrderBean.setMobile(mps);
            reqOrderBean.setProductId(rechargeBean.getProductId());
            reqOrderBean.setAppId(appId);
            reqOrderBean.setToken(token);
            reqOrderBean.setChannelNumber(channelNumber);
            // Asynchronous: the result arrives in onResponse, which forwards the String body to
            // handleResponse.
            OrderApi.addOrder(reqOrderBean, new ResponseCallback() {
                public void handleResponse(String response, int status) {
                    Log.d(logTag, "getPrepayId success=====" + response);
                    String realData = ResponseBaseUtils.getRealResponse(response);
                    if (DataUtils.isNotEmpty(realData)) {
                        RespCommon respCommon = new Gson().fromJson(realData, RespCommon.class);
                        // A response counts as successful only when code equals the string "0". A
                        // null parse shows a generic message, and any other code shows the
                        // server's msg.
                        if (respCommon == null || !"0".equals(respCommon.getCode())) {
                            toastHelper.show(respCommon == null ? "支付异常" : respCommon.getMsg());
                            return;
                        }
                        // The same JSON is parsed a second time into the order bean, whose data
                        // supplies the prepay id used below.
                        final RespOrderBean respOrderBean = new Gson().fromJson(realData, RespOrderBean.class);
                        // Any payType other than 1 or 2 creates the order but starts no payment.
                        if (payType == 1) {
                            PayUtils.startWechatPay(respOrderBean, rechargeBean);
                        } else if (payType == 2) {

                            PayCallback payCallback = new PayCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    // On success the order is reported by its prepay id, then a
                                    // dialog with no-op listeners is shown; the failure branch
                                    // shows the same dialog without reporting anything.
                                    AlipayManager.notifyOrder(respOrderBean.getData().getPrepayid());
                                  new PopupBuilder.Builder(context)
                                          .confirmDialog("提示", "支付成功", "", "确定", new ConfirmListener() {
                                              @Override
                                              public void onConfirm() {

                                              }
                                          }, new CancelListener() {
                                              @Override
                                              public void onCancel() {

                                              }
                                          },false).show();
                                }

                                @Override
                                public void onFailure(Object data) {
                                  new PopupBuilder.Builder(context)
                                          .confirmDialog("提示", "支付失败", "", "确定", new ConfirmListener() {
                                              @Override
                                              public void onConfirm() {

                                              }
                                          }, new CancelListener() {
                                              @Override
                                              public void onCancel() {

                                              }
                                          },false).show();
                                }

                            };

                            // A new manager is built for each payment, holding this activity and
                            // the callback above.
                            AlipayManager alipayManager = new AlipayManager(WelfareBaseActivity.this, payCallback);
                            alipayManager.startAlipayPay(respOrderBean, rechargeBean);
                        }
                    } else {
                        // An empty unwrapped body shows both a toast and a dialog.
                        toastHelper.show("支付异常");
                        new PopupBuilder.Builder(context)
                                .confirmDialog("提示", "支付异常,请稍微重试", "", "确定", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                }, new CancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                },false).show();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int status) {
                    // Network failures are only logged and toasted, with no retry; the dialog is
                    // already hidden at this point.
                    Log.e(logTag, "getPrepayId error=====" + e.getMessage());
                    toastHelper.show("支付失败，请稍后重试");
                }

                @Override
                public void onResponse(Object response, int status) {
                    handleResponse((String) response, status);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            toastHelper.show("支付失败，请稍后重试");
        }
    }

    /**
     * First step after confirm. It requires appId and channelNumber but not token, asks the server
     * to check the number against the first product, and calls createOrder with the same arguments
     * only when the code is "0".
     */
    private void checkMobile(final int payType, final String mps) {
        try {
            if (StringUtils.isEmpty(appId)) {
                // Uses a plain long Toast here, not toastHelper like the rest of the screen.
                Toast.makeText(this, "应用编号为空", Toast.LENGTH_LONG)
                        .show();
                return;
            }
            if (StringUtils.isEmpty(channelNumber)) {
                Toast.makeText(this, "渠道号为空", Toast.LENGTH_LONG)
                        .show();
                return;
            }
            // The same non-empty precondition on rechargeList as in createOrder applies, and a
            // failure here also ends in the catch below.
            final RechageBean rechargeBean = (RechageBean) rechargeList.get(0);
            ReqCheckMobile reqCheckMobile = new ReqCheckMobile();
            reqCheckMobile.setMobile(mps);
            // The product id is joined with "" to make a string for this request, while
            // ReqOrderBean takes it as is.
            reqCheckMobile.setProductId(rechargeBean.getProductId()+"");
            reqCheckMobile.setAppId(appId);
            reqCheckMobile.setToken(token);
            MobileApi.checkMobile(reqCheckMobile, new ResponseCallback() {
                public void handleResponse(String response, int status) {
                    Log.d(logTag, "getPrepayId success=====" + response);
                    String realData = ResponseBaseUtils.getRealResponse(response);
                    if (DataUtils.isNotEmpty(realData)) {
                        RespCommon respCommon = new Gson().fromJson(realData, RespCommon.class);
                        if (respCommon == null || !"0".equals(respCommon.getCode())) {
                            String errorMsg = "请求异常";
                            // Falls back to the generic text when the server message is empty.
                            if (respCommon != null && DataUtils.isNotEmpty(respCommon.getMsg())) {
                                errorMsg = respCommon.getMsg();
                            }
                            toastHelper.show(errorMsg);
                            return;
                        }
                        // Chains straight into order creation, so one confirm tap sends two
                        // requests in sequence.
                        createOrder(payType, mps);
                    } else {
                        toastHelper.show("请求异常");
                    }
                }

                @Override
                public void onError(Call call, Exception e, int status) {
                    Log.e(logTag, "getPrepayId error=====" + e.getMessage());
                    toastHelper.show("请求异常");
                }

                @Override
                public void onResponse(Object response, int status) {
                    handleResponse((String) response, status);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            toastHelper.show("支付失败，请稍后重试");
        }
    }


    /**
     * 切换支付图标样式
     */
    private void updatePayOptionIcons(int i) {
        // For example, i == 2 selects option two and clears one; any value other than 1 or 2 takes
        // the last branch, which matches option one.
        if (i == 1) {
            Glide.with(this).load(R.drawable.ic_pay_selected).into(payOptionOneIcon);
            Glide.with(this).load(R.drawable.ic_pay_unselected).into(payOptionTwoIcon);
        } else if (i == 2) {
            Glide.with(this).load(R.drawable.ic_pay_selected).into(payOptionTwoIcon);
            Glide.with(this).load(R.drawable.ic_pay_unselected).into(payOptionOneIcon);
        } else {
            Glide.with(this).load(R.drawable.ic_pay_selected).into(payOptionOneIcon);
            Glide.with(this).load(R.drawable.ic_pay_unselected).into(payOptionTwoIcon);
        }
    }

    /**
     * Static, so any view can use it; hiding works through that view's window token and therefore
     * needs the view attached to a window.
     */
    public static void hideKeyboard(View mainView) {
        InputMethodManager imm = (InputMethodManager) mainView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The service lookup may return null, in which case nothing is hidden.
            imm.hideSoftInputFromWindow(mainView.getWindowToken(), 0);
        }
    }

    /**
     * 加载充值商品
     */
    public void loadRechargeProducts() {
        try {
            // The use type is fixed at "1", and appId comes from the intent extras, so it is null
            // if the caller passed none.
            ReqRechageBean reqRechageBean = new ReqRechageBean();
            reqRechageBean.setUseType("1");
            reqRechageBean.setAppId(appId);
            ProductApi.fetchProducts(reqRechageBean, new ResponseCallback() {
                public void handleResponse(String response, int status) {
                    Log.d(logTag, "h返回:" + response);
                    String realData = ResponseBaseUtils.getRealResponse(response);
                    // Success is judged by ResponseBaseUtils.isSuccess here, whereas the other two
                    // requests only check that the unwrapped body is not empty.
                    if (ResponseBaseUtils.isSuccess(realData)) {
                        RespRechageBean respRechageBean = new Gson().fromJson(realData, RespRechageBean.class);
                        // Fails silently with no toast, so the list stays empty and a later submit
                        // is refused in showPayDialog.
                        if (respRechageBean == null || !"0".equals(respRechageBean.getCode()) || respRechageBean.getData() == null) {
                            return;
                        }
                        rechargeList = respRechageBean.getData();
                        // Only the first product fills the texts, and whitespace-only values are
                        // skipped so the current text remains.
                        if (rechargeList != null && rechargeList.size() > 0) {
                            RechageBean bean = (RechageBean) rechargeList.get(0);
                            String descriptop = bean.getDescription();
                            String remark = bean.getRemark();
                            if (!StringUtils.isTrimmedEmpty(descriptop)) {
                                descriptionText.setText(descriptop);
                            }

                            if (!StringUtils.isTrimmedEmpty(remark)) {
                                remarkText.setText(remark);
                            }
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int status) {
                    // Errors are only logged, so the screen keeps its default texts and an empty
                    // product list.
                    Log.d(logTag, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(Object response, int status) {
                    handleResponse((String) response, status);
                }

            });
        } catch (Exception e) {
            Log.e(logTag, "h返回:" + e);
        }
    }


    /**
     * Creates and sets up the activity when it is initially created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_base);
        // toastHelper and context are set before initViews, because the async callbacks started
        // there use both.
        toastHelper = new ToastHelper(this);
        toastHelper.setInterval(1000L);
        context = this;
        initViews();
        // Registered after the views exist, before any WeChat payment can be started from
        // createOrder.
        PayUtils.registerWechat(this);
    }


    @Override
    public void onBackPressed() {
        // System back goes through the transition-aware finish, while the toolbar back button
        // calls finish directly.
        supportFinishAfterTransition();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_scroll_to_input) {
            // Scrolls to a fixed 850-pixel offset and then focuses the number field.
            scrollView.scrollTo(0, 850);
            mobileInput.requestFocus();

        } else if (id == R.id.et_mobile) {
            // Tapping the number field hides the pay dialog so the number can be edited, and it
            // must be submitted again to reopen the dialog.
            payDialogLayout.setVisibility(View.GONE);
        } else if (id == R.id.iv_submit) {
            showPayDialog();
        } else if (id == R.id.fl_pay_option_two) {
            updatePayOptionIcons(2);
            selectedPayType = 2;
        } else if (id == R.id.fl_pay_option_one) {
            updatePayOptionIcons(1);
            selectedPayType = 1;
        } else if (id == R.id.tv_cancel) {
            payDialogLayout.setVisibility(View.GONE);
        } else if (id == R.id.tv_confirm_pay) {
            // The dialog closes before the check starts, so every error from the chain appears
            // over the main page.
            payDialogLayout.setVisibility(View.GONE);
            checkMobile(selectedPayType, mobile);
        }
    }
}
