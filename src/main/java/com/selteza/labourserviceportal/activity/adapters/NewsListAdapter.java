/*
 * Supplies News items to a list view using the order-list row layout. Each row fills only the
 * date, ID and subject labels. An empty list still counts as one row, and that row's failed lookup
 * is caught so it renders with no data.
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
import com.selteza.labourserviceportal.activity.helper.News;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter
{
	Activity activity;
	ArrayList<News> data;
	LayoutInflater inflater;
	
	public NewsListAdapter(Activity act,ArrayList<News> dataObj)
	{
		activity = act;
		data = dataObj;
		inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		
		// An empty list gives a count of 1, for one blank row; any other size is returned as it
		// is.
		if(data.size() <= 0)
			return 1;
		else
			return data.size();
	}

	@Override
	public Object getItem(int position) {
		
		// This returns the position number, not the News item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A new row is inflated on every call because convertView is not reused.
		View item_view = inflater.inflate(R.layout.item_order_list, null);
		
		// Positions 0, 2, 4... get the light-blue stripe.
		if(position % 2 == 0)
			item_view.setBackgroundColor(Color.parseColor("#CEE3F6"));
		
		// The date view gets the issue date under a "News Date" label; the name view stays empty.
		TextView display_date = item_view.findViewById(R.id.tvDisplayDateOrders);
		TextView id = item_view.findViewById(R.id.tvIdOrders);
		TextView subject = item_view.findViewById(R.id.tvOrderSubjectTillOrders);
		
		// The subject comes from getOrderSubjectHi; on the placeholder row, the out-of-range read
		// is caught and nothing is set.
		try
		{
			display_date.setText("News Date:- "+data.get(position).getOrderIssueDate());
			id.setText("ID:- "+data.get(position).getId());
			subject.setText("Subject:- "+data.get(position).getOrderSubjectHi());
		}
		catch(Exception e)
		{
			
		}
		
		return item_view;
	}

}
