/*
 * Shows the page whose address arrives in the "url" intent extra inside a WebView with JavaScript
 * and geolocation enabled. A spinning image and a percentage bar show loading progress. loadurl
 * sets up the settings and a chrome client, loads the page, and then swaps in a client that also
 * reports progress.
 */
package com.cu.mzpaet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WebViewActivity extends BaseActivity{
	private WebView webview;
	private ImageView web_progress;
	/**
	 * Overwritten in onCreate by the "url" extra before loadurl runs.
	 */
	private String reportUrl = "";
	private RelativeLayout layout_bar;
	 private TextView tv_count;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		reportUrl = getIntent().getStringExtra("url");
		setContentView(R.layout.webview,"公安微博");
		webview = (WebView) findViewById(R.id.webView1);
		layout_bar = (RelativeLayout) findViewById(R.id.layout_bar);
		tv_count = (TextView) findViewById(R.id.tv_count);
		web_progress = (ImageView) findViewById(R.id.web_progress);
		web_progress.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pro_rotate));
		loadurl();
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void loadurl(){
		//可获得焦点，获取输入法也就行了
		webview.requestFocus();
		// Starts at 25 percent zoom. The wide viewport and overview mode then let the page lay out
		// wide and zoom out to fit the screen.
		webview.setInitialScale(25);
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		WebSettings webSettings = webview.getSettings();  
		webSettings.setBuiltInZoomControls(false);
		webSettings.setJavaScriptEnabled(true); 
		webSettings.setGeolocationEnabled(true);//启用地理定位
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		// 设置WebChromeClient类  
		webview.setWebChromeClient(new WCClient()); 
		
		webview.addJavascriptInterface(new JavaScriptInterface(), "Android");
		//加载需要显示的网页 
		webview.loadUrl(reportUrl);
		
		//构建一个工具条显示当前浏览的进度百分比
		webview.setWebChromeClient(new WCClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress < 100) {
                    tv_count.setText(newProgress + "%");
                    layout_bar.setVisibility(View.VISIBLE);
                } else {
                    layout_bar.setVisibility(View.GONE);
                }
            }
        });
		
	}
	/**
	 * Declares no members of its own, yet is registered under the name "Android" in loadurl.
	 */
	private class JavaScriptInterface{
    }
	
	private class WCClient extends WebChromeClient{
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            // Grants location to the requesting origin without retaining the choice, so later
            // requests go through this prompt handler again.
            callback.invoke(origin, true, false); 
        } 
    }
	
	/**
	 * With true, this calls the superclass finish directly. With false, it calls finish() on this
	 * object, which reaches the same inherited method unless a subclass overrides it.
	 */
	public void finish(boolean con) {
		if(con){
			super.finish();
		}else{
			finish();
		}
		
	}
	
}
