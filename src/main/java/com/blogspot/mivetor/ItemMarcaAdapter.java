package com.blogspot.mivetor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

//esto pinta cada uno de los elementos de la lista de marcas

public class ItemMarcaAdapter extends BaseAdapter { //sigue una plantilla de adapter
	
	protected Activity activitymarca;
	protected ArrayList<ItemMarca> itemsmarca;
	
	/**
	 * The list is stored by reference, not copied. Later changes to it show up once the adapter is
	 * notified.
	 */
	public ItemMarcaAdapter(Activity activitymarca, ArrayList<ItemMarca> itemsmarca) {
		
		this.activitymarca = activitymarca;
		this.itemsmarca = itemsmarca;
	}
	
	@Override
	public int getCount() {
		return itemsmarca.size();
	}

	@Override
	public Object getItem(int position) {
		return itemsmarca.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from ItemMarca.getId, which is 0 for items built with the no-argument
		// constructor.
		return itemsmarca.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
	     // Recycled rows are reused. Only a missing row is inflated, and it is inflated without a
	     // parent, so it gets default layout params.
	     if(convertView == null) {
	    	 LayoutInflater inflater = (LayoutInflater)activitymarca.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	 vi = inflater.inflate(R.layout.list_itemmarca_layout, null);
	     }
	     
	     // recuperación del objeto creado en la posición
	     ItemMarca itemmarca = itemsmarca.get(position);
	     
	     ImageView image = vi.findViewById(R.id.imagenmarca);
	     // recupera como drawable y asignar al widget ImageView de la lista
	     int imageResourceMarca = activitymarca.getResources().getIdentifier(itemmarca.getMarcaimagen(), null, activitymarca.getPackageName());
	     image.setImageDrawable(activitymarca.getResources().getDrawable(imageResourceMarca));
	     //aquí se recupera el valor y se añade al texto de la celda correspondiente
	     TextView nommarca = vi.findViewById(R.id.nommarca);
	     nommarca.setText(itemmarca.getNommarca());
	     //aquí se recupera el valor y se añade al texto de la celda correspondiente
	     TextView numproductos = vi.findViewById(R.id.numproductos);
	     numproductos.setText(itemmarca.getNumproductos());
	  
	 	return vi;
	}

}
