/*
 * Builds a WebView whose settings are all fixed in its constructor, with one switch, isZoom,
 * driving the four wide-viewport and zoom settings together.
 */
package com.syrario.oilup.widget;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 显示 H5 页面的 WebView：启用 JavaScript 和 DOM storage，链接在本视图中打开。
 */
public class Html5WebView extends WebView {

    /**
     * @param title  页面标题，作为视图的内容描述
     * @param isZoom 是否按页面宽度缩放并允许手势缩放（在线文档预览用）
     */
    public Html5WebView(Context context, String title, boolean isZoom) {
        super(context);
        setContentDescription(title);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // With isZoom true, the page is laid out at its viewport width and zoomed out to fit the
        // screen, and pinch zoom works while the on-screen zoom buttons stay hidden.
        settings.setUseWideViewPort(isZoom);
        settings.setLoadWithOverviewMode(isZoom);
        settings.setSupportZoom(isZoom);
        settings.setBuiltInZoomControls(isZoom);
        settings.setDisplayZoomControls(false);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new WebViewClient());
    }

    /**
     * 替换默认的 WebViewClient（默认的只让链接在本视图中打开）
     */
    public void setMyWebViewClient(WebViewClient client) {
        // The new client replaces the default one, so link handling then follows whatever that
        // client decides.
        setWebViewClient(client);
    }
}
