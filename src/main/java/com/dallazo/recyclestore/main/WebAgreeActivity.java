/*
 * Shows the user agreement in a WebView built in code and set as the whole content view. It loads
 * the URL that OkGo.redirect returns for the agreement constant.
 */
package com.dallazo.recyclestore.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallazo.recyclestore.Constant;
import com.lzy.okgo.OkGo;

/**
 * 用户协议
 */
public class WebAgreeActivity extends AppCompatActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        //在当前页面中打开链接
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        mWebView.loadUrl(OkGo.redirect(Constant.APP_USER_AGREE));
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView before super.onDestroy frees its resources while the activity is
        // still being torn down. The view is not touched again after this.
        mWebView.destroy();
        super.onDestroy();
    }
}
