/*
 * Turns each ItemRGSA establishment into one ListView row that fills the six text views of
 * list_itemrgsa_layout from the item at that position. The adapter keeps the activity and the list
 * by reference and reads the list on every call, so the count and the rows always follow its
 * current contents. A layout is inflated only when no recycled row is passed in.
 */
package com.blogspot.mivetor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

//esto pinta cada uno de los establecimientos encontrados con un RGSEAA

public class ItemRGSAAdapter extends BaseAdapter { //sigue una plantilla de adapter
	
	protected Activity activityrgsa;
	/**
	 * Never copied; its size is the row count.
	 */
	protected ArrayList<ItemRGSA> itemsrgsa;
	
	public ItemRGSAAdapter(Activity activityrgsa, ArrayList<ItemRGSA> itemsrgsa) {
		
		this.activityrgsa = activityrgsa;
		this.itemsrgsa = itemsrgsa;
	}
	
	@Override
	public int getCount() {
		return itemsrgsa.size();
	}

	@Override
	public Object getItem(int position) {
		return itemsrgsa.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows report the item's getId() as their id, not their position.
		return itemsrgsa.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
	     // A recycled row already has the layout; each of its six texts is replaced below, so no
	     // value from an earlier establishment survives.
	     if(convertView == null) {
	    	 LayoutInflater inflater = (LayoutInflater)activityrgsa.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	 vi = inflater.inflate(R.layout.list_itemrgsa_layout, null);
	     }
	     
	     // recuperación del objeto creado en la posición
	     ItemRGSA itemrgsa = itemsrgsa.get(position);
	     
	     //aquí se recupera cada valor y se añade al texto de la celda correspondiente
	     ((TextView)vi.findViewById(R.id.rgseaa)).setText(itemrgsa.getRGSEAA());
	     ((TextView)vi.findViewById(R.id.razonsocial)).setText(itemrgsa.getRazonsocial());
	     ((TextView)vi.findViewById(R.id.domicilio)).setText(itemrgsa.getDomicilio());
	     ((TextView)vi.findViewById(R.id.localidad)).setText(itemrgsa.getLocalidad());
	     ((TextView)vi.findViewById(R.id.provincia)).setText(itemrgsa.getProvincia());
	     ((TextView)vi.findViewById(R.id.ccaa)).setText(itemrgsa.getCCAA());
	  
	 	return vi;
	}

}
