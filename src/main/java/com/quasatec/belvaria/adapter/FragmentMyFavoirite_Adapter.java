/*
 * Binds a list of TimeLine_Post entries into RecyclerView cards and wires each card's buttons to
 * actions. Each card shows the author, post time, message, view/like/reply/share counters, an
 * optional reposted-by banner and an optional image or video. Likes, reposts, reports, blocks and
 * unfollows are sent as JSON through FragmentMyFavoirite.ActivityAscyTask objects, each built on a
 * new FragmentMyFavoirite. Avatar, image and reply taps open other screens or the fragment's reply
 * view. Likes and reposts update the post bean and the card at once, without waiting for the
 * server. The item-click listener and the last clicked position are static, so every instance of
 * this adapter shares them.
 */
package com.quasatec.belvaria.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.BaseApplication;
import com.quasatec.belvaria.FullScreenImageActivity;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.UserProfileFragmentActivity;
import com.quasatec.belvaria.VideoPlayerActivity;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.quasatec.belvaria.customview.RoundImage;
import com.quasatec.belvaria.fragment.FragmentMyFavoirite;
import com.quasatec.belvaria.util.android.Helper;
import com.belvaria.bean.TimeLine_Post;
import com.belvaria.ui.utils.Constants;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMyFavoirite_Adapter extends
		RecyclerView.Adapter<FragmentMyFavoirite_Adapter.MyHolderViewSet> {
	public static interface OnItemClickListener {
	    void onItemClicked(View view, int position);
	}
	FragmentMyFavoirite MyFav;
	/**
	 * Written by MyHolderViewSet.onClick after a whole-card tap; the reply button only logs it, so
	 * it holds the last tapped card, not the row being bound.
	 */
	static int position;
	
	int i = 0;
	public Resources res;
	/**
	 * Static, so setListner on any instance replaces the listener that every adapter's holders
	 * call.
	 */
	private static OnItemClickListener listner;
	Context context;
	private ArrayList<TimeLine_Post> data;
	private FragmentManager manager;
	TimeLine_Post post;
	public static String TAG;
	/**
	 * Static and filled by the first adapter built, using that adapter's context; later instances
	 * reuse it.
	 */
	private static LayoutInflater inflater = null;
	static RoundImage roundImage;
	ImageLoader imageLoader;
	BaseApplication app;
	String strVideoPath;

	public FragmentMyFavoirite_Adapter(Context ctx,
			ArrayList<TimeLine_Post> data, FragmentManager manager, BaseApplication app) {

		this.context = ctx;
		this.data = data;
		this.manager = manager;
		this.app = app;

		// imageLoader is an instance field and still null here, so every adapter fetches the
		// shared Volley loader.
		if (imageLoader == null) {
			imageLoader = VolleyHandler.getImageLoader();
		}
		if (inflater == null)

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	
	
	public OnItemClickListener getListner() {
		return listner;
	}


	public void setListner(OnItemClickListener listner) {
		this.listner = listner;
	}

	
	@Override
	public int getItemCount() {
		return (data.size() <= 0 ? 0 : data.size());
	}

	public TimeLine_Post getItem(int x){
		return data.get(x);
	}
	
	
	@Override
	public void onBindViewHolder(final MyHolderViewSet holder, final int pos) {
	
		// This post and pos are captured by the click handlers below, so each handler acts on the
		// row as it was when bound.
		final TimeLine_Post post = data.get(pos);
		holder.vName.setText(post.getFirst_name() + " "
				+ post.getLast_name());
		holder.onlinetime.setText(post.getPostago());
		holder.tvPostMessage.setText(post.getPost());

		String strProfilePic = post.getProfile_picture();
		// The profile picture must be non-null; an empty string leaves the avatar unchanged.
		if (!strProfilePic.equalsIgnoreCase("")) {
			holder.profilepic.setImageUrl(strProfilePic, imageLoader);
		}

		holder.mtxtGreyViews.setText(post.getSeen());
		holder.mtxtGreyFavrts.setText(post.getLike());
		holder.mtxtReply.setText(post.getReply());

		holder.mtxtGreyRepost.setText(post.getShare());

		// A non-null repost value shows the reposted-by banner with that text; null hides it with
		// GONE, so it takes no space.
		if(post.getRepost()!=null){
			holder.favoiriterelativelayout.setVisibility(View.VISIBLE);
			holder.tv_repostedbyname.setText(post.getRepost());
		}else{
			holder.favoiriterelativelayout.setVisibility(View.GONE);
		}
		if (post.getUser_id().equalsIgnoreCase(Constants.USER_ID)) {
			holder.mGreyRepost.setImageResource(R.drawable.repost_light);
		}

		// Any non-null value other than "0" counts as liked, so "1" gives the green like icon and
		// null or "0" leaves the icon as it is.
		if (post.getYou_like() != null
				&& !post.getYou_like().equalsIgnoreCase("0")) {
			holder.mGreyFavrts.setImageResource(R.drawable.like_green);
		}

		if (post.getYou_reply() != null
				&& !post.getYou_reply().equalsIgnoreCase("0")) {
			holder.mGreyReply.setImageResource(R.drawable.reply_green);
		}

		// Both branches set the repost icon, so the result depends only on You_share: green when
		// it is non-null and not "0", light otherwise.
		if (post.getYou_share() != null
				&& !post.getYou_share().equalsIgnoreCase("0")) {
			holder.mGreyRepost.setImageResource(R.drawable.repost_green);
		} else {
			holder.mGreyRepost.setImageResource(R.drawable.repost_light);
		}

		if (post.getYou_like() == null && post.getYou_reply() == null) {
			post.getYou_share();

		}

			holder.profilepic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The post is read from the list again at tap time, using the position captured
				// when the card was bound.
				TimeLine_Post bean = data.get(pos);
				Bundle bundle = new Bundle();
				String other_user_name = bean.getFirst_name();
				bundle.putString("user_id", bean.getUser_id());
				bundle.putString("user_name", other_user_name);
				Intent i = new Intent(context, UserProfileFragmentActivity.class);
				i.putExtras(bundle);
				// NEW_TASK lets the activity start even when context is not an Activity; CLEAR_TOP
				// reuses an existing profile screen in the task and closes the screens above it.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}
		});

			holder.img_option.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A title-less dialog with a transparent window, so only the timeline_optionspopup
				// layout shows; every action inside it dismisses the dialog.
				final Dialog dialog = new Dialog(context);

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				dialog.setContentView(R.layout.timeline_optionspopup);

				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));

				TextView txtReportPost = (TextView) dialog
						.findViewById(R.id.txtreportpost);
				txtReportPost.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (post != null) {
							String strPostid = post.getPost_id();
							// The report goes to POST_TIMELINE_ACTIVITY with activity code "5" and
							// true as the task's third argument; unlike block and unfollow, it
							// skips the connectivity check.
							String activityId = "5";

							JSONObject json = new JSONObject();
							try {
								json.put("user_id", Constants.USER_ID);
								json.put("post_id", strPostid);
								json.put("activity", activityId);

							} catch (JSONException e) {
								e.printStackTrace();
							}
							FragmentMyFavoirite frag =new FragmentMyFavoirite();
							FragmentMyFavoirite.ActivityAscyTask fTask = frag. new ActivityAscyTask(
									json,
									Constants.POST_TIMELINE_ACTIVITY,true);
							fTask.execute();
							dialog.dismiss();
						}

					}
				});

				TextView txtBlockUser = (TextView) dialog
						.findViewById(R.id.txtblockuser);
				txtBlockUser.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String URL = Constants.USER_FOLLOW_POST;
						System.out.println("prepaired URL PRINT : " + URL);

						JSONObject json = new JSONObject();
						try {
							// The post's author goes in as user_id and the current user as
							// follower_id; block and unfollow send the same request to
							// USER_FOLLOW_POST and differ only in status, "2" here and "0" for
							// unfollow.
							json.put("user_id", post.getUser_id());
							json.put("follower_id", Constants.USER_ID);
							json.put("status", "2");

						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The task runs only when an active network reports connected; otherwise a
						// toast is shown, and the dialog is dismissed either way.
						ConnectivityManager connMgr = (ConnectivityManager) context
								.getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo networkInfo = connMgr
								.getActiveNetworkInfo();
						if (networkInfo != null
								&& networkInfo.isConnected()) {

							FragmentMyFavoirite frag =new FragmentMyFavoirite();
							FragmentMyFavoirite.ActivityAscyTask fTask = frag. new ActivityAscyTask(
									json, URL, true);
							fTask.execute();

						} else {
							Helper.showToast(
									context,
									"Opps !!! No Connectivity",
									3L,
									8);
						}

						dialog.dismiss();

					}
				});

				TextView txtUnfollowUser = (TextView) dialog
						.findViewById(R.id.txtunfllowuser);

				txtUnfollowUser.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String URL = Constants.USER_FOLLOW_POST;
						System.out.println("prepaired URL PRINT : " + URL);

						JSONObject json = new JSONObject();
						try {
							json.put("user_id", post.getUser_id());
							json.put("follower_id", Constants.USER_ID);
							json.put("status", "0");

						} catch (JSONException e) {
							e.printStackTrace();
						}
						ConnectivityManager connMgr = (ConnectivityManager) context
								.getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo networkInfo = connMgr
								.getActiveNetworkInfo();
						if (networkInfo != null
								&& networkInfo.isConnected()) {
							FragmentMyFavoirite frag =new FragmentMyFavoirite();
							FragmentMyFavoirite.ActivityAscyTask fTask = frag. new ActivityAscyTask(
									json, URL,true);
							fTask.execute();

						} else {
							Helper.showToast(
									context,
									"Opps !!! No Connectivity",
									3L,
									8);
						}

						dialog.dismiss();

					}
				});
				ImageView btn = (ImageView) dialog
						.findViewById(R.id.image_view);

				btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			
				dialog.show();

			}
		});

			holder.mGreyViews.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		holder.mGreyFavrts.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The like is sent only when You_like is not "1" (a null You_like counts as not
				// liked), and You_like becomes "1" so a second tap sends nothing. The count is
				// raised locally before the server answers: a like of "12" shows "13"; the stored
				// count is not updated, so a later rebind shows it. getLike() must parse as an
				// int, or parseInt throws.
				if (!"1".equals(post.getYou_like())) {
					String strPostid = post.getPost_id();
					String activityId = "2";
					JSONObject json = new JSONObject();
					try {
						json.put("user_id", Constants.USER_ID);
						json.put("post_id", strPostid);
						json.put("activity", activityId);

					} catch (JSONException e) {
						e.printStackTrace();
					}

					// Like and repost pass false as the task's third argument, where report, block
					// and unfollow pass true.
					FragmentMyFavoirite frag =new FragmentMyFavoirite();
					FragmentMyFavoirite.ActivityAscyTask fTask = frag. new ActivityAscyTask(
							json, Constants.POST_TIMELINE_ACTIVITY, false);
					fTask.execute();
					post.setYou_like("1");
					int count = Integer.parseInt(post.getLike());
					count++;
					holder.mtxtGreyFavrts.setText(String.valueOf(count));
					holder.mGreyFavrts
							.setImageResource(R.drawable.like_green);
				}
			}

		});
		holder.mGreyReply.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// position is the static last-tapped card, not this row; the reply view is opened
				// through the static FragmentMyFavoirite.fragment, which must already be set.
				Log.e("On Activity Time Line Reply",""+position);
				FragmentMyFavoirite.fragment.showReplyView(context,post.getPost_id());
			}
		});
		holder.mGreyRepost.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The repost is sent only if the user has not already shared the post (a null
				// You_share counts as not shared; it becomes "1" once sent) and the post is not
				// their own. Own posts also get the repost_light icon above.
				if (!"1".equals(post.getYou_share())
						&& !post.getUser_id().equals(Constants.USER_ID)) {

					String strPostid = post.getPost_id();

					String activityId = "1";

					JSONObject json = new JSONObject();
					try {
						json.put("user_id", Constants.USER_ID);
						json.put("post_id", strPostid);
						json.put("activity", activityId);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					FragmentMyFavoirite frag =new FragmentMyFavoirite();
					FragmentMyFavoirite.ActivityAscyTask flstask = frag. new ActivityAscyTask(
							json, Constants.POST_TIMELINE_ACTIVITY,false);

					flstask.execute();
					post.setYou_share("1");
						
					// getShare() must parse as an int; a share count of "4" shows "5", and the
					// stored count stays "4".
					int count = Integer.parseInt(post.getShare());
					count++;
					holder.mtxtGreyRepost.setText(String.valueOf(count));
					holder.mGreyRepost
							.setImageResource(R.drawable.repost_green);
				}
			}
		});
		
		// The image path must be non-null, and an empty path hides the image unless there is a
		// video. A tap plays the video when video_path is non-empty and otherwise opens the image
		// full screen.
		String strTimeLine = data.get(pos).getImage_path();
		if (!strTimeLine.equalsIgnoreCase("") || post.getVideo_path() != null && !post.getVideo_path().equals("")) {
			holder.postImage.setImageUrl(strTimeLine, imageLoader);
			holder.postImage.setVisibility(View.VISIBLE);
			// The bound position is kept as the image view's tag.
			holder.postImage.setTag(pos);
			holder.postImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TimeLine_Post bean = data.get(pos);
					if (bean.getVideo_path() != null
							&& !bean.getVideo_path().equalsIgnoreCase("")) {
						Intent intent = new Intent(context,
								VideoPlayerActivity.class);
						Log.e("Video Path", "" + bean.getVideo_path());
						intent.putExtra("url", bean.getVideo_path());
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,
								FullScreenImageActivity.class);
						intent.putExtra("image_url", bean.getImage_path());
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}
			});
		} else {
			holder.postImage.setVisibility(View.GONE);
		}
	
		
	}

	
	

	@Override
	public MyHolderViewSet onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView = null;
		// The parent is passed only for layout params; attachToRoot is false because RecyclerView
		// adds the view itself.
		itemView = inflater.inflate(R.layout.myfavoirate_cardview, viewGroup,
				false);
		return new MyHolderViewSet(itemView);
	}

	/**
	 * Holds the card's views, found once per inflated card and reused across binds; the whole card
	 * is its own click listener.
	 */
	public static class MyHolderViewSet extends RecyclerView.ViewHolder implements View.OnClickListener {
		protected TextView vName;
		protected NetworkImageView postImage;
		public CircledNetworkImageView profilepic;
		protected TextView onlinetime, tvPostMessage;
		protected ImageView mGreyDelete;
		protected TextView mtxtGreyViews;
		protected TextView mtxtReply;
		protected ImageView mGreyRepost, mGreyViews, mGreyReply, mGreyFavrts,
				img_option;
		protected TextView tv_repostedbyname,mtxtGreyRepost;
		protected TextView mtxtGreyFavrts;
		protected RelativeLayout favoiriterelativelayout;

		public MyHolderViewSet(View view) {
			super(view);
			this.vName = (TextView) view.findViewById(R.id.tv_user_name);
			this.profilepic = (CircledNetworkImageView) view
					.findViewById(R.id.img_user_pic);
			this.postImage = (NetworkImageView) view
					.findViewById(R.id.img_postimage);
			this.onlinetime = (TextView) view.findViewById(R.id.tv_onlinetime);
			this.tvPostMessage = (TextView) view
					.findViewById(R.id.tv_postmassege);
			
			this.mtxtGreyViews = (TextView) view.findViewById(R.id.mtxtGreyViews);
			this.mtxtReply = (TextView) view.findViewById(R.id.mtxtReply);
			this. mGreyRepost = (ImageView) view.findViewById(R.id.mGreyRepost);
			this.mtxtGreyRepost = (TextView) view.findViewById(R.id.mtxtGreyRepost);
			this.mtxtGreyFavrts = (TextView) view.findViewById(R.id.mtxtGreyFavrts);
			this. mGreyViews = (ImageView) view.findViewById(R.id.mGreyViews);
			this.mGreyReply = (ImageView) view.findViewById(R.id.mGreyReply);
			this. mGreyFavrts = (ImageView) view.findViewById(R.id.mGreyFavrts);
			this. img_option = (ImageView) view.findViewById(R.id.img_option);
			this.tv_repostedbyname = (TextView) view.findViewById(R.id.tv_repostedbyname);
			this.favoiriterelativelayout = (RelativeLayout) view.findViewById(R.id.favoiriterelativelayout);
			view.setOnClickListener(this);
			
		}

		@Override
		public void onClick(View v) {
			
			Log.e("I am in ViewHolder ",""+v.getId());
			// getPosition gives the holder's current adapter position, which can differ from the
			// pos captured in onBindViewHolder once items move.
			Log.e("I am in ViewHolder onItem Click ","--->"+this.getPosition());
			
			if (FragmentMyFavoirite_Adapter.listner != null) {
				
				Log.e("I am in ViewHolder onItem Click ","--->"+this.getPosition());
				FragmentMyFavoirite_Adapter.listner.onItemClicked(v,this.getPosition());
				
			}
			// The static position is written after the listener runs, so the listener sees the
			// previous value if it reads this field.
			position = getPosition();
		}

		
	}

}
