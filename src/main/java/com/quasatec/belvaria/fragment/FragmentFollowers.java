/*
 * Lists the followers of one user and lets the viewer follow, unfollow, block or unblock each of
 * them. onCreateView takes the user id from the arguments or falls back to the signed-in id, then
 * shows a progress dialog and queues a Volley GET; its success or error listener fills the list
 * and closes that dialog. A row button leads to getPositionForView, which reads a
 * "status:position" tag, and deleteRecord stores the index, action and target id in fields before
 * an AsyncTask runs block() off the main thread. block() posts the action and keeps the server's
 * message, which onPostExecute checks before updating the row's bean and rebinding the list.
 */
package com.quasatec.belvaria.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.FragmentFollowers_Adapter;
import com.belvaria.bean.User_Following_List;
import com.belvaria.bean.User_follower;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.io.UnsupportedEncodingException;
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

public class FragmentFollowers extends BaseFragment{


	View view;
	ListView list;
	FragmentFollowers_Adapter adapter;
	ArrayList<User_follower> followers;
	NetworkImageView user_pic;
	TextView title;
	RelativeLayout profile_layout,edit_channels_layout,message_layout,setting_layout,signout_layout;
	Context ctx;

    private PopupWindow mPopupMenu;
    private View mMenuLayout;
    private View mCustomView;
    private boolean isPopupOpened=false;

    Button action_home,action_more,action_freinds,action_activity,action_leaderboard,action_reminder;

    /**
     * Static and set in onCreateView, so it points at the instance created last; strUser_id is
     * also static and shared by every instance.
     */
    public static FragmentFollowers activityContext;
    ProgressDialog progressDialog;

    public static String strUser_id;

    /**
     * deleteIndex, passId and statusType are written by deleteRecord and read later by the task,
     * so a second deleteRecord before the task ends replaces them.
     */
    private int deleteIndex;
    private String passId="";
    /**
     * Cleared at the start of block() and left empty if the request fails, which makes
     * onPostExecute skip the row update.
     */
    String statusFlagMessage="";
    String strId;
	ProgressDialog progress;

	String statusType="";
	ImageLoader imageLoader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){

		view = inflater.inflate(R.layout.following, container,false);
		ctx = getActivity();

		// Without arguments the list belongs to the signed-in user, from Constants.USER_ID.
		Bundle b = this.getArguments();

		if(b!=null){
			strUser_id= b.getString("user_id");
		}else{
			strUser_id= Constants.USER_ID;	
		}

		activityContext = this;

		followers = new ArrayList<User_follower>();


		// The dialog is created before the request is queued because both response listeners
		// dismiss it.
		if(Helper.isConnectingToInternet(ctx)){
			showProgressDialog();
		    doNetworkingJob();
		}else
			Helper.showPopUp(getActivity(), "Opps !!! No Connectivity");

		// The list is looked up after the request is queued. This works because Volley posts
		// responses to the main thread, which can't run them until this method returns.
		IninView();

		return view;
	}


	public void IninView()	
	{
		list = (ListView)view.findViewById(R.id.following_listview);
	}
	
	/**
	 * Runs on the task's background thread. It builds a JSON body from the target id, the
	 * signed-in id and a status chosen by statusType, posts it as the form field "data" to
	 * USER_FOLLOW_POST, and keeps the reply's "message". Follow sends "1", Unfollow "0", and an
	 * unrecognised type also sends "1".
	 */
	public void block(String realid){
		
		
		statusFlagMessage="";
		HttpClient httpclient = new DefaultHttpClient();

		String URL = Constants.USER_FOLLOW_POST;
		System.out.println("prepaired URL PRINT : "+URL);
		HttpPost httppost = new HttpPost(URL);
		try {
			System.out.println("TRY BOLCK");
			JSONObject json = new JSONObject();

			try {
				json.put("user_id", realid);
				json.put("follower_id", Constants.USER_ID);
				
				if(statusType.equalsIgnoreCase("Follow")){
					json.put("status", "1");
					
				}else if(statusType.equalsIgnoreCase("Unfollow")){
					json.put("status", "0");
					
				}else if(statusType.equalsIgnoreCase("Block")){
					// Block and unblock are sent with the two ids swapped
					json.put("follower_id", realid);
					json.put("user_id", Constants.USER_ID);
					// With the ids swapped, "0" means block here and "1" means unblock.
					json.put("status", "0");
					
				}else if(statusType.equalsIgnoreCase("Unblock")){
					json.put("follower_id", realid);
					json.put("user_id", Constants.USER_ID);
					json.put("status", "1");
				}else{
					json.put("status", "1");
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
			// Adding first parameter as Data on which we are going to do
			// action
			nameValuePair.add(new BasicNameValuePair("data", json.toString()));

			httppost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			// Encoding data
			try {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// making POST Request
			HttpResponse response =httpclient.execute(httppost);
			HttpEntity resEntityGet =response.getEntity(); 
			System.out.println(resEntityGet.toString());
			if(resEntityGet != null){
				String result= EntityUtils.toString(resEntityGet);
				Log.e("response from server: ", result);
				// A non-JSON reply, a missing "message" key or any network error lands in the
				// outer catch, so statusFlagMessage stays empty.
				JSONObject json1 = new JSONObject(result);
				statusFlagMessage = json1.getString("message");
				}

		} catch (Exception e) {
			System.out.println("inside CATCH");
		}
	
	}
	
	/**
	 * Reads the bean at index before checking connectivity, so index must be valid for the current
	 * followers list. Example: a tag "Block:3" arrives as index 3 and type "Block", and passId
	 * becomes row 3's user id.
	 */
	public void deleteRecord(int index,String type){
		deleteIndex = index;
		statusType= type;
		
		User_follower bean = followers.get(index);
		passId= bean.getUser_id();
		
		if(Helper.isConnectingToInternet(ctx)){
			FragmentFollowers.FollowAscyTask flstask = new FollowAscyTask();
			flstask.execute();
		}else
			Helper.showPopUp(getActivity(), "Opps !!! No Connectivity");
	}


	/**
	 * onPreExecute shows a "Processing..." dialog on the main thread, and doInBackground makes the
	 * network call. onPostExecute, back on the main thread, closes the dialog and applies the
	 * result.
	 */
	private class FollowAscyTask extends AsyncTask<String, Void, String>{			
	 		

			/*AsyncTask Deletion operation */	

			@Override
			protected String doInBackground(String... arg0) {
				block(passId);
				
				return null;
			
			}

			/*Called this method after the doInBackground*/
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				
				if(progress.isShowing()){
					progress.dismiss();
					progress.cancel();
				}
			
				// Only a "success" message, compared ignoring case, changes the row; anything else
				// leaves the list as it was.
				if(statusFlagMessage.equalsIgnoreCase("success"))
				{
					 /* On delete success condition changing the status of Bean*/
					
					User_follower newBean= followers.get(deleteIndex);
					
					
					// These updates mirror the request on the local row. Block sets isBlock to
					// "1", and any other type, such as Unblock, clears it.
					if(statusType.equalsIgnoreCase("Follow"))
					{
						newBean.setIsFollower("1");
					}else if(statusType.equalsIgnoreCase("Unfollow"))
					{
						newBean.setIsFollower("0");
					}
					else if(statusType.equalsIgnoreCase("Block")){
						newBean.setIsBlock("1");
					}else{
						newBean.setIsBlock("0");
					}
					
					// The bean was changed in place, so this stores the same object again.
					followers.set(deleteIndex,newBean);
			
				if(followers.size()>0){

					// A new adapter is built over the same list on each success, so every row is
					// redrawn with the new flags.
					adapter = new FragmentFollowers_Adapter(getActivity(), followers);
					list.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}else{
					list.setAdapter(null);
				}
	
			}	

		}			

			@Override
			protected void onPreExecute() {
			
				System.out.println("IN PRI EXE");
				progress=ProgressDialog.show(getActivity(), "","Processing...");
				progress.setIndeterminate(true);
				progress.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				super.onPreExecute();
			}

	}
	

	public void dismissProgressDialog(){
		// Needs showProgressDialog to have run first, or progressDialog is null.
		progressDialog.dismiss();

	}
	public void doNetworkingJob(){
		RequestQueue queue = VolleyHandler.getRequestQueue();			
		GsonRequest<User_Following_List> myReq;
		// user_id is the profile whose followers are fetched and lid is the signed-in user;
		// GsonRequest parses the reply into User_Following_List.
		myReq =new GsonRequest<User_Following_List>(Request.Method.GET,
				Constants.GET_FOLLOWERS+"&user_id="+strUser_id+"&lid="+Constants.USER_ID,
				User_Following_List.class,
				successListener(),
				errorListener());
		Log.e("Request", " Request is"+ myReq);
		queue.add(myReq);
	}

	private Response.Listener<User_Following_List> successListener() {
		return new Response.Listener<User_Following_List>() {

			@Override
			public void onResponse(User_Following_List response) {
				// A reply that arrives after the fragment has left its activity is dropped, since
				// processResponse needs getActivity() for the adapter.
				if (getActivity() == null)
					return;
				processResponse(response);	
			}
		};
	
	}
	private Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {


			@Override
			public void onErrorResponse(VolleyError error) {
				// On error the list is left unchanged; only the dialog is closed.
				if (getActivity() == null)
					return;
				dismissProgressDialog();

			}
		};
}


	/**
	 * Takes a row view: typeButton 1 reads the follow icon and any other value the block icon. The
	 * icon's tag gives the action and row, e.g. "Unfollow:2" gives status "Unfollow" and position
	 * 2; an empty position part falls back to row 0.
	 */
	public void getPositionForView(View parent,int typeButton) {

		ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {

			String status="";
			int position=0;

			View view = parent ;

			ImageView imgfollower;

			if(typeButton== 1){
				// initialize veiw of items

				imgfollower = (ImageView) view.findViewById(R.id.following_list_item_iv_follow);
				Log.e("FragmentFollower", "staus is Follow"+ typeButton);
	
			}else{
				imgfollower = (ImageView) view.findViewById(R.id.following_list_item_iv_block);
				Log.e("FragmentFollower", "staus is Block"+ typeButton);
			}
			
			// The tag holds "status:position"
			String[] getTag =imgfollower.getTag().toString().split(":");
			status = getTag[0];
			String position1 = getTag[1];
			
			Log.e("FragmentFollower", "staus is "+ status);
			Log.e("FragmentFollower", "position is "+ position1);
			
			if(!position1.isEmpty()){
				
				position = Integer.parseInt(position1);
				
			}
			
			deleteRecord(position, status);
			Log.e("FragmentFollower", "Delete Records is ");
		}else {
			Helper.showToast(getActivity(), "Opps !!! No Connectivity", 5, 8);
		}
	
	}


	/**
	 * Saves the signed-in user's id under "user_id", not strUser_id.
	 */
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("user_id", Constants.USER_ID);
	}

	/**
	 * Replaces the followers list only when the response, its user and its follower list are all
	 * non-null; a null response shows a toast instead. The progress dialog is dismissed in every
	 * case.
	 */
	private void processResponse(User_Following_List response){
		
		if(response!=null){
			if(response.getUser()!=null){
				if(response.getUser().getFollower()!=null){
						
					
					followers = response.getUser().getFollower();
					
					
					adapter = new FragmentFollowers_Adapter(getActivity(), followers);
					list.setAdapter(adapter);
					
				}
			 }
		}else{
			Helper.showToast(ctx, "No Data Available", 2, 128);
		}
		dismissProgressDialog();

	}
	public void showProgressDialog() {
		progressDialog = new ProgressDialog(getActivity().getWindow().getContext());
		LayoutInflater inflaterlogin = progressDialog.getLayoutInflater();
		progressDialog.setMessage("Getting Followers List....");
		progressDialog.show();
	}
	/**
	 * Returns null, so no tag text is supplied.
	 */
	@Override
	public String getTagText() {
		return null;
	}
	/**
	 * False leaves back handling to the caller.
	 */
	@Override
	public boolean onBackPressed() {
		return false;
	}


}
