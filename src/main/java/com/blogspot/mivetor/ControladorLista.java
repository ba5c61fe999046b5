/*
 * Shows every product from the BaseDatosHelper database in a list, and opens ResumenProducto with
 * the tapped item passed under the extra Productos. onCreate must call crearBBDD before getItems,
 * because getItems uses the helper field that crearBBDD assigns. getItems opens the database,
 * reads the products and closes it before the adapter is built, so the list holds data already
 * read. The options menu offers the same navigation as the search screen: the favourites and
 * shopping lists via the favorocompra selector, web and social links, sharing and the about
 * screen.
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

public class ControladorLista extends Activity{
	
	/**
	 * Null until crearBBDD runs; a new helper is made on each onCreate.
	 */
	BaseDatosHelper miBBDDHelper;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista);
		final ListView lv = findViewById(R.id.listView);
		crearBBDD();
		ArrayList<ItemProducto> Productos = getItems();
		// Declared final so the anonymous click listener below can read it.
		final ItemProductoAdapter adapter = new ItemProductoAdapter(this, Productos);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Shadows the outer list: here it is the single item at the tapped position, cast
				// to ItemProducto.
				ItemProducto Productos = (ItemProducto) adapter.getItem(position);

				Intent intent = new Intent(ControladorLista.this, ResumenProducto.class);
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
    	 miBBDDHelper = new BaseDatosHelper(this);
    	 try {
    		 miBBDDHelper.crearDataBase();
    		 
         } catch (IOException e) {
        	 // The IOException is turned into an unchecked Error that nothing here catches, so a
        	 // failed database setup ends the activity instead of showing an empty list.
        	 throw new Error("Unable to create database");
         }
    }
  
    
    public ArrayList<ItemProducto> getItems() {
    	// Abre la conexión y sus datos
    	miBBDDHelper.abrirBaseDatos();
    	// Recupera todos los items
    	ArrayList<ItemProducto> listaProductos = miBBDDHelper.GetProductos();
    	// Cierra la conexión. Es importante hacerlo
    	miBBDDHelper.close();
    	return listaProductos;
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.controlador_lista, menu);
		return true;
	}
    
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			
			// Every case starts an activity, and true is returned for all items, matched or not.
			switch (item.getItemId()) {
			case R.id.action_favoritos:
				Intent myIntent = new Intent(ControladorLista.this, ControladorListaF.class);
				int escojetable = 1;
				myIntent.putExtra("favorocompra", escojetable);
				startActivity(myIntent);
				break;
			case R.id.action_compra:
				Intent myIntentcompra = new Intent(ControladorLista.this, ControladorListaC.class);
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
				Intent intent = new Intent(ControladorLista.this, Acercade.class);
				startActivity(intent);
				break;
			}
			return true;
		}
	}
