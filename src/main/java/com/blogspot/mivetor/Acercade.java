/*
 * Shows the about screen, with a banner ad loaded when the activity is created, and an options
 * menu that links to the rest of the app. Two menu items open the favourites or shopping-list
 * screen, sending the extra "favorocompra" as 1 or 2. Three items open a web address from
 * constantes in a viewer app. One shares preset text, and the last reopens this same screen.
 */
package com.blogspot.mivetor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Acercade extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acercade); 
		
		// Look up the AdView as a resource and load a request.
	    AdView adView = this.findViewById(R.id.adViewacercade);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.acercade, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
				
		switch (item.getItemId()) {
		
			case R.id.action_favoritos:
				Intent myIntent = new Intent(Acercade.this, ControladorListaF.class);
				// The compra case sends 2 under the same "favorocompra" key, so only this number
				// separates the two requests.
				int escojetable=1;
				myIntent.putExtra("favorocompra", escojetable);
				Acercade.this.startActivity(myIntent);
				break;
			
			
			case R.id.action_compra:				
				Intent myIntentcompra =  new Intent(Acercade.this, ControladorListaC.class);
				int escojetablecompra=2;
				myIntentcompra.putExtra("favorocompra", escojetablecompra);
				Acercade.this.startActivity(myIntentcompra);
				break;
			
			
			case R.id.action_web:
				String url = constantes.urlweb;
				if (!url.startsWith("http://") && !url.startsWith("https://"))
				   url = "http://" + url;
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				break;
		
				
			case R.id.action_facebook:
				String urlfacebook = constantes.urlfacebook;
				if (!urlfacebook.startsWith("http://") && !urlfacebook.startsWith("https://"))
				   urlfacebook = "http://" + urlfacebook;
				Intent iface = new Intent(Intent.ACTION_VIEW);
				iface.setData(Uri.parse(urlfacebook));
				startActivity(iface);
				break;
				
				
			case R.id.action_twitter:
				String urltwitter = constantes.urltwitter;
				if (!urltwitter.startsWith("http://") && !urltwitter.startsWith("https://"))
				   urltwitter = "http://" + urltwitter;
				Intent itwitt = new Intent(Intent.ACTION_VIEW);
				itwitt.setData(Uri.parse(urltwitter));
				startActivity(itwitt);
				break;
			
				
			case R.id.action_compartir:
				Intent intentCompartir = new Intent(Intent.ACTION_SEND); 
				intentCompartir.setType("text/plain");
				intentCompartir.putExtra(Intent.EXTRA_SUBJECT,constantes.shareextrasubj);
				intentCompartir.putExtra(Intent.EXTRA_TEXT,constantes.shareextratext);
				// Wrapping the intent in createChooser shows the app picker on every share, with
				// this title.
				startActivity(Intent.createChooser(intentCompartir,"Recomendar a un amigo/a"));
				break;
				
				
			case R.id.action_acercade:
				// No flags are set, so this stacks a new instance of this activity on top of the
				// current one.
				Intent intent = new Intent(Acercade.this,Acercade.class);
				Acercade.this.startActivity(intent);
				break;	
		}
		
		// True is returned for every id, including ones no case handles, so every selection counts
		// as consumed.
		return true;
	}

}
