package com.blogspot.mivetor;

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
 * Helper for the read-only product and brand database, copied from assets on first run. Only
 * abrirBaseDatos opens a handle, and it is read-only.
 */
public class BaseDatosHelper extends SQLiteOpenHelper{
 
    //La carpeta de la base de datos de nuestra aplicacion
    private static String DB_PATH = "/data/data/com.blogspot.mivetor/databases/";
 
    private static String DB_NAME = constantes.guaitxopdb;
 
    private SQLiteDatabase myDataBase;
 
    private final Context myContext;
    
    //nombre de la tabla de marcas
    private final String T_MARCAS=constantes.tablamarcas;
  	//nombres de las columnas de la tabla
  	private final String T_MARCAID="c_id";
  	private final String T_NOMMARCA="c_super"; 
  	private final String T_MARCASHORT="c_supercorto"; 
  	private final String T_WEB="c_web"; 
  	private final String T_COMPRAONLINE="c_urlcompraonline"; 
  	private final String T_BUSCATIENDAS="c_urlbuscatiendas"; 
  	private final String T_NUMPRODUCTOS="c_numproductos";
  	private final String T_MARCAIMAGEN="c_imagesource";
    //vamos a crear un array con uno de los argumentos del WHERE
    String[]argsmarcas={constantes.supermercado};
  	
  	//nombre de la tabla de productos
  	private final String TABLE_PRODUCTOS=constantes.tabla;
	//nombres de las columnas de la tabla
	private final String T_ID="c_id";
	private final String T_SUPERMERCADO="c_supermercado"; 
	private final String T_PRODUCTO="c_producto";
	private final String T_MARCA="c_marca";
	private final String T_CIF="c_cif";
	private final String T_RGSA="c_rgsa";
	private final String T_IMAGENSOURCE="c_imgproduct";
	private final String T_PRECIO="c_precio";
	private final String T_PRECIOMEDIO="c_preciomedio";
	private final String T_CBB="c_cbb";
	//vamos a crear un array con uno de los argumentos del WHERE
	String[]args={constantes.supermercado};
 
    /**
     * Constructor
     * Toma referencia hacia el contexto de la aplicación que lo invoca para poder acceder a los assets y recursos de la aplicación.
     * @param Context 
     */
    public BaseDatosHelper(Context contexto){
    	// Version 1 with empty onCreate and onUpgrade: the schema and data come only from the
    	// asset copy.
    	super(contexto,DB_NAME,null,1);
    	this.myContext = contexto;
    	DB_PATH = contexto.getDatabasePath(DB_NAME).getParent() + "/";
    }	
 
  /**
     * Crea una base de datos vacía en el sistema y la reescribe con nuestro fichero de base de datos.
     * */
    public void crearDataBase() throws IOException{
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
        		// An IOException during the copy reaches callers as an unchecked Error.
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
    		// Here the check opens the file read-only. Any file that opens counts as present and
    		// is never replaced.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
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
    	// The loop stops when read returns -1 at the end of the stream, after the whole asset has
    	// been copied.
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
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }
    
    @Override
    public synchronized void close() {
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

	//rutina para llenar el entener de las marcas
	public ArrayList<ItemMarca> GetMarcas() {
		//vamos a devolver un array con toda la lista de super.
		ArrayList<ItemMarca> listaMarcas = new ArrayList<ItemMarca>();
    	//abrimos la tabla
    	Cursor c = myDataBase.query (T_MARCAS, null, null, null, null, null,T_NOMMARCA);
    	//vamos al primer registro
    	c.moveToFirst();
    	//mientras no lleguemos al final de la tabla
    	while (c.isAfterLast() == false) {
    		//creamos un nuevo objeto que cojemos de la base de datos y rellenamos sus datos, con el adaptador de itemmarca
    		ItemMarca marca = new ItemMarca();
    		// Position 0, the id, is skipped. Positions 1 to 7 depend on the column order of the
    		// brands table in the asset.
    		marca.setNommarca(c.getString(1));
    		marca.setMarcashort(c.getString(2));
    		marca.setMarcaweb(c.getString(3));
    		marca.setCompraonline(c.getString(4));
    		marca.setBuscatiendas(c.getString(5));
    		marca.setNumproductos(c.getString(6));
    		marca.setMarcaimagen(c.getString(7));
    		//añadimos el objeto a la lista
    		listaMarcas.add(marca);
    		//consultamos el siguiente registro
    		c.moveToNext();
    	}
    	//cerramos el cursor
    	c.close();
    	//devolvemos la lista
    	return listaMarcas;
	}

	
	//rutina para llenar el entener de los productos
	public ArrayList<ItemProducto> GetProductos() {
		//vamos a devolver un array con toda la lista de productos.
		ArrayList<ItemProducto> listaProductos = new ArrayList<ItemProducto>();
    	//abrimos la tabla
    	Cursor c = myDataBase.query (TABLE_PRODUCTOS, null, "c_supermercado=?", args, null, null,T_PRODUCTO);
    	//vamos al primer registro
    	c.moveToFirst();
    	//mientras no lleguemos al final de la tabla
    	while (c.isAfterLast() == false) {
    		//creamos un nuevo objeto que cojemos de la base de datos y rellenamos sus datos con el adaptador de itemproducto
    		ItemProducto producto = new ItemProducto();
    		// Positions 0 to 9 follow the column order of the products table, since all columns
    		// are requested.
    		producto.setId(c.getLong(0));
    		producto.setSupermercado(c.getString(1));
    		producto.setProducto(c.getString(2));
    		producto.setMarca(c.getString(3));
    		producto.setCif(c.getString(4));
    		producto.setRgsa(c.getString(5));
    		producto.setRutaImagen(c.getString(6));
    		producto.setPrecio(c.getFloat(7));
    		producto.setPrecioMedio(c.getFloat(8));
    		producto.setCbb(c.getString(9));
    		//añadimos el objeto a la lista
    		listaProductos.add(producto);
    		//consultamos el siguiente registro
    		c.moveToNext();
    	}
    	//cerramos el cursor
    	c.close();
    	//devolvemos la lista
    	return listaProductos;
	}
	
	//devuelve la columna 5 del último producto con ese nombre
	public String GetProductoBuscado(String myproductobuscado) {
		// Returns an empty string when no product has this name.
		String producto="";
		String[]argsproducto={myproductobuscado};
		Cursor c = myDataBase.query (TABLE_PRODUCTOS, null, "c_producto=?", argsproducto, null, null,null);
		c.moveToFirst();
		// Each row overwrites the previous one, so the last matching row wins. With no ORDER BY,
		// SQLite decides which row comes last.
		while (c.isAfterLast() == false) {
			// Position 5 is the same column that GetProductos stores with setRgsa.
			producto=c.getString(5);
			c.moveToNext();
		}
		c.close();		
		return producto;
	}	

}
