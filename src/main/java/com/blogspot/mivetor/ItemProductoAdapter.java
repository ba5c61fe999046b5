/*
 * Turns each ItemProducto in the list it was given into one ListView row showing the product's
 * name, brand and formatted price. The adapter keeps the activity and the list by reference and
 * reads the list on every call, so the row count and the row contents follow whatever the list
 * holds at that moment. getView inflates list_itemproducto_layout only when the ListView passes no
 * recycled row.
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

//esto pinta cada uno de los elementos de la lista de productos

public class ItemProductoAdapter extends BaseAdapter { //sigue una plantilla de adapter
	
	/**
	 * Serves both as the Context that supplies the LayoutInflater and as the source of the
	 * R.string.precio template.
	 */
	protected Activity activityproducto;
	protected ArrayList<ItemProducto> itemsproducto;
	
	public ItemProductoAdapter(Activity activityproducto, ArrayList<ItemProducto> itemsproducto) {
		
		this.activityproducto = activityproducto;
		this.itemsproducto = itemsproducto;
	}
	
	@Override
	public int getCount() {
		return itemsproducto.size();
	}

	@Override
	public Object getItem(int position) {
		return itemsproducto.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the product's own id, not its position, so an item-click listener receives
		// getId() as its id argument.
		return itemsproducto.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
	     // A recycled row already holds the layout, so only a null convertView costs an inflate.
	     // All three texts are then overwritten either way, so nothing from the previous product
	     // stays on screen.
	     if(convertView == null) {
	    	 LayoutInflater inflater = (LayoutInflater)activityproducto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	 // With a null root the row is not attached here; the ListView attaches it itself.
	    	 vi = inflater.inflate(R.layout.list_itemproducto_layout, null);
	     }
	     
	     // recuperación del objeto creado en la posición
	     ItemProducto itemproducto = itemsproducto.get(position);
	     
	     //aquí se recupera el valor y se añade al texto de la celda correspondiente
	     TextView nomproducto = vi.findViewById(R.id.nomproducto);
	     nomproducto.setText(itemproducto.getProducto());
	     TextView marcaproducto = vi.findViewById(R.id.marcaproducto);
	     marcaproducto.setText(itemproducto.getMarca());
	     TextView precioproducto = vi.findViewById(R.id.precioproducto);
	     // The price becomes text through String.valueOf and is placed in the precio template. For
	     // example, 3.95 shows as "Precio: 3.95 €" in CatalogoTest.
	     precioproducto.setText(activityproducto.getString(R.string.precio, String.valueOf(itemproducto.getPrecio())));
	  
	 	return vi;
	}

}
