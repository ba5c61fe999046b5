/*
 * Main screen: onCreate loads the ad banner and wires each button to a new screen, either one of
 * the app's activities or an outside Intent. The options menu repeats most of those actions. Two
 * buttons open the brand list and the about screen with startActivityForResult and a Bundle
 * holding a fixed message under MyKey; the others use startActivity. Favourites and the shopping
 * list share the "favorocompra" int extra, with 1 and 2, the same values ControladorListaR's menu
 * sends.
 */
package com.blogspot.mivetor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GuaitXop extends Activity {
	/**
	 * Bundle key under which the fixed message travels to ControladorListaM and Acercade; a
	 * receiver must read it with this same string.
	 */
	public static final String MyKey = "mikey";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		//se añade la publicidad
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// Each findViewById below assumes the id exists in layout main; a missing id returns null
		// and the following setOnClickListener call then throws.
		Button vermarcas = findViewById(R.id.Button02);
		vermarcas.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				bundle.putString(MyKey, "Esto lo hemos enviado desde la vista principal.");
				Intent myIntent = new Intent(view.getContext(), ControladorListaM.class);
				myIntent.putExtras(bundle);  
				// Started for a result with request code 0, the same code the about button uses.
				startActivityForResult(myIntent, 0);
			}
		});
		
		Button buscarxrgsa = findViewById(R.id.btBuscarXrgsa);
		buscarxrgsa.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				// Opens BuscaFabric without extras.
				Intent myIntent = new Intent(GuaitXop.this, BuscaFabric.class);  
				GuaitXop.this.startActivity(myIntent); 
			}
		});
		
		Button verfavor = findViewById(R.id.btVerFavor);
		verfavor.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent myIntent = new Intent(GuaitXop.this, ControladorListaF.class);
				// 1 selects favourites and travels under the "favorocompra" key.
				int escojetable = 1; //es la lista de favoritos
				myIntent.putExtra("favorocompra", escojetable);
				GuaitXop.this.startActivity(myIntent);
			}
		});
		
		Button vercompra = findViewById(R.id.btVerCompra);
		vercompra.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent myIntent = new Intent(GuaitXop.this, ControladorListaC.class);				
				// 2 marks the shopping list, the same value the options menu sends.
				int escojetable = 2; //es la lista de compra
				myIntent.putExtra("favorocompra", escojetable);
				GuaitXop.this.startActivity(myIntent);
			}
		});
			
		
		Button web = findViewById(R.id.Button03);
		web.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				String url = constantes.urlweb;
		    	if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
		    	Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(url));
			    GuaitXop.this.startActivity(i);    
			    
			}
		});
		
		Button twitter = findViewById(R.id.Button04);
		twitter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String url = constantes.urltwitter;
		    	if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
		    	Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(url));
			    GuaitXop.this.startActivity(i);    
			}
		});
		
		Button compartir = findViewById(R.id.Button05);
		compartir.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				// ACTION_SEND with type text/plain carries the subject and text from constantes,
				// and createChooser lets the system list the apps that accept it.
				Intent intentCompartir = new Intent(Intent.ACTION_SEND);       
		    	intentCompartir.setType("text/plain");
		    	intentCompartir.putExtra(Intent.EXTRA_SUBJECT, constantes.shareextrasubj);         
		    	intentCompartir.putExtra(Intent.EXTRA_TEXT, constantes.shareextratext);
		    	GuaitXop.this.startActivity(Intent.createChooser(intentCompartir, "Recomendar a un amigo/a"));
			}
		});
		
		Button acercade = findViewById(R.id.Button06);
		acercade.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				Bundle bundle = new Bundle();
				// Same fixed message and key as the brand-list button.
				bundle.putString(MyKey, "Esto lo hemos enviado desde la vista principal.");
				Intent myIntent = new Intent(view.getContext(), Acercade.class);
				myIntent.putExtras(bundle);
				startActivityForResult(myIntent, 0);
			}
		});
		
		Button facebook = findViewById(R.id.Button07);
		facebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Same scheme handling as the web button, applied to constantes.urlfacebook.
				String url = constantes.urlfacebook;
		    	if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
		    	Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(url));
			    GuaitXop.this.startActivity(i);    
			    
			}
		});	
	}
	
	//******************** se añade el menú de opciones *********************************
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.main, menu);
	    // Returning true makes the inflated menu visible.
	    return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Mirrors the buttons with the same extras and URL handling; ids that match no case fall
	    // to default.
	    switch (item.getItemId()) {
	    case R.id.action_favoritos:
	    	Intent myIntent = new Intent(GuaitXop.this, ControladorListaF.class);
			int escojetable = 1; //es la lista de favoritos
			myIntent.putExtra("favorocompra", escojetable);
			GuaitXop.this.startActivity(myIntent);
	        break;
	        
	    case R.id.action_compra:
	    	Intent myIntentcompra = new Intent(GuaitXop.this, ControladorListaC.class);
			int escojetablecompra = 2; //es la lista de compra
			myIntentcompra.putExtra("favorocompra", escojetablecompra);
			GuaitXop.this.startActivity(myIntentcompra);
	        break;
	        
	    case R.id.action_web:
	    	
	    	String url = constantes.urlweb;
	    	
	    	if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
	    	Intent i = new Intent(Intent.ACTION_VIEW);
		    i.setData(Uri.parse(url));
		    startActivity(i);    
	    	break;
	    	
	    case R.id.action_facebook:
	    	
	    	String urlfacebook = constantes.urlfacebook;
	    	
	    	if (!urlfacebook.startsWith("http://") && !urlfacebook.startsWith("https://")) urlfacebook = "http://" + urlfacebook;
	    	Intent iface = new Intent(Intent.ACTION_VIEW);
	    	iface.setData(Uri.parse(urlfacebook));
	    	startActivity(iface);    
	    	break;
	    	
	    case R.id.action_twitter:
	    	String urltwitter = constantes.urltwitter;
	    	
	    	if (!urltwitter.startsWith("http://") && !urltwitter.startsWith("https://")) urltwitter = "http://" + urltwitter;
	    	Intent itwitt = new Intent(Intent.ACTION_VIEW);
	    	itwitt.setData(Uri.parse(urltwitter));
	    	startActivity(itwitt);    
	    	break;
	    	
	    case R.id.action_compartir:
	    	Intent intentCompartir = new Intent(Intent.ACTION_SEND);       
	    	intentCompartir.setType("text/plain");
	    	intentCompartir.putExtra(Intent.EXTRA_SUBJECT, constantes.shareextrasubj);
	    	intentCompartir.putExtra(Intent.EXTRA_TEXT, constantes.shareextratext);
	    	startActivity(Intent.createChooser(intentCompartir, "Recomendar a un amigo/a"));
	        break;
	        
	    case R.id.action_acercade:
	    	Intent intent = new Intent(GuaitXop.this, Acercade.class);  
			startActivity(intent);
	        break;

	    default:
	        break;
	    }

	    // Every selection, handled or not, reports true.
	    return true;
	}

}
