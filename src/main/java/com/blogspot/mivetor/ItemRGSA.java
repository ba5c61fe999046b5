/*
 * Serializable record for one establishment returned by an RGSEAA search: code, company name,
 * address, town, province and CCAA as strings, plus an id, with a getter and setter for each.
 */
package com.blogspot.mivetor;

import java.io.Serializable;

//esta es la estructura del ítem para mostrar datos de los almacenes encontrados con un RGSEAA

public class ItemRGSA implements Serializable {  //para poder hacer bundle y pasarlo si es necesario
	private static final long serialVersionUID = 3L;
	
	/**
	 * ControladorListaR never sets id, so on that screen it stays 0 for every row.
	 */
	protected long id;
	/**
	 * ControladorListaR fills the six strings from columns 0 to 5 of each result row; for the
	 * not-found row it puts the searched code here and a message in razonsocial.
	 */
	protected String RGSEAA;
	protected String razonsocial;
	protected String domicilio;
	protected String Localidad; 
	protected String Provincia;
	protected String CCAA;
	
	
	/**
	 * Strings default to "" rather than null, and id is left at Java's default 0.
	 */
	public ItemRGSA(){  //Constructor de la Clase_Item
		
		this.RGSEAA = "";
		this.razonsocial = "";
		this.domicilio = "";
		this.Localidad = "";
		this.Provincia = "";
		this.CCAA = "";
	
	}

	public ItemRGSA(long id, String RGSEAA, String razonsocial, String domicilio,
			String Localidad, String Provincia, String CCAA){
		this.id = id;
		
		this.RGSEAA = RGSEAA;
		this.razonsocial = razonsocial;
		this.domicilio = domicilio;
		this.Localidad = Localidad;
		this.Provincia = Provincia;
		this.CCAA = CCAA;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getRGSEAA() {
		return RGSEAA;
	}

	public void setRGSEAA(String RGSEAA) {
		this.RGSEAA = RGSEAA;
	}

	public String getRazonsocial() {
		return razonsocial;
	}

	public void setRazonsocial(String razonsocial) {
		this.razonsocial = razonsocial;
	}

	public String getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(String domicilio) {
		this.domicilio = domicilio;
	}
	
	public String getLocalidad() {
		return Localidad;
	}

	public void setLocalidad(String Localidad) {
		this.Localidad = Localidad;
	}

	public String getProvincia() {
		return Provincia;
	}

	public void setProvincia(String Provincia) {
		this.Provincia = Provincia;
	}
	
	public String getCCAA() {
		return CCAA;
	}

	public void setCCAA(String CCAA) {
		this.CCAA = CCAA;
	}

	
}
