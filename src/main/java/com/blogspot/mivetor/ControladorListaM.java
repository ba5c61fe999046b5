/*
 * Lists the brands returned by BaseDatosHelper.GetMarcas using the listamarca layout, and opens
 * ResumenSupermercado with the tapped ItemMarca under the extra Marcas. crearBBDD creates the
 * helper field and getItems uses it, so that call order in onCreate must hold. getItems opens the
 * database, reads the brands and closes it. The options menu mirrors the product list: favourites
 * with selector 1, the shopping list with selector 2, web and social links, sharing and the about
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

public class ControladorListaM extends Activity{
	
	/**
	 * Set in crearBBDD each time onCreate runs; null before that.
	 */
	BaseDatosHelper miBBDDHelper;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listamarca);
		final ListView lv = findViewById(R.id.listView);
		crearBBDD();
		ArrayList<ItemMarca> Marcas = getItems();
		final ItemMarcaAdapter adapter = new ItemMarcaAdapter(this, Marcas);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The one brand at the tapped position, cast from the adapter's result and
				// shadowing the list of the same name.
				ItemMarca Marcas = (ItemMarca) adapter.getItem(position);

				Intent intent = new Intent(ControladorListaM.this, ResumenSupermercado.class);
				intent.putExtra("Marcas", Marcas);
				startActivity(intent);
	        }
			});
		
		// Look up the AdView as a resource and load a request.
	    AdView adView = this.findViewById(R.id.adViewlm);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		}
    	
    public void crearBBDD() {
      // Crea una nueva instancia de la base de datos
    	miBBDDHelper = new BaseDatosHelper(this);
    	try {
    		miBBDDHelper.crearDataBase();
    		 
        } catch (IOException e) {
        	// Any IOException from database creation is rethrown as an unchecked Error, so
        	// onCreate stops before getItems or the adapter runs.
        	throw new Error("Unable to create database");
        }
    }
    
    public ArrayList<ItemMarca> getItems() {
    	// Abre la conexión y sus datos
    	miBBDDHelper.abrirBaseDatos();
    	// Recupera todos los items
    	ArrayList<ItemMarca> listaMarcas = miBBDDHelper.GetMarcas();
    	// Cierra la conexión. Es importante hacerlo
    	miBBDDHelper.close();
    	return listaMarcas;
    } 
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.controlador_lista_m, menu);
		return true;}
	
			@Override
			public boolean onOptionsItemSelected(MenuItem item) {
				
				// Every branch launches an activity, and the method reports true for all items.
				switch (item.getItemId()) {
				case R.id.action_favoritos:
					Intent myIntent = new Intent(ControladorListaM.this, ControladorListaF.class);
					int escojetable = 1;
					// 1 makes ControladorListaF load favourites; 2 below makes ControladorListaC
					// load the shopping list.
					myIntent.putExtra("favorocompra", escojetable);
					startActivity(myIntent);
					break;
				case R.id.action_compra:
					Intent myIntentcompra = new Intent(ControladorListaM.this, ControladorListaC.class);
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
					Intent intent = new Intent(ControladorListaM.this, Acercade.class);
					startActivity(intent);
					break;
				}
				return true;
			}
		}
