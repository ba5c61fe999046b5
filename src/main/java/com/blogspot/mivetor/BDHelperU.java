package com.blogspot.mivetor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Helper for the user database that holds the favourites and shopping-list tables. The file is
 * copied from assets on first run. myDataBase always holds the handle opened last, because every
 * opening method overwrites it; the check, add and remove methods close the previous one first.
 */
public class BDHelperU extends SQLiteOpenHelper {
	  
    //La carpeta de la base de datos de nuestra aplicacion
    private static String DB_PATH = "/data/data/com.blogspot.mivetor/databases/";
 
    private static String DB_NAME = constantes.userdb;
 
    private SQLiteDatabase myDataBase; 
    private final Context myContext;
    
    //nombre de la tabla favoritos
    private final String TABLE_FAVORITOS=constantes.tablafavoritos;
  	//nombres de las columnas de la tabla'favoritos
  	private final String TF_ID="c_id";
  	private final String TF_SUPERMERCADO="c_supermercado"; 
  	private final String TF_PRODUCTO="c_producto";
  	private final String TF_MARCA="c_marca";
  	private final String TF_CIF="c_cif";
  	private final String TF_RGSA="c_rgsa";
  	private final String TF_IMAGENSOURCE="c_imgproduct";
  	private final String TF_PRECIO="c_precio";
  	private final String TF_PRECIOMEDIO="c_preciomedio";
  	private final String TF_CBB="c_cbb";
  	
  	//nombre de la tabla compra
    private final String TABLE_COMPRA=constantes.tablacompra;
    //nombres de las columnas de la tabla'compra'
    private final String TC_ID="c_id";
  	private final String TC_SUPERMERCADO="c_supermercado"; 
  	private final String TC_PRODUCTO="c_producto";
  	private final String TC_MARCA="c_marca";
  	private final String TC_CIF="c_cif";
  	private final String TC_RGSA="c_rgsa";
  	private final String TC_IMAGENSOURCE="c_imgproduct";
  	private final String TC_PRECIO="c_precio";
  	private final String TC_PRECIOMEDIO="c_preciomedio";
  	private final String TC_CBB="c_cbb";
    
    
    /**
     * Constructor
     * Toma referencia hacia el contexto de la aplicación que lo invoca para poder acceder a los assets y recursos de la aplicación.
     * @param Context 
     */
    public BDHelperU(Context contexto){
    	// Version 1, and onCreate and onUpgrade are empty, so the schema comes only from the
    	// copied asset file. Changing the version runs no migration.
    	super(contexto,DB_NAME,null,1);
    	this.myContext = contexto;
    	DB_PATH = contexto.getDatabasePath(DB_NAME).getParent() + "/";
    }	
    
    /**
     * Crea una base de datos vacía en el sistema y la reescribe con nuestro fichero de base de datos.
     * */
    public void crearDataBase() throws IOException{
    	// The order matters: check, then create an empty file with getReadableDatabase, then
    	// overwrite it with the asset.
    	boolean dbExist = comprobarBaseDatos();
 
    	if(dbExist){
    		//La base de datos existe y no hacemos nada.
    	}else{
    		//Llamando a este método se crea la base de datos vacía en la ruta por defecto del sistema
        	//de nuestra aplicación por lo que podremos sobreescribirla con nuestra base de datos.
    		this.getReadableDatabase();
 
        	try {	     		
        		copiarBaseDatos();
        		
    		} catch (IOException e) {
        		// Callers get an unchecked Error here, not the declared IOException.
        		throw new Error("Error al copiar la Base de Datos");
        	}
    	}
    } 
    
    /*
     * Comprueba si la base de datos existe para evitar copiar siempre el fichero cada vez que se abra la aplicación.
     * @return true si existe, false si no existe
     */
    private boolean comprobarBaseDatos(){
    	SQLiteDatabase checkDB = null;
    	try{
    		String myPath = DB_PATH + DB_NAME;
    		// Opened read-write, so a file that exists but cannot be opened for writing counts as
    		// missing and is copied over again.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    	}catch(SQLiteException e){
    		//La base de datos aún no existe
    	}
 
    	if(checkDB != null){ 
    		checkDB.close();
    	}
 
    	return checkDB != null;
    }
    
    /**
     * Copia nuestra base de datos desde la carpeta assets a la recién creada base de datos vacia en el sistema, desde donde podremos acceder a ella.
     * Esto se hace con bytestream.
     * */
    private void copiarBaseDatos() throws IOException{
    	//Abrimos el fichero de base de datos como entrada
    	InputStream myInput = myContext.getAssets().open(DB_NAME);
    	//Ruta a la base de datos vacía recién creada
    	String outFileName = DB_PATH + DB_NAME;
    	//Abrimos la base de datos vacía como salida
    	OutputStream myOutput = new FileOutputStream(outFileName);
    	//Transferimos los bytes desde el fichero de entrada al de salida
    	byte[] buffer = new byte[1024];
    	int length;
    	// read returns -1 at the end of the stream. With a 1024-byte buffer it does not return 0
    	// before the end, so stopping at <= 0 copies the whole file.
    	while ((length = myInput.read(buffer))>0){
    	myOutput.write(buffer, 0, length);
    	}
    	//Liberamos los streams
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
    }
    
    
    /**
     * Abre la base de datos
     * */
    public void abrirBaseDatos() throws SQLException{
    	//Abre la base de datos
    	String myPath = DB_PATH + DB_NAME;
    	// Read-only. The write methods below open their own read-write handle.
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }
    
    /**
     * Cierra la base de datos
     * */
    @Override
    public synchronized void close() {
    // The null check allows close() before any open method has run.
    if(myDataBase != null)
    	myDataBase.close();
    	super.close();
    }
    
    
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	//Abrimos la base de datos en modo escritura
	public void abrirBDFavoritos() throws SQLException{
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);		
	}

	
	/*rutina para mostrar toda la lista de favoritos*/
	public ArrayList<ItemProducto> GetFavoritos() {
		//vamos a devolver un array con toda la lista de productos favoritos.
		ArrayList<ItemProducto> listaFavoritos = new ArrayList<ItemProducto>();
    	//abrimos la tabla
    	Cursor c = myDataBase.query (TABLE_FAVORITOS, null, null, null, null, null,TF_SUPERMERCADO);
    	//vamos al primer registro
    	c.moveToFirst();
    	//mientras no lleguemos al final de la tabla
    	while (c.isAfterLast() == false) {
    		//creamos un nuevo objeto que cojemos de la base de datos y rellenamos sus datos con el adaptador de itemproducto
    		ItemProducto favorito = new ItemProducto();
    		// The query asks for all columns, so positions follow the table definition: 0 c_id, 1
    		// c_supermercado, and so on up to 9 c_cbb.
    		favorito.setId(c.getLong(0));
    		favorito.setSupermercado(c.getString(1));
    		favorito.setProducto(c.getString(2));
    		favorito.setMarca(c.getString(3));
    		favorito.setCif(c.getString(4));
    		favorito.setRgsa(c.getString(5));
    		favorito.setRutaImagen(c.getString(6));
    		favorito.setPrecio(c.getFloat(7));
    		favorito.setPrecioMedio(c.getFloat(8));
    		favorito.setCbb(c.getString(9));
    		//añadimos el objeto a la lista
    		listaFavoritos.add(favorito);
    		//consultamos el siguiente registro
    		c.moveToNext();
    	}
    	//cerramos el cursor
    	c.close();
    	//devolvemos la lista
    	return listaFavoritos;
	}
	
	//rutina para comprobar si el id del producto existe o no en la tabla favoritos
	public boolean existefavorito (long idbuscado) {
		int filas;
		//abrimos la tabla
		String myPath = DB_PATH + DB_NAME;
    	// Closes and replaces myDataBase with a read-only handle. Any later write must reopen the database
    	// first, as anadirfavorito and quitarfavorito do.
    	if(myDataBase != null) myDataBase.close();
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	//subimos en un array las columnas
    	String[] columns={"c_id"};
    	//subimos en un array los argumentos de la clausula where
    	String[] criterio={String.valueOf(idbuscado)};
    	Cursor c=myDataBase.query(TABLE_FAVORITOS, columns, "c_id=?", criterio, null, null, null);
    	//obtenemos el número de filas/resultados/registros o lo que es lo mismo productos que coinciden con el id del producto que estamos consultando
    	//si el noº de filas es 1, esto significa que existe, y por tanto retornamos un TRUE capado, por el contrario si es 0 no existe, o lo que es lo mismo, nunca debe retornar otro noº que no sea 0 o 1.
		filas = c.getCount(); 			
		//cerramos el cursor
    	c.close();
    	//comparamos el noº de filas, si es 1 retornamos true, si es 0 retornamos false y cualquier resultado imposible, por ejemplo, 2 filas también retornará false.
		return filas==1;	
	}
	
	//añadir producto favorito, carga y graba los datos del itemproducto que está en la base de datos
	public void anadirfavorito(ItemProducto item) {
		//definimos el contentvalues
		ContentValues nuevoRegistro = new ContentValues();
		//abrimos la tabla
		String myPath = DB_PATH + DB_NAME;
    	// Reopens read-write because the handle left by existefavorito or abrirBaseDatos may be
    	// read-only.
    	if(myDataBase != null) myDataBase.close();
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		//rellenamos los valores a insertar
		nuevoRegistro.put(TF_ID, item.getId());
		nuevoRegistro.put(TF_SUPERMERCADO, item.getSupermercado());
		nuevoRegistro.put(TF_PRODUCTO, item.getProducto());
		nuevoRegistro.put(TF_MARCA, item.getMarca());
		nuevoRegistro.put(TF_CIF, item.getCif());
		nuevoRegistro.put(TF_RGSA, item.getRgsa());
		nuevoRegistro.put(TF_IMAGENSOURCE, item.getRutaImagen());
		nuevoRegistro.put(TF_PRECIO, item.getPrecio());
		nuevoRegistro.put(TF_PRECIOMEDIO, item.getPrecioMedio());
		nuevoRegistro.put(TF_CBB, item.getCbb());
		//lo insertamos
    	myDataBase.insert(TABLE_FAVORITOS,null, nuevoRegistro);
	}

    //rutina para eliminar un registro
	public void quitarfavorito (long idaeliminar) {
	    //definimos el nombre de la base de datos
    	String myPath = DB_PATH + DB_NAME;
    	String[] args={String.valueOf(idaeliminar)};
    	//abrimos la data base para escritura y lectura
    	if(myDataBase != null) myDataBase.close();
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    	// Removes every row with this id, duplicates included. An id that is not present deletes
    	// nothing and raises no error.
    	myDataBase.delete(TABLE_FAVORITOS, "c_id=?", args);
    }
	////////////////////////////////////// aqui empiezan las rutinas de la tabla de compra
		
	//Abrimos la base de datos en modo escritura
	public void abrirBDCompra() throws SQLException{
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);		
	}

	
	/*rutina para mostrar toda la lista de compra*/
	public ArrayList<ItemProducto> GetCompra() {
		//vamos a devolver un array con toda la lista de productos seleccionados para la compra.
		ArrayList<ItemProducto> listaCompra = new ArrayList<ItemProducto>();
    	//abrimos la tabla
    	Cursor c = myDataBase.query (TABLE_COMPRA, null, null, null, null, null,TC_PRODUCTO);
    	//vamos al primer registro
    	c.moveToFirst();
    	//mientras no lleguemos al final de la tabla
    	while (c.isAfterLast() == false) {
    		//creamos un nuevo objeto que cojemos de la base de datos y rellenamos sus datos con el adaptador de itemproducto
    		ItemProducto compra = new ItemProducto();
    		// Same column positions as in GetFavoritos. The shopping-list table must keep the same
    		// column order.
    		compra.setId(c.getLong(0));
    		compra.setSupermercado(c.getString(1));
    		compra.setProducto(c.getString(2));
    		compra.setMarca(c.getString(3));
    		compra.setCif(c.getString(4));
    		compra.setRgsa(c.getString(5));
    		compra.setRutaImagen(c.getString(6));
    		compra.setPrecio(c.getFloat(7));
    		compra.setPrecioMedio(c.getFloat(8));
    		compra.setCbb(c.getString(9));
    		//añadimos el objeto a la lista
    		listaCompra.add(compra);
    		//consultamos el siguiente registro
    		c.moveToNext();
    	}
    	//cerramos el cursor
    	c.close();
    	//devolvemos la lista
    	return listaCompra;
	}
	
	//rutina para comprobar si el id del producto existe o no en la tabla compra
	public boolean existecompra (long idbuscado) {
		int filas;
		//abrimos la tabla
		String myPath = DB_PATH + DB_NAME;
    	// Leaves myDataBase read-only, just as existefavorito does.
    	if(myDataBase != null) myDataBase.close();
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	//subimos en un array las columnas
    	String[] columns={"c_id"};
    	//subimos en un array los argumentos de la clausula where
    	String[] criterio={String.valueOf(idbuscado)};
    	Cursor c=myDataBase.query(TABLE_COMPRA, columns, "c_id=?", criterio, null, null, null);
    	//obtenemos el número de filas/resultados/registros o lo que es lo mismo productos que coinciden con el id del producto que estamos consultando
    	//si el noº de filas es 1, esto significa que existe, y por tanto retornamos un TRUE capado, por el contrario si es 0 no existe, o lo que es lo mismo, nunca debe retornar otro noº que no sea 0 o 1.
		filas = c.getCount(); 		
		//cerramos el cursor
    	c.close();
    	//comparamos el noº de filas, si es 1 retornamos true, si es 0 retornamos false y cualquier resultado imposible, por ejemplo, 2 filas también retornará false.
		return filas==1;	
	}
	
	//añadir producto compra, carga y graba los datos del itemproducto que está en la base de datos
	public void anadircompra(ItemProducto item) {
		//definimos el contentvalues
		ContentValues nuevoRegistro = new ContentValues();
		//abrimos la tabla
		String myPath = DB_PATH + DB_NAME;
    	if(myDataBase != null) myDataBase.close();
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		//rellenamos los valores a insertar
		nuevoRegistro.put(TC_ID, item.getId());
		nuevoRegistro.put(TC_SUPERMERCADO, item.getSupermercado());
		nuevoRegistro.put(TC_PRODUCTO, item.getProducto());
		nuevoRegistro.put(TC_MARCA, item.getMarca());
		nuevoRegistro.put(TC_CIF, item.getCif());
		nuevoRegistro.put(TC_RGSA, item.getRgsa());
		nuevoRegistro.put(TC_IMAGENSOURCE, item.getRutaImagen());
		nuevoRegistro.put(TC_PRECIO, item.getPrecio());
		nuevoRegistro.put(TC_PRECIOMEDIO, item.getPrecioMedio());
		nuevoRegistro.put(TC_CBB, item.getCbb());
		//lo insertamos
    	myDataBase.insert(TABLE_COMPRA,null, nuevoRegistro);
	}

    //rutina para eliminar un registro
	public void quitarcompra (long idaeliminar) {
	    //definimos el nombre de la base de datos
    	String myPath = DB_PATH + DB_NAME;
    	String[] args={String.valueOf(idaeliminar)};
    	//abrimos la data base para escritura y lectura
    	if(myDataBase != null) myDataBase.close();
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    	// Deletes every row with this id. An id that is not present is not an error.
    	myDataBase.delete(TABLE_COMPRA, "c_id=?", args);
    }	
}
