/*
 * Checks the launcher screen and the menus that every screen shares. arrancar opens whichever
 * activity the package's launcher intent names, and pulsar taps a view and returns the intent that
 * tap started. comprobar maps each menu action id to the intent it must produce, and both the
 * button tests and the menu test reuse it. The other test classes build on these helpers.
 */
package com.blogspot.mivetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class GuaitXopTest {

	/**
	 * The order matters: arrancaConSusNueveBotones compares the labels in this order, and
	 * EjemploArranque prints them in it.
	 */
	static final int[] BOTONES = {R.id.Button02, R.id.btBuscarXrgsa, R.id.btVerFavor, R.id.btVerCompra,
			R.id.Button03, R.id.Button04, R.id.Button07, R.id.Button05, R.id.Button06};

	// la pantalla que abre el lanzador, abierta como él la abre
	static Activity arrancar() throws Exception {
		Context contexto = RuntimeEnvironment.getApplication();
		// Uses the manifest's launcher entry instead of naming a class; arrancaConSusNueveBotones
		// then checks that it resolves to GuaitXop.
		Intent lanzador = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
		// asSubclass throws if the launcher names a class that is not an Activity.
		Class<? extends Activity> clase = Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(clase, lanzador).setup().get();
	}

	static Intent pulsar(Activity pantalla, int boton) {
		// performClick returns true only when a click listener is set. The intent returned is null
		// if the tap started nothing.
		assertTrue(pantalla.findViewById(boton).performClick());
		return shadowOf(pantalla).getNextStartedActivity();
	}

	// comprueba que el intento es lo que abre el caso "accion" de los menús
	static void comprobar(int accion, Intent intento) {
		// Favourites and the shopping list open different screens with the same extra: 1 for
		// favourites and 2 for the shopping list. The default of 0 makes a missing extra fail.
		if (accion == R.id.action_favoritos || accion == R.id.action_compra) {
			boolean favoritos = accion == R.id.action_favoritos;
			assertEquals((favoritos ? ControladorListaF.class : ControladorListaC.class).getName(), intento.getComponent().getClassName());
			assertEquals(favoritos ? 1 : 2, intento.getIntExtra("favorocompra", 0));
		} else if (accion == R.id.action_web) {
			comprobarEnlace("http://www.example.com", intento);
		} else if (accion == R.id.action_facebook) {
			comprobarEnlace("http://www.facebook.com/example", intento);
		} else if (accion == R.id.action_twitter) {
			comprobarEnlace("https://twitter.com/example", intento);
		} else if (accion == R.id.action_compartir) {
			// Sharing goes through a chooser; the real send intent is carried in the chooser's
			// EXTRA_INTENT.
			assertEquals(Intent.ACTION_CHOOSER, intento.getAction());
			Intent envio = intento.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, envio.getAction());
			assertEquals("text/plain", envio.getType());
			assertEquals(constantes.shareextrasubj, envio.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals(constantes.shareextratext, envio.getStringExtra(Intent.EXTRA_TEXT));
		} else {
			// Any other id must be Acerca de, so an unexpected menu item fails here instead of
			// passing unchecked.
			assertEquals(R.id.action_acercade, accion);
			assertEquals(Acercade.class.getName(), intento.getComponent().getClassName());
		}
	}

	static void comprobarEnlace(String direccion, Intent intento) {
		assertEquals(Intent.ACTION_VIEW, intento.getAction());
		assertEquals(direccion, intento.getDataString());
	}

	@Test
	public void arrancaConSusNueveBotones() throws Exception {
		Activity principal = arrancar();
		assertTrue(principal instanceof GuaitXop);
		List<String> etiquetas = new ArrayList<String>();
		for (int boton : BOTONES) {
			Button b = (Button) principal.findViewById(boton);
			// isShown is true only when the button and all of its ancestors are visible and
			// attached.
			assertTrue(b.isShown());
			etiquetas.add(b.getText().toString());
		}
		assertEquals(Arrays.asList("Marcas", "Buscar fabricante por RGSEAA", "Favoritos", "Lista de la compra",
				"Web", "Twitter", "Facebook", "Compartir", "Acerca de"), etiquetas);
	}

	@Test
	public void losBotonesAbrenSusPantallas() throws Exception {
		Activity principal = arrancar();
		assertEquals(ControladorListaM.class.getName(), pulsar(principal, R.id.Button02).getComponent().getClassName());
		assertEquals(BuscaFabric.class.getName(), pulsar(principal, R.id.btBuscarXrgsa).getComponent().getClassName());
		comprobar(R.id.action_favoritos, pulsar(principal, R.id.btVerFavor));
		comprobar(R.id.action_compra, pulsar(principal, R.id.btVerCompra));
		comprobar(R.id.action_acercade, pulsar(principal, R.id.Button06));
	}

	@Test
	public void losEnlacesAbrenSuDireccion() throws Exception {
		Activity principal = arrancar();
		comprobar(R.id.action_web, pulsar(principal, R.id.Button03));
		comprobar(R.id.action_twitter, pulsar(principal, R.id.Button04));
		comprobar(R.id.action_facebook, pulsar(principal, R.id.Button07));
	}

	@Test
	public void compartirAbreElSelector() throws Exception {
		comprobar(R.id.action_compartir, pulsar(arrancar(), R.id.Button05));
	}

	@Test
	public void acercadeMuestraSuTexto() throws Exception {
		Intent intento = pulsar(arrancar(), R.id.Button06);
		Acercade acercade = Robolectric.buildActivity(Acercade.class, intento).setup().get();
		TextView texto = (TextView) acercade.findViewById(R.id.textoacercade);
		assertTrue(texto.isShown());
		assertEquals(acercade.getString(R.string.texto_acercade), texto.getText().toString());
	}

	@Test
	public void cadaMenuAbreLoQueNombraSuCaso() throws Exception {
		// ControladorListaR pregunta en segundo plano: aquí, a un puerto de esta máquina sin servicio
		try (ServerSocket libre = new ServerSocket(0)) {
			constantes.urlconsultas = "http://127.0.0.1:" + libre.getLocalPort() + "/query?";
		}
		Context contexto = RuntimeEnvironment.getApplication();
		// Expected menu sizes: 7 items for most screens and 6 for ControladorListaC and
		// ControladorListaF.
		Object[][] pantallas = {
				{GuaitXop.class, 7}, {Acercade.class, 7}, {BuscaFabric.class, 7}, {ControladorLista.class, 7},
				{ControladorListaM.class, 7}, {ControladorListaC.class, 6}, {ControladorListaF.class, 6},
				{ControladorListaR.class, 7}};
		for (Object[] p : pantallas) {
			Class<? extends Activity> clase = ((Class<?>) p[0]).asSubclass(Activity.class);
			// Every screen receives both extras: ControladorListaF gets favorocompra 1, all others
			// get 2, and each gets an empty codigorgsa.
			Intent intento = new Intent(contexto, clase).putExtra("favorocompra", clase == ControladorListaF.class ? 1 : 2)
					.putExtra("codigorgsa", "");
			Activity pantalla = Robolectric.buildActivity(clase, intento).setup().get();
			RoboMenu menu = new RoboMenu(pantalla);
			// onCreateOptionsMenu must return true for the menu to be shown.
			assertTrue(pantalla.onCreateOptionsMenu(menu));
			assertEquals(clase.getName(), p[1], menu.size());
			for (int i = 0; i < menu.size(); i++) {
				MenuItem elemento = menu.getItem(i);
				// Each item must report itself handled and must start the intent comprobar expects
				// for its id. Because the started intent is consumed, each check sees only the
				// intent from that item.
				assertTrue(pantalla.onOptionsItemSelected(elemento));
				comprobar(elemento.getItemId(), shadowOf(pantalla).getNextStartedActivity());
			}
		}
	}
}
