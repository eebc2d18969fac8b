/*
 * Lists the users that one user follows and lets the viewer follow, unfollow, block or unblock
 * each of them. onCreateView takes the user id from the arguments or falls back to the signed-in
 * id, looks up the list, shows a progress dialog and queues a Volley GET; its listeners fill the
 * list and close that dialog. A row button reaches getPositionForView, which reads a
 * "status:position" tag from the row's icon, and deleteRecord keeps the index, action and target
 * id in fields for an AsyncTask. Its background block() posts the action and stores the server's
 * message, which onPostExecute checks before updating the row and rebinding the list.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.FragmentFollowing_Adapter;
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

public class FragmentFollowing  extends BaseFragment{


	View view;
	ListView list;
	FragmentFollowing_Adapter adapter;
	ArrayList<User_follower> followers;
	NetworkImageView profilepic;
	RelativeLayout profile_layout,edit_channels_layout,message_layout,setting_layout,signout_layout;
	Context ctx;
	ProgressDialog progressDialog;

	private PopupWindow mPopupMenu;
	private View mMenuLayout;
	private View mCustomView;

	private boolean isPopupOpened=false;

	Button action_home,action_more,action_freinds,action_activity,action_leaderboard,action_reminder;

	/**
	 * Static and set on each onCreateView, so it refers to the instance created last; strUser_id
	 * is static too and shared by every instance.
	 */
	public static FragmentFollowing activityContext;

	public static String strUser_id;

	/**
	 * These three fields carry one action from deleteRecord to the background task; a second
	 * deleteRecord before the task finishes overwrites them.
	 */
	private int deleteIndex;
	private String passId="";
	/**
	 * Reset at the start of block(); an empty value after a failed request makes onPostExecute
	 * leave the list alone.
	 */
	String statusFlagMessage="";
	ProgressDialog progress;


	String statusType="";

	ImageLoader imageLoader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){

		view = inflater.inflate(R.layout.following, container,false);

		// With no arguments the signed-in user's own following list is shown.
		Bundle b = this.getArguments();

		if(b!=null){
			strUser_id= b.getString("user_id");
		}else{
			strUser_id= Constants.USER_ID;	
		}
		// The list is found before the request is queued, so processResponse always has it to
		// bind.
		Init();
		activityContext = this;

		followers = new ArrayList<User_follower>();
		Log.e("user id", "user id id "+ strUser_id);

		ctx = getActivity();

		// The dialog is shown before queueing because both listeners dismiss it.
		if(Helper.isConnectingToInternet(ctx)){
			showProgressDialog();
			doNetworkingJob();
		}else{
			Helper.showPopUp(getActivity(), "Opps !!! No Connectivity");
		}
	
		return view;
	}


	public void Init()	
	{
		list = (ListView)view.findViewById(R.id.following_listview);
	}
	
	
	/**
	 * Runs on the task's background thread. It posts a JSON body with the target id as user_id and
	 * the signed-in id as follower_id, in that order for every action, as the form field "data".
	 * It keeps the reply's "message" in statusFlagMessage.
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
					// Follow and Unblock send "1", and Unfollow and Block send "0"; any other type
					// sends "2".
					json.put("status", "0");
				}else if(statusType.equalsIgnoreCase("Unblock")){
					json.put("status", "1");
				}else{
					json.put("status", "2");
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
				// A non-JSON reply, a missing "message" key or a network failure all drop into the
				// outer catch, leaving statusFlagMessage empty.
				JSONObject json1 = new JSONObject(result);
				statusFlagMessage = json1.getString("message");
				}
		} catch (Exception e) {
			System.out.println("inside CATCH");
		}
	
	}
	
	/**
	 * followers.get runs before the connectivity check, so index must fit the current list.
	 * Example: tag "Follow:0" gives index 0, type "Follow" and passId from the first row.
	 */
	public void deleteRecord(int index,String type){
		deleteIndex = index;
		statusType= type;
		
		User_follower bean = followers.get(index);
		passId= bean.getUser_id();
		
		if(Helper.isConnectingToInternet(ctx)){
			FragmentFollowing.FollowAscyTask flstask = new FollowAscyTask();
			flstask.execute();
		}else
			Helper.showPopUp(getActivity(), "Opps !!! No Connectivity");
	}


	/**
	 * onPreExecute and onPostExecute run on the main thread, around the network call in
	 * doInBackground.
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
			
				// Compared ignoring case; any other message, including the empty one from a
				// failure, skips the update.
				if(statusFlagMessage.equalsIgnoreCase("success"))
				{
					/* On delete success condition changing the status of Bean*/
					
					User_follower newBean= followers.get(deleteIndex);
					
					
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
					
					
					
					// newBean was modified in place, so this re-stores the same reference.
					followers.set(deleteIndex,newBean);
			
				
				if(followers.size()>0){

					// Rebinding with a fresh adapter redraws every row with the changed flags.
					adapter = new FragmentFollowing_Adapter(getActivity(), followers);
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
	

	/**
	 * Relies on showProgressDialog having created progressDialog.
	 */
	public void dismissProgressDialog(){
		progressDialog.dismiss();
	}
	
	public void doNetworkingJob(){
		RequestQueue queue = VolleyHandler.getRequestQueue();			
		GsonRequest<User_Following_List> myReq;
		// user_id selects whose following list is fetched and lid carries the signed-in user; the
		// reply is parsed into User_Following_List.
		myReq =new GsonRequest<User_Following_List>(Request.Method.GET,
				Constants.GET_FOLLOWING+"&user_id="+strUser_id+"&lid="+Constants.USER_ID,						
				User_Following_List.class,
				successListener(),
				errorListener());
		Log.e("Request ", "Request send "+ myReq);
		queue.add(myReq);
	}
	
	private Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failure after the fragment has detached is ignored; otherwise only the dialog
				// closes and the list is unchanged.
				if (getActivity() == null)
					return;
				dismissProgressDialog();
			}
		};
	}
	
	private Response.Listener<User_Following_List> successListener() {
		return new Response.Listener<User_Following_List>() {

			@Override
			public void onResponse(User_Following_List response) {
				// Replies reaching a detached fragment are dropped, because processResponse needs
				// getActivity().
				if (getActivity() == null)
					return;
				processResponse(response);
			}
		};
	
	}

	
	/**
	 * Takes a row view: typeButton 1 or 3 reads the follow icon, and 2 or any other value reads
	 * the block icon. The tag gives action and row, e.g. "Block:4" gives status "Block" and
	 * position 4. The position part goes straight to Integer.parseInt, so it must be a number.
	 */
	public void getPositionForView(View parent,int typeButton) {

		ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {

			String status="";
			int position=0;

			View view = parent ;

			ImageView image;

			if(typeButton == 1){
				// initialize veiw of items
				image = (ImageView) view.findViewById(R.id.following_list_item_iv_follow);

			}else if (typeButton == 3){

				image = (ImageView) view.findViewById(R.id.following_list_item_iv_follow);

			}else if(typeButton == 2){
				image = (ImageView) view.findViewById(R.id.following_list_item_iv_block);
			}else{
				image = (ImageView) view.findViewById(R.id.following_list_item_iv_block);
			}
			
			// The tag holds "status:position"
			String[] tag = image.getTag().toString().split(":");
			status = tag[0];
			String position1 = tag[1];
			
			Log.e("MyData"," status  " + status +" position" + position1);
			position = Integer.parseInt(position1);

			Log.e("@@@@@@@@@@@@@@@@@@" , status);
			
			deleteRecord(position, status);

		}else {
			Helper.showToast(getActivity(), "Opps !!! No Connectivity", 5, 8);
		}
	
	}

	/**
	 * Stores the signed-in user's id under "user_id", not strUser_id.
	 */
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("user_id", Constants.USER_ID);
	}

	/**
	 * The list is replaced only when the response, its user and its follower list are all present;
	 * a null response shows a toast instead. The dialog is dismissed whichever path runs.
	 */
	private void processResponse(User_Following_List response){
		Log.e("Response", "Response is "+followers);
		if(response!=null){
			if(response.getUser()!=null){
				
				if(response.getUser().getFollower()!=null){
					
					followers = response.getUser().getFollower();
					Log.e("Response", "Response "+followers);
					adapter = new FragmentFollowing_Adapter(getActivity(), followers);
					list.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			 }
		}else{
			Helper.showToast(getActivity(), "No Data Available", 2, 128);
			Log.e("Response", "Response is "+followers);
		}
		dismissProgressDialog();

	}
	public void showProgressDialog() {
		// The dialog is built on the activity window's context.
		progressDialog = new ProgressDialog(getActivity().getWindow().getContext());
		LayoutInflater inflaterlogin = progressDialog.getLayoutInflater();
		progressDialog.setMessage("Getting Following List......");
		progressDialog.show();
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
