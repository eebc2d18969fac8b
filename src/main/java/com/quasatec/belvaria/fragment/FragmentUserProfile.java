/*
 * Shows one user's profile. onCreateView works out whose profile it is from the fragment
 * arguments, the shared exchange id or the stored preferences, then sends a GSON GET request
 * through Volley. setData fills the views once the response arrives. The cover and profile
 * pictures are downloaded by LoadBackground tasks, while favourite team and player images load
 * through Volley's ImageLoader. On another user's profile the settings image toggles following
 * through FollowAscyTask, which posts a form-encoded JSON payload with the Apache HTTP client. On
 * one's own profile it opens Signon for editing, and a returning result triggers a reload.
 */
package com.quasatec.belvaria.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.BaseFragmentContainer;
import com.quasatec.belvaria.FollowersFragmentActivity;
import com.quasatec.belvaria.FollowingsFragmentActivity;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.Signon;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.belvaria.app.util.BitmapHelper;
import com.belvaria.bean.ComposerNew;
import com.belvaria.bean.Favorite_Team;
import com.belvaria.bean.Player_Bean;
import com.belvaria.bean.Team_Ino_Bean;
import com.belvaria.bean.UserProfile;
import com.belvaria.bean.UserProfileDetails;
import com.belvaria.bean.UserProfile_Live;
import com.belvaria.bean.User_Country;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentUserProfile extends BaseFragment
{
	String strProfilePic,strCoverPic;
    /**
     * Static, so it is shared by every instance. It is read only in onCreateView when no arguments
     * are given: if it is empty the logged-in user is shown; otherwise strUserId stays empty and
     * init takes the id from preferences.
     */
    public static String userIdForExchange = "";

	RelativeLayout layout_profileCoverPic;
	/**
	 * These views are static, so they outlive one instance. initView reassigns them on each
	 * onCreateView.
	 */
	static ImageView profile_pic, backgroundcover_pic;
	ImageView profileSettings;
	TextView userFname, userLname, following, followers, media, correct_xpect,txtAccuracy;
	TextView aboutme,ranking,total_points;

	private SharedPreferences sharedpreferences;
	private SharedPreferences.Editor ed;
	
	ProgressDialog progressDialog;
	ImageLoader imageLoader;
	RequestQueue queue;
	Context ctx;
	/**
	 * Static and reassigned on every onCreateView, so it holds the manager of the most recently
	 * created instance.
	 */
	public static FragmentManager fragmentManager;
	UserProfile_Live userProfileBean;
	CircledNetworkImageView fans_player1, fans_player2, fans_player3;
	NetworkImageView myteam;
	ArrayList<Player_Bean> players;
	ArrayList<Favorite_Team> teams;
	
	LinearLayout followerstab, followingtab;
	Intent intent;
	Team_Ino_Bean team;
	View view;
	/**
	 * strUserId is the id of the profile being shown. strAppender is the query tail that init
	 * builds and doNetworkingJob appends to GET_PROFILE_URL.
	 */
	String strUserId="",strAppender;
	ProgressDialog progress;
	/**
	 * statusFlagMessage holds the "message" field of the last follow response. block writes it and
	 * FollowAscyTask.onPostExecute reads it.
	 */
	String statusFlagMessage,Other_UserName;
	
	/**
	 * Constructor of the class
	 */
	public FragmentUserProfile() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The order matters. initView binds the widgets that setData later fills, and init
		// supplies the queue, ctx and strAppender that doNetworkingJob needs to build and send the
		// request.
		view = inflater.inflate(R.layout.user_profile, container, false);
	    fragmentManager = getFragmentManager();
	    Bundle bundle = getArguments();
	    // Arguments carry user_id and user_name when another screen opens a specific profile.
	    if(bundle !=null) {
	    	strUserId = bundle.getString("user_id");
	    	Other_UserName = bundle.getString("user_name");
    	}else {
    		// With no arguments and an empty exchange id, the logged-in user's own id is used.
    		if(userIdForExchange.equalsIgnoreCase("")) {
    			strUserId = Constants.USER_ID;
	    	}
	    }
		initView();
		init();
		doNetworkingJob();
		return view;
	}

	@SuppressWarnings("static-access")
	private void init() {
		// The loader and queue come from VolleyHandler once and are kept if init runs again on the
		// same instance.
		if(imageLoader == null) {
			imageLoader = VolleyHandler.getImageLoader();
		}
		if(queue == null) {
			queue = VolleyHandler.getRequestQueue();
		}
		// ctx is the window's context. It is later used for preferences, intents, dialogs and
		// toasts.
		ctx = getActivity().getWindow().getContext();
		sharedpreferences = ctx.getSharedPreferences("MyPreference",Context.MODE_PRIVATE);
		// Starts with an empty bean so that setData has an object to read even if the response
		// holds no user list.
		userProfileBean = new UserProfile_Live();

        // Falls back to the "user_id" stored in MyPreference, or "" if that key is absent.
        if(strUserId.equalsIgnoreCase("")) {
        	strUserId = sharedpreferences.getString("user_id","");
        }
        // Both branches build the same tail; for example, shown user "42" and logged-in user "7"
        // give "42&lid=7".
        if(!strUserId.equalsIgnoreCase(Constants.USER_ID)) {
			strAppender = strUserId + "&lid=" + Constants.USER_ID;
		}else if(strUserId.equalsIgnoreCase(Constants.USER_ID)) {
			strAppender = strUserId + "&lid=" + Constants.USER_ID;
		}


	}

	/**
	 * Binds every widget from the inflated layout, so it must run after view is set in
	 * onCreateView.
	 */
	private void initView() {
        layout_profileCoverPic = (RelativeLayout) view.findViewById(R.id.layout_profileCoverPic);
		profileSettings = (ImageView) view.findViewById(R.id.imgSettings);
        profile_pic = (ImageView) view.findViewById(R.id.imgProfilePic_up);
		userFname = (TextView) view.findViewById(R.id.txtfirstname);
		txtAccuracy = (TextView) view.findViewById(R.id.txtAccuracy);
		userLname = (TextView) view.findViewById(R.id.txtlastname);
		following = (TextView) view.findViewById(R.id.txtFollowingCount);
		followers = (TextView) view.findViewById(R.id.txtFollowersCount);
		media = (TextView) view.findViewById(R.id.txtMediaCount);
		aboutme=(TextView) view.findViewById(R.id.txtAboutMe);
		ranking=(TextView) view.findViewById(R.id.txtRankingCount);
		total_points=(TextView) view.findViewById(R.id.txtTotalPoints_count);
		
		followerstab=(LinearLayout)view.findViewById(R.id.followerstab);
		followingtab=(LinearLayout)view.findViewById(R.id.layout_following);
		correct_xpect =  (TextView) view.findViewById(R.id.txtCorrectXpectsCount);
		fans_player1 =  (CircledNetworkImageView) view.findViewById(R.id.imgPlayer1_profile);
		fans_player2 =  (CircledNetworkImageView) view.findViewById(R.id.imgPlayer2_profile);
		fans_player3 =  (CircledNetworkImageView) view.findViewById(R.id.imgPlayer3_profile);
		myteam = (NetworkImageView) view.findViewById(R.id.imgTeam);
		Log.e("Initilization", "Init views Initilization");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Listeners are attached here, after onCreateView has bound the views they use.
		myteam.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				FragmentTeamDetails teamFragment = new FragmentTeamDetails();
	      		Bundle bundle = new Bundle();
				// teams is set only in setData, once a non-empty favourite team list arrives. The
				// tap reads its first entry; until then it does nothing.
				if (teams == null)
					return;
				// Passes the first favourite team's id. The transaction below swaps
				// FragmentTeamDetails into screen_default_container and adds it to the back stack,
				// so Back returns to this profile.
				bundle.putSerializable("team_id", teams.get(0).getTeam_id());
				teamFragment.setArguments(bundle);
			    FragmentTransaction transaction = getFragmentManager().beginTransaction();
			    transaction.replace(R.id.screen_default_container, teamFragment);
			    transaction.addToBackStack(null);
			    transaction.commit();
				
			}
		});

         // Opens the followers list for the shown user. NEW_TASK is set because the activity is
         // started from ctx rather than through the fragment.
         followerstab.setOnClickListener(new View.OnClickListener() {

             public void onClick(View v) {


                 Bundle bundleS = new Bundle();
                 bundleS.putString("user_id", strUserId);
                 Intent i = new Intent(ctx,FollowersFragmentActivity.class);
                 i.putExtras(bundleS);
                 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 ctx.startActivity(i);

             }
         });
        // Same as the followers tab, but opens FollowingsFragmentActivity.
        followingtab.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {


                 Bundle bundleS = new Bundle();
                 bundleS.putString("user_id", strUserId);
                 Intent i = new Intent(ctx,FollowingsFragmentActivity.class);
                 i.putExtras(bundleS);
                 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 ctx.startActivity(i);
             }
         });

	}

	/**
	 * Relies on showProgressDialog having run first, since that is where progressDialog is
	 * assigned.
	 */
	public void dismissProgressDialog() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Requests the profile details of the shown user from the server
	 */
	public void doNetworkingJob() {
		 // Shows the dialog before queuing the request, so the success and error listeners always
		 // have a dialog to dismiss. Volley delivers both callbacks on the main thread.
		 synchronized (this) {
				showProgressDialog();
				GsonRequest<UserProfileDetails> myReq = new GsonRequest<UserProfileDetails>(
						Request.Method.GET,
						Constants.GET_PROFILE_URL + strAppender,
						UserProfileDetails.class,
						successListener(), errorListener());
				queue.add(myReq);
				Log.e("DoNetworkingJob", "DoNetworkingJob Method Call");
				Log.e("SetData", "Call Api" + myReq);
		}
	}
	
	/**
	 * On a failed request only the dialog is closed; the views keep whatever they showed before.
	 */
	private Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
			}
		};
	}
	
	public void showProgressDialog() {
		// Each call creates a new dialog and stores it in progressDialog, where
		// dismissProgressDialog reads it.
		progressDialog = new ProgressDialog(getActivity()
				.getWindow().getContext());
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Loading...");
		progressDialog.show();
	}
	
	private Response.Listener<UserProfileDetails> successListener() {
		return new Response.Listener<UserProfileDetails>() {
			public void onResponse(UserProfileDetails response) {
				// The loop keeps the last entry, so a list of two users shows the second. A
				// non-null empty list leaves the previous bean in place.
				ArrayList<UserProfile_Live> model = response.getUser();
				if(model != null) {
					for(UserProfile_Live m:model) {
						userProfileBean = m;
					}
					strCoverPic = userProfileBean.getProfile_cover_picture();
					strProfilePic = userProfileBean.getProfile_picture();
					Log.e("successListener", "successListener Recond Found" + model);
				}else {
					// With no user list, a toast is shown and setData still runs on the existing
					// bean, either the empty one from init or the one from a previous load.
					Helper.showToast(ctx, "No Records Found !",
							5L,
							128);
					Log.e("successListener", "successListener No Recond Found");
				}
				dismissProgressDialog();
				// The dialog is dismissed before setData, so the dialog is gone even if filling
				// the views fails.
				setData();
			}
		};
	}
	
	/**
	 * Copies the bean into the views and, on one's own profile, into preferences. It then sets up
	 * the follow or edit action of profileSettings and starts the team, player and picture loads.
	 */
	private void setData() {
		Log.e("SetData", "SetData Method Call");
          userFname.setText(userProfileBean.getFirst_name());
          userLname.setText(userProfileBean.getLast_name());
          following.setText(userProfileBean.getFollowing());
          followers.setText(userProfileBean.getFollowers());
          media.setText(userProfileBean.getImage_posted());
          aboutme.setText(userProfileBean.getAbout_me());
          txtAccuracy.setText(userProfileBean.getXpect_accuracy());
 		 Log.e("SetData", "About me");
          ranking.setText(userProfileBean.getGlobalRanking());
          correct_xpect.setText(userProfileBean.getGlobal_pulse());
          total_points.setText(userProfileBean.getTot_points());
         
          // The cached cover_pic, profile_pic, user_name and user_points are saved from one's own
          // profile only. user_name joins the names with one space, so "Ann" and "Lee"
          // give "Ann Lee". commit writes before returning.
          ed = sharedpreferences.edit();
          ed.putString("cover_pic", userProfileBean.getProfile_cover_picture());
          ed.putString("profile_pic", userProfileBean.getProfile_picture());
         
          ed.putString("user_name", userProfileBean.getFirst_name()+" "+userProfileBean.getLast_name());
          ed.putString("user_points", userProfileBean.getTot_points());
          if(strUserId.equalsIgnoreCase(Constants.USER_ID)) ed.commit();

		// Only another user's profile gets a follow toggle. isFollower "0" shows add_user and
		// sends Follow; "1" shows added_user and sends UnFollow; any other value leaves the image
		// and listener unchanged. The type is fixed here, and FollowAscyTask changes only the
		// image, so a later tap sends the same type until setData runs again.
		if(!strUserId.equalsIgnoreCase(Constants.USER_ID) && userProfileBean.getIsFollower().equalsIgnoreCase("0")) {
			profileSettings.setImageResource(R.drawable.add_user);
			profileSettings.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					processFollow(userProfileBean.getUser_id(),"Follow",profileSettings);
				}
			});
		}else if(!strUserId.equalsIgnoreCase(Constants.USER_ID) && userProfileBean.getIsFollower().equalsIgnoreCase("1")) {
			profileSettings.setImageResource(R.drawable.added_user);
			profileSettings.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					processFollow(userProfileBean.getUser_id(),"UnFollow",profileSettings);
				}
			});
		}
          
          // teams is assigned only when the list is non-empty. myteam always shows the first
          // team's logo and is set once any team has a non-empty logo.
          if(userProfileBean.getFav_team() != null) {
              if(userProfileBean.getFav_team() != null) {
              if(userProfileBean.getFav_team().size() != 0) {
              teams = userProfileBean.getFav_team();
              ArrayList<String> strUrls = new ArrayList<String>();
  			for(int i = 0;i < teams.size();i++) {
  				if(teams.get(i).getLogo_image() != null) {
                  if(!teams.get(i).getLogo_image().equalsIgnoreCase("")) {
  					strUrls.add(teams.get(i).getLogo_image());
                      myteam.setImageUrl(teams.get(0).getLogo_image(),imageLoader);
                  }
  				}  
 			}
          }
 	   }
      }
          
			Log.e("SetData", "Call player image");
			// Players at index 0 and 1 go to fans_player1 and fans_player2; every later index goes
			// to fans_player3, so with four players the fourth replaces the third. A null or empty
			// logo sets default_dp as the default image.
			if(userProfileBean.getFav_player() != null) {
          Log.e("SetData", "Call player image if not null");
	      if(userProfileBean.getFav_player() != null) {
          if(userProfileBean.getFav_player().size() != 0) {
			players = userProfileBean.getFav_player();
			for(int i = 0;i < players.size();i++) {
				String strUrl = players.get(i).getLogo_image();
                // A separate Intent is made for each player and captured by that player's click
                // listener, so each image opens its own player in BaseFragmentContainer.
                final Intent intent = new Intent(ctx, BaseFragmentContainer.class);
                Log.e("SetData", "Call player image bean");
 				if(strUrl !=null){
 					if(strUrl.equalsIgnoreCase("")) {
 						if(i == 0) {
 							fans_player1.setDefaultImageResId(R.drawable.default_dp);
 				         	Log.e("SetData", "Default Call player image");
 						}else if(i == 1) {
 							fans_player2.setDefaultImageResId(R.drawable.default_dp);
 						}else {
 					         fans_player3.setDefaultImageResId(R.drawable.default_dp);
 						}
 					}else {
 					if(i == 0) {
 					fans_player1.setImageUrl(strUrl,imageLoader);
                     // The person id is copied into a final local so the listener opens the player
                     // that was current when it was attached.
                     final String strPlayer_id = players.get(i).getPerson_id();
                    fans_player1.setOnClickListener(new View.OnClickListener() {
				         public void onClick(View arg0) {
					        Bundle bundle = new Bundle();
                            bundle.putInt(Constants.TAG, Constants.PLAYER_DETAILS);
                            bundle.putString("fplayer_id", strPlayer_id);
 					        bundle.putString("comingFrom","userprofile");
                           intent.putExtras(bundle);
                            startActivity(intent);
					           }
				      });
                    Log.e("SetData", "Call player image 1");
 				}else if(i == 1) {
 					fans_player2.setImageUrl(strUrl,imageLoader);
                    final String strPlayer_id = players.get(i).getPerson_id();
                    fans_player2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(Constants.TAG, Constants.PLAYER_DETAILS);
                            bundle.putString("fplayer_id", strPlayer_id);
                            bundle.putString("comingFrom","userprofile");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });

 				}else{
 					fans_player3.setImageUrl(strUrl,imageLoader);
                    final String strPlayer_id = players.get(i).getPerson_id();
                    fans_player3.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(Constants.TAG, Constants.PLAYER_DETAILS);
                            bundle.putString("fplayer_id", strPlayer_id);
                            bundle.putString("comingFrom","userprofile");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });

 				}
			}
			}else {
				if(i == 0) {
					fans_player1.setDefaultImageResId(R.drawable.default_dp);
		         	Log.e("SetData", "Default Call player image");
				}else if(i == 1) {
					fans_player2.setDefaultImageResId(R.drawable.default_dp);
				}else {
			         fans_player3.setDefaultImageResId(R.drawable.default_dp);
				}
			}

			}
		}
      }
  }
          // Both pictures are fetched off the main thread. "cp" becomes the cover layout's
          // background and "pp" becomes the circular profile image.
          strCoverPic = userProfileBean.getProfile_cover_picture();
          strProfilePic = userProfileBean.getProfile_picture();
          new LoadBackground(strCoverPic,"cp",layout_profileCoverPic).execute();
          new LoadBackground(strProfilePic, "pp", profile_pic).execute();

        // Set on the user's own profile only, so another user's profile keeps the follow toggle
        // set above.
        if(strUserId.equalsIgnoreCase(Constants.USER_ID)) {
        profileSettings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// On the user's own profile the button opens Signon in edit mode with the current
				// details.
				if(strUserId.equalsIgnoreCase(Constants.USER_ID)) {
					Bundle b = new Bundle();
					UserProfile user = new UserProfile();
					if(userProfileBean !=null) {
						user.setUser_name(userProfileBean.getUser_name());
						user.setFirst_name(userProfileBean.getFirst_name());
						user.setLast_name(userProfileBean.getLast_name());
						user.setStrProfilePic(userProfileBean.getProfile_picture());
						user.setStrProfileCoverPic(userProfileBean.getProfile_cover_picture());
						user.setEmail(userProfileBean.getEmail());
						user.setAbout_Me(userProfileBean.getAbout_me());
						user.setId(Integer.valueOf(userProfileBean.getId()));
						
						// Favourite players are converted to ComposerNew entries carrying id, logo
						// and name, the form stored in UserProfile.
						ArrayList<ComposerNew> pla = new ArrayList<ComposerNew>();
						ArrayList<Player_Bean> beans = userProfileBean.getFav_player();
						if(beans !=null) {
							for(Player_Bean p : beans) {
								ComposerNew c = new ComposerNew();
								c.setId(p.getPerson_id());
								c.setLogo(p.getLogo_image());
								c.setName(p.getName());
								pla.add(c);
							}
						}
						user.setPlayers(pla);
                        ArrayList<Favorite_Team> teams = userProfileBean.getFav_team();
                        if(teams !=null) {
						// The field team ends up holding the last favourite team. With no teams it
						// keeps whatever it held before, which may be null.
						for(Favorite_Team t : teams) {
							team = new Team_Ino_Bean();
							team.setTeam_id(t.getTeam_id());
							team.setLogo_image(t.getLogo_image());
							team.setShort_name(t.getShort_name());
						}
                        }
						User_Country country = userProfileBean.getCountry();
						if(country!=null) {
						// The country name is stored in the profile's auth key field.
						user.setAuthKey(country.getName());
					    }
						user.setTeam(team);
						b.putString("comingFrom", "Edit");
						b.putSerializable("profile", user);
						Intent i = new Intent(ctx, Signon.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtras(b);
						// The PROFILE_UPDATE request code lets onActivityResult reload the profile
						// after editing.
						startActivityForResult(i,Constants.PROFILE_UPDATE);
					}
					
				}else {
					
					
					Log.e("Follow Friend", "It's the Time to follow");
					
					
					
				}
				
			}
		});
        }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);	
		// Any result that carries data causes a reload, whatever resultCode is; a result without
		// data does not.
		if (requestCode==Constants.PROFILE_UPDATE && data != null) {
			// fetch the message String
			String getId = data.getStringExtra("code");
            Log.e("OnActivity Result in User Profile", " --->" +getId);
			doNetworkingJob();
		}
	}

	// Background task that downloads the cover or profile picture as a bitmap.
public class LoadBackground extends AsyncTask<String, Void, Bitmap>{
	
	/**
	 * bitmap is what doInBackground returns. It stays null when no download happens or the
	 * download fails.
	 */
	Bitmap bitmap,savebitmap; 
	private String imageUrl , imageName;	//imageUrl holds the web url of the image.
	String strTag;
	RelativeLayout rlLayout;
	ImageView imgImage;
	
	/**
	 * The RelativeLayout constructor pairs with tag "cp" and the ImageView one with "pp".
	 * onPostExecute uses only the view that matches the tag, so the pairing must agree.
	 */
	public LoadBackground(String url,String tag,RelativeLayout rl)
	{
		this.imageUrl = url ;
		this.strTag = tag;
		this.rlLayout = rl;		
		
	}
	public LoadBackground(String url,String tag,ImageView iv)
	{
		this.imageUrl = url ;
		this.strTag = tag;
		this.imgImage = iv;		
		
	}
	
	@Override
	protected Bitmap doInBackground(String... f_url) {

		// On one's own profile an empty URL skips the download. For other users the download is
		// always tried; an empty URL then makes new URL throw MalformedURLException, which
		// download_Image catches and turns into null.
		if(strTag.equalsIgnoreCase("cp")) {
			if(!strUserId.equalsIgnoreCase(Constants.USER_ID)) {
				bitmap = download_Image(imageUrl);
			} else {
				if(!imageUrl.equalsIgnoreCase("")) {
				bitmap = download_Image(imageUrl);
				}else {
					Log.e("Server Image", "CoverImage not download");
				}
			}
		}else if (strTag.equalsIgnoreCase("pp")){
			if(!strUserId.equalsIgnoreCase(Constants.USER_ID)) {
				bitmap = download_Image(imageUrl);
			} else {
				if(!imageUrl.equalsIgnoreCase("")) {
				bitmap = download_Image(imageUrl);
				}else {
					Log.e("Server Image", "Image not download");
				}
			}
		}
		
		return bitmap;
}

	/**
	 * Opens the URL, decodes the stream with BitmapFactory and closes both streams. An IOException
	 * is logged and null is returned, and decodeStream itself returns null for data it cannot
	 * decode.
	 */
	private Bitmap download_Image(String url) {
		Bitmap bm = null;
		try 
		{
		    URL parsedUrl = new URL(url) ;
		    URLConnection conn = parsedUrl.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
	         bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        }catch(IOException e){
			
			Log.e("Hub","Error getting the image from server : " + e.getMessage().toString());
		}
	return bm;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		// A null bitmap leaves the view unchanged. The profile picture is cropped to a circle by
		// BitmapHelper, while the cover is set as the layout background.
		if(result != null){
			BitmapDrawable background = new BitmapDrawable(result);
			if(strTag.equalsIgnoreCase("pp")){
				imgImage.setImageBitmap(BitmapHelper.getCircleBitmap(result));
			}else if(strTag.equalsIgnoreCase("cp")){
				rlLayout.setBackgroundDrawable(background);
			}
		}
			
		}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}
	
	
	}

	/**
	 * Without connectivity a popup is shown and no request is made. Otherwise the target id, type
	 * and icon go to FollowAscyTask.
	 */
	public void processFollow(String strUserId,String type,ImageView imgAdd) {
		if (Helper.isConnectingToInternet(ctx)) {
			FollowAscyTask flstask = new FollowAscyTask(strUserId,type,imgAdd);
			flstask.execute();
		}else {
			Helper.showPopUp(ctx, "Opps !!! No Connectivity"); 
		}
		
	}

	/**
	 * Does blocking network work on the calling thread, so it runs inside
	 * FollowAscyTask.doInBackground. The status is chosen case-insensitively: Follow and Unblock
	 * give "1", Unfollow (including "UnFollow") and Block give "0", and anything else gives "2".
	 * Any exception during the request or parsing is caught, and statusFlagMessage then keeps its
	 * previous value.
	 */
	public String block(String realid, String strType) {
		HttpClient httpclient = new DefaultHttpClient();
		String URL = Constants.USER_FOLLOW_POST;
		System.out.println("prepaired URL PRINT : " + URL);
		HttpPost httppost = new HttpPost(URL);
		try {
			System.out.println("TRY BOLCK");
			JSONObject json = new JSONObject();
			try {
				json.put("user_id", realid);
				json.put("follower_id", Constants.USER_ID);
				if (strType.equalsIgnoreCase("Follow")) {
					json.put("status", "1");
				} else if (strType.equalsIgnoreCase("Unfollow")) {
					json.put("status", "0");
				}else if (strType.equalsIgnoreCase("Block")) {
					json.put("status", "0");
				}else if (strType.equalsIgnoreCase("Unblock")) {
					json.put("status", "1");
				} else {
					json.put("status", "2");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
					1);
			// The JSON travels as one form field named "data". For example, user 7 following user
			// 42 sends data holding user_id 42, follower_id 7 and status 1.
			nameValuePair.add(new BasicNameValuePair("data", json.toString()));
			httppost.setHeader("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			try {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity resEntityGet = response.getEntity();
			System.out.println(resEntityGet.toString());
			if (resEntityGet != null) {
				String result = EntityUtils.toString(resEntityGet);
				Log.e("response from server: ", result);
				JSONObject json1 = new JSONObject(result);
				// The server's "message" string decides in FollowAscyTask whether the icon
				// changes.
				statusFlagMessage = json1.getString("message");
			}

		    } catch (Exception e) {
			System.out.println("inside CATCH");

		}
		return statusFlagMessage;
	}

	/**
	 * Shows a progress dialog, runs block in the background, then dismisses the dialog and, on
	 * "success", swaps the icon. Its strUserId is the target user and hides the fragment field of
	 * the same name.
	 */
	private class FollowAscyTask extends AsyncTask<String, Void, String> {
		String strUserId,strType;
		ImageView iv;
		FollowAscyTask(String userId,String type,ImageView imageView) {
			this.strUserId = userId;
			this.strType = type;
			iv = imageView;
		}

		@Override
		protected String doInBackground(String... urls) {
			return block(strUserId, strType);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (progress.isShowing()) {
				progress.dismiss();
				progress.cancel();
			}
			// Reads the field statusFlagMessage rather than result; block returns that same field,
			// so both hold the same value here.
			if ("success".equalsIgnoreCase(statusFlagMessage)) {
				if (strType.equalsIgnoreCase("Follow")) {
					iv.setImageResource(R.drawable.added_user);
				}
				if (strType.equalsIgnoreCase("UnFollow")) {
					iv.setImageResource(R.drawable.add_user);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			System.out.println("IN PRI EXE");
			 // Assigned before the background work starts, so onPostExecute can dismiss it.
			 progress = ProgressDialog.show(ctx, "", "Processing...");
			 progress.setIndeterminate(true);
		     progress.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			super.onPreExecute();

		}
	}

	@Override
	public String getTagText() {

		return null;
	}
	@Override
	public boolean onBackPressed() {
		
		return false;
	}
}
