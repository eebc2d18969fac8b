/*
 * Binds User_notification beans to notification rows that show the sender's first name, the post
 * text, an action label with an icon, the time since the post and a circled profile picture loaded
 * through Volley. A row is inflated once and its views are kept in a ViewHolder tag, then every
 * getView call rebinds them from the bean at that position. Tapping the picture calls
 * showOtherProfile on Interaction_Fragment.fragment with the row position as a string.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.quasatec.belvaria.fragment.Interaction_Fragment;
import com.belvaria.bean.User_notification;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class UserAdapter_noti extends BaseAdapter {

	int i=0;;
	public Resources res;
	private Context activity;
	private ArrayList<User_notification> data;
	private static LayoutInflater inflater=null;

	ImageLoader loader ;


	/**
	 * Only stores the context and list and fetches the image loader; the inflater is looked up
	 * later in getView.
	 */
	public UserAdapter_noti(Context a, ArrayList<User_notification> d) {

		activity = a;
		data = d;

		if(loader==null)
			loader=VolleyHandler.getImageLoader();

	}

	public int getCount() {

		if(data.size()<=0)
			return 0;
		else
			return data.size();
	}

	public Object getItem(int position) {
		// Unlike a position-only adapter, this returns the actual notification bean.
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;

		// The inflater is fetched again on each call and stored in a static field shared by all
		// instances.
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder h;

		if(convertView==null){


			vi= inflater.inflate(R.layout.notification_item_jn, null);

			h=new ViewHolder();

			h.txt_username_notification   = (TextView)vi.findViewById(R.id.txt_username_notification);
			h.txt_notification_msg   = (TextView)vi.findViewById(R.id.txt_notification_msg);
			h.txt_notify_timestamp   = (TextView)vi.findViewById(R.id.txt_notify_timestamp);
			h.txt_notification_type   = (TextView)vi.findViewById(R.id.txt_notification_type);

			// circled network image view for the user picture
			h.img_user   = (CircledNetworkImageView)vi.findViewById(R.id.img_user);
			h.img_action   = (ImageView)vi.findViewById(R.id.img_action);

			vi.setTag(h);  

		}
		else{
			h=(ViewHolder)vi.getTag();

			// Clearing the URL removes the picture from the row's previous use before the new one
			// is set.
			h.img_user.setImageUrl(null, loader);
		}



		User_notification u_noti = data.get(position);

		h.txt_username_notification.setText(u_noti.getFirst_name());

		h.txt_notification_msg.setText(u_noti.getPost());

		// Only the type "comment", in any case, gets the comment label and reply icon; every other
		// type, such as "like" or "share", is shown as " Liked".
		if(u_noti.getType().equalsIgnoreCase("comment")){
			h.txt_notification_type.setText(" commented on"); // text of type
			h.img_action.setImageResource(R.drawable.reply_green);  // image of type comment
		}

		else{
			h.txt_notification_type.setText(" Liked"); // text of type
			h.img_action.setImageResource(R.drawable.like_green);  // image of type like
		}


		// time since the post
		h.txt_notify_timestamp.setText(u_noti.getPostago());


		// An empty picture URL shows the user_pic default; otherwise the URL is loaded through the
		// shared loader.
		if(!u_noti.getProfile_picture().equalsIgnoreCase(""))
			h.img_user.setImageUrl(u_noti.getProfile_picture(), loader);
		else
			h.img_user.setDefaultImageResId(R.drawable.user_pic);


		h.img_user.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Passes the row position, not a user id, turned into a string such as "3".
				Interaction_Fragment.fragment.showOtherProfile(String.valueOf(position));
			}
		});


		return vi;
	}


	/**
	 * Holds one row's views so rebinding avoids repeated findViewById lookups.
	 */
	public static class ViewHolder
	{
		public TextView txt_username_notification,txt_notification_msg,txt_notify_timestamp,txt_notification_type;

		public CircledNetworkImageView img_user;
		public ImageView img_action;
	}
}
