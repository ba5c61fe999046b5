/*
 * Follows the same flow as the shopping-list screen over the BDHelperU database: the int extra
 * favorocompra picks the data set in getItems, 1 for favourites and anything else for the shopping
 * list. The result feeds an ItemProductoAdapter, and a row tap opens ResumenProducto with the
 * chosen ItemProducto under the extra Productos. crearBBDD sets the helper field and must run
 * before getItems. The menu here switches to the shopping list with selector 2, and also offers
 * web and social links, sharing and the about screen.
 */
package com.blogspot.mivetor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

public class ControladorListaF extends Activity {
	
	/**
	 * Assigned by crearBBDD; getItems dereferences it, so it would still be null if getItems were
	 * called first.
	 */
	BDHelperU miBBDDHelper;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista);
		Bundle extras = getIntent().getExtras();
		// The shown callers pass 1 for this screen; a missing key gives 0, which getItems treats
		// as the shopping list rather than favourites.
		final int escojetabla = extras.getInt("favorocompra");
		final ListView lv = findViewById(R.id.listView);
		crearBBDD();
		ArrayList<ItemProducto> Productos = getItems(escojetabla);
		// Declared final so the anonymous listener can capture the adapter and look items up by
		// position.
		final ItemProductoAdapter adapter = new ItemProductoAdapter(this, Productos);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemProducto Productos = (ItemProducto) adapter.getItem(position);

				Intent intent = new Intent(ControladorListaF.this, ResumenProducto.class);
				intent.putExtra("Productos", Productos);
				startActivity(intent);
	        }
			});
		
		// Look up the AdView as a resource and load a request.
	    AdView adView = this.findViewById(R.id.adViewlp);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		}


    public void crearBBDD() {
      // Crea una nueva instancia de la base de datos
    	 miBBDDHelper = new BDHelperU(this);
    	 try {
    		 miBBDDHelper.crearDataBase();
 
         } catch (IOException e) {
        	 // An uncaught Error here ends the activity, so getItems never runs against a helper
        	 // whose database setup failed.
        	 throw new Error("Unable to create database");
 
         }
    }
  
    
    public ArrayList<ItemProducto> getItems(int escojetabla) {
    	// Abre la conexión y sus datos
    	miBBDDHelper.abrirBaseDatos();
    	ArrayList<ItemProducto> listaProductos;
    	// For example, selector 1 calls GetFavoritos and selector 2 calls GetCompra; each branch
    	// closes the helper itself before the shared return.
    	if (escojetabla == 1) {
    		// Recupera todos los items
    		listaProductos = miBBDDHelper.GetFavoritos();
    		// Cierra la conexión. Es importante hacerlo
    		miBBDDHelper.close();}
    	else {
    		// Recupera todos los items
    		listaProductos = miBBDDHelper.GetCompra();
    		// Cierra la conexión. Es importante hacerlo
    		miBBDDHelper.close();
    		}
    	return listaProductos;
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.controlador_lista_f, menu);
		return true;}
	
			@Override
			public boolean onOptionsItemSelected(MenuItem item) {
				
				// Returns true for all items, so no click reaches the default handler.
				switch (item.getItemId()) {
				case R.id.action_compra:
					Intent myIntentcompra = new Intent(ControladorListaF.this, ControladorListaC.class);
					// 2 is the value ControladorListaC is launched with from the other screens;
					// any value other than 1 would give the same shopping-list result there.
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
					Intent intent = new Intent(ControladorListaF.this, Acercade.class);
					startActivity(intent);
					break;
				}
				return true;
			}
		}
