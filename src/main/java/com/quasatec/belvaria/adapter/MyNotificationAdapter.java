/*
 * Serves a fixed five-entry list of names for a notification screen, taken only from two arrays
 * held in the class. getView inflates a new row on every call without reusing convertView. Each
 * row gets the same default profile picture, decoded from resources and wrapped in a RoundImage.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasatec.belvaria.R;
import com.quasatec.belvaria.customview.RoundImage;

public class MyNotificationAdapter extends BaseAdapter {
	
	Context context;
	LayoutInflater inflater;
	RoundImage roundImage;
	 /**
	  * firstname and lastname are parallel arrays read at the same index, so they must keep the
	  * same length; getCount follows firstname only.
	  */
	 String[] firstname = new String[] { "Sachin", "Shikhar", "Virat",
	 "Rohit", "Suresh"};
	 String[] lastname = new String[] { "Tendulkar", "Dhavan", "Kohli",
		 "Sharma", "Raina"};

	public MyNotificationAdapter(Context ctx) {
		context=ctx;
		inflater=(LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return firstname.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a data object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		View view=inflater.inflate(R.layout.notification_item, parent,false);
		
		TextView fname=(TextView)view.findViewById(R.id.txtUserFirstName);
		TextView lname=(TextView)view.findViewById(R.id.txtUserLastName);
		
		ImageView profilepic=(ImageView)view.findViewById(R.id.imgProfilePic);
		// The bitmap is decoded again for each row, because no decoded copy is kept between calls.
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_dp);
		roundImage = new RoundImage(bm);
		profilepic.setImageDrawable(roundImage);
		fname.setText(firstname[position]);
		lname.setText(lastname[position]);
		
		return view;
	}

}
