/*
 * Fills the brand summary from the ItemMarca extra and wires four buttons. Three of them open the
 * brand's addresses in a browser through botonEnlace. The fourth hands the brand on through the
 * static constantes.supermercado rather than an intent extra, so that value must be written before
 * the next screen starts.
 */
package com.blogspot.mivetor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Resumen de una marca (extra "Marcas"): su imagen, nombre y número de productos, enlaces a su web,
 * a su compra online y a su buscador de tiendas, y un botón que lista sus productos.
 */
public class ResumenSupermercado extends Activity {

	ItemMarca marca;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resumen_supermercado);
		marca = (ItemMarca) getIntent().getSerializableExtra("Marcas");

		// la imagen se recupera como en ItemMarcaAdapter
		ImageView image = findViewById(R.id.imagenresumen);
		// As in ResumenProducto, a null type means getMarcaimagen must include the resource type;
		// a miss yields 0.
		int imageResourceMarca = getResources().getIdentifier(marca.getMarcaimagen(), null, getPackageName());
		image.setImageDrawable(getResources().getDrawable(imageResourceMarca));
		((TextView) findViewById(R.id.nommarcaresumen)).setText(marca.getNommarca());
		((TextView) findViewById(R.id.numproductosresumen)).setText(getString(R.string.num_productos, marca.getNumproductos()));

		botonEnlace(R.id.btWebMarca, marca.getMarcaweb());
		botonEnlace(R.id.btCompraOnline, marca.getCompraonline());
		botonEnlace(R.id.btBuscaTiendas, marca.getBuscatiendas());

		findViewById(R.id.btVerProductos).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// ControladorLista lista los productos cuyo c_supermercado es este valor
				constantes.supermercado = marca.getMarcashort();
				startActivity(new Intent(ResumenSupermercado.this, ControladorLista.class));
			}
		});
	}

	// el botón abre la dirección en el navegador, con http:// delante si no lo lleva
	private void botonEnlace(int idboton, final String direccion) {
		findViewById(idboton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String url = direccion;
				if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
	}
}
