/*
 * Serializable record for one brand in the brand list, holding a numeric id and text fields with a
 * getter and setter for each. ItemMarcaAdapter reads id for getItemId, shows the name and product
 * count as text, and uses marcaimagen as a resource name to load the image.
 */
package com.blogspot.mivetor;

import java.io.Serializable;

//esta es la estructura de cada uno de los ítems del listado

public class ItemMarca implements Serializable {  //para poder hacer bundle y pasarlo si es necesario
	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 2L;
	
	protected long id;
	protected String nommarca;
	protected String marcashort;
	protected String marcaweb;
	protected String compraonline;
	protected String buscatiendas;
	/**
	 * Kept as text and shown unchanged by the adapter, so no number formatting happens here.
	 */
	protected String numproductos;
	/**
	 * Resolved with getIdentifier(name, null, package); no default type is passed, so the text
	 * must include its resource type in the form type/name.
	 */
	protected String marcaimagen;
	
	/**
	 * Strings start as "" so the adapter's setText never receives null; id keeps Java's default 0.
	 */
	public ItemMarca(){  //Constructor de la Clase_Item
		
		this.nommarca = "";
		this.marcashort = "";
		this.marcaweb = "";
		this.compraonline = "";
		this.buscatiendas = "";
		this.numproductos = "";
		this.marcaimagen = "";
		}

	
	public ItemMarca(long id, String nommarca, String marcashort,  String marcaweb, String compraonline, String buscatiendas, String numproductos, String marcaimagen){
		this.id = id;
		this.nommarca = nommarca;
		this.marcashort = marcashort;
		this.marcaweb = marcaweb;
		this.compraonline = compraonline;
		this.buscatiendas = buscatiendas;
		this.numproductos = numproductos;
		this.marcaimagen = marcaimagen;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNommarca() {
		return nommarca;
	}

	public void setNommarca(String nommarca) {
		this.nommarca = nommarca;
	}
	
	public String getMarcashort() {
		return marcashort;
	}

	public void setMarcashort(String marcashort) {
		this.marcashort = marcashort;
	}

	public String getMarcaweb() {
		return marcaweb;
	}

	public void setMarcaweb(String marcaweb) {
		this.marcaweb = marcaweb;
	}

	public String getCompraonline() {
		return compraonline;
	}

	public void setCompraonline(String compraonline) {
		this.compraonline = compraonline;
	}
	
	public String getBuscatiendas() {
		return buscatiendas;
	}

	public void setBuscatiendas(String buscatiendas) {
		this.buscatiendas = buscatiendas;
	}

	public String getNumproductos() {
		return numproductos;
	}

	public void setNumproductos(String numproductos) {
		this.numproductos = numproductos;
	}
	
	public String getMarcaimagen() {
		return marcaimagen;
	}

	public void setMarcaimagen(String marcaimagen) {
		this.marcaimagen = marcaimagen;
	}
}
