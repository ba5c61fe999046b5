/*
 * Walks the catalogue screens the way a user does and checks what they show, using the packaged
 * product and user databases. abrir opens an activity from the intent a tap produced, columna
 * reads one text view from every list row, and tocarFila taps a row. marcas, productosAzul and
 * aceite chain these from the launcher down to the first product of the first brand. Further tests
 * add and remove favourites and shopping-list items, check that the summary buttons leave no
 * user-database connection open, check the manufacturer lookup, and call the two database helpers
 * directly.
 */
package com.blogspot.mivetor;

import static com.blogspot.mivetor.GuaitXopTest.comprobarEnlace;
import static com.blogspot.mivetor.GuaitXopTest.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDebug;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatalogoTest {

	/**
	 * Fails first when the intent targets another class, so a wrong navigation is reported as such
	 * rather than as a crash inside the wrong screen. setup then runs the activity through its
	 * start-up lifecycle.
	 */
	static <T extends Activity> T abrir(Class<T> clase, Intent intento) {
		assertEquals(clase.getName(), intento.getComponent().getClassName());
		return Robolectric.buildActivity(clase, intento).setup().get();
	}

	static ListView lista(Activity pantalla) {
		return (ListView) pantalla.findViewById(R.id.listView);
	}

	// el texto de la vista "id" en cada fila de la lista
	static List<String> columna(Activity pantalla, int id) {
		ListView lv = lista(pantalla);
		List<String> textos = new ArrayList<String>();
		// Rows are built straight from the adapter with no recycled view, so off-screen rows are
		// read too and the list does not have to be laid out.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			textos.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString());
		}
		return textos;
	}

	static Intent tocarFila(Activity pantalla, int posicion) {
		ListView lv = lista(pantalla);
		View fila = lv.getAdapter().getView(posicion, null, lv);
		// performItemClick returns true only if the list has an item-click listener, so the assert
		// also proves that one is set. The id passed is the adapter's getItemId for that row.
		assertTrue(lv.performItemClick(fila, posicion, lv.getAdapter().getItemId(posicion)));
		// getNextStartedActivity removes the intent from the shadow's record, so a later call
		// returns a newer intent or null.
		return shadowOf(pantalla).getNextStartedActivity();
	}

	static String texto(Activity pantalla, int id) {
		return ((TextView) pantalla.findViewById(id)).getText().toString();
	}

	static ControladorListaM marcas() throws Exception {
		// Button02 is the "Marcas" button of the launcher screen.
		return abrir(ControladorListaM.class, pulsar(GuaitXopTest.arrancar(), R.id.Button02));
	}

	// los productos del Supermercado Azul, como se llega a ellos desde la pantalla principal
	static ControladorLista productosAzul() throws Exception {
		// Position 0 is Supermercado Azul because the brands are listed by name.
		ResumenSupermercado resumen = abrir(ResumenSupermercado.class, tocarFila(marcas(), 0));
		// Tapping here also sets constantes.supermercado to "azul", which the opened product list
		// depends on.
		return abrir(ControladorLista.class, pulsar(resumen, R.id.btVerProductos));
	}

	static ResumenProducto aceite() throws Exception {
		// The oil is the first row, since the Azul products come out in alphabetical order.
		return abrir(ResumenProducto.class, tocarFila(productosAzul(), 0));
	}

	/**
	 * Built directly with the extra rather than through a tap, so any favorocompra value can be
	 * tried. Each call makes a fresh screen that reads the database again.
	 */
	static ControladorListaF lista(int favorocompra) {
		Intent intento = new Intent(RuntimeEnvironment.getApplication(), ControladorListaF.class).putExtra("favorocompra", favorocompra);
		return Robolectric.buildActivity(ControladorListaF.class, intento).setup().get();
	}

	@Test
	public void listaDeMarcasOrdenadaPorNombre() throws Exception {
		ControladorListaM pantalla = marcas();
		assertEquals(List.of("Supermercado Azul", "Supermercado Rojo", "Supermercado Verde"), columna(pantalla, R.id.nommarca));
		// Counts are compared as text: 3 for Azul and 2 for each of the others.
		assertEquals(List.of("3", "2", "2"), columna(pantalla, R.id.numproductos));
		ListView lv = lista(pantalla);
		assertNotNull(((ImageView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.imagenmarca)).getDrawable());
	}

	@Test
	public void resumenDeMarcaConSusEnlaces() throws Exception {
		ResumenSupermercado resumen = abrir(ResumenSupermercado.class, tocarFila(marcas(), 0));
		assertEquals("Supermercado Azul", texto(resumen, R.id.nommarcaresumen));
		assertEquals("3 productos", texto(resumen, R.id.numproductosresumen));
		assertNotNull(((ImageView) resumen.findViewById(R.id.imagenresumen)).getDrawable());
		// Each link must produce a VIEW intent with a full http or https address, whatever
		// botonEnlace had to add.
		comprobarEnlace("http://www.supermercado-azul.example", pulsar(resumen, R.id.btWebMarca));
		comprobarEnlace("https://compra.supermercado-azul.example", pulsar(resumen, R.id.btCompraOnline));
		comprobarEnlace("http://www.supermercado-azul.example/tiendas", pulsar(resumen, R.id.btBuscaTiendas));
		pulsar(resumen, R.id.btVerProductos);
		// The products button is checked through the static it sets, because the intent it starts
		// carries no brand.
		assertEquals("azul", constantes.supermercado);
	}

	@Test
	public void listaDeProductosDelSupermercado() throws Exception {
		ControladorLista pantalla = productosAzul();
		assertEquals(List.of("Aceite de oliva 1 l", "Galletas de avena", "Leche entera 1 l"), columna(pantalla, R.id.nomproducto));
		assertEquals(List.of("Marca Azul", "Marca Azul", "Marca Azul"), columna(pantalla, R.id.marcaproducto));
		// Only the first price is checked: 3.95 through the precio template gives "Precio: 3.95
		// €".
		assertEquals("Precio: 3.95 €", columna(pantalla, R.id.precioproducto).get(0));
	}

	@Test
	public void resumenDeProducto() throws Exception {
		ResumenProducto resumen = aceite();
		assertEquals("Aceite de oliva 1 l", texto(resumen, R.id.nomproducto));
		assertEquals("Marca: Marca Azul", texto(resumen, R.id.marcaproducto));
		assertEquals("Supermercado: azul", texto(resumen, R.id.supermercadoproducto));
		assertEquals("Precio: 3.95 €", texto(resumen, R.id.precioproducto));
		// 4.2 shows with no trailing zero because String.valueOf prints the shortest form of the
		// stored number.
		assertEquals("Precio medio: 4.2 €", texto(resumen, R.id.preciomedioproducto));
		assertEquals("CIF: B00000002", texto(resumen, R.id.cifproducto));
		assertEquals("RGSEAA: 16.000001/J", texto(resumen, R.id.rgsaproducto));
		assertEquals("Código de barras: 8400000000028", texto(resumen, R.id.cbbproducto));
		assertNotNull(((ImageView) resumen.findViewById(R.id.imagenproducto)).getDrawable());
	}

	@Test
	public void favoritosAnadirYQuitar() throws Exception {
		ResumenProducto resumen = aceite();
		Button boton = (Button) resumen.findViewById(R.id.btFavorito);
		assertEquals("Añadir a favoritos", boton.getText().toString());
		boton.performClick();
		assertEquals("Quitar de favoritos", boton.getText().toString());
		// ControladorListaF lo lista, también al abrirse otra vez, y tocarlo abre su resumen
		assertEquals(List.of("Aceite de oliva 1 l"), columna(lista(1), R.id.nomproducto));
		ControladorListaF favoritos = lista(1);
		assertEquals(List.of("Aceite de oliva 1 l"), columna(favoritos, R.id.nomproducto));
		assertEquals("Aceite de oliva 1 l", texto(abrir(ResumenProducto.class, tocarFila(favoritos, 0)), R.id.nomproducto));
		// favorocompra 2 is the shopping list, which adding a favourite does not touch.
		assertTrue(columna(lista(2), R.id.nomproducto).isEmpty());
		boton.performClick();
		assertEquals("Añadir a favoritos", boton.getText().toString());
		// A freshly built screen lists nothing, so the removal reached the database and did not
		// just change the label.
		assertTrue(columna(lista(1), R.id.nomproducto).isEmpty());
	}

	@Test
	public void listaDeLaCompraAnadirYQuitar() throws Exception {
		ResumenProducto resumen = aceite();
		Button boton = (Button) resumen.findViewById(R.id.btCompra);
		assertEquals("Añadir a la lista de la compra", boton.getText().toString());
		boton.performClick();
		assertEquals("Quitar de la lista de la compra", boton.getText().toString());
		// Taken from the launcher's shopping-list button, as a user would reach it; the same
		// intent is reused at the end to open a new screen.
		Intent intento = pulsar(GuaitXopTest.arrancar(), R.id.btVerCompra);
		ControladorListaC compra = abrir(ControladorListaC.class, intento);
		assertEquals(List.of("Aceite de oliva 1 l"), columna(compra, R.id.nomproducto));
		assertEquals("Aceite de oliva 1 l", texto(abrir(ResumenProducto.class, tocarFila(compra, 0)), R.id.nomproducto));
		// un favorocompra distinto de 1 también lee la lista de la compra
		assertEquals(List.of("Aceite de oliva 1 l"), columna(lista(0), R.id.nomproducto));
		// favorocompra 1 stays empty, so adding to the shopping list does not create a favourite.
		assertTrue(columna(lista(1), R.id.nomproducto).isEmpty());
		boton.performClick();
		assertEquals("Añadir a la lista de la compra", boton.getText().toString());
		assertTrue(columna(abrir(ControladorListaC.class, intento), R.id.nomproducto).isEmpty());
	}

	// cada comprobación, alta y baja cierra la conexión anterior: al terminar no queda ninguna abierta
	@Test
	public void botonesDelResumenCierranLaBaseDeDatos() throws Exception {
		ResumenProducto resumen = aceite();
		// Two taps per button add and then remove, so both lists end as they started.
		for (int id : new int[] { R.id.btFavorito, R.id.btFavorito, R.id.btCompra, R.id.btCompra }) resumen.findViewById(id).performClick();
		String ruta = resumen.getDatabasePath(constantes.userdb).getPath();
		int abiertas = 0;
		// Counts the entries in SQLite's open-connection statistics whose name is the user
		// database's full path.
		for (SQLiteDebug.DbStats base : SQLiteDebug.getDatabaseInfo().dbStats) if (base.dbName.equals(ruta)) abiertas++;
		assertEquals(0, abiertas);
	}

	@Test
	public void fabricanteDelProducto() throws Exception {
		// The intent is only inspected and never opened, so no network query runs.
		Intent intento = pulsar(aceite(), R.id.btFabricante);
		assertEquals(ControladorListaR.class.getName(), intento.getComponent().getClassName());
		assertEquals("16.000001/J", intento.getStringExtra("codigorgsa"));
	}

	@Test
	public void reglasDeLasBasesDeDatos() throws Exception {
		BDHelperU usuario = new BDHelperU(RuntimeEnvironment.getApplication());
		usuario.crearDataBase();
		ItemProducto producto = new ItemProducto(9, "azul", "Prueba", "Marca Azul", "", "", "", 1, 1, "");
		assertFalse(usuario.existefavorito(9));
		assertFalse(usuario.existecompra(9));
		// Favourites and the shopping list are separate: adding a favourite leaves existecompra
		// false, and each quitar call needs only the id.
		usuario.anadirfavorito(producto);
		assertTrue(usuario.existefavorito(9));
		assertFalse(usuario.existecompra(9));
		usuario.anadircompra(producto);
		assertTrue(usuario.existecompra(9));
		usuario.quitarfavorito(9);
		usuario.quitarcompra(9);
		assertFalse(usuario.existefavorito(9));
		assertFalse(usuario.existecompra(9));
		usuario.close();

		BaseDatosHelper productos = new BaseDatosHelper(RuntimeEnvironment.getApplication());
		productos.crearDataBase();
		productos.abrirBaseDatos();
		// The lookup goes by product name; a name with no row gives "" rather than null.
		assertEquals("20.000007/M", productos.GetProductoBuscado("Café molido"));
		assertEquals("", productos.GetProductoBuscado("No existe"));
		productos.close();
	}
}
