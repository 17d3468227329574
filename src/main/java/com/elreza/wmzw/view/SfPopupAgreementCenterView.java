/*
 * A centered consent popup for the user agreement and the privacy policy. When the library calls
 * OooOoo, the views are looked up and four click handlers are bound. Two of them open WebActivity
 * with a url extra and a title extra, one ends the process, and the agree button checks the
 * checkbox. If the box is ticked, true is stored under "agree" and the listener passed to
 * setDissAndExit is called, so that setter must run first. If it is not ticked, the agreement row
 * plays an animation and a toast asks the user to agree.
 */
package com.elreza.wmzw.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.wmzw.R;
import com.elreza.wmzw.SfApp;
import com.elreza.wmzw.ui.activity.WebActivity;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 用户协议和隐私政策同意弹窗
 */
public final class SfPopupAgreementCenterView extends CenterPopupView {

    private CheckBox checkBox;
    private LinearLayout llAgreement;

    public SfPopupAgreementCenterView(Context context) {
        super(context);
    }

    private OnAgreeListener agreeListener;

    public interface OnAgreeListener {
        void onAgreed();
    }

    @Override
    protected void OooOoo() {
        super.OooOoo();
        // onAgreeClick reads checkBox and llAgreement, which are filled here, so this has to run
        // before any button can be tapped.
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        checkBox = findViewById(R.id.OooO0oo);
        llAgreement = findViewById(R.id.o000000o);

        // 设置协议标题（使用字符串资源）
        TextView tvTitle = findViewById(R.id.o00OOOo0);
        Resources resources = getContext().getResources();
        tvTitle.setText(resources.getString(R.string.OooO00o));
    }

    private void bindClickListeners() {
        // 隐私政策点击事件
        findViewById(R.id.o00oOOOo).setOnClickListener(this::openPrivacyPolicy);

        // 用户协议点击事件
        findViewById(R.id.o00oOOOO).setOnClickListener(this::openUserAgreement);

        // 不同意按钮（退出应用）
        findViewById(R.id.o00OOoo).setOnClickListener(this::exitApp);

        // 同意按钮
        findViewById(R.id.o00OO0O).setOnClickListener(this::onAgreeClick);
    }


    /**
     * 跳转到隐私政策页面
     */
    private void openPrivacyPolicy(View view) {
        // The intent is started from the view's context, and the "ysorxy" extra carries the page's
        // title text.
        getContext().startActivity(new Intent(getContext(), WebActivity.class)
                .putExtra("url", "app.privacy.url")
                .putExtra("ysorxy", "隐私政策"));

    }

    private void openUserAgreement(View view) {

            getContext().startActivity(new Intent(getContext(), WebActivity.class)
                    .putExtra("url", "app.protocol.url")
                    .putExtra("ysorxy", "用户协议"));

    }

    /**
     * 不同意退出应用
     */
    private void exitApp(View view) {
        // System.exit(0) ends the whole process at once, with no activity finishing or lifecycle
        // callbacks.
        System.exit(0);
    }

    /**
     * 点击同意
     */
    private void onAgreeClick(View view) {
        // 检查当前CheckBox是否打钩
        boolean isChecked = checkBox.isChecked();
        if (isChecked) {
            // 已同意协议，记录并回调
            SharedPreferences.Editor edit = getContext().getSharedPreferences("agree", Context.MODE_PRIVATE)
                    .edit();
            // apply() writes in the background, so the listener below is called without waiting
            // for the disk write. The flag lives in a private preferences file and under a key
            // that are both named "agree".
            edit.putBoolean("agree", true).apply();
            // 回调监听器
            agreeListener.onAgreed();
        } else {
            // 未同意，播放动画并提示用户
            Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.oooo00o);
            llAgreement.startAnimation(loadAnimation);
            Toast.makeText(SfApp.appContext, "请先同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.oooo0;
    }

    /**
     * 设置同意后的回调
     */
    public final void setDissAndExit(SfPopupAgreementCenterView.OnAgreeListener listener) {
        // This replaces any earlier listener, because only one callback is held.
        this.agreeListener = listener;
    }

}
