/*
 * Runs a Cocos2d-x game activity that loads the native "game" library, lays a banner ad over the
 * game and, on request, shows a full-screen web page with a close button. onCreate stores the
 * activity in a static field so getInstance can return it, and creates m_topLayout, which holds
 * the web overlay. openWebview builds that overlay on the UI thread and removeWebView clears it,
 * with m_webcheck stopping a second overlay while one is open. The back key opens an exit dialog
 * whose "No" button also closes the overlay.
 */
package com.bribedor.kingbrainsurgery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import org.cocos2dx.lib.Cocos2dxActivity;

 public class kingbrainsurgery extends Cocos2dxActivity{
	 
	 protected void onCreate(Bundle savedInstanceState) {
		 
		 super.onCreate(savedInstanceState);
		 
		 // keep this instance in a static for getInstance()
		 instance = this; 
		 
		 // setup the layout
		 m_topLayout = new RelativeLayout(this);
		 LayoutParams lytp = new LayoutParams(
		 LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		 // addContentView adds this layout on top of the content the base activity set instead of
		 // replacing it, so the overlay covers the game.
		 addContentView(m_topLayout, lytp); 

	 //Ads
	      try
		 {			
	       //Instantiate an AdView
	       AdView adView = new AdView(this,AdSize.BANNER, "YOUR_AD_UNIT_ID");

	       //Set Test Mode
	       AdRequest adRequest = new AdRequest();
	       // Asks for test ads when running on the emulator.
	       adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
	      
	       RelativeLayout rl = new RelativeLayout(this);
	       // Centres the banner inside this full-width strip, which sits at the top of the screen.
	       rl.setGravity(Gravity.CENTER_HORIZONTAL);

	       LayoutParams lay = new LayoutParams
		   (
		    LayoutParams.FILL_PARENT,
		    LayoutParams.WRAP_CONTENT
		   );
	   
	       rl.addView(adView, lay);
	       //Load the Ad
	       adView.loadAd(adRequest);
	       // The same params serve the banner in rl and rl in the activity; if any step in the try
	       // throws, the exception is ignored and the game runs without a banner.
	       addContentView(rl, lay);
		    }
		    catch (Exception e)
		    {
		    }
	 
	}
	 
	 
	 
	Button  			m_backButton; 
	RelativeLayout	m_topLayout;
	RelativeLayout m_webLayout;
	 WebView m_webView;
	 ImageView m_imageView;
	 /**
	  * True from the moment openWebview accepts a call until removeWebView runs.
	  */
	 boolean m_webcheck = false;
	 /**
	  * True while the exit dialog is showing, so repeated back presses don't stack dialogs.
	  */
	 boolean m_exitpopup = false;
	static kingbrainsurgery instance = null;
	 
     static{
		 // Runs once when the class loads, before any instance exists; on Android "game" resolves
		 // to libgame.so.
		 System.loadLibrary("game");
     }
     
     public kingbrainsurgery(){	 
     }
     
    public static kingbrainsurgery getInstance(){
    	Log.e("Milo", "getInstance");
		return instance;
	}
    
    public void openWebview()
    {
    	if(!m_webcheck)
    	{
    		// Set on the calling thread before posting, so a second call made before the runnable
    		// runs is still ignored.
    		m_webcheck = true;
    		Log.e("cocos2dx", "openWebView"); 
    		this.runOnUiThread(
		        new Runnable() {
		        public void run() 
		        {   
		        m_webView = new WebView(instance);
				m_webView.getSettings().setJavaScriptEnabled(true);
				 
				m_webView.getSettings().setSupportZoom(true);
				m_webView.getSettings().setBuiltInZoomControls(true);
				 
				m_webView.getSettings().setAppCacheEnabled(true); 
				m_webView.getSettings().setAppCacheMaxSize(99999999);
				// Uses a cached copy even if stale and goes to the network only when nothing is
				// cached.
				m_webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				 
				m_webView.loadUrl("http://gamestudio.example/AndroidApps.aspx");
				m_webView.requestFocus();
		      
		        
		        m_imageView = new ImageView(instance);
		        m_imageView.setImageResource(R.drawable.black_bg);
		        m_imageView.setScaleType(ScaleType.FIT_XY);
		         
		        m_backButton   = new Button(instance) ;
		        m_backButton.setBackgroundResource(R.drawable.btn_close);
		        m_backButton.setText("Close");
		        // These zero-size params are replaced by buttonParams when the button is added
		        // below.
		        LayoutParams lypt = new LayoutParams(0,0);
		        m_backButton.setLayoutParams(lypt);   
		        m_backButton.setOnClickListener(new View.OnClickListener() 
		        	{ 
		        		 @Override 
		        		 public void onClick(View v) 
		        		 { 
		        			 Log.e("onClick", "Remove Web View"); 
		        			 removeWebView(); 
		        		 } 
					}); 
		        m_webLayout = new RelativeLayout(kingbrainsurgery.this);
		        LayoutParams fillParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		        
		        // Children added later draw on top: the black backdrop first, then the page, then
		        // the close button pinned to the bottom edge.
		        m_webLayout.addView(m_imageView,fillParams);
		        m_webLayout.addView(m_webView,fillParams);
		        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);  
		        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		        m_webLayout.addView(m_backButton,buttonParams);
				m_topLayout.addView(m_webLayout); 
		        }      
		     });
    	}
	}
    public void removeWebView() 
    {  
    	Log.e("removeWebView", "Remove Web View");
    	 
    	m_webcheck  = false;
    	// Removes the web layout and every other child of m_topLayout; the next openWebview builds
    	// a fresh one.
    	m_topLayout.removeAllViews();
    	// the web layout only exists once openWebview has run
    	if(m_webLayout != null)
    	{
	 	m_webLayout.removeView(m_imageView);
	 	m_webLayout.removeView(m_topLayout); 
    	}
	 					 
		m_topLayout.destroyDrawingCache();
	}
public boolean onKeyDown(int keyCode, KeyEvent event) {

	Log.e("KeyEvent", "KEYCODE_BACK");	 
	 		if(keyCode == KeyEvent.KEYCODE_BACK)
	 		{
	 			Log.e("KeyEvent", "True");	 	 		
	 			if(!m_exitpopup)
	 			{
	 				Log.e("Exit PopUp", "Display");	 	 					m_exitpopup = true;
	 				new AlertDialog.Builder(this)
	 	 			.setTitle("Alert!!!")
	 	 			.setMessage("Are you sure you want to exit?")
	 	 			.setPositiveButton("Yes",
	                    new DialogInterface.OnClickListener() {
	 	 				public void onClick(DialogInterface dialog,int which)
	 	 				{
	 	 						// The process ends here, so finish is unlikely to take effect.
	 	 						System.exit(0);
	 	 						finish();
	 	 				}
	 	 	    	}).setNegativeButton("No",
	                    new DialogInterface.OnClickListener() {
	 	 				public void onClick(DialogInterface dialog,int which)
	 	 				{
	 	 						dialog.dismiss();
	 	 						// Answering "No" also closes any open web overlay.
	 	 						removeWebView();
	 	 						m_exitpopup = false;
	 	 				}
	 	 	    	}).setCancelable(false).create().show();
	 			} 
	 		}
				// Returns false for every key, so this method never reports a key as handled.
				return false;
}

}
