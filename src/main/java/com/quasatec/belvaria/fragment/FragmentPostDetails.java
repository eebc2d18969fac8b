/*
 * Shows one timeline post and lets the user act on it. initData builds a query from the "postid"
 * argument and doNetworkingJob fetches the post with Volley. successListener stores it in post,
 * setViewData fills the header, counters and media, and initArray fills the comment list. Like,
 * repost, follow, report and options actions send a form field "data" holding JSON through
 * blocking Apache HttpClient calls inside AsyncTasks. showReplyView collects text plus an image, a
 * video and a location tag; these travel through shared fields (imageByte, strVideoFile, videoURI
 * and the static camera Uris) until UploadTask sends them as multipart and fetches the post again.
 * The camera state is static and goes through the instance state bundle, so a capture survives
 * recreation of the fragment.
 */
package com.quasatec.belvaria.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.BaseApplication;
import com.quasatec.belvaria.FullScreenImageActivity;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.UserProfileFragmentActivity;
import com.quasatec.belvaria.VideoPlayerActivity;
import com.quasatec.belvaria.adapter.UserAdapter;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.quasatec.belvaria.customview.NestedListView;
import com.quasatec.belvaria.interfc.OnLocationDetectectionListener;
import com.belvaria.app.util.BitmapHelper;
import com.belvaria.app.util.DateParser;
import com.belvaria.app.util.LocationAddress;
import com.belvaria.app.util.MyLocationManager;
import com.belvaria.bean.TimeLinePostDetail;
import com.belvaria.bean.TimeLine_Comment;
import com.belvaria.bean.TimeLine_Post;
import com.belvaria.bean.User_class;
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
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLocationDetectectionListener so the MyLocationManager started in initData can push
 * fixes into onLocationDetected. Many fields are static, so every instance in the process shares
 * them, and the reply dialog, the activity results and the upload read and write the same values.
 */
public class FragmentPostDetails extends BaseFragment implements OnLocationDetectectionListener {

	private static final String ARG_SECTION_NUMBER = "section_number";
	/**
	 * Request codes that onActivityResult uses to tell the results apart: 100 camera photo, 101
	 * and 102 gallery image, 1001 camera video, 1011 and 1012 gallery video. They must stay
	 * distinct, or one result would go down another result's branch.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	// To store current picture's URI in-case of activity lifecycle changes
	private static final String CAMERA_PIC_URI_STATE = "com.quasatec.belvaria.Post_Detail_Fragment.CAMERA_PIC_URI_STATE";

	// To store the camera start time in-case of activity lifecycle changes
	private static final String DATE_CAMERA_INTENT_STARTED_STATE = "com.quasatec.belvaria.Post_Detail_Fragment.dateCameraIntentStarted";
	private static final int GALLERY_KITKAT_INTENT_CALLED = 102;
	/**
	 * Subfolder of the public Pictures directory that getOutputMediaFile uses; also its log tag.
	 */
	private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";
	public static final int MEDIA_TYPE_IMAGE = 1;
	// To store current picture's URI in-case of activity lifecycle changes
	private static final String PHOTO_URI_STATE = "com.quasatec.belvaria.Post_Detail_Fragment.PHOTO_URI_STATE";
	private static final int PICK_IMAGE_REQUEST_CODE = 101;
	private static final int PICK_VIDEO_REQUEST_CODE = 1011;
	private static final String ROTATE_X_DEGREES_STATE = "com.quasatec.belvaria.Post_Detail_Fragment.ROTATE_X_DEGREES_STATE";
	private static final int VIDEO_GALLERY_KITKAT_INTENT_CALLED = 1012;
	/**
	 * Last decoded and shrunk image. It is static, and onSaveInstanceState writes it back to the
	 * bundle as bytes.
	 */
	public static Bitmap bitmap;
	/**
	 * Set in initData to the activity window's context; used for toasts, content resolver queries
	 * and starting activities throughout the class.
	 */
	static Context ctx;
	/**
	 * Replaced by the running instance in initData; the camera and video tiles hand it to
	 * takePicture and shootVideo.
	 */
	static FragmentPostDetails fragment = new FragmentPostDetails();
	/**
	 * Only this type makes getOutput return a file; any other value gives null.
	 */
	private static int VIDEO_TYPE = 2;
	private static int REQUEST_CODE_VIDEO = 1001;

	/**
	 * Set true after a result for GALLERY_KITKAT_INTENT_CALLED; read only in the
	 * manufacturer-specific shrink branch of onActivityResult.
	 */
	protected static boolean fromKitKat = false;
	static boolean isVideoCaptured = false;
	// To store the time when the camera was started so that we can verify that
	// the captured photo/image is a new one
	protected static Date dateCameraIntentStarted = null;
	/**
	 * MediaStore row inserted before the camera starts on selected devices and passed as
	 * EXTRA_OUTPUT. onCameraIntentResult uses it as a fallback, and the image paths delete it as a
	 * leftover whenever it differs from the chosen fileUri.
	 */
	protected static Uri preDefinedCameraUri = null;
	/**
	 * Second newest MediaStore image that is newer than the camera start time; treated as a
	 * duplicate copy of the capture and deleted once the capture is previewed.
	 */
	protected static Uri fileUriIn3rdLocation = null;
	// To store the URI of the captured photo
	protected static Uri fileUri = null;
	// To store the degrees of rotation to be compensated for
	protected static int rotateXDegrees = 0;
	TextView Title;

	ImageView addoptions_postd;
	ImageView adduser_postd;
	BaseApplication app;
	ImageView back;
	ImageView camera_del;
	NestedListView commentsList_postd;

	/**
	 * Holds the post's seen count, raised by one when setViewData sends activity "3".
	 */
	int count;

	/**
	 * Last fix from onLocationDetected; null until one arrives, and then the location tile only
	 * shows a toast.
	 */
	private Location currentLocation;

	Cursor cursor;

	EditText edittxt_reply;
	EditText et_post;
	String[] filePathColumn;
	private String fileUriFinal;

	/**
	 * Encoded image waiting for upload; non-null means an image is attached. clearResource and
	 * UploadTask (after adding the part) set it back to null.
	 */
	byte[] imageByte;
	// ImageViews
	ImageView imageCamera;
	ImageLoader imageLoader;
	ImageView imageLocation;
	ImageView imageVideo;
	ImageView imgAddLike_postd;
	ImageView imgAddRepost_postd;
	ImageView imgComment_postd;
	ImageView imgLike_postd;
	NetworkImageView imgPost_postd;
	ImageView imgReply;
	ImageView imgRepost_postd;
	NetworkImageView imgUser_postd;
	ImageView img_default;

	RelativeLayout layoutCamera;
	RelativeLayout layoutLocation;
	RelativeLayout layoutVideo;

	ImageView location_del;
	/**
	 * Rebuilt at the start of every UploadTask, so no parts carry over between replies.
	 */
	MultipartEntity mEntity;
	private MyLocationManager mLocationManager;
	// Data
	TimeLine_Post post;
	TextView postdate_postd;
	TextView postdetails_postd;
	TextView postTime_postd;
	CircledNetworkImageView profilepic_postd;
	/**
	 * Set by showProgressDialogPost; dismissProgressDialogPost then dismisses whatever
	 * progressDialog currently refers to.
	 */
	boolean progressBarShowing;
	/**
	 * One shared reference: showProgressDialog and showProgressDialogPost each replace it, so a
	 * dismiss acts only on the dialog created last.
	 */
	ProgressDialog progressDialog;
	RequestQueue queue;
	RelativeLayout relLayout;
	Uri selectedImage;
	/**
	 * The "message" field of the last JSON reply that follow or postActivity parsed.
	 * FollowAscyTask compares it with "success".
	 */
	String statusFlagMessage;
	TimeLine_Post strPostId;
	String strPostMessage;
	String strTimeLine;
	/**
	 * File path of a gallery video. It stays empty for camera video, and UploadTask then reads
	 * videoURI's path instead.
	 */
	String strVideoFile;
	Bitmap theImage;
	NetworkImageView timeLinePic;
	TextView tv_location_tag;
	EditText txtAddComment_postd;
	TextView txtComments;
	TextView txtCount_postd;
	TextView txtLikeCount_postd;
	TextView txtReplyCount_postd;
	TextView txtRepostCount_postd;
	TextView username_postd;
	/**
	 * Uri of the attached video: the picked content Uri for gallery video, the prepared mp4 file
	 * Uri for camera video.
	 */
	Uri videoURI;
	ImageView video_del;
	View view;
	/*
	 * Set once the comments list has been populated.
	 */
	boolean isHavingComments = false;
	/**
	 * Query suffix appended to the post-detail URL; built in initData from the post id and
	 * Constants.USER_ID.
	 */
	String strAppender = "";
	/**
	 * Filesystem path of the picked image. onActivityResult decodes the Uri instead when the path
	 * is null, and decodes the file only when the path is under /mnt/ or /storage.
	 */
	String activity_ImagePath = "";
	boolean isImageCaptured = false;
	boolean isForDelete = false;
	/**
	 * Rotation read from EXIF. Only the 90, 180 and 270 tags assign it, so other orientations keep
	 * whatever value it already had.
	 */
	int rotate = 0;

	/**
	 * Shared by the like and repost handlers, which fill them before they build each JSON request.
	 */
	String strPostid = "";
	String activityId = "";
	/**
	 * Copied from Constants.USER_ID when the fragment is created; UploadTask adds the user_id part
	 * only when this copy is non-empty, and sends the current Constants.USER_ID.
	 */
	String user_id = Constants.USER_ID;
	/**
	 * Set from the post in setViewData; UploadTask sends a parent_id part only when this is
	 * non-empty.
	 */
	String parent_id = "";

	

    ArrayList<User_class> user_list;
	/**
	 * Builds Pictures/Hello Camera/IMG_<yyyyMMdd_HHmmss>.jpg without creating the file. It returns
	 * null when the folder cannot be made or the type is not MEDIA_TYPE_IMAGE.
	 */
	@SuppressLint("SimpleDateFormat")
	private static File getOutputMediaFile(int type) {
		File file = null;

		File mediaStorageDir = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);

		// mkdirs is tried only when the folder is missing; if that fails, the method logs and
		// returns null.
		if ((!mediaStorageDir.exists()) && (!mediaStorageDir.mkdirs())) {
			Log.d(IMAGE_DIRECTORY_NAME,
					"Oops! Failed create " + IMAGE_DIRECTORY_NAME
							+ " directory");
		} else {
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.getDefault()).format(new Date());
			if (type == MEDIA_TYPE_IMAGE) {
				file = new File(mediaStorageDir.getPath() + File.separator
						+ "IMG_" + timeStamp + ".jpg");
			}
		}
		return file;
	}

	// Clear the resources.
	private void clearResource() {
		// Drops any pending image or video so the next upload attaches only what is picked after
		// this call. The camera Uris other than fileUri are kept.
		activity_ImagePath = "";
		fileUriFinal = null;
		imageByte = null;
		fileUri = null;
		videoURI = null;
		isVideoCaptured = false;
		isImageCaptured = false;
		strVideoFile = "";
	}

	/**
	 * Decodes the bytes into a Bitmap and keeps it in theImage. BitmapFactory returns null for
	 * data it cannot decode.
	 */
	public Bitmap createDefaultImage(byte[] image) {

		ByteArrayInputStream imageStream = new ByteArrayInputStream(image);
		theImage = BitmapFactory.decodeStream(imageStream);
		return theImage;
	}

	/*
	 * To dismiss the progress dialog
	 */
	public void dismissProgressDialog() {
		// Acts on the dialog that progressDialog refers to at call time, which may be a newer one
		// than the dialog the caller created.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}
	public void dismissProgressDialogPost() {
		// Only dismisses after showProgressDialogPost has set the flag; the Volley listeners use
		// it to close the loading dialog.
		if (progressBarShowing == true) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

	}

	/**
	 * Queues a GET of the post-detail URL plus strAppender, parsed by GsonRequest into
	 * TimeLinePostDetail. The reply reaches successListener or errorListener on the main thread.
	 * initData calls it for the first load and UploadTask calls it again after a reply is sent.
	 */
	public void doNetworkingJob() {

		synchronized (this) {
			RequestQueue queue = VolleyHandler.getRequestQueue();
			GsonRequest<TimeLinePostDetail> myReq = new GsonRequest<TimeLinePostDetail>(
					Method.GET, Constants.JSON_TIMELINE_POST_DETAIL
							+ strAppender, TimeLinePostDetail.class,
					successListener(), errorListener());

			queue.add(myReq);
		}

	}

	/*
	 * When data fetching fails
	 */
	private Response.ErrorListener errorListener() {
		// A failed fetch closes the loading dialog and shows the Volley error message in a centred
		// toast.
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialogPost();
				Helper.showToast(getActivity().getWindow().getContext(),
						"Size of Response Data " + error.getMessage(), 5,

						Gravity.CENTER_VERTICAL);
			}
		};
	}

	/**
	 * Blocking request: it must run off the main thread, and FollowAscyTask calls it from
	 * doInBackground. It posts form field "data" = {user_id: strId, follower_id: current user,
	 * status: "1"}. Any exception, including a reply without "message", is caught and leaves
	 * statusFlagMessage unchanged.
	 */
	public void follow(String strId) {
		

		HttpClient httpclient = new DefaultHttpClient();
		String URL = "";
		URL = Constants.USER_FOLLOW_POST;
		System.out.println("prepaired URL PRINT : " + URL);
		HttpPost httppost = new HttpPost(URL);

		try {
			System.out.println("TRY BOLCK");
			JSONObject json = new JSONObject();

			try {
				json.put("user_id", strId);
				json.put("follower_id",Constants.USER_ID);
				json.put("status","1");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);

			nameValuePair.add(new BasicNameValuePair("data", json.toString()));

			httppost.setHeader("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			try {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Blocks until the server answers or the connection fails; a failure jumps to the
			// catch below.
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity resEntityGet = response.getEntity();
			System.out.println(resEntityGet.toString());
			String result = null;
			if (resEntityGet != null) {
				result = EntityUtils.toString(resEntityGet);
				Log.e("response from server: ", result);
				JSONObject json_saved = new JSONObject(result);
				statusFlagMessage = json_saved.getString("message");

				

			}

		} catch (Exception e) {

			System.out.println("inside CATCH");
		}

	}

	// Returns the URI the given Uri (if it is a content Uri) resolves to
	private Uri getFileUriFromContentUri(Uri cameraPicUri) {
		try {
			// If the URI is content://, I need file://
			if (cameraPicUri != null
					&& cameraPicUri.toString().startsWith("content")) {
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = ctx.getContentResolver().query(cameraPicUri,
						proj, null, null, null);
				cursor.moveToFirst();
				String largeImagePath = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				cameraPicUri = Uri.fromFile(new File(largeImagePath));
			}
		} catch (Exception e) {
			// Don't replace cameraPicUri
		}

		return cameraPicUri;
	}

	/**
	 * Makes the Belvaria_Video folder in external storage if it is missing (with a toast), then
	 * names VID_<yyyyMMdd_HHmmss>.mp4 there. The camera app writes the file itself; a type other
	 * than VIDEO_TYPE gives null.
	 */
	public File getOutput(int type) {

		File file = new File(Environment.getExternalStorageDirectory()
				+ "/Belvaria_Video/");

		// Create the storage directory if it does not exist
		if (!file.exists()) {
			file.mkdir();
			Toast.makeText(ctx, "Directory is created", Toast.LENGTH_SHORT)
					.show();
		}

		Date date = new Date();
		String filename = new SimpleDateFormat("yyyyMMdd_HHmmss").format(date
				.getTime());

		return type == VIDEO_TYPE ? new File(file.getPath() + File.separator
				+ "VID_" + filename + ".mp4") : null;

	}

	public Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}

	/**
	 * Needs post to be set, as successListener does first. It copies each comment into a
	 * User_class bean and binds a new UserAdapter. A null or empty comment list still marks
	 * isHavingComments and then hides the list.
	 */
	public void initArray() {

		ArrayList<TimeLine_Comment> comments = post.getComments();
		user_list = new ArrayList<User_class>();

		if (comments != null) {
			for (TimeLine_Comment t : comments) {

				User_class bean = new User_class();
				bean.setdescription(t.getPost());
				// The display name joins first and last name with one space, e.g. "Ann" and "Lee"
				// become "Ann Lee".
				bean.setStrFullName(t.getFirst_name() + " " + t.getLast_name());
				bean.setStrProfileImage(t.getProfile_picture());
				bean.setStrUserId(t.getUser_id());
				bean.setStrMessageId(t.getId());
				bean.setStrUserName(t.getUser_name());
				bean.setStrCommentImage(t.getImage_path());
				bean.setStrVideoPath(t.getVideo_path());
				bean.setduration(t.getPostago());
				user_list.add(bean);

			}
		}
		commentsList_postd.setVisibility(View.VISIBLE);
		UserAdapter adapter = new UserAdapter(ctx, user_list, app, this);
		commentsList_postd.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		isHavingComments = true;
		if (user_list.size() <= 0) {
			commentsList_postd.setVisibility(View.GONE);
		}

	}

	/**
	 * Starts UserProfileFragmentActivity for the post's author, passing user_id and only the first
	 * name as user_name. CLEAR_TOP reuses an existing instance of that activity from the stack.
	 */
	public void loadNewFragment(TimeLine_Post post) {

		Bundle bundle = new Bundle();
		String other_user_name = post.getFirst_name();
		bundle.putString("user_id",post.getUser_id());
		bundle.putString("user_name", other_user_name);
		Intent i = new Intent(ctx,UserProfileFragmentActivity.class);
		i.putExtras(bundle);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(i);
	}

	protected void logException(Exception exception) {
		logMessage(exception.toString());
	}

	protected void logMessage(String exceptionMessage) {
		Log.d(getClass().getName(), exceptionMessage);
	}

	/**
	 * Routes each result by request code. A camera photo goes to onCameraIntentResult only when
	 * the result is OK. Gallery images are turned into a path and then decoded either from the Uri
	 * or from the file. Gallery videos are checked for size. A camera video reuses the fileUri
	 * prepared before launch.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE){
			if (resultCode == Activity.RESULT_OK) {
				onCameraIntentResult(requestCode, resultCode, data);
			}
		}else if (requestCode == GALLERY_KITKAT_INTENT_CALLED
				|| requestCode == PICK_IMAGE_REQUEST_CODE) {

			// Kitkat API - new
			if (requestCode == GALLERY_KITKAT_INTENT_CALLED) {

				if (resultCode == Activity.RESULT_OK) {

					// The ACTION_PICK result turns into a path through BitmapHelper; null is a
					// possible answer and leads to the Uri decode below.
					selectedImage = data.getData();
					activity_ImagePath = BitmapHelper.getRealPathFromURI(
							getActivity().getWindow().getContext(),
							selectedImage);
					fromKitKat = true;

				} else if (resultCode == Activity.RESULT_CANCELED) {
					Toast.makeText(getActivity(), "User cancelled image capture",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), "Sorry! Failed to capture image",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (requestCode == PICK_IMAGE_REQUEST_CODE) {
				if (resultCode == Activity.RESULT_OK) {

					selectedImage = data.getData();

					filePathColumn = new String[] { MediaStore.Images.Media.DATA };

					// Older pickers are read here through the DATA column; a null path from the
					// cursor also leads to the Uri decode below.
					cursor = getActivity().getContentResolver().query(
							selectedImage, filePathColumn, null, null, null);

					if (cursor.isClosed()) {
						Toast.makeText(getActivity(), "cursor closed",
								Toast.LENGTH_LONG).show();
					}
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					activity_ImagePath = cursor.getString(columnIndex);

					cursor.close();

				} else if (resultCode == Activity.RESULT_CANCELED) {
					Toast.makeText(getActivity(),
							"User cancelled image capture", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(getActivity(),
							"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
							.show();
				}
			}

			// On cancel or failure the path keeps the empty string clearResource set before
			// launch. Then neither branch decodes, because "" is not null and starts with neither
			// prefix.
			if (activity_ImagePath == null) {

				try {

					String strManufacturer = android.os.Build.MANUFACTURER;

					bitmap = BitmapHelper.readBitmap(getActivity().getWindow().getContext(),selectedImage);
					if (bitmap != null) {
						// For the one manufacturer string named here the rotation is fixed at 90
						// degrees; other devices use rotateXDegrees from the last camera capture.
						// Both calls pass the same 300 as every other shrink call.
						if (strManufacturer.equalsIgnoreCase("samsung")) {
							bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, 90);
						} else {
							bitmap = BitmapHelper.shrinkBitmap(bitmap, 300,
									rotateXDegrees);
						}
					}
					// Delete the leftover camera files
					if (preDefinedCameraUri != null) {
						if (!preDefinedCameraUri.equals(fileUri)) {
							BitmapHelper.deleteImageWithUriIfExists(
									preDefinedCameraUri, getActivity()
											.getWindow().getContext());
						}
					}

					if (fileUriIn3rdLocation != null)
						BitmapHelper.deleteImageWithUriIfExists(
								fileUriIn3rdLocation, getActivity().getWindow()
										.getContext());
					// In this Uri branch only imageByte and the camera tile are set;
					// isImageCaptured stays as it was, and the reply button looks only at
					// imageByte.
					imageByte = BitmapHelper.bitmapToByteArray(bitmap);
					performLayoutChanges(layoutCamera, "image");

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {

				// Only absolute paths under /mnt/ or /storage are decoded; any other non-null path
				// attaches nothing and leaves the tile unchanged.
				if (activity_ImagePath.startsWith("/mnt/")||activity_ImagePath.startsWith("/storage")) {

					BitmapFactory.Options options = new BitmapFactory.Options();
					// A sample size of 2 halves each side, so a 4000x3000 photo decodes as
					// 2000x1500 and uses a quarter of the memory.
					options.inSampleSize = 2;
					bitmap = BitmapFactory.decodeFile(activity_ImagePath,
							options);

					try {

						File imageFile = new File(activity_ImagePath);
						ExifInterface exif = new ExifInterface(
								imageFile.getAbsolutePath());
						int orientation = exif.getAttributeInt(
								ExifInterface.TAG_ORIENTATION,
								ExifInterface.ORIENTATION_NORMAL);

						// Maps the EXIF orientation tag to degrees. An EXIF read failure is
						// swallowed and rotate keeps its previous value.
						switch (orientation) {
						case ExifInterface.ORIENTATION_ROTATE_270:

							rotate = 270;
							break;
						case ExifInterface.ORIENTATION_ROTATE_180:
							rotate = 180;
							break;
						case ExifInterface.ORIENTATION_ROTATE_90:

							rotate = 90;
							break;
						}

					} catch (Exception e) {
					}

					String strManufacturer = android.os.Build.MANUFACTURER;
					if (bitmap != null) {
						Log.e("Bitmap Info", "Height :" + bitmap.getHeight()
								+ " Width" + bitmap.getWidth()
								+ "   Rotation " + rotate);
						// The matching manufacturer shrinks with the EXIF rotation, while every
						// other device uses rotateXDegrees from the last camera capture. Both
						// fromKitKat branches make the same call.
						if (strManufacturer.equalsIgnoreCase("samsung")) {

							if (fromKitKat) {

								if (bitmap.getHeight() < 200) {
									bitmap = BitmapHelper.shrinkBitmap(bitmap,
											300, rotate);
								} else {
									bitmap = BitmapHelper.shrinkBitmap(bitmap,
											300, rotate);

								}

							} else {
								bitmap = BitmapHelper.shrinkBitmap(bitmap, 300,
										rotate);
							}
						} else {
							bitmap = BitmapHelper.shrinkBitmap(bitmap, 300,
									rotateXDegrees);
						}
					}
					// Delete the leftover camera files
					if (preDefinedCameraUri != null) {
						if (!preDefinedCameraUri.equals(fileUri)) {
							BitmapHelper.deleteImageWithUriIfExists(
									preDefinedCameraUri, getActivity()
											.getWindow().getContext());
						}
					}

					if (fileUriIn3rdLocation != null)
						BitmapHelper.deleteImageWithUriIfExists(
								fileUriIn3rdLocation, getActivity().getWindow()
										.getContext());

					// A file that cannot be decoded attaches nothing.
					if (bitmap != null) {
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						// PNG is lossless, so Bitmap.compress ignores the 80 quality value here.
						bitmap.compress(CompressFormat.PNG, 80, bos);
						imageByte = bos.toByteArray();
						performLayoutChanges(layoutCamera, "image");
						isImageCaptured = true;
					}

				}

			}

		}

		else if (requestCode == PICK_VIDEO_REQUEST_CODE
				|| requestCode == VIDEO_GALLERY_KITKAT_INTENT_CALLED) {

			// A cancelled pick shows the failure toast from this outer branch; only other result
			// codes reach the inner checks.
			if (resultCode != Activity.RESULT_CANCELED) {

				if (resultCode == Activity.RESULT_OK) {

					Uri uri = null;
					uri = data.getData();
					Log.e("Video File Path URI :::", uri.toString());
					strVideoFile = BitmapHelper.getRealPathFromURI(ctx, uri);

					Log.e("Video File Path", strVideoFile);
					File file = new File(strVideoFile);
					// Integer division by 1,048,576 rounds down to whole megabytes. 3,145,727
					// bytes gives 2 and is accepted; 3,145,728 bytes gives 3 and is rejected, so
					// the limit is just under 3 MB.
					long file_size = file.length() / (1024 * 1024);

					if (file_size < 3) {

						performLayoutChanges(layoutCamera, "video");

						isVideoCaptured = true;
						// Both the path and the Uri are kept; UploadTask builds the file from
						// strVideoFile when it is non-empty and from videoURI otherwise.
						videoURI = uri;
						Log.e("Video File Path URI in Final :::",
								videoURI.toString());
					} else {

						Toast.makeText(ctx,
								"Oooops Size Exceeded, You can upload < 3 MB file"
										+ file_size, Toast.LENGTH_LONG).show();

					}

				} else if (resultCode == Activity.RESULT_CANCELED) {

					Toast.makeText(ctx, "User cancelled Gallery action",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ctx, "Sorry! Failed to access Gallery",
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(getActivity(), "Sorry! Failed to pick image",
						Toast.LENGTH_SHORT).show();
			}

		} else if (requestCode == REQUEST_CODE_VIDEO) {

			// fileUri was pointed at the new mp4 by performVideoPicAction before the recorder
			// started; the result intent is not read.
			if (fileUri != null) {
				Log.d("New Post", "Video saved to:\n" + fileUri);
				Log.d("New Post",
						"Video path:\n" + fileUri.getPath());
			}

			if (resultCode == Activity.RESULT_OK) {
				Log.e("New Post", "" + resultCode);
				Uri videoFileUri = fileUri;

				Log.e("New Video Captured Path",
						"" + videoFileUri);

				performLayoutChanges(layoutCamera, "video");
				isVideoCaptured = true;

				videoURI = videoFileUri;
				// Emptied so that UploadTask takes the file from videoURI's path, not from a stale
				// gallery path.
				strVideoFile = "";

				Log.e("Video Capturing Uri ", videoURI.getPath());

			}

		}
	}

	/*
	 * If the Camera intent returned OK, then (depending on the device type),
	 * check if the photo was captured directly or saved to an already
	 * pre-specified fileUri (using the putExtra/MediaStore.EXTRA_OUTPUT
	 * property), or accessible via the data property of the incoming the intent
	 * object.
	 */
	protected void onCameraIntentResult(int requestCode, int resultCode,
			Intent intent) {

		// Looks for the new photo in this order: the newest MediaStore image, if it was taken
		// after dateCameraIntentStarted; the intent's data Uri; preDefinedCameraUri. An empty file
		// is then swapped for the predefined Uri and content Uris are resolved. The newest row's
		// ORIENTATION becomes rotateXDegrees, and a second fresh row becomes fileUriIn3rdLocation
		// so it can be deleted.
		if (resultCode == Activity.RESULT_OK) {

			Cursor myCursor = null;

			try {

				String[] largeFileProjection = { MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.ORIENTATION,
                        MediaStore.Images.ImageColumns.DATE_TAKEN };

				// Sorting by _ID descending puts the most recently inserted image in the first
				// row.
				String largeFileSort = MediaStore.Images.ImageColumns._ID + " DESC";
				myCursor = ctx.getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						largeFileProjection, null, null, largeFileSort);
				String largeImagePath = "";

				myCursor.moveToFirst();

				if (!myCursor.isAfterLast()) {

					// This will actually give you the file path location of the
					// image.
					largeImagePath = myCursor.getString(myCursor
							.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));

					fileUri = Uri.fromFile(new File(largeImagePath));
					Date dateOfPicture = null;

					if (fileUri != null) {
						dateOfPicture = new Date(myCursor.getLong(myCursor
								.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN)));
						// Needs dateCameraIntentStarted, which startCameraIntent or the restored
						// state sets; a photo taken at or before that time is treated as old and
						// dropped.
						if (dateOfPicture != null
								&& dateOfPicture.after(dateCameraIntentStarted)) {
							// fileUri exists and is newer than the date we
							// started the
							// camera intent
							rotateXDegrees = myCursor.getInt(myCursor
									.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION));

						} else {
							// fileUri exists but isn't newer - it is an old
							// image
							fileUri = null;
						}
					}
					// The second newest row is checked too, because some camera apps save the
					// photo twice; a fresh second copy is kept only so it can be deleted later.
					if (myCursor.moveToNext() && !myCursor.isAfterLast()) {
						// Also check the next most recent photo
						String largeImagePath3rdLocation = myCursor
								.getString(myCursor
										.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
						Date dateOfPicture3rdLocation = new Date(myCursor
								.getLong(myCursor
										.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN)));
						if (dateOfPicture3rdLocation != null
								&& dateOfPicture3rdLocation
										.after(dateCameraIntentStarted)) {
							// fileUriIn3rdLocation exists and is newer than
							// the date we
							// started the
							// camera intent
							fileUriIn3rdLocation = Uri
									.fromFile(new File(
											largeImagePath3rdLocation));
						}
					}

				}

			} catch (Exception e) {
				logException(e);
			} finally {
				// The query cursor is closed even when reading a column throws.
				if (myCursor != null && !myCursor.isClosed()) {
					// The cursor is unmanaged, so it must be closed here
					myCursor.close();
				}
			}

			if (fileUri == null) {
				try {
					fileUri = intent.getData(); // just try to get the file from
												// the intent
				} catch (Exception e) {
				}
			}

			if (fileUri == null)
				fileUri = preDefinedCameraUri; // Final attempt - did we save the
												// picture to our own Uri in the
												// first place?

			// If the found file is empty, fall back to the predefined camera Uri
			try {

				if ((fileUri != null)) {
					File checkFile = new File(fileUri.getPath());
					// File.length is 0 both for an empty file and for a path with no file behind
					// it, such as a content Uri's path. The swap then makes the predefined Uri the
					// photo, and the old value becomes the leftover that previewCapturedImage
					// deletes.
					if ((checkFile.length() <= 0) && (preDefinedCameraUri != null)) {
						Uri tempUri = fileUri;
						fileUri = preDefinedCameraUri;
						preDefinedCameraUri = tempUri;
					}
				}

			} catch (Exception e) {
			}

			// Resolve content:// Uris to real file Uris
			fileUri = getFileUriFromContentUri(fileUri);
			preDefinedCameraUri = getFileUriFromContentUri(preDefinedCameraUri);

			// Also resolve fileUriIn3rdLocation unless it duplicates one
			// already found

			try {

				// A third-location Uri equal to the chosen photo or to the predefined Uri is
				// dropped, so the photo being kept is never deleted as a duplicate.
				if (fileUriIn3rdLocation != null) {
					if (fileUriIn3rdLocation.equals(fileUri)
							|| (fileUriIn3rdLocation.equals(preDefinedCameraUri))) {
						// same as already found one, so set to null and it will
						// be ignored
						fileUriIn3rdLocation = null;
					} else {
						fileUriIn3rdLocation = getFileUriFromContentUri(fileUriIn3rdLocation);
					}
				}

			} catch (Exception e) {
			}

			// Only a found Uri leads to a preview; otherwise the miss is just logged.
			if (fileUri != null) {
				onfileUriFound();
			} else
				onfileUriNotFound();
		} else if (resultCode == Activity.RESULT_CANCELED)
			onCanceled();
		else
			onCanceled();
	}

	protected void onCanceled() {
		logMessage("Camera Intent was canceled");
	}

	protected void onCouldNotTakePhoto() {
		Toast.makeText(ctx,
				getString(R.string.error_could_not_take_photo),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * initilization must run before initData, because initData attaches the back button listener
	 * to a view that initilization finds.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.post_details, container, false);
		
		app = (BaseApplication) getActivity().getApplication();

		initilization();
		initData(savedInstanceState);

		return view;
	}

	/**
	 * Finds the views in the post_details layout and applies the app typeface to the text views.
	 * imgComment_postd and imgReply refer to the same view id.
	 */
	private void initilization() {
		profilepic_postd = (CircledNetworkImageView) view
				.findViewById(R.id.imgProfilePic_postd);
		adduser_postd = (ImageView) view.findViewById(R.id.imgAddUser_frag);
		addoptions_postd = (ImageView) view.findViewById(R.id.imgOption_post);
		imgPost_postd = (NetworkImageView) view
				.findViewById(R.id.imgPostImage_postd);
		imgAddLike_postd = (ImageView) view.findViewById(R.id.imgAddLike_postd);
		imgAddRepost_postd = (ImageView) view
				.findViewById(R.id.imgAddRepost_postd);
		imgComment_postd = (ImageView) view.findViewById(R.id.imgReply_postd);
		imgRepost_postd = (ImageView) view.findViewById(R.id.imgRepost_postd);
		back = (ImageView) view.findViewById(R.id.header_iv_back);

		imgLike_postd = (ImageView) view.findViewById(R.id.imgLike_postd);
		username_postd = (TextView) view.findViewById(R.id.txtUserName_postd);
		app.setTypeface(username_postd);
		postdate_postd = (TextView) view.findViewById(R.id.txtPostDate_postd);
		app.setTypeface(postdate_postd);
		postTime_postd = (TextView) view.findViewById(R.id.txtPostTime_postd);
		app.setTypeface(postTime_postd);
		postdetails_postd = (TextView) view
				.findViewById(R.id.txtPostDetails_postd);
		app.setTypeface(postdetails_postd);
		txtReplyCount_postd = (TextView) view
				.findViewById(R.id.txtReplyCount_postd);
		app.setTypeface(txtReplyCount_postd);
		txtRepostCount_postd = (TextView) view
				.findViewById(R.id.txtRepostCount_postd);
		app.setTypeface(txtRepostCount_postd);
		txtLikeCount_postd = (TextView) view
				.findViewById(R.id.txtLikeCount_postd);
		app.setTypeface(txtLikeCount_postd);
		imgReply = (ImageView) view.findViewById(R.id.imgReply_postd);

		txtAddComment_postd = (EditText) view.findViewById(R.id.txtAddComment);
		commentsList_postd = (NestedListView) view
				.findViewById(R.id.listComments_postd);
		txtComments = (TextView) view.findViewById(R.id.txtComments);
		app.setTypeface(txtComments);
	}

	/**
	 * Gets the shared image loader, publishes ctx and this instance into the static fields, and
	 * starts location updates. It then clears any pending attachments and starts the fetch for the
	 * "postid" argument. Finally it restores the camera state from savedInstanceState.
	 */
	private void initData(Bundle savedInstanceState) {
		if (imageLoader == null) {
			imageLoader = VolleyHandler.getImageLoader();
		}

		ctx=getActivity().getWindow().getContext();
		fragment = this;
		mLocationManager = new MyLocationManager(ctx, this);
		mLocationManager.startLocating();

		Bundle bundle = getArguments();
		String strPostId = null;
		if (bundle == null) {
			Log.e("Bundle", "Bundle is " + bundle);
		} else {
			Log.e("Bundle", "Bundle is " + bundle);
			strPostId = bundle.getString("postid");
		}
		// Static attachment fields outlive the fragment, so they are cleared before this post is
		// shown.
		clearResource();
		// For post id "42" and user id "7" this gives "&post_id=42&user_id=7". Without arguments
		// the query carries the text "null" as the post id.
		strAppender = "&post_id=" + strPostId + "&user_id=" + Constants.USER_ID;

		// The loading dialog appears only when a request is actually sent.
		if (Helper.isConnectingToInternet(ctx)) {

			showProgressDialogPost();
			doNetworkingJob();

		} else {
			Helper.showPopUp(getActivity(), "Opps !!! No Connectivity");
		}

		// Restoring happens after the fetch has been queued, so when the response arrives it
		// replaces a restored post.
		if (savedInstanceState != null) {
			/*
			 * Restore instance state variables
			 */
			if (savedInstanceState
					.containsKey("com.quasatec.belvaria.Post_Detail_Fragment.dateCameraIntentStarted")) {
				dateCameraIntentStarted = DateParser
						.stringToDate(savedInstanceState
								.getString("com.quasatec.belvaria.Post_Detail_Fragment.dateCameraIntentStarted"));
			}
			if (savedInstanceState
					.containsKey("com.quasatec.belvaria.Post_Detail_Fragment.CAMERA_PIC_URI_STATE")) {
				preDefinedCameraUri = Uri
						.parse(savedInstanceState
								.getString("com.quasatec.belvaria.Post_Detail_Fragment.CAMERA_PIC_URI_STATE"));
			}
			if (savedInstanceState
					.containsKey("com.quasatec.belvaria.Post_Detail_Fragment.PHOTO_URI_STATE")) {
				fileUri = Uri
						.parse(savedInstanceState
								.getString("com.quasatec.belvaria.Post_Detail_Fragment.PHOTO_URI_STATE"));
			}
			if (savedInstanceState
					.containsKey("com.quasatec.belvaria.Post_Detail_Fragment.PHOTO_URI_STATE")) {
				fileUri = Uri
						.parse(savedInstanceState
								.getString("com.quasatec.belvaria.Post_Detail_Fragment.PHOTO_URI_STATE"));
			}
			if (savedInstanceState.containsKey("user_id")) {
				// Writes the saved id back into the global Constants.USER_ID, which later requests
				// read.
				Constants.USER_ID = savedInstanceState.getString("user_id");
			}
			if (savedInstanceState.containsKey("bitmap")) {
				byte[] image = savedInstanceState.getByteArray("bitmap");
				bitmap = BitmapHelper.byteArrayToBitmap(image);
		      }

			if (savedInstanceState.containsKey("post")) {
				post = (TimeLine_Post) savedInstanceState.getSerializable("post");
			}
			// getInt returns 0 when the key is absent, so rotateXDegrees resets to 0 on such a
			// restore.
			rotateXDegrees = savedInstanceState
					.getInt("com.quasatec.belvaria.Post_Detail_Fragment.ROTATE_X_DEGREES_STATE");
		}
		if (bundle != null) {
			bundle.getString("id");
			bundle.getString("name");
		}
		

		
		// The back arrow in the header finishes the whole hosting activity, not just this
		// fragment.
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				

					getActivity().finish();
				

			}
		});

	}

	/*
	 * fileUri is hopefully one which we can use to access the photo
	 */
	protected void onfileUriFound() {

		previewCapturedImage();
	}

	protected void onfileUriNotFound() {
		logMessage("Could not find a fileUri that is != null");
	}

	/**
	 * With the root view focused, a released back key pops the fragment back stack and is
	 * consumed. Matching only ACTION_UP gives one pop for each press.
	 */
	@Override
	public void onResume() {
		super.onResume();

		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (event.getAction() == KeyEvent.ACTION_UP
						&& keyCode == KeyEvent.KEYCODE_BACK) {
					

					
						
						
						getActivity().getSupportFragmentManager().popBackStack();
						
						return true;
					

				}

				return false;
			}
		});
	}

	/*
	 * Save the state of the camera capture
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Saves the static camera state, the user id, the last bitmap as bytes and the post, under
		// the keys that initData reads back.
		super.onSaveInstanceState(savedInstanceState);

		if (dateCameraIntentStarted != null)
			savedInstanceState
					.putString(
							"com.quasatec.belvaria.Post_Detail_Fragment.dateCameraIntentStarted",
							DateParser.dateToString(dateCameraIntentStarted));
		if (preDefinedCameraUri != null)
			savedInstanceState
					.putString(
							"com.quasatec.belvaria.Post_Detail_Fragment.CAMERA_PIC_URI_STATE",
							preDefinedCameraUri.toString());
		if (fileUri != null)
			savedInstanceState.putString(
					"com.quasatec.belvaria.Post_Detail_Fragment.PHOTO_URI_STATE",
					fileUri.toString());
		if (Constants.USER_ID != null)
			savedInstanceState.putString("user_id", Constants.USER_ID);

		if (bitmap != null) {
              savedInstanceState.putByteArray("bitmap",
                      BitmapHelper.bitmapToByteArray(bitmap));
        }
		
		if (post != null) {
			savedInstanceState.putSerializable("post", post);
		}
		


		savedInstanceState.putInt(
				"com.quasatec.belvaria.Post_Detail_Fragment.ROTATE_X_DEGREES_STATE",
				rotateXDegrees);
	}

	protected void onSdCardNotMounted() {
		Toast.makeText(ctx,
				getString(R.string.error_sd_card_not_mounted),
				Toast.LENGTH_LONG).show();
	}

	/*
	 * When an image has been receieved from camera or gallery, preview it
	 */
	private void previewCapturedImage() {
		// Decodes fileUri, shrinks it with rotateXDegrees and deletes leftover camera files. It
		// then stores the path and PNG bytes of the photo and marks the camera tile. A null bitmap
		// throws at compress; the throw is caught, and then nothing is attached.
		try {

			bitmap = BitmapHelper.readBitmap(getActivity().getWindow().getContext(),fileUri);
			if (bitmap != null) {
				bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, rotateXDegrees);

			}
			// Delete the leftover camera files
			if (preDefinedCameraUri != null) {
				if (!preDefinedCameraUri.equals(fileUri))
					BitmapHelper.deleteImageWithUriIfExists(preDefinedCameraUri,
							getActivity().getWindow().getContext());
			}

			if (fileUriIn3rdLocation != null)
				BitmapHelper.deleteImageWithUriIfExists(fileUriIn3rdLocation,
						getActivity().getWindow().getContext());
			// The leftovers are settled, so a later gallery pick does not delete the kept photo.
			preDefinedCameraUri = null;
			activity_ImagePath = fileUri.getPath();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Quality 100 is ignored for PNG as well; the bytes go into imageByte, which
			// UploadTask sends as image/png.
			bitmap.compress(CompressFormat.PNG, 100, bos);
			imageByte = bos.toByteArray();
			Log.e("Activity", "Before Service Created");

			// Uses the tile views that showReplyView binds, so the reply dialog must have been
			// built first.
			performLayoutChanges(layoutCamera, "image");

			Log.e("Activity Service", "Service Created");
			isImageCaptured = true;

		} catch (NullPointerException e) {
			e.printStackTrace();

		}

	}

	/*
	 * To show progress dialog
	 */
	public void showProgressDialog() {
		// Dialog shown while FollowAscyTask or UploadTask is running; it replaces progressDialog.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Posting Data to Server...");
		progressDialog.show();
	}

	/**
	 * Loading dialog for the post fetch; it sets the flag that dismissProgressDialogPost checks.
	 */
	public void showProgressDialogPost() {
		progressDialog = new ProgressDialog(getActivity().getWindow()
				.getContext());
		progressDialog.getLayoutInflater();
		progressDialog.setMessage("Loading...");
		progressDialog.show();
		progressBarShowing = true;
	}

	/**
	 * Clears pending attachments, then builds the reply dialog and points the shared tile fields
	 * at its views. performLayoutChanges and onActivityResult update those fields, so they always
	 * refer to the most recently opened dialog.
	 */
	public void showReplyView() {

		clearResource();
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.reply_edit);
		// Fully transparent, so only the layout's own background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		layoutVideo = (RelativeLayout) dialog.findViewById(R.id.layoutVideo);
		layoutCamera = (RelativeLayout) dialog.findViewById(R.id.layoutCamera);
		layoutLocation = (RelativeLayout) dialog
				.findViewById(R.id.layoutLocation);

		imageVideo = (ImageView) layoutVideo.findViewById(R.id.imageVideo);
		video_del = (ImageView) layoutVideo.findViewById(R.id.video_del);

		imageCamera = (ImageView) layoutCamera.findViewById(R.id.imageCamera);
		camera_del = (ImageView) layoutCamera.findViewById(R.id.camera_del);

		imageLocation = (ImageView) layoutLocation
				.findViewById(R.id.imageLocation);
		location_del = (ImageView) layoutLocation
				.findViewById(R.id.location_del);

		tv_location_tag = (TextView) dialog.findViewById(R.id.tv_location_tag);

		edittxt_reply = (EditText) dialog.findViewById(R.id.edittxt_reply);

		// The hint names Constants.USER_NAME, which is the current user, not the post's author.
		edittxt_reply.setHint("@ " + Constants.USER_NAME + " ");
		txtCount_postd = (TextView) dialog.findViewById(R.id.txtCount);
		// Starts at "250" and changes to "remaining | 250" on the first edit; 12 typed characters
		// give "238 | 250". The counter does not limit input and goes negative past 250.
		txtCount_postd.setText("250");

		video_del.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// clearResource drops both the image and the video, though only the tapped tile is
				// reset to its grey look.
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

				// Emptying tv_location_tag is what keeps the location part out of the upload,
				// because UploadTask checks its length.
				location_del.setVisibility(View.GONE);
				layoutLocation.setBackgroundColor(Color.parseColor("#ededed"));
				imageLocation.setImageResource(android.R.drawable.ic_menu_mylocation);
				tv_location_tag.setText("");
				tv_location_tag.setVisibility(View.GONE);

			}
		});

		edittxt_reply.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				txtCount_postd.setText((250 - s.toString().length()) + " | 250");

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
		});

		imageVideo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// fragment is this instance after initData, so activity results come back to this
				// object.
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
				// The tile turns green even without a fix; the address text arrives later through
				// GeocoderHandler, and only when currentLocation is set.
				performLayoutChanges(layoutCamera, "location");

				if (currentLocation != null) {

					Log.e("Current Location",
							currentLocation.getLongitude() + ","
									+ currentLocation.getLatitude());
					double lat = currentLocation.getLatitude();
					double lang = currentLocation.getLongitude();
					LocationAddress.getAddressFromLocation(lat, lang, ctx,
							new GeocoderHandler());

				}
				Toast.makeText(ctx, "Your Location is Tagged",
						Toast.LENGTH_SHORT).show();

			}
		});

		TextView txtCount = (TextView) dialog.findViewById(R.id.txtCount);
		txtCount.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		Button reply = (Button) dialog.findViewById(R.id.btn_post_with_image);
		reply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				strPostMessage = edittxt_reply.getText().toString();

				// A reply needs text, an image or a video; a reply with none of them is refused
				// here.
				if (strPostMessage
						.equalsIgnoreCase("") && imageByte == null && strVideoFile.equalsIgnoreCase("") && videoURI == null) {
					Toast.makeText(getActivity(), "Please add data to post...",
							Toast.LENGTH_SHORT).show();
				} else {
					if (Helper.isConnectingToInternet(ctx)) {
						
						// The dialog closes whether or not the upload started; the attachments
						// stay in the fields until the next clearResource or upload.
						UploadTask task=new UploadTask(Constants.SUBMIT_POST_URL);
						task.execute();
						
					} else {
						Helper.showPopUp(getActivity(), "Opps !!! No Connectivity");
					}

					dialog.dismiss();
				}

			}

		});

		dialog.show();

	}

	/**
	 * Blocking form POST of field "data" = json.toString() to URL; ActivityAscyTask runs it on a
	 * background thread. It stores the reply's "message" in statusFlagMessage, and any exception
	 * is caught and printed.
	 */
	public void postActivity(JSONObject json, String URL) {
		

		HttpClient httpclient = new DefaultHttpClient();

		System.out.println("prepaired URL PRINT : " + URL);
		try {

			HttpPost httppost = new HttpPost(URL);

			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);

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
			String result = null;
			if (resEntityGet != null) {
				result = EntityUtils.toString(resEntityGet);
				Log.e("response from server: ", result);
				JSONObject json_saved = new JSONObject(result);
				statusFlagMessage = json_saved.getString("message");

				

			}

		} catch (Exception e) {

			System.out.println("inside CATCH");
		}

	}

	// Launch the Camera Intent to take a photo
	protected void startCameraIntent() {

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				String manufacturer = Build.MANUFACTURER;
				String modelNumber = Build.MODEL;
				String buildType = Build.TYPE;
				String buildDevice = Build.DEVICE;
				String buildId = Build.ID;

				manufacturer = manufacturer.toLowerCase(Locale.ENGLISH);
				modelNumber = modelNumber.toLowerCase(Locale.ENGLISH);
				buildType = buildType.toLowerCase(Locale.ENGLISH);
				buildDevice = buildDevice.toLowerCase(Locale.ENGLISH);
				buildId = buildId.toLowerCase(Locale.ENGLISH);

				/*
				 * Devices for which the camera output Uri is set in advance
				 */
				boolean setPreDefinedCameraUri = false;
				// The flag starts true for every manufacturer except the two named here; each
				// later check can only turn it back on for a listed model, build id or device
				// string.
				if (!manufacturer.contains("samsung")
						&& !manufacturer.contains("sony"))
					setPreDefinedCameraUri = true;

				if (manufacturer.contains("samsung")
						&& modelNumber.contains("galaxy nexus"))
					setPreDefinedCameraUri = true;

				// And an exception for some other Samsung devices....
				if (manufacturer.contains("samsung")
						&& modelNumber.contains("gt-n7000")
						&& buildId.contains("imm76l"))
					setPreDefinedCameraUri = true;

				if (buildType.contains("userdebug")
						&& buildDevice.contains("ariesve"))
					setPreDefinedCameraUri = true;

				if (buildType.contains("userdebug")
						&& buildDevice.contains("crespo"))
					setPreDefinedCameraUri = true;

				if (buildType.contains("userdebug")
						&& buildDevice.contains("gt-i9100"))
					setPreDefinedCameraUri = true;

				if (manufacturer.contains("samsung")
						&& modelNumber.contains("sgh-t999l"))
					setPreDefinedCameraUri = true;

				if (buildDevice.contains("cooper"))
					setPreDefinedCameraUri = true;

				if (buildType.contains("userdebug")
						&& buildDevice.contains("t0lte"))
					setPreDefinedCameraUri = true;

				if (buildType.contains("userdebug")
						&& buildDevice.contains("kot49h"))
					setPreDefinedCameraUri = true;

				if (buildType.contains("userdebug")
						&& buildDevice.contains("t03g"))
					setPreDefinedCameraUri = true;

				if (buildType.contains("userdebug")
						&& buildDevice.contains("gt-i9300"))
					setPreDefinedCameraUri = true;

				if (buildType.contains("userdebug")
						&& buildDevice.contains("gt-i9195"))
					setPreDefinedCameraUri = true;

				if (buildType.contains("userdebug")
						&& buildDevice.contains("xperia u"))
					setPreDefinedCameraUri = true;

				dateCameraIntentStarted = new Date();

				final Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				if (setPreDefinedCameraUri) {
					// The row's title uses the current epoch milliseconds, e.g.
					// "1700000000000.jpg".
					String filename = System.currentTimeMillis() + ".jpg";
					ContentValues values = new ContentValues();

					values.put(MediaStore.Images.Media.TITLE, filename);

					// The inserted content Uri is handed to the camera as EXTRA_OUTPUT and kept in
					// the static field for the result handler.
					preDefinedCameraUri = ctx.getContentResolver().insert(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							values);
					intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
							preDefinedCameraUri);
				}

				// ActivityNotFoundException means no camera app is installed; the user then sees
				// the could-not-take-photo toast.
				startActivityForResult(intent,
						CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

			} catch (ActivityNotFoundException e) {
				logException(e);
				onCouldNotTakePhoto();
			}

		} else
			onSdCardNotMounted();
	}

	/**
	 * Keeps the fetched post and renders it. A response without a post shows "No Data". The
	 * loading dialog is closed in both cases.
	 */
	private Response.Listener<TimeLinePostDetail> successListener() {
		return new Response.Listener<TimeLinePostDetail>() {

			@Override
			public void onResponse(TimeLinePostDetail response) {

				if (response != null) {

					post = response.getPost();
					if (post != null) {
						setViewData(post);
					} else
						Toast.makeText(ctx, "No Data", Toast.LENGTH_SHORT)
								.show();
					dismissProgressDialogPost();

				} else {

					dismissProgressDialogPost();
				}
			}
		};
	}

	/**
	 * Renders the post and wires every action on it; it runs again after each refetch, so the
	 * listeners are replaced each time.
	 */
	private void setViewData(final TimeLine_Post post) {
		parent_id = post.getPost_id();
		
		// A null isFollower hides both buttons. "1" hides add-user and shows options. The user's
		// own post with any other value leaves both as the layout set them. Anyone else's post
		// shows add-user.
		if (post.getIsFollower() != null) {
			if (post.getUser_id().equalsIgnoreCase(Constants.USER_ID)|(post.getIsFollower().equalsIgnoreCase("1"))) {

				if (post.getIsFollower().equalsIgnoreCase("1")) {
					adduser_postd.setVisibility(View.GONE);
					addoptions_postd.setVisibility(View.VISIBLE);
				}

			} else {
				adduser_postd.setVisibility(View.VISIBLE);
			}
		} else {
			adduser_postd.setVisibility(View.GONE);
			addoptions_postd.setVisibility(View.GONE);

		}
		

		// The options dialog offers report, two status changes for the author and a close button.
		addoptions_postd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				final Dialog dialog = new Dialog(ctx);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.timeline_optionspopup);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));

				TextView txtReportPost = (TextView) dialog
						.findViewById(R.id.txtreportpost);

				txtReportPost.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						if (post != null) {

							String strPostid = post.getPost_id();
							String activityId = "5";

							JSONObject json = new JSONObject();

							try {
								json.put("user_id", Constants.USER_ID);
								json.put("post_id", strPostid);
								json.put("activity", activityId);

							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Report sends activity "5" with isForDelete set, so the fragment is
							// popped once the request finishes.
							ActivityAscyTask fTask = new ActivityAscyTask(
									json, Constants.POST_TIMELINE_ACTIVITY, true);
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
						String URL = "";
						URL = Constants.USER_FOLLOW_POST;
						System.out.println("prepaired URL PRINT : " + URL);
						JSONObject json = new JSONObject();

						try {
							// The handler on view txtblockuser sends status "2" for the author to
							// the follow endpoint, and does so only when a network is connected.
							json.put("user_id", post.getUser_id());
							json.put("follower_id",Constants.USER_ID);
							json.put("status","2");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						ConnectivityManager connMgr = (ConnectivityManager) ctx
						        .getSystemService(Activity.CONNECTIVITY_SERVICE);
						NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
						if (networkInfo != null && networkInfo.isConnected()) {
						    // fetch data
								ActivityAscyTask fTask = new ActivityAscyTask(
										json, URL, true);
								fTask.execute();
				
				
						} else {
						    // display error
							
							Helper.showToast(ctx,"Opps !!! No Connectivity", 3, 8);
						}
						
						
						dialog.dismiss();
						
					}
				});

				TextView txtUnfollowUser = (TextView) dialog
						.findViewById(R.id.txtunfllowuser);
				txtUnfollowUser.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String URL = "";
						URL = Constants.USER_FOLLOW_POST;
						System.out.println("prepaired URL PRINT : " + URL);
						JSONObject json = new JSONObject();

						try {
							json.put("user_id", post.getUser_id());
							json.put("follower_id",Constants.USER_ID);
							// The handler on view txtunfllowuser sends status "0" through the same
							// endpoint and connectivity check.
							json.put("status","0");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						ConnectivityManager connMgr = (ConnectivityManager) ctx
						        .getSystemService(Activity.CONNECTIVITY_SERVICE);
						NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
						if (networkInfo != null && networkInfo.isConnected()) {
						    // fetch data
								ActivityAscyTask fTask = new ActivityAscyTask(
										json, URL, true);
								fTask.execute();
				
				
						} else {
						    // display error
							
							Helper.showToast(ctx,"Opps !!! No Connectivity", 3, 8);
						}
						
						
						
						dialog.dismiss();
						
					}
				});

				final ImageView btn = (ImageView) dialog
						.findViewById(R.id.image_view);
				// if the close button is clicked, close the custom dialog
				btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
						dialog.dismiss();
					}
				});

				dialog.show();
			}
		});

		// The counters show the server's strings as they are; only the handlers below change them
		// on screen.
		txtLikeCount_postd.setText(post.getLike());
		txtReplyCount_postd.setText(post.getReply());
		txtRepostCount_postd.setText(post.getShare());

		adduser_postd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				String strId = post.getUser_id();
				// Runs follow in the background; on a "success" reply onPostExecute hides this
				// button.
				new FollowAscyTask(strId).execute();

			}
		});


		// Activity "3" is sent on every render where the user has neither liked nor shared the
		// post; the seen count is raised by one only in this field.
		count = Integer.parseInt(post.getSeen());
		if (post.getYou_like().equalsIgnoreCase("0")
				&& post.getYou_share().equalsIgnoreCase("0")) {
			strPostid = post.getPost_id();
			activityId = "3";
			count = count + 1;

			JSONObject json = new JSONObject();

			try {
				json.put("user_id", Constants.USER_ID);
				json.put("post_id", strPostid);
				json.put("activity", activityId);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			ActivityAscyTask flstask = new ActivityAscyTask(json,Constants.POST_TIMELINE_ACTIVITY, false);
			flstask.execute();



		}

		imgReply.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The reply count shows comments + 1 as soon as the dialog opens, before anything
				// is sent: 4 comments show "5", no comment list shows "1".
				int count =0;

				showReplyView();

				if(post.getComments()!=null){
				count = post.getComments().size();
				count++;
				txtReplyCount_postd.setText(""+count);

				
					
				}else{
					count++;
					txtReplyCount_postd.setText(""+count);

					
				}
				
			}
		});


		// The like handler is attached only while you_like is "0". Each tap sends activity "2" and
		// shows the original like count + 1, so "7" becomes "8" no matter how often it is tapped.
		if(post.getYou_like().equals("0")) {
		    imgAddLike_postd.setOnClickListener(new OnClickListener() {

			    @Override
			    public void onClick(final View v) {

			    	strPostid = post.getPost_id();
				    activityId = "2";
				    JSONObject json = new JSONObject();
				    try {
					    json.put("user_id", Constants.USER_ID);
				       	json.put("post_id", strPostid);
				    	json.put("activity", activityId);
					}catch (JSONException e) {
						e.printStackTrace();
			    	}
					ActivityAscyTask flstask = new ActivityAscyTask(json,Constants.POST_TIMELINE_ACTIVITY, false);
					flstask.execute();
					int count = Integer.parseInt(post.getLike());
					count = count + 1;
					txtLikeCount_postd.setText(("" + count));
					
					imgAddLike_postd.setImageResource(R.drawable.like_green);
					
				}
			});

		}
		if(post.getYou_like().equalsIgnoreCase("1")){
			imgAddLike_postd.setImageResource(R.drawable.like_green);
			}

		// Repost is wired only for another user's post that this user has not shared yet; a tap
		// sends activity "1" and shows the share count + 1.
		if(post.getYou_share().equals("1") || post.getUser_id().equals(Constants.USER_ID)) {

		}else{
			imgAddRepost_postd.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View v) {

					strPostid = post.getPost_id();
					activityId = "1";
					JSONObject json = new JSONObject();
					try {
						json.put("user_id", Constants.USER_ID);
						json.put("post_id", strPostid);
						json.put("activity", activityId);
					}catch (JSONException e) {
						e.printStackTrace();
					}

					ActivityAscyTask flstask = new
							ActivityAscyTask(json,Constants.POST_TIMELINE_ACTIVITY, false);
					flstask.execute();

                    int count = Integer.parseInt(post.getShare());
                    count = count + 1;
					txtRepostCount_postd.setText("" + count);

					imgAddRepost_postd.setImageResource(R.drawable.repost_green);

				}
			});



		}

		if(post.getUser_id().equalsIgnoreCase(Constants.USER_ID)){
			imgAddRepost_postd.setImageResource(R.drawable.repost_light);
		}
		if(post.getYou_share().equalsIgnoreCase("1")){
			imgAddRepost_postd.setImageResource(R.drawable.repost_green);
			}

		username_postd.setText(post.getFirst_name() + " "+ post.getLast_name());
		postdetails_postd.setText(post.getPost());

		// An empty profile picture URL leaves the image view's default picture in place.
		if (!post.getProfile_picture().equalsIgnoreCase("")) {

			profilepic_postd.setImageUrl(post.getProfile_picture(), imageLoader);

		}

		profilepic_postd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				loadNewFragment(post);
			}
		});

		// The comment list is rebuilt from this post on every render.
		initArray();
		strTimeLine = post.getImage_path();

		// getImage_path() must be non-null; an empty string hides the image view unless there is a video.
		if (!strTimeLine.equalsIgnoreCase("") || post.getVideo_path() != null && !post.getVideo_path().equals("")) {
			// A post with a video but an empty image path still shows the image view, as the tap
			// target for the player.
			imgPost_postd.setImageUrl(strTimeLine, imageLoader);
			imgPost_postd.setVisibility(View.VISIBLE);
			
			imgPost_postd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// A post with a video path opens the player; otherwise the image opens full
					// screen.
					if(post.getVideo_path()!=null&&!post.getVideo_path().equalsIgnoreCase("")){
						
						Intent intent = new Intent(ctx,VideoPlayerActivity.class);
						Log.e("Video Path", ""+post.getVideo_path());
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("url", post.getVideo_path());
						ctx.startActivity(intent);						
					}else{
						
						Intent intent = new Intent(ctx,FullScreenImageActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("image_url", post.getImage_path());
						ctx.startActivity(intent);						
					}
					
				}
			});
		} else {
			imgPost_postd.setVisibility(View.GONE);

		}

		txtAddComment_postd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				showReplyView();
			}
		});

		postdate_postd.setText(post.getCreated_date());

	}

	// video reply call//
	public void shootVideo(Fragment fragment) {
		final Fragment frag = fragment;
		String[] str = { "Camera", "Gallery" };
		AlertDialog.Builder videoAlert = new AlertDialog.Builder(
				fragment.getActivity());

		videoAlert.setItems(str, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				performVideoPicAction(frag, which);
			}
		});
		videoAlert.show();
	}

	/**
	 * Index 1 picks a video from the gallery, using GET_CONTENT below API 19 and ACTION_PICK from
	 * 19 on. Any other index records with the camera into a new Belvaria_Video mp4, which fileUri
	 * points at before launch.
	 */
	public void performVideoPicAction(Fragment fragment, int which) {

		if (which == 1) {
			clearResource();
			Log.e("In Gallery Activity", "" + which);
			clearResource();

			if (android.os.Build.VERSION.SDK_INT < 19) {
				Intent intent = new Intent();
				intent.setType("video/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(
						Intent.createChooser(intent, "Select Video"),
						PICK_VIDEO_REQUEST_CODE);
			} else {
				Intent i = new Intent(Intent.ACTION_PICK,
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, VIDEO_GALLERY_KITKAT_INTENT_CALLED);
			}

		} else {
			Log.e("In Camera Activity", " " + which);
			clearResource();

			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			fileUri = Uri.fromFile(getOutput(VIDEO_TYPE));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			// EXTRA_DURATION_LIMIT is in seconds, so recording stops after 10 seconds.
			intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
			// start Intent
			startActivityForResult(intent, REQUEST_CODE_VIDEO);

		}
	}

	/**
	 * Offers Camera and Gallery for the reply image; the index of the chosen item goes to
	 * performImgPicAction.
	 */
	public void takePicture(Fragment fragment) {

		final Fragment frag = fragment;
		String[] str = { "Camera", "Gallery" };
		AlertDialog.Builder builder = new AlertDialog.Builder(
				fragment.getActivity());
		builder.setItems(str, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				performImgPicAction(frag, which);
			}
		});

		builder.show();

	}

	/**
	 * Index 1 opens the image gallery, with the chooser below API 19 and ACTION_PICK from 19 on.
	 * Any other index starts the camera flow. Both clear pending attachments first.
	 */
	public void performImgPicAction(Fragment fragment, int which) {
		if (which == 1) {

			clearResource();
			Log.e("In Gallery Activity", "" + which);
			if (android.os.Build.VERSION.SDK_INT < 19) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(
						Intent.createChooser(intent, "Select Picture"),
						PICK_IMAGE_REQUEST_CODE);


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

	/**
	 * The tile to change is chosen only by dataType, compared without regard to case; any other
	 * string changes nothing.
	 */
	public void performLayoutChanges(RelativeLayout rl, String dataType) {

		if (dataType.equalsIgnoreCase("image")) {
			layoutCamera.setBackgroundColor(getResources().getColor(
					R.color.green_dark));
			imageCamera.setImageResource(R.drawable.camera_white);
			camera_del.setVisibility(View.VISIBLE);
			
		} else if (dataType.equalsIgnoreCase("video")) {
			layoutVideo.setBackgroundColor(getResources().getColor(
					R.color.green_dark));
			imageVideo.setImageResource(R.drawable.video_white);
			video_del.setVisibility(View.VISIBLE);
			
		} else if (dataType.equalsIgnoreCase("location")) {
			layoutLocation.setBackgroundColor(getResources().getColor(
					R.color.green_dark));
			imageLocation.setImageResource(R.drawable.location_white);
			location_del.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Posts the update to the UI thread, so callers on background threads can use it.
	 */
	public void updateTextView(final TextView tv, final String count) {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				tv.setText(""+count);
				tv.invalidate();
			}
		});

	}

	/**
	 * Runs follow on a background thread between a posting dialog and an onPostExecute that hides
	 * the add-user button when the reply says success.
	 */
	class FollowAscyTask extends AsyncTask<String, Void, String> {
		String strId;

		public FollowAscyTask(String strId) {
			this.strId = strId;
		}

		@Override
		protected String doInBackground(String... arg0) {

			// Cleared so that only this follow's answer can hide the button.
			statusFlagMessage = null;
			// Checks connectivity on the background thread; when offline no request is made and
			// the message stays null.
			if (Helper.isConnectingToInternet(ctx)) {

				follow(strId);

			} else {
				// The popup is a dialog, so it is shown on the UI thread.
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Helper.showPopUp(getActivity(), "Opps !!! No Connectivity");
					}
				});
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			dismissProgressDialog();

			// Comparing from the literal side tolerates a null statusFlagMessage, which a failed or
			// unsent request leaves.
			if ("success".equalsIgnoreCase(statusFlagMessage)) {
				
				adduser_postd.setVisibility(View.GONE);

			}

		}

		@Override
		protected void onPreExecute() {

			showProgressDialog();

			super.onPreExecute();
		}
	}

	@Override
	public void onLocationDetected(Location mLocation) {
		currentLocation = mLocation;

	}

	/**
	 * Returns no tag text for this fragment.
	 */
	@Override
	public String getTagText() {
		return null;
	}

	/**
	 * Created on the main thread from the location tile's listener, so it runs there. A message
	 * with what == 1 carries the address under "address"; any other message shows an empty tag.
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
	
	/*
	 * Data Sender Class
	 */
	
	private class UploadTask extends AsyncTask<String, Void, String>{
		
		StringBuilder stringBuilder;
		String strUrl;
		HttpResponse response = null;

		
		/*
		 * Constrcutor
		 */
		public UploadTask(String strUrl){
			this.strUrl = strUrl;
		}

		@Override
		protected String doInBackground(String... url) {
			
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(strUrl);
			
			mEntity = new MultipartEntity();
			
			// Recomputed from the video fields, so whatever the flag held before is ignored;
			// attached video fields are cleared once added.
			isVideoCaptured = videoURI != null || !strVideoFile.equals("");
			if (isVideoCaptured) {
				isVideoCaptured = false;
				Uri videoFileUri = videoURI;
				File file;

				// A gallery path takes precedence; camera video falls back to the file path inside
				// videoURI.
				if (!strVideoFile.equalsIgnoreCase("")) {
					file = new File(strVideoFile);
				} else {
					file = new File(videoFileUri.getPath());
				}

				Log.e("Video file Location", "" + strVideoFile);
				Log.e("Video file Location URI ", "" + videoFileUri);

				ContentBody cbFile = new FileBody(file, "postVideo.mp4",
						"video/mp4", "UTF-8");

				mEntity.addPart("video_path", cbFile);
				videoURI = null;
				strVideoFile = "";

			}
			// The image bytes are sent once and then dropped, so the next reply starts without an
			// image.
			if (imageByte != null) {

				mEntity.addPart("image_path", new ByteArrayBody(imageByte,
						"image/png", "commentImage.png"));
				imageByte = null;

			}

			try {
				if ((user_id != null) && (!user_id.equals(""))) {
					mEntity.addPart("user_id", new StringBody(Constants.USER_ID,
							Charset.forName("UTF-8")));
				}
				if ((parent_id != null) && (!parent_id.equals(""))) {
					// The part's value comes from post, and parent_id only decides whether the
					// part is sent; both come from the same post id.
					mEntity.addPart("parent_id", new StringBody(post.getPost_id(),
							Charset.forName("UTF-8")));
				}
				
				

				if ((strPostMessage != null) && (!strPostMessage.equals(""))) {
					mEntity.addPart("post", new StringBody(strPostMessage,
							Charset.forName("UTF-8")));
				}
				// Tagged only when the location text is non-empty, which the location delete
				// button undoes.
				if (tv_location_tag.length() > 0) {
					mEntity.addPart("location", new StringBody(
							tv_location_tag.getText().toString(), Charset.forName("UTF-8")));
				}

			}

			catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
			httppost.setEntity(mEntity);
			Log.i("Submit_Post", "request "
					+ httppost.getRequestLine());

			try {
				 // A protocol or IO failure leaves response null, so the task returns null and
				 // onPostExecute still refetches.
				 response = httpclient.execute(httppost);
						
				

				Log.i("Submit_Post",
						"response " + response.getStatusLine().toString());
				

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				// try to get request handle
				if (response != null) {
					Log.i("Submit_Post",
							"response " + response.getStatusLine().toString()+"   "+response.toString());
					InputStream inputStream = response.getEntity().getContent();
					// process response inputstream
					InputStreamReader inputStreamReader = new InputStreamReader(
							inputStream);
					BufferedReader bufferedReader = new BufferedReader(
							inputStreamReader);
					stringBuilder = new StringBuilder();
					String bufferedStrChunk = null;
					// Joins the body lines without separators; only the log uses the result.
					while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
						stringBuilder.append(bufferedStrChunk);
						
					}

				}
				
			
			} catch (IllegalStateException | IOException e) {
				e.printStackTrace();
			}


			return stringBuilder != null ? stringBuilder.toString() : null;
			}
		
		/*
		 * Refresh the post details once the upload is done
		 */
		@Override
		protected void onPostExecute(String result) {
		
			Log.e("Data Sent", ""+result);
			dismissProgressDialog();
			// The refetch is asynchronous, so the reply count written just below comes from the
			// post held before the new data arrives.
			doNetworkingJob();
			
			int count = Integer.parseInt(post.getReply());
			txtReplyCount_postd.setText(""+ count);
			
			super.onPostExecute(result);
		}
		/*
		 * Pre Execute Hook
		 */
		@Override
		protected void onPreExecute() {
			showProgressDialog();
			super.onPreExecute();
		}

		

	}

	/**
	 * Returns false, leaving the back press to the host.
	 */
	@Override
	public boolean onBackPressed() {
		return false;
	}
	
	/**
	 * Runs postActivity in the background under its own progress dialog. When isForDelete is true,
	 * the fragment is popped afterwards; this field hides the outer isForDelete.
	 */
	private class ActivityAscyTask extends AsyncTask<String, Void, String> {

		ProgressDialog progress;
		JSONObject json;
		String strURL;
		boolean isForDelete;
		

		public ActivityAscyTask(JSONObject json,String url,boolean isForDelete) {
			this.json = json;
			this.strURL = url;
			this.isForDelete=isForDelete;
		}


		@Override
		protected String doInBackground(String... arg0) {
			
			postActivity(json,strURL);
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			
			super.onPostExecute(result);
			// onPreExecute creates the dialog, and it is closed here before any pop.
			if (progress.isShowing()) {

				progress.dismiss();
				progress.cancel();
			}
			if(isForDelete){
				getActivity().getSupportFragmentManager().popBackStack();
			}
		}

		@Override
		protected void onPreExecute() {

			

			System.out.println("IN PRI EXE");
			// ProgressDialog.show creates and shows the dialog at once; it is sized to wrap its
			// content.
			progress = ProgressDialog.show(getActivity().getWindow().getContext(), "",
					"Processing...");
			progress.setIndeterminate(true);
			progress.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			super.onPreExecute();
		}

	}



	
}
