/*
 * Stand-in for the remote table-query service that ControladorListaR asks (the real service can't be
 * had here). An HTTP server on 127.0.0.1 at the port it is given: a GET's "sql" parameter carries
 * "SELECT * FROM <table> WHERE RGSEAA='<code>'" (URL-encoded, quotes in the code escaped as \'), and
 * it answers {"columns":[...],"rows":[[...],...]} with the establishments of establecimientos.tsv,
 * beside this file, that hold that code; with no "rows" where none does.
 * From the project's root: java stubs/consultas/servicio/ServidorConsultas.java 8080
 */
package servicio;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServidorConsultas {

	static final String DATOS = "stubs/consultas/servicio/establecimientos.tsv";
	static final Pattern CRITERIO = Pattern.compile("WHERE\\s+RGSEAA\\s*=\\s*'((?:\\\\'|[^'])*)'", Pattern.CASE_INSENSITIVE);

	public static void main(String[] args) throws IOException {
		HttpServer servidor = arrancar(Integer.parseInt(args[0]));
		System.out.println("Servicio de consultas en http://127.0.0.1:" + servidor.getAddress().getPort() + "/query?");
	}

	// arranca el servidor; con el puerto 0 el sistema elige uno libre
	public static HttpServer arrancar(int puerto) throws IOException {
		List<String[]> establecimientos = new ArrayList<String[]>();
		List<String> lineas = Files.readAllLines(Paths.get(DATOS), StandardCharsets.UTF_8);
		String[] columnas = lineas.get(0).split("\t");
		for (String linea : lineas.subList(1, lineas.size())) {
			if (!linea.isEmpty()) establecimientos.add(linea.split("\t"));
		}
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
		servidor.createContext("/", intercambio -> {
			String codigo = codigoBuscado(intercambio.getRequestURI().getRawQuery());
			List<String> filas = new ArrayList<String>();
			for (String[] establecimiento : establecimientos) {
				if (establecimiento[0].equals(codigo)) filas.add(lista(establecimiento));
			}
			String respuesta = "{\"columns\":" + lista(columnas)
					+ (filas.isEmpty() ? "" : ",\"rows\":[" + String.join(",", filas) + "]") + "}";
			byte[] cuerpo = respuesta.getBytes(StandardCharsets.UTF_8);
			intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			intercambio.sendResponseHeaders(200, cuerpo.length);
			try (OutputStream salida = intercambio.getResponseBody()) {
				salida.write(cuerpo);
			}
		});
		servidor.start();
		return servidor;
	}

	// el código de la cláusula WHERE RGSEAA='...' del parámetro sql, o null si no la hay
	static String codigoBuscado(String consulta) {
		if (consulta == null) return null;
		for (String parametro : consulta.split("&")) {
			if (!parametro.startsWith("sql=")) continue;
			Matcher m = CRITERIO.matcher(URLDecoder.decode(parametro.substring(4), StandardCharsets.UTF_8));
			if (m.find()) return m.group(1).replace("\\'", "'");
		}
		return null;
	}

	// una lista JSON de textos
	static String lista(String[] valores) {
		List<String> textos = new ArrayList<String>();
		for (String valor : valores) {
			textos.add("\"" + valor.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
		}
		return "[" + String.join(",", textos) + "]";
	}
}
