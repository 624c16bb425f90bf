/*
 * Supplies Circulars to a list view. Each row shows the name, ID, issue date and subject detail.
 * The count never drops below one, so an empty list still shows a single row; that row's lookup
 * throws and is caught, which leaves its labels as the layout defines them.
 */
package com.selteza.labourserviceportal.activity.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selteza.labourserviceportal.R;
import com.selteza.labourserviceportal.activity.helper.Circulars;

import java.util.ArrayList;

public class CircularListAdapter extends BaseAdapter
{
	Activity activity;
	ArrayList<Circulars> data;
	LayoutInflater inflater;
	
	public CircularListAdapter(Activity act,ArrayList<Circulars> dataObj)
	{
		activity = act;
		data = dataObj;
		inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		
		// With 0 items this returns 1, giving one placeholder row; with 4 items it returns 4.
		if(data.size() <= 0)
			return 1;
		else
			return data.size();
	}

	@Override
	public Object getItem(int position) {
		
		// This returns the position number, not the Circulars object at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// convertView is never reused, so each call inflates a new row.
		View item_view = inflater.inflate(R.layout.item_order_list, null);
		
		// Even positions (0, 2, 4...) get the light-blue background, and odd positions keep the
		// layout's own background.
		if(position % 2 == 0)
			item_view.setBackgroundColor(Color.parseColor("#CEE3F6"));
		
		TextView display_name = item_view.findViewById(R.id.tvDisplayNameOrders);
		TextView id = item_view.findViewById(R.id.tvIdOrders);
		TextView display_date = item_view.findViewById(R.id.tvDisplayDateOrders);
		TextView subject = item_view.findViewById(R.id.tvOrderSubjectTillOrders);
		
		// On the empty-list placeholder, data.get(0) throws IndexOutOfBoundsException and no label
		// text is set.
		try
		{
			display_name.setText("Name:- "+data.get(position).getDisplayName());
			id.setText("ID:- "+data.get(position).getId());
			display_date.setText("Issued Date:- "+data.get(position).getCircularDate());
			subject.setText("Subject Detail:- "+data.get(position).getCircularSubjectDetail());
		}
		catch(Exception e)
		{
			
		}
		
		return item_view;
	}

}
