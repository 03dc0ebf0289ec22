/*
 * Shows the HTML string from the "CONTENT" extra in a WebView created in code, under the title
 * from the "TITTLE" extra. The Back key moves back through the WebView's history before it leaves
 * the screen.
 */
package com.xl.cz.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;

public class WebLoadActivity extends BaseActivity {


    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;

    private WebView mWebView;

    private String tittle;

    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_load);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tittle = getIntent().getStringExtra("TITTLE");
        content = getIntent().getStringExtra("CONTENT");
        // The WebView is built in code and added to llWeb in initView. onDestroy removes it from
        // the layout again and destroys it.
        mWebView = new WebView(this);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = mWebView.getSettings();
        // No cache is used for loading, and the text zoom is fixed at 100 so the system font scale
        // does not enlarge the page text.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存方式
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextZoom(100);//文字缩放比例
        // The content is rendered as text/html in UTF-8 with no base URL and no history URL.
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

    }

    @Override
    protected void initView() {
        txvTittle.setText(tittle);
        llWeb.addView(mWebView);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.imgv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        llWeb.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, Back steps back within it and the key is consumed.
        // Otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
