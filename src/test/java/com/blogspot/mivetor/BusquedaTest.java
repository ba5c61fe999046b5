/*
 * Runs the RGSEAA search end to end against a local ServidorConsultas that is started on a free
 * port for each test, with constantes.urlconsultas pointed at it. Each test goes through the
 * launcher, BuscaFabric and ControladorListaR via buscar, then reads the result rows with
 * CatalogoTest.columna. The cases cover a code with two establishments, an unknown code, an empty
 * field and a stopped server.
 */
package com.blogspot.mivetor;

import static com.blogspot.mivetor.CatalogoTest.abrir;
import static com.blogspot.mivetor.CatalogoTest.columna;
import static com.blogspot.mivetor.GuaitXopTest.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servicio.ServidorConsultas;

@RunWith(RobolectricTestRunner.class)
public class BusquedaTest {

	HttpServer servidor;

	@Before
	public void arrancarServicio() throws Exception {
		// Port 0 lets the system choose a free port; the real port is read back to build the URL,
		// so urlconsultas points at a live server only until pararServicio.
		servidor = ServidorConsultas.arrancar(0);
		constantes.urlconsultas = "http://127.0.0.1:" + servidor.getAddress().getPort() + "/query?";
	}

	@After
	public void pararServicio() {
		servidor.stop(0);
	}

	// escribe el código en BuscaFabric, pulsa Mostrar y espera a que acabe la consulta en segundo plano:
	// las tareas de AsyncTask van en serie, así que la marca corre cuando la consulta ha terminado
	static ControladorListaR buscar(String codigo) throws Exception {
		BuscaFabric busca = abrir(BuscaFabric.class, pulsar(GuaitXopTest.arrancar(), R.id.btBuscarXrgsa));
		((EditText) busca.findViewById(R.id.rgsabuscado)).setText(codigo);
		// Opens the results screen from the intent that btMostrar started; its background query is
		// queued by then.
		ControladorListaR resultado = abrir(ControladorListaR.class, pulsar(busca, R.id.btMostrar));
		CountDownLatch marca = new CountDownLatch(1);
		// Because the tasks run in series, the latch opens only after the query task has finished.
		// The 20-second limit makes a hung query fail the test instead of blocking it.
		AsyncTask.SERIAL_EXECUTOR.execute(marca::countDown);
		assertTrue(marca.await(20, TimeUnit.SECONDS));
		// The task's result is posted to the main looper. Idling that looper delivers it, so the
		// list has its adapter before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return resultado;
	}

	@Test
	public void codigoDeDosEstablecimientos() throws Exception {
		// A lower-case j in the input comes back as J in every row, so the code is upper-cased on
		// its way through. The two rows differ only in address, town and province.
		ControladorListaR resultado = buscar("16.000001/j");
		assertEquals(List.of("16.000001/J", "16.000001/J"), columna(resultado, R.id.rgseaa));
		assertEquals(List.of("Almazara Ficticia S.L.", "Almazara Ficticia S.L."), columna(resultado, R.id.razonsocial));
		assertEquals(List.of("Camino del Olivar 12", "Polígono Ejemplo, nave 4"), columna(resultado, R.id.domicilio));
		assertEquals(List.of("Olivares de Prueba", "Villamuestra"), columna(resultado, R.id.localidad));
		assertEquals(List.of("Jaén", "Córdoba"), columna(resultado, R.id.provincia));
		assertEquals(List.of("Andalucía", "Andalucía"), columna(resultado, R.id.ccaa));
	}

	@Test
	public void codigoDesconocido() throws Exception {
		ControladorListaR resultado = buscar("99.999999/x");
		// An unknown code still yields exactly one row: the upper-cased code plus the not-found
		// message in razonsocial.
		assertEquals(List.of("99.999999/X"), columna(resultado, R.id.rgseaa));
		assertEquals(List.of("No existe el RGSEAA buscado. Inténtelo de nuevo"), columna(resultado, R.id.razonsocial));
	}

	@Test
	public void campoVacio() throws Exception {
		// An empty field gives the same single not-found row, with an empty code.
		ControladorListaR resultado = buscar("");
		assertEquals(List.of(""), columna(resultado, R.id.rgseaa));
		assertEquals(List.of("No existe el RGSEAA buscado. Inténtelo de nuevo"), columna(resultado, R.id.razonsocial));
	}

	@Test
	public void servicioInalcanzable() throws Exception {
		// With nothing listening, the query fails. The screen stays open and the list gets no
		// adapter at all, not even an empty one.
		servidor.stop(0);
		ControladorListaR resultado = buscar("16.000001/J");
		assertFalse(resultado.isFinishing());
		assertNull(((ListView) resultado.findViewById(R.id.listView)).getAdapter());
	}
}
