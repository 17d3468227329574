/*
 * Shows a titled web page in a WebView. The address comes either straight from the intent's "url"
 * extra or, when that is empty, from the config service: the value stored under the "configKey"
 * extra is fetched and the first returned entry is loaded. onCreate sets up the layout and status
 * bar, then initViews reads the extras and picks one path. Both paths end in loadWebPage. One
 * LoadingDialog is shown during the config request and on each page start, and dismissed on
 * response, error or page finish.
 */
package com.galrera.framework.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.galrera.framework.R;
import com.galrera.framework.bean.ConfigBean;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqConfig;

import okhttp3.Call;

import zensalio.http.ResponseCallback;
import zensalio.api2.ConfigApi;
import app.update.checker.DataUtils;
import zensalio.statusbar.StatusBarUtils;
import zensalio.dialog.LoadingDialog;

public class BaseWebViewActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView webView;
    private TextView titleView;
    private ImageView backButton;
    private LoadingDialog loadingHelper;
    private String logTag = "WebViewActivity";
    /**
     * Filled from the intent in initViews and sent in the config request; getStringExtra returns
     * null for an absent extra, so these can end up null despite the empty defaults.
     */
    private String appId = "";
    private String channelNo = "";
    private String appVersion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, R.color.status_bar_color);
        initViews();
    }

    private void initViews() {
        //返回按钮
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        // onClick only acts on the back icon id, so clicks from the top bar routed here with any
        // other id do nothing.
        StatusBarUtils.bindClickListener(findViewById(R.id.top_bar), this);

        // 获取传递过来的 appId、channelNo、appVersion
        appId = getIntent().getStringExtra("appId");
        channelNo = getIntent().getStringExtra("channelNo");
        appVersion = getIntent().getStringExtra("appVersion");

        //标题
        titleView = findViewById(R.id.tv_title);
        //加载网页的WebView
        webView = findViewById(R.id.web_view);
        //加载提示框
        loadingHelper = new LoadingDialog(this);

        // Any exception while reading extras or starting a load is only printed, leaving an empty
        // page with the default title.
        try {
            String title = getIntent().getStringExtra("title");
            String url = getIntent().getStringExtra("url");
            // The title is applied only when non-empty, so the layout's own text stays otherwise.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            // A direct "url" wins; LoginBaseActivity sends no url, only a configKey such as
            // "app.privacy.url", so its pages always take the fetch path.
            if (DataUtils.isNotEmpty(url)) {
                loadWebPage(url);
            } else {
                fetchConfigValue(getIntent().getStringExtra("configKey"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchConfigValue(String key) {
        try {
            // Shown before the request; each callback path below, and the catch, dismisses it.
            loadingHelper.show("加载中...");
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId(appId);
            reqConfig.setChannelNumber(channelNo);
            reqConfig.setAppCode(appVersion);
            reqConfig.setKeyword(key);
            ConfigApi.fetchConfig(reqConfig, new ResponseCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    loadingHelper.dismiss();
                    Log.e(logTag, "error:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    loadingHelper.dismiss();
                    // The raw body is unwrapped by getRealResponse before the success check and
                    // parsing both use it.
                    String responseText = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseBaseUtils.isSuccess(responseText)) {
                        ConfigBean util = new Gson().fromJson(responseText, ConfigBean.class);
                        // Only the first entry's configValue is loaded; null or empty data leaves
                        // the page blank with no message.
                        if (util != null && util.getData() != null && util.getData().size() > 0) {
                            loadWebPage(util.getData().get(0).getConfigValue());
                        }
                    }
                }
            });
        } catch (Exception e) {
            loadingHelper.dismiss();
        }
    }

    private void loadWebPage(String webUrl) {
        // Called once per activity, from initViews or the config callback; the client and settings
        // are installed before loadUrl so they apply to the first page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are reloaded into this same WebView, so navigation stays inside the
                // activity.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page start, including followed links, and is paired with the
                // dismiss in onPageFinished.
                loadingHelper.show("加载中...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingHelper.dismiss();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true); // 显示缩放工具
        settings.setDisplayZoomControls(false);   //隐藏webview缩放按钮
        settings.setAllowFileAccess(true);  // 允许访问文件

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        settings.setBlockNetworkLoads(false); // 允许从网络加载
        settings.setJavaScriptEnabled(true); // 启用js

        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when stale and only goes to the
        // network when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  // 优先使用缓存
        settings.setDomStorageEnabled(true); // 开启本地存储dom

        webView.loadUrl(webUrl);
    }

    @Override
    public void onBackPressed() {
        // The back key closes the activity rather than stepping back through WebView history.
        supportFinishAfterTransition();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            supportFinishAfterTransition();
        }
    }
}
