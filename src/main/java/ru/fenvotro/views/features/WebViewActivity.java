package ru.fenvotro.views.features;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.fenvotro.R;
import ru.fenvotro.views.authorization.AuthorizationFragment;
import ru.fenvotro.views.base.BaseApplicationActivity;

/**
 * Shows one web page inside the app, e.g. the address read from a scanned QR code.
 */
public class WebViewActivity extends BaseApplicationActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        mWebView = findViewById(R.id.web_view);
        // Links followed on the page open in this same view, not in the browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra(AuthorizationFragment.URL_WEB_VIEW_EXTRA));
    }
}
