/*
 * Shows the product received in the intent and keeps the favourite and shopping-list buttons in
 * step with the user database. The product and one BDHelperU are set up once in onCreate and
 * shared by the click listeners. Every tap checks membership, adds or removes the product, then
 * relabels both buttons through ponerEtiquetas, which closes the helper afterwards. The
 * manufacturer button opens the product database on its own, resolves the code by product name and
 * forwards it to ControladorListaR.
 */
package com.blogspot.mivetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

/**
 * Resumen de un producto (extra "Productos"). Sus botones lo añaden a favoritos o a la lista de la
 * compra, o lo quitan si ya está, y buscan su fabricante por el RGSEAA en ControladorListaR.
 */
public class ResumenProducto extends Activity {

	/**
	 * Set from the "Productos" extra in onCreate; every later step reads its id or its fields.
	 */
	ItemProducto producto;
	/**
	 * Shared by onCreate and both listeners. ponerEtiquetas closes it after each relabel, and
	 * CatalogoTest expects no connection to userdb to be left open after four taps.
	 */
	BDHelperU miBBDDHelper;
	Button favorito;
	Button compra;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resumen_producto);
		producto = (ItemProducto) getIntent().getSerializableExtra("Productos");

		// la imagen se recupera como en ItemMarcaAdapter
		ImageView image = findViewById(R.id.imagenproducto);
		// With a null type argument, getRutaImagen must carry the type itself, as in
		// drawable/name. getIdentifier returns 0 when nothing matches, and getDrawable(0) then
		// throws.
		int imageResourceProducto = getResources().getIdentifier(producto.getRutaImagen(), null, getPackageName());
		image.setImageDrawable(getResources().getDrawable(imageResourceProducto));
		((TextView) findViewById(R.id.nomproducto)).setText(producto.getProducto());
		((TextView) findViewById(R.id.marcaproducto)).setText(getString(R.string.marca, producto.getMarca()));
		((TextView) findViewById(R.id.supermercadoproducto)).setText(getString(R.string.supermercado, producto.getSupermercado()));
		((TextView) findViewById(R.id.precioproducto)).setText(getString(R.string.precio, String.valueOf(producto.getPrecio())));
		((TextView) findViewById(R.id.preciomedioproducto)).setText(getString(R.string.precio_medio, String.valueOf(producto.getPrecioMedio())));
		((TextView) findViewById(R.id.cifproducto)).setText(getString(R.string.cif, producto.getCif()));
		((TextView) findViewById(R.id.rgsaproducto)).setText(getString(R.string.rgseaa, producto.getRgsa()));
		((TextView) findViewById(R.id.cbbproducto)).setText(getString(R.string.cbb, producto.getCbb()));

		miBBDDHelper = new BDHelperU(this);
		// crearDataBase runs before any query. Its IOException is turned into an Error because
		// onCreate cannot declare a checked exception.
		try {
			miBBDDHelper.crearDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		favorito = findViewById(R.id.btFavorito);
		compra = findViewById(R.id.btCompra);
		// Runs only after both buttons are found, because it sets their text; until then they keep
		// the layout's labels.
		ponerEtiquetas();

		favorito.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Membership decides the action, so each tap flips the state. CatalogoTest sees
				// "Añadir a favoritos", then "Quitar de favoritos", then "Añadir a favoritos"
				// again. Removal needs only the id, while adding takes the whole product.
				if (miBBDDHelper.existefavorito(producto.getId())) miBBDDHelper.quitarfavorito(producto.getId());
				else miBBDDHelper.anadirfavorito(producto);
				// The labels are re-read from the database instead of being toggled locally, so
				// they always show the stored state.
				ponerEtiquetas();
			}
		});

		compra.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Works the same way as the favourite button, but on the compra list, which is
				// kept apart from favourites.
				if (miBBDDHelper.existecompra(producto.getId())) miBBDDHelper.quitarcompra(producto.getId());
				else miBBDDHelper.anadircompra(producto);
				ponerEtiquetas();
			}
		});

		findViewById(R.id.btFabricante).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// A separate helper on the product database, opened and closed within this tap, so
				// none of its connections outlive the click.
				BaseDatosHelper miBDProductos = new BaseDatosHelper(ResumenProducto.this);
				try {
					miBDProductos.crearDataBase();
				} catch (IOException e) {
					throw new Error("Unable to create database");
				}
				miBDProductos.abrirBaseDatos();
				// The lookup goes by product name, not by id. The oil gives "16.000001/J"; a name
				// with no match gives "", and that empty code is still forwarded.
				String codigorgsa = miBDProductos.GetProductoBuscado(producto.getProducto());
				// Closed before startActivity, once the code is already in hand.
				miBDProductos.close();
				Intent myIntent = new Intent(ResumenProducto.this, ControladorListaR.class);
				myIntent.putExtra("codigorgsa", codigorgsa);
				startActivity(myIntent);
			}
		});
	}

	// cada etiqueta dice lo que hará su botón: añadir si el producto no está, quitar si ya está
	private void ponerEtiquetas() {
		favorito.setText(miBBDDHelper.existefavorito(producto.getId()) ? R.string.quitar_favorito : R.string.anadir_favorito);
		compra.setText(miBBDDHelper.existecompra(producto.getId()) ? R.string.quitar_compra : R.string.anadir_compra);
		// Both queries run before the close; the next tap queries the same helper again after this
		// close.
		miBBDDHelper.close();
	}
}
