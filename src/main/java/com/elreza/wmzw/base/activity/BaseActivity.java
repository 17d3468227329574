/*
 * Gives each subclass activity a fixed startup: onCreate makes the status bar transparent with
 * dark icons, reads the subclass layout id, inflates it through data binding tied to this
 * lifecycle, then calls the five init hooks in a set order.
 */
package com.elreza.wmzw.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * getClass() is the runtime subclass, so a subclass named LoginActivity gets the tag
     * "LoginActivity".
     */
    public String tag = getClass().getSimpleName();
    public String TAG = tag;
    public int layoutId;
    public ViewDataBinding binding;

    // Some subclasses read the binding as mBinding.
    public ViewDataBinding getMBinding() {
        return binding;
    }

    /**
     * 布局layout id
     */
    protected abstract int getLayoutId();

    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, layoutId);
        binding.setLifecycleOwner(this);//视图和生命周期进行绑定
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initObserver();

    protected abstract void initRequest();

    protected abstract void initListener();

    /********************
     * 生命周期
     *********************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        // initBinding reads this field and does not call getLayoutId itself, so the field must be
        // set first.
        layoutId = getLayoutId();
        setContentView(layoutId);
        initBinding();
        initView();
        initObserver();
        initRequest();
        initData();
        initListener();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarAlpha(0.0f)
                .statusBarDarkFont(true)
                .init();
    }

}
