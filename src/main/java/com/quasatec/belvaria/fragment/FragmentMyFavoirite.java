/*
 * Shows a user's post timeline in a swipe-to-refresh RecyclerView and lets the user write a new
 * post or reply with an optional image, video or location tag. The list comes from a Volley GET
 * that successListener turns into a new adapter through initDataSet; tapping a row opens a
 * post-detail activity. The add-comment bar opens showReplyView, whose dialog views are stored in
 * fields that performLayoutChanges, onActivityResult and UploadTask later read, so the dialog must
 * be open before any attachment result arrives. Picker and camera results flow through
 * onActivityResult into imageByte, videoURI or strVideoFile. UploadTask sends these as a multipart
 * POST and then reloads the list.
 */
package com.quasatec.belvaria.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quasatec.belvaria.BaseApplication;
import com.quasatec.belvaria.BaseFragmentContainer;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.FragmentMyFavoirite_Adapter;
import com.quasatec.belvaria.customview.RefreshableListView;
import com.quasatec.belvaria.interfc.OnLocationDetectectionListener;
import com.belvaria.app.util.BitmapHelper;
import com.belvaria.app.util.LocationAddress;
import com.belvaria.app.util.MyLocationManager;
import com.belvaria.bean.TimeLine_Post;
import com.belvaria.bean.Timelines;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FragmentMyFavoirite extends BaseFragment implements
		OnLocationDetectectionListener {

	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	private static final String ARG_SECTION_NUMBER = "section_number";
	
	/**
	 * Request codes passed to startActivityForResult; onActivityResult matches on them to pick a
	 * branch. Image picks use 101 below SDK 19 and 102 from SDK 19, video picks use 1011 and 1012
	 * the same way, and 100 marks a camera photo.
	 */
	private static final int PICK_IMAGE_REQUEST_CODE   = 101;
	private static final int PICK_VIDEO_REQUEST_CODE   = 1011;
	private static final int GALLERY_KITKAT_INTENT_CALLED = 102;
	private static final int VIDEO_GALLERY_KITKAT_INTENT_CALLED = 1012;
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

	private static final String DATE_CAMERA_INTENT_STARTED_STATE = "com.quasatec.belvaria.Post_Detail_Fragment.dateCameraIntentStarted";
	private static final String PHOTO_URI_STATE = "com.quasatec.belvaria.Post_Detail_Fragment.PHOTO_URI_STATE";
	private static final String CAMERA_PIC_URI_STATE = "com.quasatec.belvaria.Post_Detail_Fragment.CAMERA_PIC_URI_STATE";
	private static final String ROTATE_X_DEGREES_STATE = "com.quasatec.belvaria.Post_Detail_Fragment.ROTATE_X_DEGREES_STATE";

	private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";
	public static final int MEDIA_TYPE_IMAGE = 1;
	
	/**
	 * VIDEO_TYPE is the only type getOutput turns into a file; REQUEST_CODE_VIDEO tags the
	 * video-capture intent so its result reaches the video branch of onActivityResult.
	 */
	private static int  VIDEO_TYPE = 2;
	private static int  REQUEST_CODE_VIDEO = 1001;

	/**
	 * Set to true after an image arrives through the SDK 19 ACTION_PICK path; clearResource does
	 * not reset it, so it stays true for later picks in the same process.
	 */
	protected static boolean fromKitKat = false;
	static boolean isVideoCaptured = false;

	/**
	 * Camera state kept in static fields, so it is shared by every instance and outlives any one
	 * view. dateCameraIntentStarted is the lower bound a media-store row's DATE_TAKEN must pass,
	 * preDefinedCameraUri is the row created before capture, fileUriIn3rdLocation is a second new
	 * photo to delete, and rotateXDegrees is the ORIENTATION of the accepted photo.
	 */
	protected static Date dateCameraIntentStarted = null;
	protected static Uri preDefinedCameraUri = null;
	protected static Uri fileUriIn3rdLocation = null;
	protected static Uri fileUri = null;
	protected static int rotateXDegrees = 0;


	private MyLocationManager mLocationManager;

	private View mViewHome;
	/**
	 * Static, so the list view, its layout manager, adapter and request queue belong to the class
	 * rather than to one instance; the queue is fetched once and then reused.
	 */
	static RecyclerView recyclerView;
	static RecyclerView.LayoutManager manager;
	static FragmentMyFavoirite_Adapter adapter;
	static RequestQueue queue;
	BaseApplication application;
	/**
	 * Reassigned by newInstance and by onCreateView; the dialog's picker listeners, postActivity,
	 * onSaveInstanceState and ActivityAscyTask all reach the fragment through this field.
	 */
	public static FragmentMyFavoirite fragment;
	String strTimeLine, strAppender, strUser_id, statusFlagMessage;
	TextView dialog_title, txtCount, live;
	RefreshableListView lv;
	SharedPreferences sharedpreferences;
	Context ctx;
	int count;
	ProgressDialog progressDialog;
	FragmentManager managerF;

	SwipeRefreshLayout swipe_refresh_layout;
	RelativeLayout layoutAddComment, layoutCamera, layoutVideo ,layoutLocation;
	ImageView imgReply ,imageVideo ,imageCamera,imageLocation, camera_del,video_del,location_del;
	ImageView img_default;
	TextView tv_location_tag;
	Bitmap theImage;
	Uri videoURI;
	EditText edittxt_reply;
	EditText et_post;
	/**
	 * Rebuilt at the start of each upload, so parts from an earlier post are never carried into
	 * the next one.
	 */
	MultipartEntity mEntity;
	private String fileUriFinal;
	/**
	 * PNG bytes of the attached image; a non-null value means an image is attached. clearResource
	 * and the upload both set it back to null.
	 */
	byte[] imageByte;
	Uri selectedImage;
	public static Bitmap bitmap;
	String strPostMessage, strVideoFile;
	private Location currentLocation;
	
	/**
	 * Rotation in degrees read from the picked file's EXIF data; it changes only for 90, 180 or
	 * 270, so other orientations keep the last value.
	 */
	int rotate=0;

	TimeLine_Post post = null;
	/**
	 * parent_id stays "0", so every dialog opened from this screen is titled as a new post;
	 * strPostid and activityId start empty.
	 */
	String parent_id = "0", strPostid = "", activityId = "";

	ProgressDialog progress;

	/**
	 * Set true by showProgressDialog and not reset in this class, so dismissProgressDialog keeps
	 * calling dismiss on the last dialog created.
	 */
	boolean progressBarShowing = false;
	/**
	 * List that backs the adapter; responses replace the list object instead of changing it, and
	 * setupAdapter then wraps the new object.
	 */
	ArrayList<TimeLine_Post> timeline = null;
	private boolean isViewShown = false;

	String activity_ImagePath = "";
	boolean isImageCaptured = false, isForDelete = false;
	String[] filePathColumn;
	Cursor cursor;


	/**
	 * Builds the instance, stores it in the static fragment field, keeps it across configuration
	 * changes with setRetainInstance, and puts the section number into its arguments.
	 */
	public static FragmentMyFavoirite newInstance(int sectionNumber) {
		fragment = new FragmentMyFavoirite();
		fragment.setRetainInstance(true);
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mViewHome = inflater.inflate(R.layout.myfavourite, container, false);
		// ctx is the activity window's context; the adapter, location manager, toasts and
		// content-resolver queries all use it.
		ctx = getActivity().getWindow().getContext();
		application = (BaseApplication) getActivity().getApplication();
		// The location manager reports fixes through onLocationDetected, which keeps the newest
		// one in currentLocation for the location tag.
		mLocationManager = new MyLocationManager(ctx, this);
		mLocationManager.startLocating();
		// Points the static field at the instance that owns the current view, so dialog listeners
		// act on the live fragment.
		fragment = this;
		sharedpreferences = getActivity().getSharedPreferences("MyPreference",
				Context.MODE_PRIVATE);
		timeline = new ArrayList<>();
		strUser_id = Constants.USER_ID;
		// Query suffix added to the timeline URL; with USER_ID "42" the request goes to
		// JSON_TIMELINE_GET followed by "&user_id=42".
		strAppender = "&user_id=" + strUser_id;

		if (queue == null) {
			queue = VolleyHandler.getRequestQueue();
		}

		// Needs mViewHome and ctx from the lines above, since it looks up the list and builds the
		// adapter from them.
		loadViewComponents();

		RelativeLayout layout = ((RelativeLayout) mViewHome
				.findViewById(R.id.layoutAddComment));

		// USER_TYPE "0" shows the add-comment bar and any other value hides it; a null or empty
		// type leaves the bar as the layout inflated it.
		String strUserType = Constants.USER_TYPE;
		if (strUserType != null && !strUserType.equalsIgnoreCase("")) {
			if (strUserType.equalsIgnoreCase("0")) {
				layout.setVisibility(View.VISIBLE);
			} else {
				layout.setVisibility(View.GONE);
			}
		}

		ImageView img_Like = ((ImageView) layout
				.findViewById(R.id.imgAddLike));
		ImageView img_Repost = ((ImageView) layout
				.findViewById(R.id.imgAddRepost));
		EditText etAddComment = (EditText) layout
				.findViewById(R.id.etAddComment);

		// The text field and both icons open the same dialog, each passing parent_id "0".
		etAddComment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showReplyView(ctx, parent_id);
			}
		});

		img_Like.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showReplyView(ctx, parent_id);
			}
		});
		img_Repost.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showReplyView(ctx, parent_id);
			}
		});
		// A host that is not a pager never calls setUserVisibleHint, so the list is loaded here too.
		doNetworkingJob();
		return mViewHome;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * setupAdapter runs before managerF is assigned at the end of this method, so the first
	 * adapter gets the earlier managerF value (null on a fresh instance); later adapters built
	 * from initDataSet get the assigned manager.
	 */
	public void loadViewComponents() {
		recyclerView = (RecyclerView) mViewHome.findViewById(R.id.RecyclerView_myfavourite);

		recyclerView.setHasFixedSize(true);

		manager = new LinearLayoutManager(ctx);
		recyclerView.setLayoutManager(manager);

		recyclerView.setItemAnimator(new DefaultItemAnimator());

		setupAdapter();

		swipe_refresh_layout = (SwipeRefreshLayout) mViewHome
				.findViewById(R.id.swipe_refresh_layout);
		swipe_refresh_layout.setColorSchemeResources(R.color.orange_bar,
				R.color.green, R.color.blue_bar);
		// After a pull the request is sent 2500 ms later, and the spinner stops as soon as it is
		// queued rather than when the response arrives.
		swipe_refresh_layout
				.setOnRefreshListener(new OnRefreshListener() {
					@Override
					public void onRefresh() {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {

								doNetworkingJob();

								swipe_refresh_layout.setRefreshing(false);
							}
						}, 2500);
					}
				});
		// Every click, whatever child view was hit, reaches loadNewFragment, because each switch
		// case only breaks. count is parsed from getSeen, and a non-numeric value throws
		// NumberFormatException before the detail screen opens.
		adapter.setListner(new FragmentMyFavoirite_Adapter.OnItemClickListener() {

			@Override
			public void onItemClicked(View v, int position) {
				post = timeline.get(position);
				Log.e("On Activity Time Line user_Image   ---->>>>>>",
						v.getId() + "");
				count = Integer.parseInt(post.getSeen());

				switch (v.getId()) {
				case R.id.mGreyRepost:
					break;
				case R.id.mGreyReply:
					break;
				case R.id.mGreyFav:
					break;
				case R.id.mGreyLike:

					break;
				}
				if (post != null) {
					loadNewFragment(post);
				}
			}
		});
		managerF = getFragmentManager();
	}

	/**
	 * Creates a new adapter around the current timeline list each time rather than updating the
	 * old one, so a fresh response shows only after this is called again.
	 */
	private void setupAdapter() {
		adapter = new FragmentMyFavoirite_Adapter(ctx, timeline, managerF,
				application);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Blocking HTTP POST that must run off the main thread; ActivityAscyTask calls it from
	 * doInBackground. The JSON goes as the single form field "data", and the reply's "message"
	 * value is stored on the static fragment; any exception ends the call after printing one line.
	 */
	public void postActivity(JSONObject json, String URL) {

		HttpClient httpclient = new DefaultHttpClient();

		System.out.println("prepaired URL PRINT : " + URL);
		try {
			HttpPost httppost = new HttpPost(URL);
			List<NameValuePair> nameValuePair = new ArrayList<>(1);
			nameValuePair.add(new BasicNameValuePair("data", json.toString()));
			httppost.setHeader("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			try {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity resEntityGet = response.getEntity();
			System.out.println(resEntityGet.toString());
			if (resEntityGet != null) {
				String result = EntityUtils.toString(resEntityGet);
				Log.e("response from server: ", result);
				JSONObject object = new JSONObject(result);
				fragment.statusFlagMessage = object.getString("message");
			}
		} catch (Exception e) {
			System.out.println("inside CATCH");
		}
	}

	/**
	 * Dismisses only when showProgressDialog has run at least once, since progressDialog is
	 * created there.
	 */
	public void dismissProgressDialog() {
		if (progressBarShowing) {
			progressDialog.dismiss();
		}
	}

	private void loadListeners() {

	}

	/**
	 * The lock covers only building and queuing the request; the response arrives later through
	 * successListener on the main thread.
	 */
	public void doNetworkingJob() {

		synchronized (FragmentMyFavoirite.this) {
			GsonRequest<Timelines> myReq = new GsonRequest<>(
					Request.Method.GET, Constants.JSON_TIMELINE_GET
					+ strAppender, Timelines.class, successListener(),
					errorListener());
			queue.add(myReq);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// Error Listener
	private com.android.volley.Response.ErrorListener errorListener() {

		// Failures are dropped, so a failed load keeps the old list on screen and leaves any
		// progress dialog showing.
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		};
	}

	// Complete data arrive at this point
	private void initDataSet(ArrayList<TimeLine_Post> timeline) {

		// A null list shows the toast instead; successListener only calls this with a non-null
		// list, so the toast is not reached from there.
		if (timeline != null) {
			this.timeline = timeline;
			setupAdapter();
		} else {
			Toast.makeText(ctx, "No Response from Server", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Opens BaseFragmentContainer as a new activity with the post-details tag, the post's post_id
	 * and "timeline" as its origin.
	 */
	public void loadNewFragment(TimeLine_Post post) {
		Log.e("Timeline Post ", " for Post of" + post.getId());
		Bundle bundle = new Bundle();
		bundle.putInt(Constants.TAG, Constants.PostDetailsTag);
		bundle.putString("post_id", post.getPost_id());
		bundle.putString("comingFrom", "timeline");
		Intent intent = new Intent(getActivity(), BaseFragmentContainer.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Adds the fragment on top of the current one in screen_default_container and records it on
	 * the back stack, so Back returns here.
	 */
	public void goNext(Fragment fragment) {

		if (fragment != null) {
			FragmentTransaction transaction = managerF.beginTransaction();
			transaction.add(R.id.screen_default_container, fragment);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.addToBackStack(null);

			transaction.commit();

		}
	}

	/**
	 * A pager calls this when the page becomes visible, and the list is fetched again then. With
	 * onCreateView also fetching, one showing of the page can send two requests, and the later
	 * response replaces the earlier list.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {

			isViewShown = true;
			sharedpreferences = getActivity().getSharedPreferences(
					"MyPreference", Context.MODE_PRIVATE);
			timeline = new ArrayList<>();
			strUser_id = Constants.USER_ID;
			strAppender = "&user_id=" + strUser_id;

			if (queue == null) {
				queue = VolleyHandler.getRequestQueue();
			}
			doNetworkingJob();

		} else {
			isViewShown = false;
		}

	}

	/**
	 * strIndex is a decimal adapter position and throws NumberFormatException otherwise. Both
	 * branches open a profile for the post's author; the first passes Constants.USER_ID, which
	 * matches the author id ignoring case.
	 */
	public void showOtherProfile(String strIndex) {
		int index = Integer.parseInt(strIndex);
		TimeLine_Post post = adapter.getItem(index);
		Bundle bundle = new Bundle();

		FragmentTransaction transaction = managerF.beginTransaction();
		if (post.getUser_id().equalsIgnoreCase(Constants.USER_ID)) {
			bundle.putString("user_id", Constants.USER_ID);
			FragmentUserProfile a3Fragment = new FragmentUserProfile();
			a3Fragment.setArguments(bundle);
			transaction.add(R.id.screen_default_container, a3Fragment);
		} else {
			String strId = post.getUser_id();
			FragmentUserProfile a3Fragment = new FragmentUserProfile();
			bundle.putString("user_id", strId);
			a3Fragment.setArguments(bundle);
			transaction.add(R.id.screen_default_container, a3Fragment);
		}
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.addToBackStack(null);

		transaction.commit();
	}

	/**
	 * Records progressBarShowing so dismissProgressDialog knows a dialog exists.
	 */
	public void showProgressDialog() {
		progressDialog = new ProgressDialog(getActivity().getWindow()
				.getContext());
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Loading...");
		progressDialog.show();

		progressBarShowing = true;
	}

	/**
	 * A response with a null post list keeps the current list and only dismisses the progress
	 * dialog.
	 */
	private com.android.volley.Response.Listener<Timelines> successListener() {
		return new com.android.volley.Response.Listener<Timelines>() {

			@Override
			public void onResponse(Timelines response) {
				if (response.getPost() != null) {
					timeline = new ArrayList<>();
					timeline = response.getPost();
					initDataSet(timeline);
					dismissProgressDialog();
				} else {

					dismissProgressDialog();
				}

			}
		};
	}

	/**
	 * Item 0 is "Camera" and item 1 is "Gallery"; the chosen index goes to performVideoPicAction.
	 */
	public void shootVideo(final Fragment fragment){
		String[] str = { "Camera", "Gallery" };
		AlertDialog.Builder builder = new AlertDialog.Builder(
				fragment.getActivity());
		builder.setItems(str, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				performVideoPicAction(fragment, which);
			}
		}).show();
	}

	/**
	 * Drops every pending image and video attachment at once; the location tag and the camera URIs
	 * in static fields are left alone.
	 */
	private void clearResource() {
		activity_ImagePath = "";
		fileUriFinal = null;
		imageByte=null;
		fileUri = null;
		videoURI = null;
		isVideoCaptured = false;
		isImageCaptured = false;
		strVideoFile = "";
	}

	/**
	 * Returns a file named IMG_ plus a yyyyMMdd_HHmmss stamp and ".jpg" inside the public Pictures
	 * folder, but only for MEDIA_TYPE_IMAGE; any other type, or a folder that cannot be created,
	 * gives null, and getOutputMediaFileUri then passes that null to Uri.fromFile, which throws
	 * NullPointerException.
	 */
	private static File getOutputMediaFile(int type) {

		// External sdcard location
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
						+ IMAGE_DIRECTORY_NAME + " directory");
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		File mediaFile;
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else {
			return null;
		}

		return mediaFile;
	}
	/**
	 * Index 1 opens the gallery: GET_CONTENT with a chooser below SDK 19, ACTION_PICK on the video
	 * media store from SDK 19. Any other index records with the camera into a file from getOutput,
	 * at high quality and at most 10 seconds, and stores that file's URI in fileUri for the result
	 * handler.
	 */
	public void performVideoPicAction(Fragment fragment, int which) {
		if (which == 1) {
			clearResource();
			Log.e("In Gallery Activity", "" + which);
			clearResource();
			if (Build.VERSION.SDK_INT < 19) {
				Intent intent = new Intent();
				intent.setType("video/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(Intent.createChooser(intent,
						"Select Video"), PICK_VIDEO_REQUEST_CODE);
			} else {
				Intent i = new Intent(
						Intent.ACTION_PICK,
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, VIDEO_GALLERY_KITKAT_INTENT_CALLED);
			}
		} else {

			Log.e("In Camera Activity", " " + which);
			clearResource();
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

			fileUri = Uri.fromFile(getOutput(VIDEO_TYPE));

			intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // set the video file name
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
			// start the video capture Intent
			startActivityForResult(intent, REQUEST_CODE_VIDEO);
		}
	}
	/**
	 * BitmapFactory returns null for bytes it cannot decode, so the result and theImage can both
	 * be null.
	 */
	public Bitmap createDefaultImage(byte[] data) {
		InputStream bais = new ByteArrayInputStream(data);
		theImage = BitmapFactory.decodeStream(bais);

		return theImage;
	}

	//// CAMERA VIDEO START

	private Uri getFileUriFromContentUri(Uri fileUri) {
		// A content URI is resolved to a file URI through its DATA column; any other URI, and any
		// failure such as a missing row, returns the input unchanged.
		try {
			if (fileUri != null && fileUri.toString().startsWith("content")) {
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor imageCursor = ctx.getContentResolver().query(fileUri, proj,
						null, null, null);
				imageCursor.moveToFirst();
				String largeImagePath = imageCursor.getString(imageCursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				fileUri = Uri.fromFile(new File(largeImagePath));
			}
		} catch (Exception ignored) {
		}
		return fileUri;
	}

	/**
	 * Creating file to store the video
	 */
	public File getOutput(int type){
		// Uses mkdir, which creates only the last folder level, and shows the toast whenever the
		// folder was missing, even if creation failed. The name is VID_ plus the yyyyMMdd_HHmmss
		// stamp and ".mp4"; types other than VIDEO_TYPE give null.
		File dir = new File(Environment.getExternalStorageDirectory()
				+ "/Belvaria_Video/");
		//create a directory if it is not already created
		if (!dir.exists()) {
			// create the directory;
			dir.mkdir();

			Toast.makeText(ctx, "Directory is created", Toast.LENGTH_SHORT).show();
		}
		Date now = new Date();
		String mediaFile = new SimpleDateFormat("yyyyMMdd_HHmmss").format(now
				.getTime());
		if(type==VIDEO_TYPE){
			return new File(dir.getPath()+File.separator+"VID_"+mediaFile+".mp4");
		}
		return null;
	}
	public Uri getOutputMediaFileUri(int mediaType) {
		return Uri.fromFile(getOutputMediaFile(mediaType));
	}

	/// CAMERA VIDEO ENDS

	public  void takePicture(final Fragment fragment) {
		// Same two-item chooser as shootVideo, sending the index to performImgPicAction.
		String[] str = { "Camera", "Gallery" };
		AlertDialog.Builder builder = new AlertDialog.Builder(
				fragment.getActivity());
		builder.setItems(str, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				performImgPicAction(fragment, which);
			}
		}).show();
	}

	/**
	 * Index 1 picks from the gallery with the request code that matches the SDK level; any other
	 * index starts the camera through startCameraIntent. Either way the old attachments are
	 * cleared first.
	 */
	public void performImgPicAction(Fragment fragment, int which) {
		if (which == 1) {
			clearResource();
			Log.e("In Gallery Activity", "" + which);
			if(Build.VERSION.SDK_INT<19) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(Intent.createChooser(intent, "Select Picture"),PICK_IMAGE_REQUEST_CODE);
			} else {
				Intent i = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, GALLERY_KITKAT_INTENT_CALLED);
			}
		} else {
			Log.e("In Camera Activity", " " + which);
			clearResource();
			startCameraIntent();
		}
	}

	protected void logException(Exception ex) {
		logMessage(ex.toString());
	}

	protected void logMessage(String message) {
		Log.d(getClass().getName(), message);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK is forwarded, so the cancel branches in onCameraIntentResult are not
		// reached from here.
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {

			if (resultCode == Activity.RESULT_OK) {
				onCameraIntentResult(requestCode, resultCode, data);
			}
		} else if (requestCode == GALLERY_KITKAT_INTENT_CALLED
				|| requestCode == PICK_IMAGE_REQUEST_CODE) {
			// From SDK 19 the path comes from BitmapHelper.getRealPathFromURI; a null path sends
			// the code below to decode straight from selectedImage.
			if (requestCode == GALLERY_KITKAT_INTENT_CALLED) {
				if (resultCode == Activity.RESULT_OK) {

					selectedImage = data.getData();
					activity_ImagePath = BitmapHelper.getRealPathFromURI(getActivity().getWindow().getContext(), selectedImage);
					fromKitKat = true;
				} else if (resultCode == Activity.RESULT_CANCELED) {

					Toast.makeText(getActivity(), "User cancelled image capture", Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(getActivity(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
				}
			}
			// Below SDK 19 the path is read from the DATA column of the first row of the picked
			// URI.
			if(requestCode == PICK_IMAGE_REQUEST_CODE ){
				if (resultCode == Activity.RESULT_OK) {
					selectedImage = data.getData();
					filePathColumn = new String[] { MediaStore.Images.Media.DATA };
					cursor = getActivity().getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);
					if(cursor.isClosed()){
						Toast.makeText(getActivity(), "cursor closed", Toast.LENGTH_LONG).show();
					}
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					activity_ImagePath = cursor.getString(columnIndex);
					cursor.close();

				} else if (resultCode == Activity.RESULT_CANCELED) {

					Toast.makeText(getActivity(), "User cancelled image capture", Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(getActivity(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
				}

			}

			// clearResource set the path to "", so a cancelled pick leaves "", which is neither
			// null nor a /mnt or /storage path, and nothing is attached. A null path means the URI
			// had no file path, so the bitmap is read from the URI itself; one listed manufacturer
			// rotates by 90 and others by the last camera ORIENTATION.
			if(activity_ImagePath == null) {
				try {
					String strManufacturer = Build.MANUFACTURER;
					bitmap = BitmapHelper.readBitmap(getActivity().getWindow().getContext(),selectedImage);	
					if(bitmap != null){
						if (strManufacturer.equalsIgnoreCase("samsung")) {
							bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, 90);
						} else {
							bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, rotateXDegrees);
						}
					} 
					//we have to delete the image as its stored local
					if(preDefinedCameraUri != null && !preDefinedCameraUri.equals(fileUri)) {
						BitmapHelper.deleteImageWithUriIfExists(preDefinedCameraUri, getActivity().getWindow().getContext());
					}
					if(fileUriIn3rdLocation != null) {
						BitmapHelper.deleteImageWithUriIfExists(fileUriIn3rdLocation, getActivity().getWindow().getContext());
					}  
					if(bitmap != null) {
						imageByte = BitmapHelper.bitmapToByteArray(bitmap);
						performLayoutChanges(layoutCamera, "image");
						isImageCaptured = true;
					}
				}catch(Exception e) {
					e.printStackTrace();
				}
			}else if (activity_ImagePath.startsWith("/mnt/")
					|| activity_ImagePath.startsWith("/storage")) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				bitmap = BitmapFactory.decodeFile(activity_ImagePath, options);
				try{
					File imageFile = new File(activity_ImagePath);
					ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
					int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

					switch (orientation) {

					case ExifInterface.ORIENTATION_ROTATE_90:
						rotate = 90;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						rotate = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						rotate = 270;
						break;
					}
				}catch(Exception e) {
				}
				String strManufacturer = android.os.Build.MANUFACTURER;	
				if(bitmap != null) {
					Log.e("Bitmap Info","Height :" + bitmap.getHeight() + " Width" + bitmap.getWidth()+"   Rotation "+rotate);
					if (strManufacturer.equalsIgnoreCase("samsung")) {
						// All three calls shrink with the EXIF rotation, so for this manufacturer
						// fromKitKat and the height do not change the result; other makers use
						// rotateXDegrees instead.
						if (fromKitKat) {
							if (bitmap.getHeight() < 200) {
								bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, rotate);
							} else {
								bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, rotate);
							}
						} else {
							bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, rotate);
						}
					} else {
						bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, rotateXDegrees);
					}
				}
				//we have to delete the image as its stored local
				if(preDefinedCameraUri != null && !preDefinedCameraUri.equals(fileUri)) {
					BitmapHelper.deleteImageWithUriIfExists(preDefinedCameraUri, getActivity().getWindow().getContext());
				}
				if(fileUriIn3rdLocation != null) {
					BitmapHelper.deleteImageWithUriIfExists(fileUriIn3rdLocation, getActivity().getWindow().getContext());
				}				
			
				// A file that cannot be decoded attaches nothing.
				if (bitmap != null) {
					// PNG is lossless, so the quality 80 has no effect on the bytes.
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
					imageByte = bos.toByteArray();
					performLayoutChanges(layoutCamera, "image");
					isImageCaptured = true;
				}
			}
		} else if(requestCode == REQUEST_CODE_VIDEO){
			// fileUri was set to the recording's target file when the capture intent started.
			if(fileUri != null){
				Log.d("New Post", "Video saved to:\n" + fileUri);
				Log.d("New Post", "Video path:\n" + fileUri.getPath());
			}
			if (resultCode == Activity.RESULT_OK) {
				// video successfully recorded
				Log.e("New Post", "-1");
				// The recording is attached by URI; strVideoFile is emptied so UploadTask uses the
				// URI's path.
				Uri url = fileUri;
				Log.e("New Video Captured Path", ""+url);
				performLayoutChanges(layoutCamera, "video");
				isVideoCaptured = true;
				videoURI = url;
				strVideoFile="";
				Log.e("Video Capturing Uri ",url.getPath());
			}
		} else if (requestCode == VIDEO_GALLERY_KITKAT_INTENT_CALLED || requestCode == PICK_VIDEO_REQUEST_CODE) {
			// A cancelled gallery pick goes to the outer else and shows the pick-failed toast.
			if(resultCode != Activity.RESULT_CANCELED){
				if(resultCode == Activity.RESULT_OK){

					Uri url = data.getData();
					Log.e("Video File Path URI :::",url.toString());
					// The resolved file path is preferred by UploadTask over videoURI when both
					// are set.
					strVideoFile = BitmapHelper.getRealPathFromURI(ctx, url);
					Log.e("Video File Path",strVideoFile);
					performLayoutChanges(layoutCamera, "video");
					isVideoCaptured = true;
					videoURI = url;
					Log.e("Video File Path URI in Final :::",videoURI.toString());
				}else if(resultCode == Activity.RESULT_CANCELED){
					Toast.makeText(ctx, "User cancelled Gallery action", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(ctx, "Sorry! Failed to access Gallery", Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(getActivity(), "Sorry! Failed to pick image", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Runs only while external storage is mounted. The flag is set for any manufacturer outside
	 * the two named, and for the listed model, build-id and build-type pairs. When set, an empty
	 * media-store row is inserted and given as EXTRA_OUTPUT, so the photo has a known destination
	 * if the result carries no URI.
	 */
	protected void startCameraIntent() {

		// Check if the SD card is mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			try {
				String manufacturer = android.os.Build.MANUFACTURER
						.toLowerCase(Locale.ENGLISH);
				String model = android.os.Build.MODEL
						.toLowerCase(Locale.ENGLISH);
				String buildType = android.os.Build.TYPE
						.toLowerCase(Locale.ENGLISH);
				String buildDevice = android.os.Build.DEVICE
						.toLowerCase(Locale.ENGLISH);
				String buildId = android.os.Build.ID.toLowerCase(Locale.ENGLISH);

				// List of devices we know have issues with getting the result
				// from the
				// camera intent
				boolean setPreDefinedCameraUri = false;
				if (!manufacturer.contains("samsung")
						&& !manufacturer.contains("sony")) {
					setPreDefinedCameraUri = true;
				}
				if (manufacturer.contains("samsung")
						&& model.contains("galaxy nexus")) {
					setPreDefinedCameraUri = true;
				}
				if (manufacturer.contains("samsung")
						&& model.contains("gt-n7000")
						&& buildId.contains("imm76l")) {
					setPreDefinedCameraUri = true;
				}
				if (buildType.contains("userdebug")
						&& buildDevice.contains("ariesve")) {
					setPreDefinedCameraUri = true;
				}
				if (buildType.contains("userdebug")
						&& buildDevice.contains("crespo")) {
					setPreDefinedCameraUri = true;
				}
				if (buildType.contains("userdebug")
						&& buildDevice.contains("gt-i9100")) {
					setPreDefinedCameraUri = true;
				}
				if (manufacturer.contains("samsung")
						&& model.contains("sgh-t999l")) {
					setPreDefinedCameraUri = true;
				}
				if (buildDevice.contains("cooper")) {
					setPreDefinedCameraUri = true;
				}
				if (buildType.contains("userdebug")
						&& buildDevice.contains("t0lte")) {
					setPreDefinedCameraUri = true;
				}
				if (buildType.contains("userdebug")
						&& buildDevice.contains("kot49h")) {
					setPreDefinedCameraUri = true;
				}
				if (buildType.contains("userdebug")
						&& buildDevice.contains("t03g")) {
					setPreDefinedCameraUri = true;
				}
				if (buildType.contains("userdebug")
						&& buildDevice.contains("gt-i9300")) {
					setPreDefinedCameraUri = true;
				}
				if (buildType.contains("userdebug")
						&& buildDevice.contains("gt-i9195")) {
					setPreDefinedCameraUri = true;
				}
				if (buildType.contains("userdebug")
						&& buildDevice.contains("xperia u")) {
					setPreDefinedCameraUri = true;
				}

				// Date variable used to filter images to just the one created
				dateCameraIntentStarted = new Date();

				// Collect all parameters for the camera intent.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

				if (setPreDefinedCameraUri) {
					String filename = System.currentTimeMillis() + ".jpg";
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.TITLE, filename);
					preDefinedCameraUri = ctx.getContentResolver().insert(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							values);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							preDefinedCameraUri);
				}

				// Start the intent to capture image
				startActivityForResult(intent,
						CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

			} catch (ActivityNotFoundException ex) {
				logException(ex);
				onCouldNotTakePhoto();
			}

		} else {
			onSdCardNotMounted();
		}
	}

	/**
	 * Finds the new photo by reading the newest media-store rows, ordered by _ID descending, and
	 * falls back to the result intent and then to preDefinedCameraUri. The found URI goes to
	 * onfileUriFound, and no URI goes to onfileUriNotFound.
	 */
	protected void onCameraIntentResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == Activity.RESULT_OK) {

			Cursor myCursor = null;
			try {
				// query the newest images in the media store
				String[] largeFileProjection = {
						MediaStore.Images.ImageColumns._ID,
						MediaStore.Images.ImageColumns.DATA,
						MediaStore.Images.ImageColumns.ORIENTATION,
						MediaStore.Images.ImageColumns.DATE_TAKEN };
				String largeFileSort = MediaStore.Images.ImageColumns._ID
						+ " DESC";
				myCursor = ctx
						.getContentResolver()
						.query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								largeFileProjection, null, null, largeFileSort);
				// An empty store leaves the cursor after its last row, which the next check
				// catches.
				myCursor.moveToFirst();

				// All the code below to end of method is to handle devices that do not
				// reliably record the Uri

				// It's possible that there is no image in the cursor
				if (!myCursor.isAfterLast()) {

					// Retrieve image path from cursor
					String largeImagePath = myCursor
							.getString(myCursor
									.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
					// The newest row counts only if DATE_TAKEN, in milliseconds, is after the
					// start time. With a start at T, a row taken at T plus 3000 ms is kept and its
					// ORIENTATION stored, while one at T minus 5000 ms sets fileUri back to null.
					fileUri = Uri.fromFile(new File(largeImagePath));

					// Make sure the Uri is valid
					if (fileUri != null) {

						// Get capture date
						Date dateOfPicture = new Date(
								myCursor.getLong(myCursor
										.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN)));


						// Test if this picture is newer than when the intent started
						if (dateOfPicture != null && dateOfPicture.after(dateCameraIntentStarted)) {
							// Found it!

							// Get rotation information
							rotateXDegrees = myCursor
									.getInt(myCursor
											.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION));

						} else {
							// Picture is not accurate
							fileUri = null;
						}
					}

					// Check next image if there is one
					if (myCursor.moveToNext()) {
						// A second row also taken after the start is a duplicate of the new photo;
						// it is recorded so it can be deleted later.
						if (!myCursor.isAfterLast()) {

							// Retrieve image path from cursor
							String largeImagePath3rdLocation = myCursor
									.getString(myCursor
											.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
							Uri recentFileMightBe3rdLocation = Uri.fromFile(new File(
									largeImagePath3rdLocation));

							// Make sure the Uri is valid
							if (recentFileMightBe3rdLocation != null) {

								// Get capture date
								Date dateOfPicture3rdLocation = new Date(
										myCursor.getLong(myCursor
												.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN)));

								// Test if this picture is newer than when the intent started
								if (dateOfPicture3rdLocation != null
										&& dateOfPicture3rdLocation
										.after(dateCameraIntentStarted)) {
									// Found it!
									fileUriIn3rdLocation = recentFileMightBe3rdLocation;
								}
							}
						}
					}
				}
			}
			catch (Exception ex) {
				logException(ex);
			} finally {
				if (myCursor != null && !myCursor.isClosed()) {
					myCursor.close();
				}
			}

			// Still haven't found the file right, lets try from the intent
			if (fileUri == null) {
				try {
					// The result intent can be null when EXTRA_OUTPUT was given; the
					// NullPointerException from that is caught and fileUri stays null.
					fileUri = intent.getData();
				}
				catch (Exception ignored) {
				}
			}

			// The URI may still be null, edge cases for the photo Uri
			if (fileUri == null) {

				// Case where the selected Uri is just null, the predefined Uri
				// was overwritten
				fileUri = preDefinedCameraUri;
			}
			else {

				// Case where predefined Uri wasn't overwritten but is empty,
				// likely the selected Uri is valid
				try {
					// File.length returns 0 for a missing file, so an empty or unreadable target
					// swaps fileUri with preDefinedCameraUri; the old fileUri then becomes the
					// leftover that gets deleted.
					File tempFile = new File(fileUri.getPath());
					if (tempFile.length() <= 0) {
						// The selected Uri is likely invalid, so resort back
						// to the predefined Uri
						if (preDefinedCameraUri != null) {
							Uri tempFileUri = fileUri;
							fileUri = preDefinedCameraUri;
							preDefinedCameraUri = tempFileUri;
						}
					}
				}
				catch (Exception ignored) {

					// Forget about testing the file
				}
			}

			// Both URIs become file URIs, so the equality checks below compare like with like.
			fileUri = getFileUriFromContentUri(fileUri);
			preDefinedCameraUri = getFileUriFromContentUri(preDefinedCameraUri);

			try {
				// The duplicate is dropped when it is the kept photo or the pre-created row, so
				// those are never deleted as leftovers.
				if (fileUriIn3rdLocation!= null) {
					if (fileUriIn3rdLocation.equals(fileUri) || fileUriIn3rdLocation.equals(preDefinedCameraUri)) {
						fileUriIn3rdLocation = null;
					}
					else {
						fileUriIn3rdLocation = getFileUriFromContentUri(fileUriIn3rdLocation);
					}
				}
			}
			catch(Exception ignored) {
			}

			if (fileUri != null) {
				onfileUriFound();
			}
			else {
				onfileUriNotFound();
			}
		}
		else if (resultCode == Activity.RESULT_CANCELED) {

			/**
			 * User canceled taking photo
			 */
			onCanceled();

		}
		else {

			/**
			 * Failed to load image / some other issue
			 */
			onCanceled();

		}

	}
	/**
	 * Hook for a cancelled or failed capture; here it only logs.
	 */
	protected void onCanceled() {
		logMessage("Camera Intent was canceled");
	}

	/**
	 * Shown when no app can handle the capture intent.
	 */
	protected void onCouldNotTakePhoto() {
		Toast.makeText(ctx,
				getString(R.string.error_could_not_take_photo),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Hook for a located photo; it loads the photo into the attachment.
	 */
	protected void onfileUriFound() {
		previewCapturedImage();
	}

	protected void onfileUriNotFound() {
		logMessage("Could not find a fileUri that is != null");
	}

	/**
	 * Shown when external storage is not mounted, in which case the camera is never started.
	 */
	protected void onSdCardNotMounted() {
		Toast.makeText(ctx,
				getString(R.string.error_sd_card_not_mounted),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * A bitmap that cannot be read makes compress throw NullPointerException, which is caught, so
	 * imageByte stays null and nothing is attached; the deletes before it have already run.
	 */
	private void previewCapturedImage() {

		try {

			bitmap = BitmapHelper.readBitmap(getActivity().getWindow().getContext(),fileUri);
			//we have to delete the image as its stored local
			if(preDefinedCameraUri != null && !preDefinedCameraUri.equals(fileUri)) {
				BitmapHelper.deleteImageWithUriIfExists(preDefinedCameraUri, getActivity().getWindow().getContext());
			}
			if(fileUriIn3rdLocation != null) {
				BitmapHelper.deleteImageWithUriIfExists(fileUriIn3rdLocation, getActivity().getWindow().getContext());
			}
			// The leftovers are settled, so a later gallery pick does not delete the kept photo.
			preDefinedCameraUri = null;
			
			// The path of the kept photo; PNG at quality 100 gives the bytes that UploadTask
			// sends.
			activity_ImagePath = fileUri.getPath();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			imageByte = bos.toByteArray();

			Log.e("Activity", "Before Service Created");

			performLayoutChanges(layoutCamera, "image");
			Log.e("Activity Service", "Service Created");
			isImageCaptured = true;
		} catch(NullPointerException e) {
			e.printStackTrace();
		}

	}
	
	

	/**
	 * dataType alone chooses the tile to mark dark green with its delete icon: "image" the camera
	 * tile, "video" the video tile, "location" the location tile. The tiles are dialog views, so
	 * showReplyView must have run first.
	 */
	public void performLayoutChanges(RelativeLayout rl,String dataType){
		if(dataType.equalsIgnoreCase("image")){
			layoutCamera.setBackgroundColor(getResources().getColor(R.color.green_dark));
			imageCamera.setImageResource(R.drawable.camera_white);
			camera_del.setVisibility(View.VISIBLE);
		}
		else if(dataType.equalsIgnoreCase("video")){
			layoutVideo.setBackgroundColor(getResources().getColor(R.color.green_dark));
			imageVideo.setImageResource(R.drawable.video_white);
			video_del.setVisibility(View.VISIBLE);
		}
		else if(dataType.equalsIgnoreCase("location")){
			layoutLocation.setBackgroundColor(getResources().getColor(R.color.green_dark));
			imageLocation.setImageResource(R.drawable.location_white);
			location_del.setVisibility(View.VISIBLE);
		}
		
	}


	/**
	 * Posts the text change to the main thread, so it can be called from a worker thread while the
	 * activity is attached.
	 */
	public void updateTextView(final TextView tv, final String count) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				tv.setText("" + count);
				tv.invalidate();
			}
		});
	}

	/**
	 * Each call clears the attachments and rebinds the tile and text fields to the new dialog's
	 * views. strPostId must be a decimal number: above 0 titles the dialog "Reply", 0 or below
	 * "NEW POST", and non-numeric text throws NumberFormatException.
	 */
	public void showReplyView(final Context ctx, final String strPostId) {
		clearResource();
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.reply_edit);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		layoutVideo = (RelativeLayout) dialog.findViewById(R.id.layoutVideo);
		layoutCamera = (RelativeLayout) dialog.findViewById(R.id.layoutCamera);
		layoutLocation = (RelativeLayout) dialog.findViewById(R.id.layoutLocation);

		imageVideo = (ImageView) layoutVideo.findViewById(R.id.imageVideo);
		video_del = (ImageView) layoutVideo.findViewById(R.id.video_del);
		imageCamera = (ImageView) layoutCamera.findViewById(R.id.imageCamera);
		camera_del = (ImageView) layoutCamera.findViewById(R.id.camera_del);
		imageLocation = (ImageView) layoutLocation.findViewById(R.id.imageLocation);
		location_del = (ImageView) layoutLocation.findViewById(R.id.location_del);
		
		tv_location_tag = (TextView)dialog.findViewById(R.id.tv_location_tag);
		
		dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
		if (Integer.valueOf(strPostId) > 0) {
			dialog_title.setText("Reply");
		} else {
			dialog_title.setText("NEW POST");
		}
		edittxt_reply = (EditText) dialog.findViewById(R.id.edittxt_reply);
		edittxt_reply.setHint("@ "+Constants.USER_NAME+" ");

		txtCount = (TextView) dialog.findViewById(R.id.txtCount);
		txtCount.setText("250");

		// Both the video and camera delete icons call clearResource, which drops the image and
		// video attachments together while resetting only the tapped tile.
		video_del.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clearResource();
				video_del.setVisibility(View.GONE);
				layoutVideo.setBackgroundColor(Color.parseColor("#ededed"));
				imageVideo.setImageResource(R.drawable.video);

			}
		});
		camera_del.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearResource();
				camera_del.setVisibility(View.GONE);
				layoutCamera.setBackgroundColor(Color.parseColor("#ededed"));
				imageCamera.setImageResource(R.drawable.camera);
			}
		});
		location_del.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				location_del.setVisibility(View.GONE);
				layoutLocation.setBackgroundColor(Color.parseColor("#ededed"));
				imageLocation.setImageResource(android.R.drawable.ic_menu_mylocation);
				tv_location_tag.setText("");
				tv_location_tag.setVisibility(View.GONE);
			}
		});

		edittxt_reply.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence str, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable str) {
				// Shows how many of 250 characters remain, e.g. 12 typed gives "238 | 250"; typing
				// past 250 shows a negative count, since no limit is enforced here.
				int i = 250 - str.toString().length();
				txtCount.setText(i + " | 250");
			}
		});

		imageVideo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shootVideo(fragment);
			}
		});
		imageCamera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				takePicture(fragment);
			}
		});

		imageLocation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The tile is marked and the toast shown even without a fix; the address text
				// appears only after GeocoderHandler gets a reply.
				performLayoutChanges(layoutCamera, "location");
				if (currentLocation != null) {
					Log.e("Current Location", currentLocation.getLongitude() + "," + currentLocation.getLatitude());
					double lat = currentLocation.getLatitude();
					double lang =currentLocation.getLongitude();
					LocationAddress locationAddress = new LocationAddress();
					locationAddress.getAddressFromLocation(lat, lang,
							ctx, new GeocoderHandler());
				}
				
				Toast.makeText(ctx,"Your Location is Tagged", Toast.LENGTH_SHORT).show();
			}
		});

		// A local that hides the field of the same name; both refer to the same view.
		TextView txtCount = (TextView) dialog.findViewById(R.id.txtCount);
		txtCount.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		Button reply = (Button) dialog
				.findViewById(R.id.btn_post_with_image);
		reply.setText("Post");
		reply.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posting needs text, an image or a video; strVideoFile is "" after clearResource,
				// so the check does not meet null. The dialog closes once data exists, even when
				// offline and nothing is sent.
				strPostMessage = edittxt_reply.getText().toString();
				// nothing to post: no text, no image and no video
				if (strPostMessage
						.equalsIgnoreCase("")
						&& imageByte == null && strVideoFile.equalsIgnoreCase("") && videoURI == null) {
					Toast.makeText(getActivity(),"Please add data to post...",Toast.LENGTH_SHORT).show();
				} else {
					if (Helper
							.isConnectingToInternet(ctx)) {
						UploadTask task = new UploadTask(
								Constants.SUBMIT_POST_URL, strPostId);
						task.execute();
					} else {
						Helper.showPopUp(getActivity(),
								"Opps !!! No Connectivity");
					}
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}

	/**
	 * Sends the post as a multipart form with parts video_path, image_path, user_id, parent_id,
	 * post and location. Only parts that have data are added.
	 */
	private class UploadTask extends AsyncTask<String, Void, String> {

		/**
		 * Posts the dialog's content and attachments to strUrl as a multipart form. doInBackground
		 * reads the fragment's attachment fields and the location TextView from the worker thread,
		 * and onPostExecute reloads the timeline on the main thread.
		 */
		String strUrl;
		HttpResponse response = null;
		String strPostId = "";
		StringBuilder stringBuilder;

		public UploadTask(String strUrl, String strPostId) {
			this.strUrl = strUrl;
			this.strPostId = strPostId;
		}

		@Override
		protected String doInBackground(String... url) {

			DefaultHttpClient httpclient = new DefaultHttpClient();

			HttpPost httppost = new HttpPost(strUrl);
			mEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE, null,
					Charset.forName("UTF-8"));
			
			// Recomputed from the stored values, so an attachment counts as present whichever path
			// set it.
			isVideoCaptured = videoURI!=null || !strVideoFile.equals("");

			if (isVideoCaptured) {

				isVideoCaptured = false;
				Uri uri = videoURI;
				File myFile;
				// A resolved gallery path is used before the URI; a recorded video has no path and
				// uses the URI's file path.
				if(!strVideoFile.equalsIgnoreCase(""))
					myFile = new File(strVideoFile);
				else
					myFile = new File(uri.getPath());

				Log.e("Video file Location", "" +strVideoFile);
				Log.e("Video file Location URI ", "" +uri);

				FileBody cbFile = new FileBody(myFile, "postVideo.mp4",
						"video/mp4", "UTF-8");
				mEntity.addPart("video_path", cbFile);
				videoURI = null;
				strVideoFile = "";
			}
			if (imageByte != null) {
				mEntity.addPart("image_path", new ByteArrayBody(imageByte,
						"image/png", "image.png"));
				imageByte=null;
			}
			try {
				if (Constants.USER_ID != null
						&& !Constants.USER_ID.equals("")) {
					mEntity.addPart("user_id", new StringBody(
							Constants.USER_ID, Charset.forName("UTF-8")));
				}
				// The check reads the parent_id field, but the value sent is the strPostId given
				// to this task.
				if (parent_id != null && !parent_id.equals("")) {
					mEntity.addPart("parent_id", new StringBody(
							strPostId, Charset.forName("UTF-8")));
				}
				if (strPostMessage != null && !strPostMessage.equals("")) {
					mEntity.addPart("post", new StringBody(
							strPostMessage, Charset.forName("UTF-8")));
				}
				// The address the location icon tagged, as the dialog shows it.
				if (tv_location_tag.length() > 0) {
					mEntity.addPart("location", new StringBody(
							tv_location_tag.getText().toString(), Charset.forName("UTF-8")));
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			httppost.setEntity(mEntity);
			Log.i("Submit_Post",
					"request " + httppost.getRequestLine());

			try {
				// A failed request leaves response null, so the reading below is skipped.
				response = httpclient.execute(httppost);
				Log.i("Submit_Post",
						"response " + response.getStatusLine().toString());
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (response != null) {
					Log.i("Submit_Post",
							"response " + response.getStatusLine().toString()
									+ "   " + response.toString());
					InputStream inputStream = response.getEntity()
							.getContent();

					InputStreamReader inputStreamReader = new InputStreamReader(
							inputStream);

					BufferedReader bufferedReader = new BufferedReader(
							inputStreamReader);

					stringBuilder = new StringBuilder();

					String bufferedStrChunk = null;

					// Lines are joined without separators, so a body split over several lines
					// comes back as one run of text.
					while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
						stringBuilder.append(bufferedStrChunk);
					}
				}
			} catch (IllegalStateException | IOException e) {
				e.printStackTrace();
			}

			// Null when no response was read.
			return stringBuilder != null ? stringBuilder.toString() : null;
		}

		@Override
		protected void onPostExecute(String result) {
			Log.e("Data Sent", "" + result);
			// Reloads the list after every upload, whether or not it worked.
			doNetworkingJob();

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}
	
	@Override
	public void onLocationDetected(Location mLocation) {
		// Keeps the newest fix; the location icon reads it when tapped.
		currentLocation = mLocation;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {

		// Stores the static fragment under "myfragment"; onRetoreInstanceState reads it back from
		// a bundle with that key.
		getFragmentManager().putFragment(outState, "myfragment", fragment);

	}
	public void onRetoreInstanceState(Bundle inState) {
		fragment = (FragmentMyFavoirite) getFragmentManager().getFragment(inState,
				"myfragment");

	}

	/**
	 * Runs postActivity off the main thread between a progress dialog shown in onPreExecute and
	 * dismissed in onPostExecute; with the delete flag set, it then pops the top back-stack entry.
	 * Its isForDelete field is separate from the fragment's field of the same name.
	 */
	public class ActivityAscyTask extends AsyncTask<String, Void, String> {

		JSONObject json;
		String strURL;
		ProgressDialog progress;
		boolean isForDelete = false;

		public ActivityAscyTask(JSONObject json, String url, boolean delete) {
			this.json = json;
			strURL = url;
			isForDelete = delete;
		}

		@Override
		protected String doInBackground(String... params) {
			postActivity(json, strURL);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (progress.isShowing()) {
				progress.dismiss();
				progress.cancel();
			}
			if (isForDelete) {
				fragment.getActivity().getSupportFragmentManager().popBackStack();
			}
		}

		@Override
		protected void onPreExecute() {
			System.out.println("IN PRI EXE");
			// Shown through the static fragment's activity, so that activity must be attached when
			// the task starts.
			progress = ProgressDialog.show(fragment.getActivity()
					.getWindow().getContext(), "", "Processing...");
			progress.setIndeterminate(true);
			progress.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			super.onPreExecute();
		}
	}
	
	/**
	 * what 1 carries the address under "address"; any other code clears the text. The tag is made
	 * visible either way, and setSelected lets a marquee TextView scroll.
	 */
	public class GeocoderHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
			String locationAddress;
			switch (message.what) {
			case 1:
				Bundle bundle = message.getData();
				locationAddress = bundle.getString("address");
				break;
			default:
				locationAddress = null;
			}
			tv_location_tag.setVisibility(View.VISIBLE);
			tv_location_tag.setText(locationAddress);
			tv_location_tag.setSelected(true);
		}
	}

	@Override
	public String getTagText() {
		// Returns null as this fragment's tag text.
		return null;
	}

	@Override
	public boolean onBackPressed() {
		// Returns false for every back press.
		return false;
	}
	@Override
	protected void onRestoreInstanceState(Bundle inState){
		// Only passes the bundle to the base class.
		super.onRestoreInstanceState(inState);
	}
}
