/*
 * Most members are final strings that several screens read. supermercado and urlconsultas are not
 * final, so they work as process-wide state: one screen or test writes them, and a later reader
 * sees the last value. Both BusquedaTest and GuaitXopTest overwrite urlconsultas to send the
 * RGSEAA queries to 127.0.0.1.
 */
package com.blogspot.mivetor;

/**
 * Valores que comparten las pantallas: enlaces, textos para compartir, ficheros y tablas de las
 * bases de datos, el supermercado elegido y la dirección del servicio de consultas de RGSEAA.
 */
public class constantes {

	public static final String urlweb = "www.example.com";
	public static final String urlfacebook = "www.facebook.com/example";
	public static final String urltwitter = "https://twitter.com/example";

	public static final String shareextrasubj = "Te recomiendo esta aplicación";
	public static final String shareextratext = "Averigua quién fabrica los productos de marca blanca: http://www.example.com";

	public static final String guaitxopdb = "productos.db";
	public static final String userdb = "usuario.db";
	public static final String tablamarcas = "marcas";
	public static final String tabla = "productos";
	public static final String tablafavoritos = "favoritos";
	public static final String tablacompra = "compra";

	// valor de c_supermercado de los productos que lista ControladorLista; lo fija ResumenSupermercado
	public static String supermercado = "";

	// dirección base del servicio de consultas que pregunta ControladorListaR
	public static String urlconsultas = "https://www.googleapis.com/fusiontables/v1/query?";
}
