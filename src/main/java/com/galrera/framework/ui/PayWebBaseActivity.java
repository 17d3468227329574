package com.galrera.framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galrera.framework.R;

import java.util.Collections;

/**
 * The H5 pay page: loads the order's pay URL ("url") with the pay domain ("domain") as its Referer, under the given
 * title. Leaving it hands the order number ("outTradeNo") back to the caller under the name given in "resultKey".
 */
public class PayWebBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener((View v) -> onBackPressed());
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String domain = intent.getStringExtra("domain");
        webView.loadUrl(intent.getStringExtra("url"),
                domain == null ? Collections.emptyMap() : Collections.singletonMap("Referer", domain));
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK, new Intent().putExtra(getIntent().getStringExtra("resultKey"),
                getIntent().getStringExtra("outTradeNo")));
        super.onBackPressed();
    }
}
