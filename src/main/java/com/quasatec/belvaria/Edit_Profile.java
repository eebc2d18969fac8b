/*
 * Lets the user identified by Constants.USER_ID edit their profile. It fetches the current profile
 * with a Volley GET, fills the form and the two image views in setData, and on Save posts every
 * field as one multipart request from a background task. New profile or cover pictures come from a
 * picker dialog that launches the gallery or the camera. onActivityResult decodes the result into
 * the static bitmap and previews it, and the dialog's Save copies it into the matching view and
 * into edit_Profile as PNG bytes. Camera bookkeeping lives in static fields that are carried
 * across a recreated activity through the saved instance state.
 */
package com.quasatec.belvaria;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.belvaria.app.util.BitmapHelper;
import com.belvaria.app.util.DateParser;
import com.belvaria.bean.UserProfileDetails;
import com.belvaria.bean.UserProfile_Live;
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
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is split three ways: view references found in onCreate, edit_Profile holding the
 * values to upload, and userProfileBean holding the last profile the server returned.
 */
public class Edit_Profile extends ActionBarActivity {
	
	private Button button;
	Button action_home, action_activity, action_freinds,
			action_reminder, action_leaderboard, action_more;
	Uri selectedImage;
	RelativeLayout edit_channels_layout, message_layout, setting_layout,
			signout_layout, profile_layout;
	ActionBar actionBar;
	ProgressDialog progressDialog;
	SharedPreferences.Editor editor;
	private View mCustomView, mMenuLayout;
	private PopupWindow mPopupMenu;
	Cursor cursor;
	ImageView img_gallery, img_camera, ivProfile, ivCover;
	TextView txtUserName, change_profile_img,change_profile_cover_img,
			txRemoveProfile, txRemoveProfileCover, txtCountry;
	TextView txt_Save;
	EditText etProfession, etFirstName, etLastName, etAboutMe, etContactNo;
	ImageLoader imageLoader;
	ImageView imgCover, imgProfile;
	/**
	 * Holds the picture waiting in the picker dialog. onActivityResult or previewCapturedImage
	 * fill it, and the dialog's Save consumes it and sets it back to null. Being static, it
	 * outlives this activity instance, and onSaveInstanceState stores it as bytes so a recreated
	 * activity gets it back.
	 */
	public static Bitmap bitmap;
	/**
	 * Collects what Save uploads. Its image byte arrays are null when there is no picture, and
	 * UploadTask then sends the text "Removed" in place of an image part.
	 */
	com.belvaria.bean.UserProfile edit_Profile;

	String[] filePathColumn;
	byte[] image;
	String about_Me, contact_no, profession, first_name, last_name;
	byte[] byteArrayProfileImage,byteArrayCoverImage;
	View view,viewEditCover;

	private boolean isPopupOpened = false;
	/**
	 * Profile last returned by the server; until a reply arrives it is an empty bean. UploadTask
	 * takes the user name, country and favourite teams and competitions from it rather than from
	 * the form.
	 */
	UserProfile_Live userProfileBean = new UserProfile_Live();
	byte[] imageByte;
	Bitmap bitmapProfile, bitmapCover;
	
	/**
	 * Passed to dialog() so its Save handler knows whether the chosen bitmap goes to the cover
	 * picture (2) or the profile picture (1).
	 */
	private static final int COVER_IMAGE = 2;
	private static final int PROFILE_IMAGE = 1;
	int rotate;
	private int imgTypeCapture;
	
	/**
	 * Request codes that onActivityResult tells apart: 101 for the chooser used below API 19, 102
	 * for ACTION_PICK from API 19, and 100 for the camera.
	 */
	private static final int PICK_IMAGE_REQUEST_CODE = 101;
	private static final int GALLERY_KITKAT_INTENT_CALLED = 102;
	/**
	 * Filesystem path of the last picked or captured image. It starts empty, and a null from the
	 * path lookup makes onActivityResult decode straight from the uri instead.
	 */
	String activity_ImagePath = "";

	boolean isImageCaptured = false;
	Dialog dialog;
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	public static final int MEDIA_TYPE_IMAGE = 1;
	/**
	 * Bundle keys under which the static camera state and the pending bitmap are saved and
	 * restored.
	 */
	private static final String PHOTO_URI_STATE = "com.quasatec.belvaria.Signup_Main.PHOTO_URI_STATE";
	private static final String CAMERA_PIC_URI_STATE = "com.quasatec.belvaria.Signup_Main.CAMERA_PIC_URI_STATE";
	private static final String DATE_CAMERA_INTENT_STARTED_STATE = "com.quasatec.belvaria.Signup_Main.dateCameraIntentStarted";
	private static final String ROTATE_X_DEGREES_STATE = "com.quasatec.belvaria.Signup_Main.ROTATE_X_DEGREES_STATE";

	/**
	 * Camera state shared by startCameraIntent, onCameraIntentResult, onActivityResult and
	 * previewCapturedImage. It is static and also written to the instance state, because the
	 * activity can be destroyed while the camera app is in front.
	 */
	protected static Date dateCameraIntentStarted = null;
	protected static Uri preDefinedCameraUri = null;
	protected static Uri fileUriIn3rdLocation = null;
	protected static Uri fileUri = null;
	protected static int rotateXDegrees = 0;

	MultipartEntity mEntity;
	byte[] cover_image;
	private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";
	Bitmap theImage;
	ImageView imgImage;
	/**
	 * Set once an image comes through the API 19+ picker. Only the manufacturer-specific branch of
	 * the path decode in onActivityResult reads it.
	 */
	protected static boolean fromKitKat = false;

	/**
	 * Decodes the bytes into theImage and returns it. BitmapFactory returns null for bytes that
	 * are not a decodable image, so the field is then null too.
	 */
	public Bitmap createDefaultImage(byte[] image2) {
		ByteArrayInputStream imageStream = new ByteArrayInputStream(image2);
		theImage = BitmapFactory.decodeStream(imageStream);
		return theImage;
	}

	/**
	 * Returns a timestamped image file in the public pictures directory
	 */
	private static File getOutputMediaFile(int type) {
		// The result is null when the directory neither exists nor can be created, or when type is
		// not MEDIA_TYPE_IMAGE. Otherwise it is Pictures/Hello Camera/IMG_ followed by a
		// yyyyMMdd_HHmmss stamp and .jpg, so two calls within the same second produce the same
		// name. getOutputMediaFileUri wraps this file in a file: uri.
		File mediaFile = null;
		// External sdcard location
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);
		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
			Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
					+ IMAGE_DIRECTORY_NAME + " directory");
		} else {
			// Create a media file name
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.getDefault()).format(new Date());
			if (type == MEDIA_TYPE_IMAGE) {
				mediaFile = new File(mediaStorageDir.getPath()
						+ File.separator + "IMG_" + timeStamp + ".jpg");
			}
		}
		return mediaFile;
	}

	/**
	 * Builds a fresh untitled picker dialog on each call and stores it in dialog. imgImage is its
	 * preview view and onActivityResult draws into it, so a gallery or camera result lands in
	 * whichever dialog was opened last. imgType is captured by the Save listener.
	 */
	private void dialog(final int imgType) {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.select_picture);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		imgImage = (ImageView) dialog.findViewById(R.id.img_default);

		txt_Save = (TextView) dialog.findViewById(R.id.txt_save);
		txt_Save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// bitmap is null when nothing was picked or decoding failed. Save then only closes
				// the dialog and shows the cancel message.
				if (bitmap != null) {
					 if(imgType==PROFILE_IMAGE){
		               imgProfile.setImageBitmap(bitmap);
		               ByteArrayOutputStream stream = new ByteArrayOutputStream();
		               // PNG is lossless, so the quality argument 60 does not change the output.
		               // The bytes replace the image in edit_Profile, and clearing bitmap means a
		               // later Save with no new pick reports a cancel.
		               bitmap.compress(Bitmap.CompressFormat.PNG, 60, stream);
		               byteArrayProfileImage = stream.toByteArray();
		               edit_Profile.setProfile_image(byteArrayProfileImage);
		               dialog.dismiss();
		               bitmap = null;
		               // Shows the remove label and its companion view and relabels ADD as Change,
		               // the same state viewFlipProfilePic sets when an image exists.
		               txRemoveProfile.setVisibility(View.VISIBLE);
		               view.setVisibility(View.VISIBLE);
		               change_profile_img.setText("Change");
					 }else{
						 // The cover branch mirrors the profile branch. txRemoveProfileCover is
						 // assigned only in viewFlipCoverPic, and that is also the only place
						 // where this dialog is opened for the cover, so the field is set whenever
						 // this branch runs.
						 imgCover.setImageBitmap(bitmap);
			               ByteArrayOutputStream stream = new ByteArrayOutputStream();
			               bitmap.compress(Bitmap.CompressFormat.PNG, 60, stream);
			               byteArrayCoverImage = stream.toByteArray();
			               edit_Profile.setCover_image(byteArrayCoverImage);
			               dialog.dismiss();
			               bitmap = null;
			               txRemoveProfileCover.setVisibility(View.VISIBLE);
			               viewEditCover.setVisibility(View.VISIBLE);
			               change_profile_cover_img.setText("Change");
					 }
				} else {
					dialog.dismiss();
					Toast.makeText(getApplicationContext(),
							"User cancelled image capture ",Toast.LENGTH_LONG).show();
				}
			}
		});
		img_gallery = (ImageView) dialog.findViewById(R.id.img_gallery);
		img_gallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Below API 19 the generic chooser returns a uri whose path is read through the
				// media DATA column. From API 19, ACTION_PICK on the images table is used and
				// BitmapHelper resolves the path. Both results come back through onActivityResult.
				if(Build.VERSION.SDK_INT<19) {
				    Intent intent = new Intent();
				    intent.setType("image/*");
				    intent.setAction(Intent.ACTION_GET_CONTENT);
				    startActivityForResult(Intent.createChooser(intent,"Select Picture"), PICK_IMAGE_REQUEST_CODE);

				}else{
				    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				    startActivityForResult(i, GALLERY_KITKAT_INTENT_CALLED);
				}
			}
		});
		img_camera = (ImageView) dialog.findViewById(R.id.img_camera);
		img_camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The camera result returns under request code 100, and onActivityResult hands it
				// to onCameraIntentResult.
				startCameraIntent();
			}
		});
		dialog.show();
	}

	public void dismissProgressDialog() {
		// Dismisses only the dialog that showProgressDialog created last, because each call there
		// replaces the reference.
		progressDialog.dismiss();
	}

	public void doNetworkingJob() {
		// Queues an asynchronous GET of the profile. successListener fills the screen, and
		// errorListener only closes the loading dialog. The first attempt waits up to 30 s. With
		// Volley's default of one retry and a backoff multiplier of 1, the retry waits up to 60 s.
		RequestQueue queue = VolleyHandler.getRequestQueue();
		GsonRequest<UserProfileDetails> myReq = new GsonRequest<UserProfileDetails>(
				Method.GET, Constants.GET_PROFILE_URL + Constants.USER_ID,
				UserProfileDetails.class, successListener(), errorListener());

		int socketTimeout = 30000;// 30 seconds
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		myReq.setRetryPolicy(policy);
		queue.add(myReq);

	}

	private Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure nothing is shown and setData never runs, so the image change and
				// remove labels never get their click listeners.
				dismissProgressDialog();
			}
		};
	}

	/**
	 * Turns a content: uri into a file: uri by reading the media DATA column of its first row. A
	 * null uri, any other scheme, or a failed lookup (no row, no such column, a null path) returns
	 * the input unchanged, because every exception is swallowed.
	 */
	private Uri getFileUriFromContentUri(Uri cameraPicUri) {

		try {

			if (cameraPicUri != null
					&& cameraPicUri.toString().startsWith("content")) {

				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(cameraPicUri, proj,
						null, null, null);
				cursor.moveToFirst();
				String largeImagePath = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

				cameraPicUri = Uri.fromFile(new File(largeImagePath));

			}

		} catch (Exception exception) {

		}

		return cameraPicUri;

	}

	/**
	 * Creating file uri to store an image
	 */
	public Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}

	protected void logException(final Exception exception) {

		logMessage(exception.toString());

	}

	protected void logMessage(final String exceptionMessage) {

		// Logs at debug level, tagged with the runtime class name.
		Log.d(getClass().getName(), exceptionMessage);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera results other than RESULT_OK are dropped here without a message, so
		// onCameraIntentResult is only reached from this method with RESULT_OK.
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
            	onCameraIntentResult(requestCode, resultCode, data);
            }
        } else if (requestCode==GALLERY_KITKAT_INTENT_CALLED || requestCode==PICK_IMAGE_REQUEST_CODE) {
        	
        	if (requestCode == GALLERY_KITKAT_INTENT_CALLED){
        		if(resultCode == RESULT_OK){
    	                selectedImage = data.getData();    	              
    	                // A null path sends the code below to the uri-based decode.
    	                activity_ImagePath = BitmapHelper.getRealPathFromURI(this,selectedImage);
    	                fromKitKat = true;
    	                System.out.println("####### ImagePath"+activity_ImagePath+"-From KitKat---->"+fromKitKat);

    	            } else if (resultCode == RESULT_CANCELED) {
    	                Toast.makeText(getApplicationContext(),"User cancelled image capture",Toast.LENGTH_SHORT).show();
    	            } else {
    	                Toast.makeText(getApplicationContext(),"Sorry! Failed to capture image",Toast.LENGTH_SHORT).show();
    	            }
        	}
        	if (requestCode==PICK_IMAGE_REQUEST_CODE ){            	
	            if (resultCode == RESULT_OK) {
	                // The path comes from the DATA column of the first row the content resolver
	                // returns for the picked uri.
	                selectedImage = data.getData();    
	                filePathColumn = new String[] { MediaStore.Images.Media.DATA };
	                cursor = getContentResolver().query(selectedImage,
	                         filePathColumn, null, null, null);
	                if (cursor.isClosed()) {
	                     Toast.makeText(getApplicationContext(),
	                    		 "cursor closed",Toast.LENGTH_LONG).show();
	                }
	                cursor.moveToFirst();
	                 
	                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	                activity_ImagePath = cursor.getString(columnIndex);
	                cursor.close();
	            } else if (resultCode == RESULT_CANCELED) {
	                Toast.makeText(getApplicationContext(),"User cancelled image capture",Toast.LENGTH_SHORT).show();
	            } else {
	                Toast.makeText(getApplicationContext(),"Sorry! Failed to capture image",Toast.LENGTH_SHORT).show();
	            }
        	}
        	// No file path could be resolved, so the bitmap is decoded straight from the content
        	// uri. The EXIF read may fail silently, and the picture is then not rotated.
        	if(activity_ImagePath == null){
                String strManufacturer = android.os.Build.MANUFACTURER;
                bitmap = BitmapHelper.readBitmap(this, selectedImage);
                // rotate stays 0 unless the EXIF orientation tag says 90, 180 or 270. If the uri
                // path is not a real file, ExifInterface throws and the exception is swallowed, so
                // the angle stays 0.
                rotate = 0;
                try {
					File f = new File(selectedImage.getPath());
					ExifInterface exif = new ExifInterface(f.getAbsolutePath());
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
				} catch (Exception e1) {					
				}                
                if (bitmap != null) {
                	// A picked picture is turned by its own EXIF angle. rotateXDegrees belongs to the
                	// last camera capture, not to this picture.
                	if(strManufacturer.equalsIgnoreCase("samsung")){
						Log.e("Bitmap Info","Height :" + bitmap.getHeight() + " Width" + bitmap.getWidth() + "   Rotation " + rotate);
        				bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, rotate);

		            }else{
		                bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, rotate);
		            }
                }               
                // Removes leftovers from an earlier camera run. The predefined output entry is
                // deleted unless it is the file actually in use, and any second capture found
                // after the camera started is deleted too.
                if (preDefinedCameraUri != null && !preDefinedCameraUri.equals(fileUri)){
                    BitmapHelper.deleteImageWithUriIfExists(preDefinedCameraUri, this);
                }
                if (fileUriIn3rdLocation != null){
                    BitmapHelper.deleteImageWithUriIfExists(fileUriIn3rdLocation, this);
                }               
                // Unlike the path branch below, this branch leaves imageByte and isImageCaptured
                // untouched.
                imgImage.setVisibility(View.VISIBLE);
	            imgImage.setImageBitmap(bitmap);  
	            
            }
       
            else if(activity_ImagePath.startsWith("/mnt/") || activity_ImagePath.startsWith("/storage")){
                // Only paths under /mnt/ or /storage are decoded. Any other non-null path,
                // including the initial empty string, skips the preview entirely.
                imgImage.setVisibility(View.VISIBLE);
               
                BitmapFactory.Options options = new BitmapFactory.Options();
   				// inSampleSize 8 keeps one pixel in eight along each side. A 4000x3000 photo
   				// therefore arrives as 500x375, 1/64 of the pixels, before the EXIF angle and the
   				// 300 target are passed to shrinkBitmap.
   				options.inSampleSize = 8;
   				bitmap = BitmapFactory.decodeFile(activity_ImagePath,options);
                rotate = 0;
                try {
					File f = new File(activity_ImagePath);
					// Uses the same EXIF mapping as the uri branch. A file without the tag reads
					// as ORIENTATION_NORMAL and keeps the angle at 0.
					ExifInterface exif = new ExifInterface(f.getAbsolutePath());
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
				} catch (Exception e1) {					
				}
                String strManufacturer = android.os.Build.MANUFACTURER;
                if (bitmap != null) {                                                      
                    Log.e("Bitmap Info","Height :" + bitmap.getHeight() + " Width" + bitmap.getWidth() + "   Rotation " + rotate);
                    if(strManufacturer.equalsIgnoreCase("samsung")){  	
                        if(fromKitKat == true){
                        	if (bitmap.getHeight() < 200) {
                        		bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, rotate);
        					} else {
        						bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, rotate);
        					}
                        }else{
                        	bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, rotate);
                        }
                    } else {               	
                        bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, rotate);
                    }
                }
                if (preDefinedCameraUri != null && !preDefinedCameraUri.equals(fileUri)){
                    BitmapHelper.deleteImageWithUriIfExists(preDefinedCameraUri, this);
                }
                if (fileUriIn3rdLocation != null){
                    BitmapHelper.deleteImageWithUriIfExists(fileUriIn3rdLocation, this);
                }
                                 
                // imageByte receives the PNG of the final bitmap. If decoding failed, imageByte
                // keeps its previous value, although isImageCaptured is still set.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                if (bitmap != null) {
                	bitmap.compress(Bitmap.CompressFormat.PNG, 60, bos);
                	imageByte = bos.toByteArray();
                }
                imgImage.setImageBitmap(bitmap);   
                isImageCaptured = true;
            }
     } else {
        // Reached for any request code this activity did not start.
        Toast.makeText(getApplicationContext(),"Sorry! Failed to pick image",Toast.LENGTH_SHORT).show();
     }
		

	}

	/**
	 * Finds the photo the camera saved by scanning the media store newest first. It then falls
	 * back to the uri in the returned intent, and finally to the predefined output uri. It also
	 * takes the stored orientation and any second image taken since the camera started, and ends
	 * in onfileUriFound or onfileUriNotFound.
	 */
	protected void onCameraIntentResult(final int requestCode,final int resultCode, final Intent intent){
	
		if (resultCode == RESULT_OK) {
			
			Cursor myCursor = null;

			try {

				String[] largeFileProjection = {
						MediaStore.Images.ImageColumns._ID,
						MediaStore.Images.ImageColumns.DATA,
						MediaStore.Images.ImageColumns.ORIENTATION,
						MediaStore.Images.ImageColumns.DATE_TAKEN };

				// _ID DESC puts the most recently inserted image first. Row one is the candidate
				// capture and row two a possible second copy.
				String largeFileSort = MediaStore.Images.ImageColumns._ID
						+ " DESC";
				myCursor = this.getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						largeFileProjection, null, null, largeFileSort);
				myCursor.moveToFirst();

				if (!myCursor.isAfterLast()) {

					String largeImagePath = myCursor.getString(myCursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					fileUri = Uri.fromFile(new File(largeImagePath));

					if (fileUri != null) {
						// A row counts as this capture only if its DATE_TAKEN, in milliseconds, is
						// after dateCameraIntentStarted. The ORIENTATION of that row then becomes
						// rotateXDegrees, which previewCapturedImage applies.
						Date dateOfPicture = new Date(
								myCursor.getLong(myCursor
										.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)));

						if (dateOfPicture != null
								&& dateOfPicture
										.after(dateCameraIntentStarted)) {

							rotateXDegrees = myCursor.getInt(myCursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));

						} else {

							// The newest image predates the camera intent,
							// so fall back to preDefinedCameraUri

							fileUri = null;

						}
					}

					// The second-newest image is kept in fileUriIn3rdLocation if it was also taken
					// after the camera started. The preview step deletes it once the capture is
					// shown.
					if (myCursor.moveToNext() && !myCursor.isAfterLast()) {

						String largeImagePath3rdLocation = myCursor
								.getString(myCursor
										.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

						Date dateOfPicture3rdLocation = new Date(
								myCursor.getLong(myCursor
										.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)));

						if (dateOfPicture3rdLocation != null
								&& dateOfPicture3rdLocation
										.after(dateCameraIntentStarted)) {

							fileUriIn3rdLocation = Uri.fromFile(new File(
									largeImagePath3rdLocation));

						}

					}
				}

			} catch (final Exception exception) {

				logException(exception);

			} finally {

				// Closing in finally means an exception from any column lookup still releases the
				// cursor.
				if (myCursor != null && !myCursor.isClosed()) {

					myCursor.close();

				}
			}

			if (fileUri == null) {

				try {
					// The next fallback is the uri carried by the result intent. A null intent
					// throws here, and the catch absorbs it.
					fileUri = intent.getData();
				} catch (Exception exception) {

					// do nothing

				}
			}

			if (fileUri == null) {

				// The last fallback is the entry that startCameraIntent inserted. It is null when
				// no predefined uri was used.
				fileUri = preDefinedCameraUri;
			}

			try {// if the found file is empty, swap in the predefined camera uri
				// File.length() is 0 both for an empty file and for a path that is not a file.
				// After the swap the empty entry sits in preDefinedCameraUri, and
				// previewCapturedImage deletes it.
				if (fileUri != null && new File(fileUri.getPath()).length() <= 0
						&& preDefinedCameraUri != null) {
					Uri tempUri = fileUri;
					fileUri = preDefinedCameraUri;
					preDefinedCameraUri = tempUri;

				}
			} catch (Exception exception) {

				// do nothing
			}

			// Both uris are converted to file: uris so the equals checks below and in
			// previewCapturedImage compare like with like.
			fileUri = getFileUriFromContentUri(fileUri);
			preDefinedCameraUri = getFileUriFromContentUri(preDefinedCameraUri);

			try {
				if (fileUriIn3rdLocation != null) {
					// A second image that is the same file as either uri is dropped, so the
					// cleanup cannot delete the picture being shown.
					if (fileUriIn3rdLocation.equals(fileUri)
							|| fileUriIn3rdLocation
									.equals(preDefinedCameraUri)) {
						fileUriIn3rdLocation = null;
					} else {

						fileUriIn3rdLocation = getFileUriFromContentUri(fileUriIn3rdLocation);
					}

				}

			} catch (Exception exception) {

				// do nothing

			}

			if (fileUri != null) {
				onfileUriFound();
			} else {
				onfileUriNotFound();
			}

		} else if (resultCode == RESULT_CANCELED) {
			// Both non-OK results only log. onActivityResult already filters them out before
			// calling here.
			onCanceled();
		} else {
			onCanceled();
		}

	}

	protected void onCanceled() {

		logMessage("Camera Intent was canceled");
	}

	protected void onCouldNotTakePhoto() {

		Toast.makeText(getApplicationContext(),
				getString(R.string.error_could_not_take_photo),
				Toast.LENGTH_LONG).show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The profile request is queued before the views are looked up. Volley delivers its reply
		// later on the main thread, and by then the fields below are assigned.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_profile);

		showProgressDialog("Loading...");
		doNetworkingJob();
		edit_Profile = new com.belvaria.bean.UserProfile();
		etFirstName = (EditText) findViewById(R.id.edtxt_firstname);
		etLastName = (EditText) findViewById(R.id.edtxt_lastname);
		etProfession = (EditText) findViewById(R.id.edtxt_profession);
		etAboutMe = (EditText) findViewById(R.id.edtxt_about);
		etContactNo = (EditText) findViewById(R.id.edtxt_contact);

		txtUserName = (TextView) findViewById(R.id.txt_username);

		imgProfile = (ImageView) findViewById(R.id.imgEditProfile);
		imgCover = (ImageView) findViewById(R.id.imgEditCover);

		LinearLayout profileCommand = (LinearLayout) findViewById(R.id.profileCommand);
		LinearLayout coverCommand = (LinearLayout) findViewById(R.id.coverCommand);

		txtCountry = (TextView) findViewById(R.id.select_country);

		if (imageLoader == null)
			imageLoader = VolleyHandler.getImageLoader();

		Button btn_Save = (Button) findViewById(R.id.btn_save);
		Button btn_Cancel = (Button) findViewById(R.id.btn_cancel);

		change_profile_img = (TextView) findViewById(R.id.txChangeProfile);
		change_profile_cover_img = (TextView) findViewById(R.id.txChangeProfileCover);

		// view and viewEditCover are shown and hidden together with the profile and cover remove
		// labels.
		view = findViewById(R.id.viewEdit);
		viewEditCover = findViewById(R.id.viewEditCover);

		txRemoveProfile = (TextView) findViewById(R.id.txRemove);

		btn_Save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: first name "Ann" with an empty last name puts an error on the last-name
				// field and returns without uploading. With both empty, only the first-name error
				// is shown.
				first_name = etFirstName.getText().toString();
				last_name = etLastName.getText().toString();
				profession = etProfession.getText().toString();
				about_Me = etAboutMe.getText().toString();
				contact_no = etContactNo.getText().toString();
				if (first_name.equalsIgnoreCase("")
						|| last_name.equalsIgnoreCase("")) {
					if (first_name.equalsIgnoreCase("")) {
						etFirstName.clearFocus();
						etFirstName.requestFocus();
						etFirstName.setError(" Please Enter Your First Name ");
						return;
					}
					if (last_name.equalsIgnoreCase("")) {
						etLastName.clearFocus();
						etLastName.requestFocus();
						etLastName.setError(" Please Enter Your Last Name ");
						return;
					}
				} else {
					if (first_name != "") {
						edit_Profile.setFirst_name(first_name);
					}
					if (last_name != "") {
						edit_Profile.setLast_name(last_name);
					}
					if (profession != "") {
						edit_Profile.setProfession(profession);
					}
					if (about_Me != "") {
						edit_Profile.setAbout_Me(about_Me);
					}
					if (contact_no != "") {
						edit_Profile.setContact_no(contact_no);
					}

				}
				
				// The upload runs only when Helper reports connectivity. Empty optional fields are
				// left out by UploadTask when it builds the request, not here.
				if (Helper.isConnectingToInternet(Edit_Profile.this)) {
					UploadTask task = new UploadTask(Constants.EDITPROFILE);
					task.execute();
				} else {
					Helper.showPopUp(Edit_Profile.this, "Oops..!! No Internet");
				}
			}
		});

		btn_Cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	protected void onfileUriFound(){
		previewCapturedImage();
	}

	protected void onfileUriNotFound() {
		logMessage("Could not find a fileUri that is != null");
	}

	@Override
	public void onPause() {
		// Dismissing here and in onStop keeps the progress dialog from outliving the window. A
		// load or upload still in flight calls dismiss again when it finishes.
		super.onPause();
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {

		// Rebuilds the static camera state and the pending bitmap from the keys written by
		// onSaveInstanceState. Each key is optional, except the rotation, which getInt reads as 0
		// when absent.
		super.onRestoreInstanceState(savedInstanceState);

		if (savedInstanceState
				.containsKey(DATE_CAMERA_INTENT_STARTED_STATE)) {

			dateCameraIntentStarted = DateParser.stringToDate(savedInstanceState
					.getString(DATE_CAMERA_INTENT_STARTED_STATE));

		}

		if (savedInstanceState.containsKey(CAMERA_PIC_URI_STATE)) {

			preDefinedCameraUri = Uri.parse(savedInstanceState
					.getString(CAMERA_PIC_URI_STATE));

		}

		if (savedInstanceState.containsKey(PHOTO_URI_STATE)) {

			fileUri = Uri
					.parse(savedInstanceState.getString(PHOTO_URI_STATE));

		}
		
		if (savedInstanceState.containsKey(PHOTO_URI_STATE)) {
			
			fileUri = Uri.parse(savedInstanceState.getString(PHOTO_URI_STATE));
		}
		
		 if (savedInstanceState.containsKey("bitmap")) {
               byte[] image;
               image = savedInstanceState.getByteArray("bitmap");
               bitmap = BitmapHelper.byteArrayToBitmap(image);
               
		 }
		
		rotateXDegrees = savedInstanceState.getInt(ROTATE_X_DEGREES_STATE);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(final Bundle savedInstanceState) {

		// Only non-null values are written, so a key exists on restore only for state that
		// existed. The bitmap is stored as a byte array produced by BitmapHelper.
		super.onSaveInstanceState(savedInstanceState);

		if (dateCameraIntentStarted != null) {

			savedInstanceState
					.putString(DATE_CAMERA_INTENT_STARTED_STATE, DateParser
							.dateToString(dateCameraIntentStarted));

		}

		if (preDefinedCameraUri != null) {

			savedInstanceState.putString(CAMERA_PIC_URI_STATE,
					preDefinedCameraUri.toString());
		}

		if (fileUri != null) {

			savedInstanceState.putString(PHOTO_URI_STATE,
					fileUri.toString());
		}
		
		if (bitmap != null) {
            savedInstanceState.putByteArray("bitmap",
                        BitmapHelper.bitmapToByteArray(bitmap));
        }

		savedInstanceState.putInt(ROTATE_X_DEGREES_STATE, rotateXDegrees);
	}

	protected void onSdCardNotMounted(){

		Toast.makeText(getApplicationContext(), getString(R.string.error_sd_card_not_mounted),
				Toast.LENGTH_LONG).show();

	}

	@Override
	protected void onStop() {
		super.onStop();
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	private void previewCapturedImage(){
		// Decodes the capture at fileUri, applies the stored media-store orientation, shows the
		// result in the dialog preview and deletes leftover camera files. If decoding yields null,
		// compress throws a NullPointerException that the catch swallows. imageByte and
		// isImageCaptured then stay unchanged.
		try {
			imgImage.setVisibility(View.VISIBLE);
			
			bitmap = BitmapHelper.readBitmap(this, fileUri);
            if (bitmap != null) {
	                bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, rotateXDegrees);
	                imgImage.setImageBitmap(bitmap);              
            }
            if (preDefinedCameraUri != null && !preDefinedCameraUri.equals(fileUri)) {
                BitmapHelper.deleteImageWithUriIfExists(preDefinedCameraUri, this);
            }
            if (fileUriIn3rdLocation != null) {
                BitmapHelper.deleteImageWithUriIfExists(fileUriIn3rdLocation, this);
            }
            activity_ImagePath=fileUri.getPath();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 60, bos);
            imageByte = bos.toByteArray();
            Log.e("Activity", "Before Service Created");
            Log.e("Activity Service", "Service Created");
            isImageCaptured=true;
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	public void setData() {
		// Copies the loaded profile into the form and the image views. Pictures are fetched
		// through Volley's ImageLoader, and each downloaded picture is also stored in edit_Profile
		// as PNG bytes. Saving without changes therefore sends that image again instead of the
		// "Removed" marker.
		String strProfilePic = userProfileBean.getProfile_picture();
		String strCoverPic = userProfileBean.getProfile_cover_picture();
		Log.e("User Profile Image Link ---->", "" + strProfilePic);
		if (strProfilePic != null) {
			if (!strProfilePic.equalsIgnoreCase("")) {
				// ImageLoader can call onResponse first with a null bitmap while the download is
				// pending, and again when it completes. viewFlipProfilePic can therefore run
				// twice, showing ADD first and then Change.
				imageLoader.get(strProfilePic, new ImageListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}

					@Override
					public void onResponse(ImageContainer response,
							boolean isImmediate) {
						bitmapProfile = response.getBitmap();
						if (bitmapProfile != null) {
							edit_Profile.setProfile_image(BitmapHelper
									.bitmapToByteArray(bitmapProfile));
						}
						viewFlipProfilePic();
						imgProfile.setImageBitmap(bitmapProfile);
					}
				});
			} else {
				// An empty URL shows the placeholder drawable, and a null URL leaves the view as
				// laid out. Both cases still wire up the change and remove labels.
				imgProfile.setImageResource(R.drawable.tag);
				viewFlipProfilePic();
			}
		} else {
			viewFlipProfilePic();
		}

		// The cover picture follows the same rules, except that its bitmap is drawn before
		// viewFlipCoverPic runs.
		if (strCoverPic != null) {
			if (!strCoverPic.equalsIgnoreCase("")) {
				imageLoader.get(strCoverPic, new ImageListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}

					@Override
					public void onResponse(ImageContainer response,
							boolean isImmediate) {
						bitmapCover = response.getBitmap();
						if (bitmapCover != null) {
							edit_Profile.setCover_image(BitmapHelper
									.bitmapToByteArray(bitmapCover));
						}
						imgCover.setImageBitmap(bitmapCover);
						viewFlipCoverPic();
					}
				});
			} else {
				imgCover.setImageResource(R.drawable.tag);
				viewFlipCoverPic();
			}
		} else {
			viewFlipCoverPic();
		}
		txtUserName.setText(userProfileBean.getUser_name());

		etFirstName.setText(userProfileBean.getFirst_name());
		etLastName.setText(userProfileBean.getLast_name());

		etAboutMe.setText(userProfileBean.getAbout_me());
		etProfession.setText(userProfileBean.getProfession());
		etContactNo.setText(userProfileBean.getContact_number());

		txtCountry.setText(userProfileBean.getCountry().getName());

	}

	public void showProgressDialog(String message) {
		// Creates a new dialog on each call and keeps only the newest one in progressDialog.
		progressDialog = new ProgressDialog(this);
		progressDialog.getLayoutInflater();
		progressDialog.setMessage(message);
		progressDialog.show();

	}

	/**
	 * Starts the camera app, handing it a predefined output uri on devices
	 * that need one
	 */
	protected void startCameraIntent(){
		
		// Nothing is launched unless external storage is mounted; otherwise only a toast appears.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {

				final String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
				final String model = Build.MODEL.toLowerCase(Locale.ENGLISH);
				final String buildType = Build.TYPE.toLowerCase(Locale.ENGLISH);
				final String buildDevice = Build.DEVICE.toLowerCase(Locale.ENGLISH);
				final String buildId = Build.ID.toLowerCase(Locale.ENGLISH);

				// A predefined output uri is used by default. Devices whose lower-cased
				// manufacturer contains either of the two names start without one, and the model,
				// device and build checks below switch it back on for particular devices.
				boolean setPreDefinedCameraUri = !manufacturer.contains("samsung")
						&& !manufacturer.contains("sony");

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

				// Recorded just before launch so onCameraIntentResult can tell images from this
				// capture (DATE_TAKEN after this moment) from older ones.
				dateCameraIntentStarted = new Date();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

				if (setPreDefinedCameraUri) {

					// Inserts an empty media-store entry titled with the current epoch
					// milliseconds plus .jpg and asks the camera to write into it. The uri is kept
					// so onCameraIntentResult can fall back to it, or delete it if another file
					// was used.
					final String filename = String.valueOf(System
							.currentTimeMillis())
							+ ".jpg";

					final ContentValues values = new ContentValues();

					values.put(MediaStore.Images.Media.TITLE, filename);
					preDefinedCameraUri = getContentResolver().insert(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							values);

					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							preDefinedCameraUri); 
				}
				startActivityForResult(intent,
						CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
			} catch (final ActivityNotFoundException activityNotFoundException) {

				// A device with no camera app only logs the exception and shows a toast.
				logException(activityNotFoundException);

				onCouldNotTakePhoto();
			}
		} else {

			onSdCardNotMounted();

		}
	}

	private Response.Listener<UserProfileDetails> successListener() {
		return new Response.Listener<UserProfileDetails>() {
			@Override
			public void onResponse(UserProfileDetails response) {
				// The list is walked to its end, so the last entry becomes userProfileBean. An
				// empty list keeps the current bean and still calls setData, while a null list
				// shows a toast instead.
				ArrayList<UserProfile_Live> model = response.getUser();
				if (model != null) {
					for (UserProfile_Live m : model) {
						userProfileBean = m;

					}
					setData();
				} else {
					Helper.showToast(getApplicationContext(),
							"No Records Found !", 5L,
							128);
				}
				// The loading dialog is dismissed whichever branch ran.
				dismissProgressDialog();
			}
		};
	}

	/**
	 * Sets the cover controls from whether edit_Profile holds cover bytes. No bytes show ADD and
	 * hide the remove label and its companion view; bytes show Change. It also attaches the remove
	 * and change listeners, replacing earlier ones, so running it more than once is harmless.
	 */
	public void viewFlipCoverPic() {
		txRemoveProfileCover = (TextView) findViewById(R.id.txRemoveProfileCover);
		if(edit_Profile.getCover_image() == null){
			txRemoveProfileCover.setVisibility(View.GONE);
			viewEditCover.setVisibility(View.GONE);
			change_profile_cover_img.setText("ADD");
			change_profile_cover_img.setPadding(0, 0, 10, 0);
		}else{
			txRemoveProfileCover.setVisibility(View.VISIBLE);
			viewEditCover.setVisibility(View.VISIBLE);
			change_profile_cover_img.setText("Change");
		}
		
		txRemoveProfileCover.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the bytes makes UploadTask send "Removed", and blanking the stored URL
				// keeps the bean consistent with the screen.
				edit_Profile.setCover_image(null);
				imgCover.setImageBitmap(null);
				txRemoveProfileCover.setVisibility(View.GONE);
				viewEditCover.setVisibility(View.GONE);
				change_profile_cover_img.setText("ADD");
				change_profile_cover_img.setPadding(0, 0, 10, 0);
				userProfileBean.setProfile_cover_picture("");
			}
		});
		change_profile_cover_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The type is remembered and passed to dialog so its Save writes to the cover.
				imgTypeCapture = COVER_IMAGE;
				dialog(imgTypeCapture);
			}
		});
	}

	public void viewFlipProfilePic() {
		// Profile counterpart of viewFlipCoverPic. Here txRemoveProfile is the reference found in
		// onCreate rather than looked up again.
		if(edit_Profile.getProfile_image() == null){
			txRemoveProfile.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
			change_profile_img.setText("ADD");
			change_profile_img.setPadding(0, 0, 10, 0);
		}else{
			txRemoveProfile.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			change_profile_img.setText("Change");
		}
		
		txRemoveProfile.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				edit_Profile.setProfile_image(null);
				imgProfile.setImageBitmap(null);
				txRemoveProfile.setVisibility(View.GONE);
				view.setVisibility(View.GONE);
				change_profile_img.setText("ADD");
				change_profile_img.setPadding(0, 0, 10, 0);
				userProfileBean.setProfile_picture("");
			}
		});
		change_profile_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgTypeCapture = PROFILE_IMAGE;
				dialog(imgTypeCapture);
			}
		});

	}

	/**
	 * Posts the whole profile as a multipart form from a background thread and handles the JSON
	 * reply on the UI thread. onPreExecute shows the progress dialog before doInBackground runs,
	 * and onPostExecute dismisses it.
	 */
	private class UploadTask extends AsyncTask<String, Void, String> {
		String strUrl;
		HttpResponse response = null;
		StringBuilder stringBuilder;

		public UploadTask(String strUrl) {
			this.strUrl = strUrl;
		}

		@Override
		protected String doInBackground(String... params) {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(strUrl);

			// The entity is built in the shared mEntity field. Each image part is either the PNG
			// bytes from edit_Profile or the text "Removed" when there are none.
			mEntity = new MultipartEntity();

			if (edit_Profile != null && edit_Profile.getProfile_image() != null) {

				// The upload file name is the current user name plus a suffix, as in
				// <user_name>_profile_pic.png.
				mEntity.addPart(
						"profile_picture",
						new ByteArrayBody(edit_Profile.getProfile_image(),
								"image/png", userProfileBean.getUser_name()
										+ "_profile_pic.png"));

			} else {
				try {
					mEntity.addPart("profile_picture", new StringBody(
							"Removed", Charset.forName("UTF-8")));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();

				}
			}

			if (edit_Profile != null && edit_Profile.getCover_image() != null) {

				mEntity.addPart(
						"profile_cover_picture",
						new ByteArrayBody(edit_Profile.getCover_image(),
								"image/png", userProfileBean.getUser_name()
										+ "_cover_pic.png"));
			} else {
				try {
					mEntity.addPart("coverpic", new StringBody("Removed",
							Charset.forName("UTF-8")));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			try {
				// id, user_type "0", user_name and status "1" are added on every request. The text
				// fields and country_id are added only when non-empty.
				mEntity.addPart("id", new StringBody(Constants.USER_ID, Charset
						.forName("UTF-8")));
				mEntity.addPart("user_type",
						new StringBody("0", Charset.forName("UTF-8")));
				mEntity.addPart("user_name", new StringBody(userProfileBean
						.getUser_name(), Charset.forName("UTF-8")));
				if (edit_Profile.getAbout_Me() != null
						&& !edit_Profile.getAbout_Me().equals("")) {
					mEntity.addPart("about_me",
							new StringBody(edit_Profile.getAbout_Me(), Charset
									.forName("UTF-8")));
				}
				if (edit_Profile.getProfession() != null
						&& !edit_Profile.getProfession().equals("")) {
					mEntity.addPart("profession",
							new StringBody(edit_Profile.getProfession(),
									Charset.forName("UTF-8")));
				}
				if (edit_Profile.getFirst_name() != null
						&& !edit_Profile.getFirst_name().equals("")) {
					mEntity.addPart("first_name",
							new StringBody(edit_Profile.getFirst_name(),
									Charset.forName("UTF-8")));
				}
				if (edit_Profile.getLast_name() != null
						&& !edit_Profile.getLast_name().equals("")) {
					mEntity.addPart("last_name",
							new StringBody(edit_Profile.getLast_name(),
									Charset.forName("UTF-8")));
				}
				if (edit_Profile.getContact_no() != null
						&& !edit_Profile.getContact_no().equals("")) {
					mEntity.addPart("contact_number",
							new StringBody(edit_Profile.getContact_no(),
									Charset.forName("UTF-8")));
				}
				mEntity.addPart("status",
						new StringBody("1", Charset.forName("UTF-8")));
				if (userProfileBean.getCountry().getId() != null
						&& !userProfileBean.getCountry().getId().equals("")) {
					mEntity.addPart("country_id",
							new StringBody(userProfileBean.getCountry().getId(),
									Charset.forName("UTF-8")));
				}
				
				if(userProfileBean.getFav_team() != null && userProfileBean.getFav_team().size() != 0){
					
					// Each list entry becomes its own indexed part, so two favourite teams give
					// team_id[0] and team_id[1]. A null or empty list adds nothing.
					for(int i = 0; i < userProfileBean.getFav_team().size(); i++){
						mEntity.addPart("team_id[" + i + "]",
								
								new StringBody(userProfileBean.getFav_team().get(i).getTeam_id(),
										Charset.forName("UTF-8")));
					
					}
					
					
				}
				
				if(userProfileBean.getFav_competition() != null && userProfileBean.getFav_competition().size() != 0){
					
					for(int i = 0; i < userProfileBean.getFav_competition().size(); i++){
						mEntity.addPart("competition_id[" + i + "]",
								
								new StringBody(userProfileBean.getFav_competition().get(i).getCompetition_id(),
										Charset.forName("UTF-8")));
					
					}
					
					
				}


			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			httppost.setEntity(mEntity);
			Log.i("Edit_Profile", "request " + httppost.getRequestLine());
			try {
				// On a connection failure response stays null, and the reply read below is
				// skipped.
				response = httpclient.execute(httppost);
				Log.i("Edit_Profile",
						"response " + response.getStatusLine().toString());
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				if (response != null) {
					Log.i("Edit_Profile",
							"response "
									+ response.getStatusLine().toString()
									+ "   " + response.toString());
					InputStream inputStream = response.getEntity().getContent();
					InputStreamReader inputStreamReader = new InputStreamReader(
							inputStream);
					BufferedReader bufferedReader = new BufferedReader(
							inputStreamReader);
					stringBuilder = new StringBuilder();
					String bufferedStrChunk = null;
					// Lines are joined without separators, which still leaves a single JSON text
					// parseable.
					while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
						stringBuilder.append(bufferedStrChunk);
					}
				}
			} catch (IllegalStateException | IOException e) {

				e.printStackTrace();
			}
			// No reply (the request failed) gives an empty result.
			return stringBuilder != null ? stringBuilder.toString() : "";
		}

		@Override
		protected void onPostExecute(String result) {
			Log.e("Data Sent", "" + result);
			dismissProgressDialog();
			try {
				// Expects "code" and "message", and also "user_id" when the code is "200". Every
				// recognised reply closes the activity. A JSON error, as with no reply, leaves it
				// open with the progress dialog already dismissed and says so.
				JSONObject jsonObj = new JSONObject(result);
				String response = jsonObj.getString("code");
				String message = jsonObj.getString("message");
				// Only code 200 sets RESULT_OK, with the code as an extra. Code 500 shows the
				// server's message and any other code a generic one, and both close without
				// setting a result.
				if (response.equalsIgnoreCase("200")) {
					String user_id = jsonObj.getString("user_id");

					Helper.showToast(getApplicationContext(),
							message, 1L, 128);
					Log.e("Response.....................", "/" + user_id);
					Intent intent = new Intent();
					intent.putExtra("code", response);
					setResult(RESULT_OK, intent);
					finish();
				} else if (response.equalsIgnoreCase("500")) {

					Helper.showToast(Edit_Profile.this, message,
							5L, 128);
					finish();
				} else {
					Helper.showToast(Edit_Profile.this,
							"Problem in Edit Profile ! Please Try again...",
							5L, 128);
					finish();
				}
			} catch (JSONException e) {
				Helper.showToast(Edit_Profile.this,
						"Problem in Edit Profile ! Please Try again...",
						5L, 128);
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground and replaces the progress dialog
			// reference with this one.
			showProgressDialog("Updating Profile information...");
			super.onPreExecute();
		}
	}
}
