/*
 * Lets the user type a code, upper-cases it and opens ControladorListaR with it as the extra
 * codigorgsa, while a banner ad loads below. The options menu opens the favourites list or the
 * shopping list, passing the favorocompra selector 1 or 2 that those screens use to pick their
 * data. It can also open three configured web addresses in a browser, offer a plain-text share
 * chooser, or open the about screen.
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
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BuscaFabric extends Activity {

	/**
	 * Holds the last submitted code; it starts empty and is overwritten on each tap of the button.
	 */
	String codigorgsa = "";
	EditText  rgsabuscado;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.busca_fabric);
	rgsabuscado = findViewById(R.id.rgsabuscado); 
	Button mostrar = findViewById(R.id.btMostrar);
	mostrar.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// The field is read when the button is tapped, not in onCreate, so the current text is
			// used; for example, typed abc12 is sent as ABC12.
			codigorgsa = rgsabuscado.getText().toString().toUpperCase();
			Intent myIntent = new Intent(BuscaFabric.this,ControladorListaR.class);
			myIntent.putExtra("codigorgsa", codigorgsa);
			startActivity(myIntent); 
			
		}
	});
	// Look up the AdView as a resource and load a request.
    AdView adView = this.findViewById(R.id.adViewbf);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.busca_fabric, menu);
    return true;
}

@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every branch starts another activity, and the method returns true for any item,
		// including ids that no case matches, so the superclass handler is never called.
		switch (item.getItemId()) {
		case R.id.action_favoritos:
			Intent myIntent = new Intent(BuscaFabric.this , ControladorListaF.class);
			// 1 asks the receiving list for favourites; the list screens treat any other value as
			// the shopping list.
			int escojetable = 1;
			myIntent.putExtra("favorocompra", escojetable);
			startActivity(myIntent);
			break;
		case R.id.action_compra:
			Intent myIntentcompra = new Intent(BuscaFabric.this, ControladorListaC.class);
			int escojetablecompra = 2;
			myIntentcompra.putExtra("favorocompra", escojetablecompra);
			startActivity(myIntentcompra);
			break;
		case R.id.action_web:
			String url = constantes.urlweb;
	        if (!url.startsWith("http://") && !url.startsWith("https://")){
	           url = "http://" + url;}
	        Intent i = new Intent(Intent.ACTION_VIEW);
	        i.setData(Uri.parse(url));
	        startActivity(i);
			break;
		case R.id.action_facebook:
			String urlfacebook = constantes.urlfacebook;
			if (!urlfacebook.startsWith("http://") && !urlfacebook.startsWith("https://")){
				urlfacebook = "http://" + urlfacebook;}
			Intent iface = new Intent(Intent.ACTION_VIEW);
			iface.setData(Uri.parse(urlfacebook));
			startActivity(iface);
			break;
		case R.id.action_twitter:
			String urltwitter = constantes.urltwitter;
			if (!urltwitter.startsWith("http://") && !urltwitter.startsWith("https://")){
			   urltwitter = "http://" + urltwitter;}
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
			Intent intent = new Intent(BuscaFabric.this, Acercade.class);
			startActivity(intent);
			break;
		}
		return true;
	}
}
