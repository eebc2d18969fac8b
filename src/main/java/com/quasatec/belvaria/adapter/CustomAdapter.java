/*
 * Binds a list of timeline posts to card rows in a list view, using a shared inflater and a Volley
 * image loader for network pictures. getView either inflates a new card and caches its child views
 * in a holder stored as the view's tag, or reuses a recycled card and clears its two network
 * images first. Each bind fills in the name, repost text, time and message. It then sets up the
 * post picture from the post's video path and image path, and a click on that picture opens a
 * video player or a full-screen image screen for the post at that row's position.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.CustomVideoPlayerActivity;
import com.quasatec.belvaria.FullScreenImageActivity;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.VideoPlayerActivity;
import com.belvaria.bean.TimeLine_Post;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
	private Context activity;
	/**
	 * Static, so every adapter instance shares the inflater built from the first Context passed
	 * in; later contexts do not replace it.
	 */
	private static LayoutInflater inflater = null;
	ImageLoader imageLoader;
	public Resources res;
	String strVideoPath;
	private ArrayList<TimeLine_Post> data;
	int i = 0;
	/**
	 * Holds the row bound most recently, and each getView call overwrites it, so click listeners
	 * read the post from data by position instead of through this field.
	 */
	MyViewHolder mViewHolder;

	public CustomAdapter(Context a, ArrayList<TimeLine_Post> d) {
		activity = a;
		data = d;

		if (imageLoader == null)
			imageLoader = VolleyHandler.getImageLoader();

		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// indexOf returns the first position holding an equal post, so when two entries are equal
		// the later one gets the earlier one's id.
		return data.indexOf(getItem(position));
	}

	public boolean hasStableIds() {
		return super.hasStableIds();
	}

	/**
	 * Caches a card's child views so the findViewById lookups run only when a card is first
	 * inflated.
	 */
	private static class MyViewHolder {
		TextView tvName, tvTimestamp, tv_postmassege, mtxtGreyViews,
				mtxtGreyFavrts, mtxtReply, mtxtGreyRepost, mTextRepost;
		NetworkImageView profilePic, timeLinePic;
		LinearLayout hideLayout;
		RelativeLayout repost_Layout;
		LinearLayout layout;
		VideoView video_list_item;
		ImageView image, mGreyFavrts, mGreyRepost, mGreyViews, mGreyReply;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {

			vi = inflater.inflate(R.layout.timeline_cardview, null);
			mViewHolder = new MyViewHolder();
			mViewHolder.tvName = (TextView) vi.findViewById(R.id.tv_name);
			mViewHolder.tvTimestamp = (TextView) vi
					.findViewById(R.id.tv_onlinetime);
			mViewHolder.profilePic = (NetworkImageView) vi
					.findViewById(R.id.img_user_pic);
			mViewHolder.timeLinePic = (NetworkImageView) vi
					.findViewById(R.id.img_postimage);
			mViewHolder.tv_postmassege = (TextView) vi
					.findViewById(R.id.tv_postmassege);
			mViewHolder.hideLayout = (LinearLayout) vi
					.findViewById(R.id.hide_container);
			// These counters are searched inside the hidden container, while the matching icons
			// below are searched from the card root.
			mViewHolder.mtxtGreyViews = (TextView) mViewHolder.hideLayout
					.findViewById(R.id.mtxtGreyViews);
			mViewHolder.mtxtGreyFavrts = (TextView) mViewHolder.hideLayout
					.findViewById(R.id.mtxtGreyFavrts);
			mViewHolder.mtxtReply = (TextView) mViewHolder.hideLayout
					.findViewById(R.id.mtxtReply);
			mViewHolder.mtxtGreyRepost = (TextView) mViewHolder.hideLayout
					.findViewById(R.id.mtxtGreyRepost);

			mViewHolder.mGreyFavrts = (ImageView) vi
					.findViewById(R.id.mGreyFavrts);

			mViewHolder.mGreyReply = (ImageView) vi
					.findViewById(R.id.mGreyReply);
			mViewHolder.mGreyRepost = (ImageView) vi
					.findViewById(R.id.mGreyRepost);
			mViewHolder.mGreyViews = (ImageView) vi
					.findViewById(R.id.mGreyViews);

			// =============== Repost Text Content Layout

			mViewHolder.repost_Layout = (RelativeLayout) vi
					.findViewById(R.id.repost_Layout);
			mViewHolder.mTextRepost = (TextView) mViewHolder.repost_Layout
					.findViewById(R.id.repost_msg);

			// The tag links the card to its holder, so a recycled convertView can skip all the
			// lookups.
			vi.setTag(mViewHolder);
		} else {

			mViewHolder = (MyViewHolder) vi.getTag();
			// Clearing both URLs on a recycled card stops it from showing the previous post's
			// pictures until the new ones load.
			mViewHolder.timeLinePic.setImageUrl(null, imageLoader);
			mViewHolder.profilePic.setImageUrl(null, imageLoader);

		}

		// object item based on the position
		TimeLine_Post timeline = data.get(position);

		mViewHolder.tvName.setText(timeline.getFirst_name() + " "
				+ timeline.getLast_name());

		// A null or empty repost hides the layout.
		if (timeline.getRepost() != null) {
			if (!(timeline.getRepost().equalsIgnoreCase(""))) {
				mViewHolder.repost_Layout.setVisibility(View.VISIBLE);
				mViewHolder.mTextRepost.setText(timeline.getRepost());
			} else {
				mViewHolder.repost_Layout.setVisibility(View.GONE);
			}

		} else {
			mViewHolder.repost_Layout.setVisibility(View.GONE);
		}

		mViewHolder.tvTimestamp.setText(timeline.getPostago());
		mViewHolder.tv_postmassege.setText(timeline.getPost().toString());

		String strProfilePic = timeline.getProfile_picture().toString();

		if (strProfilePic != null) {
			// The tag drawable shows in place of the profile picture while it loads.
			mViewHolder.profilePic.setDefaultImageResId(R.drawable.tag);
			mViewHolder.profilePic.setImageUrl(strProfilePic, imageLoader);
			mViewHolder.profilePic.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
		}

		// === videolist items

		strVideoPath = timeline.getVideo_path();
		// A non-empty video path shows a thumbnail that is built from that path again on every
		// bind. A click on it opens CustomVideoPlayerActivity with the path under the url extra.
		if (!(strVideoPath.equalsIgnoreCase(""))) {
			mViewHolder.timeLinePic.setVisibility(View.VISIBLE);
			mViewHolder.timeLinePic.setTag(position);

			Bitmap thumb = ThumbnailUtils.createVideoThumbnail(strVideoPath, 3);
			mViewHolder.timeLinePic.setImageBitmap(thumb);

			mViewHolder.timeLinePic.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Reads the post through the position captured at bind time, not through the
					// holder, which later binds overwrite.
					final TimeLine_Post bean = data.get(position);
					Intent intent = new Intent(activity,
							CustomVideoPlayerActivity.class);
					intent.putExtra("url", bean.getVideo_path());
					activity.startActivity(intent);
				}

			});
		}
		String strTimeLine = timeline.getImage_path();

		// An empty image path hides the picture view, except for a video-only post, whose
		// thumbnail the video branch above set.
		if (!(strTimeLine.equalsIgnoreCase(""))) {
			// For a post with both paths, the image URL replaces the video thumbnail and this
			// listener replaces the one set above. For example, video a.mp4 with image b.jpg shows
			// b.jpg, and a click plays a.mp4 in VideoPlayerActivity.
			mViewHolder.timeLinePic.setImageUrl(strTimeLine, imageLoader);
			mViewHolder.timeLinePic.setVisibility(View.VISIBLE);
			mViewHolder.timeLinePic.setTag(position);

			mViewHolder.timeLinePic.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					final TimeLine_Post bean = data.get(position);
					// The video path is checked again at click time because this one listener
					// serves both image-only posts and posts with an image and a video.
					if ((bean.getVideo_path() != null && !(bean.getVideo_path()
							.equalsIgnoreCase("")))) {

						// play video

						Intent intent = new Intent(activity,
								VideoPlayerActivity.class);
						Log.e("Video Path", "" + bean.getVideo_path());
						intent.putExtra("url", bean.getVideo_path());
						activity.startActivity(intent);

					} else {

						Intent intent = new Intent(activity,
								FullScreenImageActivity.class);
						intent.putExtra("image_url", bean.getImage_path());
						activity.startActivity(intent);
					}

				}

			});
		} else if (strVideoPath.equalsIgnoreCase("")) {
			// Reached only when both the image path and the video path are empty.
			mViewHolder.timeLinePic.setVisibility(View.GONE);
		}

		// image is never looked up from the layout, so it may be null
		if (mViewHolder.image != null) {
			mViewHolder.image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
		}

		return vi;
	}
}
