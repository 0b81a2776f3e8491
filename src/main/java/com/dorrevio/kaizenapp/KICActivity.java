/*
 * Shows a title and a web page whose address comes from the launching intent. onCreate reads the
 * "title" and "url" extras, puts the title in a text view, and configures the WebView with
 * JavaScript, DOM storage, caching, zoom and fit-to-width settings. It then loads the address.
 * After the first load starts, a second WebViewClient is installed so that link taps load in the
 * same view instead of leaving the app.
 */
package com.dorrevio.kaizenapp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class KICActivity extends Activity  {
    
	 public WebView webView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kic); 
        
        // The launching intent must carry extras; getExtras() returning null would throw on the
        // next line.
        Bundle extra = getIntent().getExtras();
        
        String title = extra.getString("title");
        String url = extra.getString("url");
        extra.getString("from");
        
        TextView titleTv = (TextView)findViewById(R.id.titleTv);
        titleTv.setText(title);
        
         webView = (WebView) findViewById(R.id.myWebView);
         
         // A WebChromeClient lets the page use browser UI hooks such as JavaScript dialogs and
         // progress.
         webView.setWebChromeClient(new WebChromeClient());
         webView.getSettings().setAppCachePath( getApplicationContext().getCacheDir().getAbsolutePath() );
         // LOAD_DEFAULT uses cached copies when they are valid and fetches from the network
         // otherwise.
         webView.getSettings().setCacheMode( WebSettings.LOAD_DEFAULT );
         webView.getSettings().setJavaScriptEnabled(true);    
         webView.getSettings().setBuiltInZoomControls(true);
         // Pinch zoom is on, but the on-screen zoom buttons stay hidden.
         webView.getSettings().setDisplayZoomControls(false);        
         webView.getSettings().setDomStorageEnabled(true); 
         webView.getSettings().setAppCacheEnabled(true);
         
         webView.getSettings().setLoadsImagesAutomatically(true);        
         
            // With this mode, a secure page may also load resources over plain HTTP.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

            // Used together with a wide viewport, overview mode zooms out so that a page wider
            // than the screen fits its width at first.
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            
            
            
            webView.setWebViewClient(new WebViewClient() {
            	  
            	    @Override
            	    public void onPageFinished(WebView view, String url) {
            	       
            	    	
            	    
            	    }
            	});
            
          
            // The load uses whichever client is set at this point. The replacement client below
            // takes effect for later navigations.
            webView.loadUrl(url);  
            
           
           // A WebView holds one WebViewClient at a time, so this call replaces the earlier
           // client. From here on, link taps go through shouldOverrideUrlLoading below.
           webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                    // The tapped link is loaded in this same WebView, so navigation stays inside
                    // the app.
                    view.loadUrl(request.getUrl().toString());
                    return false;
                }
            });
        
       
         

    }
    
    
   
    
    
}
