/*
 * Receives WeChat payment results. The WeChat API object is created in onCreate and handed the
 * launching intent; onNewIntent stores each new intent and hands it over too, so a reused instance
 * still handles later results. onResp acts only on pay responses. errCode -2 shows a cancel
 * dialog, 0 reloads app info through AccountSession and then shows success, and -1 or any other
 * code shows failure. Every pay branch sets RESULT_OK, and both buttons of every dialog finish the
 * activity.
 */
package com.elreza.wmzw.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

import app.callback2.CancelListener;
import app.callback2.ConfirmListener;
import app.login.AccountSession;
import zensalio.popup.PopupBuilder;

/**
 * 微信支付结果回调页面
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() pointing at the newest intent, since the system does not
		// replace it on its own.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("WXPayEntryActivity", "Alex = "+resp.toString());
		// A response of any other type gets no dialog and no finish call, so the activity stays
		// open.
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			if (resp.errCode==-2) {
				Log.d("WXPayEntryActivity", "======支付取消======");
				setResult(RESULT_OK);
				new PopupBuilder.Builder(this)
						.confirmDialog("提示", "支付取消", "", "确定",
								new ConfirmListener() {
									@Override
									public void onConfirm() {
										finish();
									}
								}, new CancelListener() {
									@Override
									public void onCancel() {
										finish();
									}
								}, false)
						.show();

			} else if(resp.errCode==-1){
				Log.e("WXPayEntryActivity", "======支付失败======");
				setResult(RESULT_OK);
				new PopupBuilder.Builder(this).confirmDialog("提示", "支付失败", "", "确定",
								new ConfirmListener() {
									@Override
									public void onConfirm() {
										finish();
									}
								}, new CancelListener() {
									@Override
									public void onCancel() {
										finish();
									}
								}, false).show();
			}else if (resp.errCode==0){
				Log.d("WXPayEntryActivity", "======支付成功======");
				setResult(RESULT_OK);

				// Only the success path refreshes the account data, and it does so before the
				// dialog is shown.
				AccountSession.loadAppInfo(this);
				new PopupBuilder.Builder(this)
						.confirmDialog("提示", "支付成功", "", "确定",
								new ConfirmListener() {
									@Override
									public void onConfirm() {
										finish();
									}
								}, new CancelListener() {
									@Override
									public void onCancel() {
										finish();
									}
								}, false)
						.show();
			}else {
				Log.e("WXPayEntryActivity", "======支付失败======");
				setResult(RESULT_OK);
				new PopupBuilder.Builder(this).confirmDialog("提示", "支付失败", "", "确定",
								new ConfirmListener() {
									@Override
									public void onConfirm() {
										finish();
									}
								}, new CancelListener() {
									@Override
									public void onCancel() {
										finish();
									}
								}, false).show();

			}
			
		}
	}
}
