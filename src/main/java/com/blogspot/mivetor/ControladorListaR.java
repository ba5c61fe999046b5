/*
 * Shows the establishments registered under one RGSEAA code. onCreate reads the code from the
 * "codigorgsa" extra and then runs ObtenerEmpresas. That task's background step sends a SQL SELECT
 * as a GET request, and its onPostExecute turns the JSON "rows" into ItemRGSA entries for the
 * ListView. NoEncontrado and the normal result both go through refrescarListaEmpresas, which puts
 * a fresh ItemRGSAAdapter on lv each time, so whichever call runs last decides what the list
 * shows. The options menu opens the favourites and shopping lists, external links, a share chooser
 * and the about screen.
 */
package com.blogspot.mivetor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class ControladorListaR extends Activity {
	
	/**
	 * List that receives each new adapter; it is null until onCreate assigns it.
	 */
	ListView lv;
	/**
	 * Code being searched; it is read from the launching Intent and built into the query URL when
	 * ObtenerEmpresas is constructed.
	 */
	String valorcodrgsa = "";
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.listargsa);
	     
	        // getExtras() returns null when the Intent has no extras, and the cast fails if
	        // "codigorgsa" is not a String, so the launching screen must always supply this String
	        // extra.
	        valorcodrgsa = (String) this.getIntent().getExtras().get("codigorgsa"); 
            
            // lv must be set before NoEncontrado or any other list refresh, since both go through
            // refrescarListaEmpresas.
            lv = findViewById(R.id.listView);
            
	        // An empty code shows the not-found row at once; the query below still runs, and its
	        // own outcome then decides what replaces that adapter.
	        if(valorcodrgsa.equals("")) 
	        {
	        	NoEncontrado(); 
	        }
	        
	        // The task must be created after valorcodrgsa is set, because its field initializers
	        // build the query URL from that value at construction time.
	        ObtenerEmpresas tarea = new ObtenerEmpresas();
	        // The argument array is not read; doInBackground always requests Sentencia.
	        tarea.execute(new String[] { "" });
	        
	        //Carga de la publicidad
			AdView adView = this.findViewById(R.id.adViewlr);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
	}
	 
	 /**
	  * Builds a one-row list whose RGSEAA is the searched code and whose razonsocial holds the
	  * not-found message, so the user sees which code failed; the other text fields stay empty.
	  */
	 private void NoEncontrado() {  //se fabrica una fila con ese valor inexistente.
			
			ArrayList<ItemRGSA> detRGSA = new ArrayList<ItemRGSA>();
			
			ItemRGSA emp = new ItemRGSA();
			emp.RGSEAA = valorcodrgsa;
			emp.razonsocial = "No existe el RGSEAA buscado. Inténtelo de nuevo";
			emp.domicilio = "";
			emp.Localidad = "";
			emp.Provincia = "";
			emp.CCAA = "";
			
			detRGSA.add(0, emp);
			
			refrescarListaEmpresas(detRGSA);
	 }
	 
	 /**
	  * Each call wraps the given list in a new adapter instead of updating the old one, so the
	  * list passed in fully replaces what lv shows.
	  */
	 private void refrescarListaEmpresas(ArrayList<ItemRGSA> ListaEmpresas){
		  ItemRGSAAdapter dRGSA = new ItemRGSAAdapter(ControladorListaR.this, ListaEmpresas);
		  lv.setAdapter(dRGSA);   
	  }
	 
	 /**
	  * Runs the lookup off the UI thread: doInBackground returns the raw response text, or "" on
	  * any failure, and onPostExecute parses it back on the UI thread, where touching lv is
	  * allowed.
	  */
	 public class ObtenerEmpresas extends AsyncTask<String, Float, String> // el segundo => cuanto se va hacer, y en qué unidades
		{
			String URL = constantes.urlconsultas;
			String MiKey ="&key=YOUR_API_KEY";
			String Idtabla = "1BehxgfYGEDPgbzZZO5svzwIpAbrFB5VyFcFXIIxt";
			String SQL = "sql=SELECT%20*%20FROM%20";
			// el código se escapa y codifica para que no altere la consulta
			String CRITERIO = "%20WHERE%20RGSEAA=%27"+ Uri.encode(valorcodrgsa.replace("'", "\\'")) + "%27";
			/**
			 * Parts are joined with no separators: base URL, "sql=SELECT * FROM ", table id, the
			 * WHERE clause, then the key parameter, all already percent-encoded.
			 */
			String Sentencia = URL + SQL + Idtabla + CRITERIO + MiKey; 
			
		
			@Override
			protected void onPreExecute() 
			{
	          
			}
		
			@Override
			protected String doInBackground(String... url) 
			{	
				String responseString = "";
				
				// A non-200 status closes the response body and throws, and that exception, like
				// any network failure, is caught just below, so the caller only ever sees the body
				// text or an empty string.
				try {
					HttpClient httpclient = new DefaultHttpClient();
		            HttpResponse response = httpclient.execute(new HttpGet(Sentencia));
		            StatusLine statusLine = response.getStatusLine();
		            if(statusLine.getStatusCode() == 200){
		                    ByteArrayOutputStream out = new ByteArrayOutputStream();
		                    // The whole body is buffered, and ByteArrayOutputStream.toString
		                    // decodes it with the platform default charset.
		                    response.getEntity().writeTo(out);
		                    out.close();
		                    responseString = out.toString();
		            } else{
		                    response.getEntity().getContent().close();
		                    throw new IOException(statusLine.getReasonPhrase());
		            }
				} catch (Exception e) {
	                e.printStackTrace();
	            }
				return responseString;
			}
			
			@Override
			protected void onProgressUpdate(Float... valores)
			{
	           
	        }
			
			// la función onPostExecute recibe lo devuelto por doInBackground()
			@Override
	        protected void onPostExecute(String ResultadoQ) 
	         {
	    	     
				// Any parse error, including the empty string returned after a failed request,
				// ends in the catch and leaves the list unchanged.
				try
	            {
		            JSONObject jsonResponse = new JSONObject(ResultadoQ);
		            
		            // When "rows" is absent or null the not-found row is shown; getJSONArray below
		            // then throws, and the catch keeps that row on screen.
		            if(jsonResponse.isNull("rows"))
		            {
		            	NoEncontrado();  //no ha respondido con datos
		            }
						
		            JSONArray empresas = jsonResponse.getJSONArray("rows");
	                
	                
	                ArrayList<ItemRGSA> detRGSA = new ArrayList<ItemRGSA>();
	                
					// Each row is a positional JSONArray: columns 0 to 5 are copied in order into
					// RGSEAA, razonsocial, domicilio, Localidad, Provincia and CCAA, so a change
					// in the table's column order shifts every field.
					for (int i = 0; i < empresas.length(); i++) {
		                JSONArray fila = empresas.getJSONArray(i);
		                
		                ItemRGSA emp = new ItemRGSA();
		                
		                emp.RGSEAA = fila.getString(0);
		                emp.razonsocial = fila.getString(1);
		                emp.domicilio = fila.getString(2);
		                emp.Localidad = fila.getString(3);
		                emp.Provincia = fila.getString(4);
		                emp.CCAA = fila.getString(5);
		              
		        
		                // Index i always equals the current size, so add(i, emp) appends.
		                detRGSA.add(i, emp);
		                
		            }
					
					// A "rows" array with zero entries is shown as the not-found row instead of a
					// blank list.
					if(detRGSA.isEmpty()){
						NoEncontrado();  //no ha añadido datos
						return;
					}
					
					refrescarListaEmpresas(detRGSA);
	             
					}
					catch(Exception e){  
		                e.printStackTrace();
		            }
	        }
		}
	 
	 @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.controlador_lista_r, menu);
		return true;
	}
	 
	 
//  AQUÍ VAN LAS FUNCIONES PARA LOS MENÚS DE FAVORITOS, DE COMPRA Y ACERCA DE
	 
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
	    // Favourites and shopping lists are told apart by the int extra "favorocompra": 1 for
	    // favourites, 2 for purchases.
	    switch (item.getItemId()) {

	    case R.id.action_favoritos:
	    	Intent myIntent = new Intent(ControladorListaR.this, ControladorListaF.class);
			
			int escojetable = 1; //es la lista de favoritos
			myIntent.putExtra("favorocompra", escojetable);
			ControladorListaR.this.startActivity(myIntent);
	        break;
	        
	    case R.id.action_compra:
	    	Intent myIntentcompra = new Intent(ControladorListaR.this, ControladorListaC.class);
			
			int escojetablecompra = 2; //es la lista de compra
			myIntentcompra.putExtra("favorocompra", escojetablecompra);
			ControladorListaR.this.startActivity(myIntentcompra);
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
	    	// createChooser makes the system show the app picker with this title.
	    	startActivity(Intent.createChooser(intentCompartir, "Recomendar a un amigo/a"));
	        break;
	        
	    case R.id.action_acercade:
	    	Intent intent = new Intent(ControladorListaR.this, Acercade.class);  
			startActivity(intent); 
	        break;

	    default:
	        break;
	    }

	    // Returns true for every item, including unmatched ones that fall to default, so the menu
	    // event is always reported as handled.
	    return true;
	}
	
}
