/*
 * Binds TimeLine_Post entries to channel rows showing the poster's full name, "@ username", post
 * age, title, profile picture and an optional post image. Rows are inflated once and reused
 * through a Holder tag, and both picture views are reset on reuse. Tapping the post image opens
 * VideoPlayerActivity when the post has a video path and FullScreenImageActivity otherwise. The
 * post is read from the list at tap time.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.FullScreenImageActivity;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.VideoPlayerActivity;
import com.belvaria.bean.TimeLine_Post;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class UserAdapter_channel extends BaseAdapter {

	private Context activity;
	private ArrayList<TimeLine_Post> data;
	/**
	 * Per instance rather than static, so adapters built from different contexts keep their own
	 * inflater.
	 */
	private LayoutInflater inflater = null;
	public Resources res;

	int i = 0;
	ImageLoader imageLoader;

	/************* Adapter Constructor *****************/
	public UserAdapter_channel(Context c, ArrayList<TimeLine_Post> d) {

		/********** Take passed values **********/
		activity = c;
		data = d;

		/*********** Layout inflator to call external xml layout () ***********/
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (imageLoader == null)
			imageLoader = VolleyHandler.getImageLoader();

	}

	/******** What is the size of Passed Arraylist Size ************/
	public int getCount() {

		if (data.size() <= 0)
			return 0;
		return data.size();
	}

	/**
	 * Returns the boxed position, not the TimeLine_Post; the tap handler indexes data itself.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/******** Depends upon data size called for each row , Create each ListView row ********/
	public View getView(final int position, View convertView, ViewGroup parent) {

		View 		vi 	= convertView;
		Holder 		h;

		if (convertView == null) {

			// Inflated with a null parent, so the layout_ attributes on the root of the channel
			// layout are not applied to the row.
			vi = inflater.inflate(R.layout.channel, null);
			TextView txt_username_channel 		= (TextView) vi.findViewById(R.id.txt_username_channel);
			TextView txt_channel_user_location 	= (TextView) vi.findViewById(R.id.txt_channel_user_location);
			TextView txt_user_channel 			= (TextView) vi.findViewById(R.id.txt_user_channel);
			TextView txt_channel_user_timings 	= (TextView) vi.findViewById(R.id.txt_channel_user_timings);
			NetworkImageView imageView_channel 		= (NetworkImageView) vi.findViewById(R.id.imageView_channel);
			NetworkImageView channel_pic 			= (NetworkImageView) vi.findViewById(R.id.image_channels);

			h = new Holder(txt_username_channel, txt_channel_user_location, txt_user_channel, txt_channel_user_timings, imageView_channel, channel_pic);
			vi.setTag(h);

		} else {
			h = (Holder) vi.getTag();

			// Cleared on reuse so the previous post's pictures do not linger; a row whose profile
			// URL is null or empty then stays without a loaded picture.
			h.channel_pic.setImageUrl(null, imageLoader);
			h.imageView_channel.setImageUrl(null, imageLoader);
		}

		/************ Set Model values in Holder elements ***********/

		TimeLine_Post post = data.get(position);
		// First and last names are joined with one space, so "A" and "B" give "A B". The user name
		// below gets an "@ " prefix, space included.
		h.txt_username_channel.setText(post.getFirst_name() + " " + post.getLast_name());
		h.txt_channel_user_location.setText("@ " + post.getUser_name());
		h.txt_channel_user_timings.setText(post.getPostago());
		h.txt_user_channel.setText(post.getTitle());

		String strImageURL = post.getProfile_picture();
		if(strImageURL!=null && !strImageURL.equals(""))
			h.imageView_channel.setImageUrl(strImageURL, imageLoader);
			
		String strChannelPostImage=post.getImage_path();
		// Only an empty string hides the post image; any other path shows it and wires the tap.
		if(!strChannelPostImage.equalsIgnoreCase("")){
			h.channel_pic.setImageUrl(strChannelPostImage, imageLoader);
			h.channel_pic.setVisibility(View.VISIBLE);
			// A fresh listener replaces the previous one on every bind, so a recycled row opens
			// the post now at this position.
			h.channel_pic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					TimeLine_Post bean = data.get(position);
					if(bean.getVideo_path()!=null && !bean.getVideo_path().equalsIgnoreCase("")){
						Intent intent	=	new Intent(activity, VideoPlayerActivity.class);
						Log.e("Video Path", ""+bean.getVideo_path());
						intent.putExtra("url",bean.getVideo_path());
						// These starts add no NEW_TASK flag, so the context passed to the
						// constructor must be able to start activities directly, such as an
						// Activity.
						activity.startActivity(intent);
					}else{
						Intent intent	=	new Intent(activity, FullScreenImageActivity.class);
						intent.putExtra("image_url",bean.getImage_path());
						activity.startActivity(intent);
					}
				}
			});
		}
		else {
			h.channel_pic.setVisibility(View.GONE);
		}
		return vi;
	}

	/********* Create a holder Class to contain inflated xml file elements *********/
	public static class Holder {
		TextView 		txt_username_channel;
		TextView 		txt_channel_user_location;
		TextView 		txt_user_channel;
		TextView 		txt_channel_user_timings;
		NetworkImageView 	imageView_channel;
		NetworkImageView 	channel_pic;

		/**
		 * Private, yet still callable from getView because Holder is nested inside this adapter.
		 */
		private Holder(TextView txt_username_channel, TextView txt_channel_user_location, TextView txt_user_channel, TextView txt_channel_user_timings, NetworkImageView imageView_channel, NetworkImageView channel_pic) {
			this.channel_pic 				= channel_pic;
			this.imageView_channel 			= imageView_channel;
			this.txt_username_channel 		= txt_username_channel;
			this.txt_user_channel 			= txt_user_channel;
			this.txt_channel_user_timings 	= txt_channel_user_timings;
			this.txt_channel_user_location 	= txt_channel_user_location;
		}
	}

}
