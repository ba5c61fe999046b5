/*
 * Serializable holder for one product entry: an id, descriptive strings, a price and an average
 * price, with a getter and setter for each and no logic of its own.
 */
package com.blogspot.mivetor;

import java.io.Serializable;

//esta es la estructura de cada uno de los ítems del listado

public class ItemProducto implements Serializable {  //para poder hacer bundle y pasarlo si es necesario
	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	protected long id;
	protected String supermercado;
	protected String producto;
	protected String marca;
	protected String cif;
	protected String rgsa;
	protected String imagensource;
	/**
	 * Prices are float, so values such as 0.1 are stored approximately; any rounding for display
	 * has to happen where they are shown.
	 */
	protected float precio;
	protected float preciomedio;
	protected String cbb;
	
	/**
	 * Sets every string to "" and both prices to 0, so an unfilled entry reads as empty text and
	 * price 0 rather than null.
	 */
	public ItemProducto(){  //Constructor de la Clase_Item
		this.id = 0;
		this.supermercado = "";
		this.producto = "";
		this.marca = "";
		this.cif = "";
		this.rgsa = "";
		this.imagensource = "";
		this.precio = 0;
		this.preciomedio = 0;
		this.cbb = "";
    }
	
	/**
	 * Stores the values in field order without checks, so null strings or negative prices pass
	 * straight through.
	 */
	public ItemProducto(long id, String supermercado, String producto,
			String marca, String cif, String rgsa, String imagensource, float precio,
			float preciomedio, String cbb){

				this.id = id;
				this.supermercado = supermercado;
				this.producto = producto;
				this.marca = marca;
				this.cif = cif;
				this.rgsa = rgsa;
				this.imagensource = imagensource;
				this.precio = precio;
				this.preciomedio = preciomedio;
				this.cbb = cbb;
			}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getSupermercado() {
		return supermercado;
	}

	public void setSupermercado(String supermercado) {
		this.supermercado = supermercado;
	}

	public String getProducto() {
		return producto;
	}

	public void setProducto(String producto) {
		this.producto = producto;
	}

	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
	}
	
	public String getCif() {
		return cif;
	}

	public void setCif(String cif) {
		this.cif = cif;
	}
	
	public String getRgsa() {
		return rgsa;
	}

	public void setRgsa(String rgsa) {
		this.rgsa = rgsa;
	}
		
	/**
	 * The accessors for imagensource are named RutaImagen; other code must use getRutaImagen and
	 * setRutaImagen, not the field name.
	 */
	public String getRutaImagen() {
		return imagensource;
		
	}

	public void setRutaImagen(String imagensource) {
		this.imagensource = imagensource;
	}
	
	public float getPrecio() {
		return precio;
	}

	public void setPrecio(float precio) {
		this.precio = precio;
	}
	
	public float getPrecioMedio() {
		return preciomedio;
	}

	public void setPrecioMedio(float preciomedio) {
		this.preciomedio = preciomedio;
	}
	
	public String getCbb() {
		return cbb;
	}

	public void setCbb(String cbb) {
		this.cbb = cbb;
	}


}
