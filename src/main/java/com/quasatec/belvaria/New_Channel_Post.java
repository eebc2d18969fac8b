/*
 * Runs a compose screen for a channel post: the user types a message and an optional title, can
 * attach one picture from the camera or the gallery, and sends it all as a multipart HTTP POST.
 * Picture results arrive in onActivityResult. A camera result becomes a file Uri through
 * onCameraIntentResult and previewCapturedImage, and a gallery result becomes a file path; either
 * way the bitmap is shrunk through BitmapHelper and kept as PNG bytes in imageByte. The post
 * button starts UploadTask, which reads imageByte, the message, the title and the reminder ids and
 * posts them to Constants.SUBMIT_POST_URL. Camera state lives in static fields that all instances
 * share, and startCameraIntent records its start time before the camera runs so the result handler
 * can tell the new picture from older ones. onSaveInstanceState and onRestoreInstanceState carry
 * those Uris, the image bytes and the launch extras across recreation.
 */
package com.quasatec.belvaria;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.belvaria.app.util.BitmapHelper;
import com.belvaria.app.util.DateParser;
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

/**
 * Holds one draft post; imageByte being non-null is what marks a picture as attached for the
 * upload and for the empty-post check.
 */
public class New_Channel_Post extends ActionBarActivity {
    
    /**
     * Request codes for startActivityForResult; onActivityResult routes on them, so each must stay
     * distinct from the others, 102, 101 and 1001 included.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Bundle keys under which onSaveInstanceState stores the camera Uris, the start date and the
     * rotation.
     */
    private static final String CAMERA_PIC_URI_STATE = "com.quasatec.belvaria.New_post.CAMERA_PIC_URI_STATE";
    private static final String DATE_CAMERA_INTENT_STARTED_STATE = "com.quasatec.belvaria.New_post.dateCameraIntentStarted";
    private static final int GALLERY_KITKAT_INTENT_CALLED = 102;
    /**
     * Used both as the picture subfolder name and as the log tag when that folder cannot be made.
     */
    private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";
    public static final int MEDIA_TYPE_IMAGE = 1;
    private static final String PHOTO_URI_STATE = "com.quasatec.belvaria.New_post.PHOTO_URI_STATE";
    private static final int PICK_IMAGE_REQUEST_CODE = 101;
    private static final String ROTATE_X_DEGREES_STATE = "com.quasatec.belvaria.New_post.ROTATE_X_DEGREES_STATE";
    /**
     * Type code that getOutput accepts for a video file; any other value makes it return null.
     */
    private static int VIDEO_TYPE = 2;
    private static int REQUEST_CODE_VIDEO = 1001;
    /**
     * Static, so one decoded bitmap is shared by all instances; it is recycled right after each
     * PNG compression and must not be drawn after that.
     */
    public static Bitmap bitmap = null;
    /**
     * Set just before the camera starts; onCameraIntentResult accepts only MediaStore rows whose
     * DATE_TAKEN is later than this.
     */
    protected static Date dateCameraIntentStarted = null;
    /**
     * MediaStore row created before launching the camera on flagged devices; it is either used as
     * the picture or deleted once another Uri wins.
     */
    protected static Uri preDefinedCameraUri = null;
    /**
     * A second new MediaStore row found after a capture, treated as an extra copy of the same
     * picture and deleted in the preview step.
     */
    protected static Uri fileUriIn3rdLocation = null;
    /**
     * The chosen camera picture as a file Uri; the video button also overwrites it with the video
     * file, and the gallery handler checks it to pick a decoding route.
     */
    protected static Uri fileUri = null;
    /**
     * Degrees from the MediaStore ORIENTATION column of the accepted camera picture, passed to
     * shrinkBitmap in previewCapturedImage.
     */
    protected static int rotateXDegrees = 0;
    /**
     * Set true on an ACTION_PICK gallery result; nothing shown here sets it back to false, so it
     * stays true for the rest of the process.
     */
    protected static boolean fromKitKat = false;
    ActionBar actionBar;
    Button action_activity;
    Button action_freinds;
    Button action_home;
    Button action_leaderboard;
    Button action_more;
    Button action_reminder;
    Bundle bundle;
    ImageView cross_image;
    Context ctx;
    Cursor cursor;
    Dialog dialog;
    RelativeLayout edit_channels_layout;
    EditText etMessage;
    EditText et_post_title;
    String[] filePathColumn;
    /**
     * PNG bytes of the attached picture; null means no picture, and the cross button and a
     * successful upload both clear it.
     */
    byte[] imageByte;
    ImageLoader imageLoader;
    ImageView image_cam_icon;
    ImageView image_camera_icon;
    ImageView image_count;
    ImageView image_photo_gal;
    ImageView image_video;
    ImageView img_default;
    /**
     * Shown whenever a picture is attached; the cross button hides it again.
     */
    Button isImageAttached;
    private View mCustomView;
    MultipartEntity mEntity;
    private View mMenuLayout;
    private PopupWindow mPopupMenu;
    RelativeLayout message_layout;
    /**
     * Post ids handed in by a Reminder launch; UploadTask sends them as reminder parts.
     */
    ArrayList<String> post_Item;
    Button post_button;
    RelativeLayout profile_layout;
    ProgressDialog progress;
    ProgressDialog progressDialog;
    RequestQueue queue;
    Uri selectedImage;
    RelativeLayout setting_layout;
    RelativeLayout signout_layout;
    String strComingFrom;
    String strMatch_id;
    String strPostMessage;
    String strTeamNameA;
    String strTeamNameB;
    Bitmap theImage;
    TextView tvCount;
    private boolean isPopupOpened = false;
    /**
     * File path of the picked or captured picture; the gallery handler resets it to an empty
     * string before each pick and decides how to decode from its value.
     */
    String activity_ImagePath = "";
    
    /**
     * Set by previewCapturedImage and the gallery decode; the camera branch of onActivityResult
     * uses it to show the attachment marker.
     */
    boolean isImageCaptured = false;
    
    /**
     * Sent as the parent_id part of every upload, since it is non-empty.
     */
    String parent_id = "0";
    String location = "9";
    
    /**
     * EXIF rotation in degrees for the current gallery picture, reset to 0 before each EXIF read.
     */
    int rotate = 0;
    
    /**
     * Builds a timestamped JPEG path in a subfolder of the public Pictures directory, creating
     * that folder first if needed.
     */
    private static File getOutputMediaFile(final int type) {

        File mediaFile = null;

        // Places the folder under the shared Pictures directory, so the files are visible to other
        // apps and outlive the app's own storage.
        final File mediaStorageDir = new File(
                                              Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);

        // A folder that cannot be created makes the method return null, so callers must handle a
        // null file.
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create " + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }

        // A name such as IMG_ plus yyyyMMdd_HHmmss plus .jpg is unique only to the second; two
        // calls within one second give the same path.
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());

        // Only MEDIA_TYPE_IMAGE produces a file; every other type returns null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        }

        return mediaFile;
    }

    // Get Default Image
    public Bitmap createDefaultImage(final byte[] image) {
        
        // Wraps the bytes in a stream for decodeStream, which returns null for bytes it cannot
        // decode; the result is also kept in theImage.
        final InputStream sendStream = new ByteArrayInputStream(image);
        theImage = BitmapFactory.decodeStream(sendStream);
        return theImage;

    }
    
    // Dismiss Progress bar
    public void dismissProgressDialog() {
        // Call only after showProgressDialog has created progressDialog; before that the field is
        // null.
        progressDialog.dismiss(); // Dismiss Progress Dialog
    }

    private Uri getFileUriFromContentUri(Uri cameraPicUri) {
        final String uriPrefix = "content";
        try {
            if (null != cameraPicUri
                    && cameraPicUri.toString().startsWith(uriPrefix)) {
                // Asks only for the DATA column, which holds the absolute file path of the row.
                final String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(cameraPicUri, proj, null, null, null);
                cursor.moveToFirst();
                final String largeImagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                cameraPicUri = Uri.fromFile(new File(largeImagePath));
            }
        } catch (Exception ex) {
        }
        // Any failure, such as a null cursor or a missing column, lands in the empty catch and
        // returns the input Uri as it was.
        return cameraPicUri;
    }
    
    /**
     * Builds a timestamped .mp4 path in the JustNow_Video folder at the external storage root, for
     * the video capture button.
     */
    public File getOutput(int type) {
        // mkdir below creates only this one level, so it relies on the storage root already
        // existing.
        File file = new File(Environment.getExternalStorageDirectory() + "/JustNow_Video/");

        // The toast appears only on the call that creates the folder.
        if (!file.exists()) {
            file.mkdir();
            Toast.makeText(ctx, "Directory is created", Toast.LENGTH_SHORT).show();
        }

        Date d = new Date();
        // Uses the default-locale formatter, giving names like VID_ plus yyyyMMdd_HHmmss plus
        // .mp4.
        String s = new SimpleDateFormat("yyyyMMdd_HHmmss").format(d.getTime());
        File mediaFile = null;
        // Only VIDEO_TYPE yields a file; other types return null.
        if (type == VIDEO_TYPE) {
            mediaFile = new File(file.getPath() + File.separator +
                    "VID_" + s + ".mp4");

        }

        return mediaFile;

    }

    /**
     * Returns a file Uri for the path getOutputMediaFile builds; that method's null cases, a
     * failed folder or a non-image type, reach Uri.fromFile unchanged.
     */
    public Uri getOutputMediaFileUri(final int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }
    
    /**
     * Logs only the exception's toString, not its stack trace.
     */
    protected void logException(final Exception exception) {
        logMessage(exception.toString());
    }
    
    /**
     * Tags the log line with the runtime class name, so a subclass logs under its own name.
     */
    protected void logMessage(final String exceptionMessage) {
        Log.d(getClass().getName(), exceptionMessage);
    }
    
    /**
     * Dispatches on requestCode: the camera code, the two gallery codes, and then the video code
     * checked separately.
     */
    @SuppressLint("NewApi") @Override
    protected void onActivityResult(final int requestCode,
            final int resultCode, final Intent data) {
        // Camera results other than RESULT_OK are dropped here, so onCameraIntentResult's own
        // cancel branch is not reached from this path.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                onCameraIntentResult(requestCode, resultCode, data);
                // isImageCaptured comes from previewCapturedImage, which onCameraIntentResult
                // reaches only when it settles on a non-null fileUri.
                if (isImageCaptured)
                    isImageAttached.setVisibility(View.VISIBLE);
            }
        } else
            if ((requestCode == GALLERY_KITKAT_INTENT_CALLED)
                    || (requestCode == PICK_IMAGE_REQUEST_CODE)) {

                // Only a picked picture sets a path; a cancelled pick processes nothing.
                activity_ImagePath = "";
                // Result from the ACTION_PICK intent used on API 19 and up.
                if (requestCode == GALLERY_KITKAT_INTENT_CALLED) {
                    if (resultCode != RESULT_CANCELED) {
                        if (resultCode == RESULT_OK) {

                            // The content Uri of the chosen picture; the decode step below reads
                            // selectedImage when it goes through BitmapHelper.readBitmap.
                            selectedImage = data.getData();

                            // The path may come back null, which sends the decode step down its
                            // Uri-based branch.
                            activity_ImagePath = BitmapHelper.getRealPathFromURI(this, selectedImage);

                            // The Samsung-only branches below look at this flag.
                            fromKitKat = true;

                            isImageAttached.setVisibility(View.VISIBLE);
                            cross_image.setVisibility(View.VISIBLE);

                        } else
                            if (resultCode == RESULT_CANCELED) {
                                Toast.makeText(getApplicationContext(), "User cancelled image capture",
                                               Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image",
                                               Toast.LENGTH_SHORT).show();
                            }
                    }
                }

                // Result from the ACTION_GET_CONTENT chooser used before API 19.
                if (requestCode == PICK_IMAGE_REQUEST_CODE) {
                    if (resultCode != RESULT_CANCELED) {
                        if (resultCode == RESULT_OK) {

                            selectedImage = data.getData();

                            // Asks MediaStore for the DATA column to turn the picked Uri into a
                            // file path.
                            filePathColumn = new String[]{MediaStore.Images.Media.DATA};

                            cursor = this.getContentResolver().query(selectedImage,
                                                                     filePathColumn, null, null, null);

                            // A closed cursor only raises a toast; the reads below still go ahead.
                            if (cursor.isClosed()) {
                                Toast.makeText(getApplicationContext(), "cursor closed", Toast.LENGTH_LONG)
                                        .show();
                            }

                            // Takes the first row; a picked Uri names a single picture.
                            cursor.moveToFirst();

                            // getColumnIndex returns -1 when the column is missing, and getString
                            // then fails, so the path depends on the provider serving DATA.
                            final int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            activity_ImagePath = cursor.getString(columnIndex);

                            cursor.close();

                            isImageAttached.setVisibility(View.VISIBLE);
                            cross_image.setVisibility(View.VISIBLE);

                        } else
                            if (resultCode == RESULT_CANCELED) {
                                Toast.makeText(getApplicationContext(), "User cancelled image capture",
                                               Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image",
                                               Toast.LENGTH_SHORT).show();
                            }
                    }

                }
                // Three routes follow: a null path reads the picture through the content Uri, a
                // path under /mnt/ or /storage reads it with EXIF rotation, and any other
                // non-empty path is not decoded in this method.
                if (activity_ImagePath == null) {

                    try {
                        final String strManufacturer = android.os.Build.MANUFACTURER;
                        // Reads the picture through the content Uri, since there is no file path
                        // to decode.
                        bitmap = BitmapHelper.readBitmap(this, selectedImage);

                        if (bitmap != null) {
                            if (strManufacturer
                                    .equalsIgnoreCase("samsung")) {

                                // Samsung devices get a fixed 90 degree turn here. Other devices
                                // leave it upright: rotateXDegrees belongs to the last camera
                                // result, not to this picture.
                                bitmap = BitmapHelper.shrinkBitmap(bitmap,
                                                                   300, 90);
                            } else {

                                // shrinkBitmap takes the bitmap, a size limit of 300 and a
                                // rotation in degrees; this branch passes 0, so the picture is
                                // scaled without turning.
                                bitmap = BitmapHelper.shrinkBitmap(bitmap,
                                                                   300,
                                                                   0);
                            }
                        }

                        // Delete the bitmap if it was stored in a
                        // predefined location
                        // by the camera intent.

                        if ((preDefinedCameraUri != null)
                                && (!preDefinedCameraUri.equals(fileUri))) {
                            BitmapHelper
                                    .deleteImageWithUriIfExists(
                                                                preDefinedCameraUri,
                                                                this);
                        }

                        // Delete the bitmap if it was stored in a
                        // predefined location
                        // by the camera intent.
                        if (fileUriIn3rdLocation != null) {
                            BitmapHelper.deleteImageWithUriIfExists(
                                                                    fileUriIn3rdLocation, this);
                        }

                        // Compresses the shrunk bitmap into the bytes that UploadTask sends; PNG
                        // is lossless, so the quality value 70 has no effect.
                        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 70, bos);
                        imageByte = bos.toByteArray();

                        // Frees the pixel memory right away; imageByte now holds the only copy
                        // that is used.
                        bitmap.recycle();

                        isImageAttached.setVisibility(View.VISIBLE);
                        cross_image.setVisibility(View.VISIBLE);

                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                } else
                    if (activity_ImagePath.startsWith("/mnt/") || activity_ImagePath.startsWith("/storage")) {
                        // fileUri is the shared static set by a camera result, the video button or
                        // a state restore; when set, the picture is read through selectedImage
                        // rather than from the path.
                        if (fileUri != null) {
                            final String strManufacturer = android.os.Build.MANUFACTURER;
                            bitmap = BitmapHelper.readBitmap(this, selectedImage);
                            // Starts at 0 so a file without a readable EXIF tag is not turned by
                            // an earlier picture's angle.
                            rotate = 0;
                            try {
                                final File imageFile = new File(activity_ImagePath);
                                final ExifInterface exif = new ExifInterface(
                                        imageFile.getAbsolutePath());

                                // The EXIF tag is mapped to degrees. A missing tag reads as
                                // ORIENTATION_NORMAL. NORMAL and the flip values leave rotate at
                                // 0.
                                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                                // For example a photo tagged ORIENTATION_ROTATE_90 gives rotate
                                // 90, which shrinkBitmap applies so the stored picture stands
                                // upright.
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

                            } catch (final Exception e) {
                            }
                            // Every branch of the choice below makes the same call, so the result
                            // is the picture shrunk to the 300 limit and turned by rotate,
                            // whatever the manufacturer, fromKitKat or height.
                            if (bitmap != null) {
                                Log.e("Bitmap Info", "Height :" + bitmap.getHeight() + " Width" + bitmap.getWidth()
                                        + "   Rotation " + rotate);
                                if (strManufacturer
                                        .equalsIgnoreCase("samsung")) {
                                    if (fromKitKat) {
                                        if (bitmap.getHeight() < 200) {

                                            bitmap = BitmapHelper
                                                    .shrinkBitmap(
                                                                  bitmap,
                                                                  300,
                                                                  rotate);
                                        } else {
                                            bitmap = BitmapHelper
                                                    .shrinkBitmap(
                                                                  bitmap,
                                                                  300,
                                                                  rotate);
                                        }
                                    } else {

                                        bitmap = BitmapHelper
                                                .shrinkBitmap(
                                                              bitmap,
                                                              300,
                                                              rotate);
                                    }
                                } else {

                                    bitmap = BitmapHelper
                                            .shrinkBitmap(bitmap,
                                                          300,
                                                          rotate);
                                }
                            }

                            // Delete the bitmap if it was stored in a predefined
                            // location
                            // by the camera intent.

                            if ((preDefinedCameraUri != null)
                                    && (!preDefinedCameraUri
                                            .equals(fileUri))) {
                                BitmapHelper
                                        .deleteImageWithUriIfExists(
                                                                    preDefinedCameraUri,
                                                                    this);
                            }

                            // Delete the bitmap if it was stored in a predefined
                            // location
                            // by the camera intent.
                            if (fileUriIn3rdLocation != null) {
                                BitmapHelper.deleteImageWithUriIfExists(
                                                                        fileUriIn3rdLocation, this);
                            }

                        } else
                            if (!activity_ImagePath.equalsIgnoreCase("")) {
                                // Reached when the path is under /mnt/ or /storage but fileUri is
                                // null; the picture is decoded straight from the file.
                                final String strManufacturer = android.os.Build.MANUFACTURER;
                                final BitmapFactory.Options options = new BitmapFactory.Options();
                                // inSampleSize 8 divides each side by 8: a 4000 by 3000 photo
                                // decodes as 500 by 375, one sixty-fourth of the pixels.
                                options.inSampleSize = 8;
                                // decodeFile returns null when the file is missing or unreadable,
                                // and the later steps test bitmap before use.
                                bitmap = BitmapFactory.decodeFile(activity_ImagePath, options);
                                rotate = 0;
                                try {
                                    final File imageFile = new File(activity_ImagePath);
                                    final ExifInterface exif = new ExifInterface(
                                            imageFile.getAbsolutePath());
                                    // Same EXIF mapping as in the branch above; a missing tag
                                    // reads as ORIENTATION_NORMAL and keeps rotate at 0.
                                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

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

                                } catch (final Exception e) {
                                }
                                // As above, every branch of this choice makes the same call:
                                // shrink to the 300 limit and turn by rotate.
                                if (bitmap != null) {
                                    Log.e("Bitmap Info", "Height :" + bitmap.getHeight() + " Width" + bitmap.getWidth()
                                            + "   Rotation " + rotate);
                                    if (strManufacturer
                                            .equalsIgnoreCase("samsung")) {
                                        if (fromKitKat) {
                                            if (bitmap.getHeight() < 200) {

                                                bitmap = BitmapHelper
                                                        .shrinkBitmap(
                                                                      bitmap,
                                                                      300,
                                                                      rotate);
                                            } else {
                                                bitmap = BitmapHelper
                                                        .shrinkBitmap(
                                                                      bitmap,
                                                                      300,
                                                                      rotate);
                                            }
                                        } else {

                                            bitmap = BitmapHelper
                                                    .shrinkBitmap(
                                                                  bitmap,
                                                                  300,
                                                                  rotate);
                                        }
                                    } else {

                                        bitmap = BitmapHelper
                                                .shrinkBitmap(bitmap,
                                                              300,
                                                              rotate);
                                    }
                                }

                                // Delete the bitmap if it was stored in a predefined
                                // location
                                // by the camera intent.

                                if ((preDefinedCameraUri != null)
                                        && (!preDefinedCameraUri
                                                .equals(fileUri))) {
                                    BitmapHelper
                                            .deleteImageWithUriIfExists(
                                                                        preDefinedCameraUri,
                                                                        this);
                                }

                                // Delete the bitmap if it was stored in a predefined
                                // location
                                // by the camera intent.

                                if (fileUriIn3rdLocation != null) {
                                    BitmapHelper.deleteImageWithUriIfExists(
                                                                            fileUriIn3rdLocation, this);
                                }
                            }
                        // Both external-storage routes end here; only a decoded bitmap becomes
                        // imageByte and marks the picture as captured.
                        if (bitmap != null) {
                            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 70, bos);
                            imageByte = bos.toByteArray();

                            bitmap.recycle();

                            isImageAttached.setVisibility(View.VISIBLE);
                            cross_image.setVisibility(View.VISIBLE);

                            isImageCaptured = true;
                        }
                    }
            } else {

                // Reached for every request code other than the camera and gallery codes, the
                // video code included; the video check below still runs afterwards.
                Toast.makeText(getApplicationContext(),
                               "Sorry! Failed to pick image", Toast.LENGTH_SHORT).show();

            }
        // Video results are only logged; no video is attached to the post or sent by UploadTask.
        if (requestCode == REQUEST_CODE_VIDEO) {
            // fileUri here is the Uri the video button set before launching the recorder, unless
            // another result has replaced it since.
            if (fileUri != null) {
                Log.d("New Post", "Video saved to:\n" + fileUri);
                Log.d("New Post", "Video path:\n" + fileUri.getPath());
            }
            // RESULT_OK is -1, which is why the log line prints -1.
            if (resultCode == RESULT_OK) {
                Log.e("New Post", "-1");
                if (data != null && data.getData() != null) {
                    Log.e("New Post", data.getData().getPath());
                }
            }
        }

    }

    /**
     * Settles which file holds the new camera picture by checking MediaStore first, then the
     * intent data, then the predefined Uri, and converts the winner to a file Uri before
     * previewing it.
     */
    protected void onCameraIntentResult(
            final int requestCode, final int resultCode,
            final Intent intent) {

        // Callers in this class pass only RESULT_OK; the other branches serve any other caller.
        if (resultCode == RESULT_OK) {

            Cursor myCursor = null;
            try {
                // Reads the path, orientation and date taken of each MediaStore image row.
                final String[] largeFileProjection = new String[]{
                        MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.ORIENTATION,
                        MediaStore.Images.ImageColumns.DATE_TAKEN};
                // Sorting by _ID descending puts the newest inserted row first, which should be
                // the picture just taken.
                final String largeFileSort = MediaStore.Images.ImageColumns._ID + " DESC";
                myCursor = getContentResolver().query(
                                             MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                             largeFileProjection, null, null, largeFileSort);
                // An empty table leaves the cursor after the last row, which the check below
                // catches.
                myCursor.moveToFirst();

                if (!myCursor.isAfterLast()) {

                    // This will actually give you the file path location of the
                    // image.
                    final String largeImagePath = myCursor
                            .getString(myCursor
                                    .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));

                    // Takes the newest row's path as the candidate before its date is checked.
                    fileUri = Uri.fromFile(new File(largeImagePath));

                    // Uri.fromFile never returns null here, so this block runs whenever a newest
                    // row exists.
                    if (fileUri != null) {
                        final Date dateOfPicture = new Date(
                                myCursor.getLong(myCursor
                                        .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN)));

                        // check if date taken of this pic is after the date recorded
                        // before starting the camera intent,
                        // if so, we assume it is the picture just taken by camera. The
                        // last picture.
                        if (dateOfPicture != null
                                && dateOfPicture.after(dateCameraIntentStarted)) {
                            // For example a start time of 10:00:00 and a DATE_TAKEN of 10:00:05
                            // accept the row, and its ORIENTATION, such as 90, becomes
                            // rotateXDegrees.
                            rotateXDegrees = myCursor
                                    .getInt(myCursor
                                            .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION));
                        } else {
                            // An older newest row is not the new picture, so the later fallbacks
                            // get to choose fileUri.
                            fileUri = null;
                        }
                    }

                    // Some cameras store the same shot twice; a second newest row also taken after
                    // the start is kept as a copy to delete.
                    if (myCursor.moveToNext() && !myCursor.isAfterLast()) {
                        final String largeImagePath3rdLocation = myCursor
                                .getString(myCursor
                                        .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));

                        // Same date test as the first row, against the same start time.
                        final Date dateOfPicture3rdLocation = new Date(
                                myCursor.getLong(myCursor
                                        .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN)));

                        // check if date taken is after the date recorded before
                        // starting the camera intent

                        if ((dateOfPicture3rdLocation != null)
                                && dateOfPicture3rdLocation
                                        .after(dateCameraIntentStarted)) {
                            // Remembered only; previewCapturedImage deletes this file unless the
                            // check below clears it.
                            fileUriIn3rdLocation = Uri
                                    .fromFile(new File(
                                                       largeImagePath3rdLocation));
                        }
                    }
                }

            } catch (final Exception ex) {
                // Any query failure is logged and the fallbacks below still run.
                logException(ex);
            } finally {
                // Closes the cursor on every path, success or exception.
                if ((myCursor != null) && (!myCursor.isClosed())) {
                    myCursor.close();
                }
            }

            // Attempt to get the image path from the intent data, if it was
            // not yet found from the MediaStore

            if (fileUri == null) {
                try {
                    // Some camera apps return the picture Uri in the result intent; a null intent
                    // lands in the empty catch and leaves fileUri null.
                    fileUri = intent.getData();
                } catch (final Exception ex) {

                }
            }

            // If nothing was found up to now, fall back to the predefined URI
            // the camera intent was started with.

            if (fileUri == null) {
                // The predefined Uri is the MediaStore row startCameraIntent asked the camera to
                // write into.
                fileUri = preDefinedCameraUri;
            }

            // If the found file is empty, use the predefined URI instead

            try {
                // File.length() is 0 for an empty or missing file, so a candidate with no data
                // hands its place to the predefined Uri.
                if ((fileUri != null)
                        && (new File(fileUri.getPath()).length() <= 0)) {
                    // With no predefined Uri, the empty candidate stays as fileUri.
                    if (preDefinedCameraUri != null) {
                        // Swap the 2 uris
                        final Uri tempUri = fileUri;
                        // After the swap the empty file sits in preDefinedCameraUri, and
                        // previewCapturedImage deletes it because it differs from fileUri.
                        fileUri = preDefinedCameraUri;
                        preDefinedCameraUri = tempUri;
                    }
                }
            } catch (final Exception ex) {
            }

            // Make sure we did not get any unacceptable "content" Uri
            fileUri = getFileUriFromContentUri(fileUri);
            // Converted as well so the equality checks below and the deletion compare file Uris
            // with file Uris.
            preDefinedCameraUri = getFileUriFromContentUri(preDefinedCameraUri);

            try {
                if (fileUriIn3rdLocation != null) {
                    // A copy that is in fact the chosen picture or the predefined file is cleared
                    // so it is not deleted.
                    if (fileUriIn3rdLocation.equals(fileUri)
                            || fileUriIn3rdLocation.equals(preDefinedCameraUri)) {
                        fileUriIn3rdLocation = null;
                    } else {
                        fileUriIn3rdLocation = getFileUriFromContentUri(fileUriIn3rdLocation);
                    }
                }
            } catch (final Exception e) {
                // ignore
            }

            // Only a non-null fileUri goes on to the preview, which builds imageByte.
            if (fileUri != null) {
                onfileUriFound();

            } else {
                onfileUriNotFound();
            }

        } else
            if (resultCode == RESULT_CANCELED) {
                // Both non-OK branches make the same call, so any result other than RESULT_OK
                // counts as a cancel.
                onCanceled();
            } else {
                onCanceled();
            }

    }
    
    /**
     * Hook for a cancelled capture; it only logs.
     */
    protected void onCanceled() {
        logMessage("Camera Intent was canceled");
    }
    
    /**
     * Shown when no app can handle the camera intent.
     */
    protected void onCouldNotTakePhoto() {
        Toast.makeText(getApplicationContext(),
                       this.getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG).show();
    }

    /**
     * Wires the views, applies the launch extras and attaches all click and text listeners; the
     * picture and upload flows start from these listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_new_posts);
        Intent i = getIntent();
        // A bundle with no comingFrom extra leaves this null while bundle is non-null, and the
        // branch below calls equalsIgnoreCase on it.
        strComingFrom = i.getStringExtra("comingFrom");

        bundle = i.getExtras();

        // The application context outlives the activity; it is used for toasts and the
        // connectivity check.
        ctx = this.getApplicationContext();
        et_post_title = (EditText) this.findViewById(R.id.et_post_title);
        // Volley's shared ImageLoader, used below for the sender's profile picture.
        if (imageLoader == null)
            imageLoader = VolleyHandler.getImageLoader();




        LinearLayout linear_layout = (LinearLayout) this.findViewById(R.id.linear_posts);
        TextView tvName = (TextView) this.findViewById(R.id.txt_sender_name);
        // Sender name and short name come from static Constants values set elsewhere in the app.
        tvName.setText(Constants.USER_NAME);
        TextView tvShort = (TextView) this.findViewById(R.id.txt_sender_location);
        tvShort.setText("@ " + Constants.USER_SHORT_NAME);
        image_video = (ImageView) linear_layout.findViewById(R.id.img_vide_gallery);
        image_cam_icon = (ImageView) linear_layout.findViewById(R.id.img_camera_icon);
        image_camera_icon = (ImageView) linear_layout.findViewById(R.id.img_video_camera_icon);
        image_photo_gal = (ImageView) linear_layout.findViewById(R.id.img_photo_gallery);
        image_count = (ImageView) this.findViewById(R.id.img_count);
        isImageAttached = (Button) this.findViewById(R.id.isImage_attached);
        cross_image = (ImageView) this.findViewById(R.id.cross_image);
        tvCount = (TextView) this.findViewById(R.id.txt_count);
        etMessage = (EditText) this.findViewById(R.id.txt_post);

        // Only a launch with extras looks at comingFrom; Match_Score and Reminder are the two
        // values handled.
        if (bundle != null)

            if (strComingFrom.equalsIgnoreCase("Match_Score")) {

                strMatch_id = bundle.getString("strMatch_id");
                strTeamNameB = bundle.getString("strTeamNameB");
                strTeamNameA = bundle.getString("strTeamNameA");
                // For example teams Lions and Tigers give the starting text #Lions Vs Tigers.
                etMessage.setText("#" + strTeamNameA + " Vs " + strTeamNameB);
                etMessage.setTextColor(R.color.material_deep_teal_200);

                // Moves the cursor to the end of the prefilled text so typing continues after it.
                Selection.setSelection(etMessage.getText(), etMessage.getText().length());

            } else
                if (strComingFrom.equalsIgnoreCase("Reminder")) {
                    post_Item = new ArrayList<String>();
                    // Replaces the empty list made just above with the one from the bundle, which
                    // is null if the key is absent.
                    post_Item = bundle.getStringArrayList("post_ids");
                }
        // This watcher is attached after the prefill above, so the prefilled text does not update
        // the counter until the next edit.
        etMessage.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // For example 20 typed characters show 400 | 420; past 420 the counter is left at
                // its last value and a popup warns instead.
                if (s.toString().length() <= 420) {
                    tvCount.setText((420 - s.toString().length()) + " | 420");
                } else {
                    Helper.showPopUp(
                                     getApplicationContext(),
                                     "You can only enter 420 characters !!!");
                }

            }
        });
        // Title and message share tvCount, so the counter shows whichever field changed last, with
        // that field's limit.
        et_post_title.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // For example a 10-character title shows 50 | 60; past 60 only the popup appears.
                if (s.toString().length() <= 60) {
                    tvCount.setText((60 - s.toString().length()) + " | 60");
                } else {
                    Helper.showPopUp(
                                     getApplicationContext(),
                                     "You can only enter 60 characters !!!");
                }

            }
        });

        // The count image has an empty click handler, so tapping it does nothing.
        image_count.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        // Empty handler; the setOnClickListener call below replaces it.
        image_video.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // Removes the attachment: with imageByte null the post needs text, and UploadTask sends no
        // image part.
        cross_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the bytes are cleared; activity_ImagePath and the shared bitmap keep their
                // values until the next pick.
                imageByte = null;
                cross_image.setVisibility(View.GONE);
                isImageAttached.setVisibility(View.GONE);

            }
        });
        // setOnClickListener keeps only the latest listener, so this empty one is the one that
        // stays on image_video.
        image_video.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }

        });
        // The camera button goes through startCameraIntent, which records the start time the
        // result handler needs.
        image_cam_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startCameraIntent();

            }
        });

        // Records a video into the JustNow_Video folder; the result is only logged in
        // onActivityResult.
        image_camera_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                // Overwrites the shared fileUri, which the camera and gallery handlers also read.
                fileUri = Uri.fromFile(getOutput(VIDEO_TYPE));

                // EXTRA_OUTPUT tells the recorder where to write the file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

                startActivityForResult(intent, REQUEST_CODE_VIDEO);
            }

        });

        // Picks a picture from the gallery; the request code tells onActivityResult which intent
        // was used.
        image_photo_gal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Below API 19 a GET_CONTENT chooser is shown; from 19 on, ACTION_PICK goes
                // straight to the MediaStore images.
                if (Build.VERSION.SDK_INT < 19) {

                    final Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(
                                           Intent.createChooser(intent, "Select Picture"),
                                           PICK_IMAGE_REQUEST_CODE);
                } else {
                    final Intent i = new Intent(
                            Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, GALLERY_KITKAT_INTENT_CALLED);

                }

            }
        });

        // The post button starts the upload once there is something to send and a network.
        post_button = (Button) this.findViewById(R.id.btn_post);

        post_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Kept in a field so UploadTask can read it in the background.
                strPostMessage = etMessage.getText().toString();

                // A post needs a picture or message text; a title alone does not count, so a title
                // with an empty message and no picture is refused.
                if (imageByte == null
                        && strPostMessage.equalsIgnoreCase("")) {
                    Helper.showPopUp(
                                     New_Channel_Post.this,
                                     "Please Insert image or text...");
                } else {
                    // Checked here so no task or progress dialog starts without a network.
                    if (Helper.isConnectingToInternet(ctx)) {
                        // A new task for each tap, since an AsyncTask can execute only once.
                        final
                        UploadTask task = new UploadTask(Constants.SUBMIT_POST_URL);
                        task.execute();

                    } else {
                        Helper.showPopUp(New_Channel_Post.this, "Opps !!! No Connectivity");
                    }

                }

            }
        });
        // The button background is set after the listener; it has no effect on posting.
        post_button.setBackgroundResource(R.drawable.post);


        // Sender profile picture
        NetworkImageView img1 = (NetworkImageView) this.findViewById(R.id.img_sender);
        // Volley loads the picture from this URL in the background and shows it when ready.
        img1.setImageUrl(Constants.PROFILE_PICTURE, imageLoader);

    }

    /**
     * Hook called once onCameraIntentResult has a fileUri.
     */
    protected void onfileUriFound() {
        // Update our image views
        previewCapturedImage();

    }
    /**
     * Hook called when no candidate Uri was found; it only logs.
     */
    protected void onfileUriNotFound() {
        logMessage("Could not find a fileUri that is != null");
    }

    /**
     * Dismisses only progressDialog; the upload's own progress dialog is left alone.
     */
    @Override
    public void onPause() {
        super.onPause();
        // progressDialog exists only after showProgressDialog, hence the null check.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

    }

    /**
     * Refills the static camera state, the image bytes and the launch extras that
     * onSaveInstanceState stored.
     */
    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // DateParser turns the saved text back into the start date used by the DATE_TAKEN check.
        if (savedInstanceState.containsKey(DATE_CAMERA_INTENT_STARTED_STATE)) {
            dateCameraIntentStarted = DateParser.stringToDate(savedInstanceState
                                                                      .getString(DATE_CAMERA_INTENT_STARTED_STATE));
        }

        // Each key is read only if it was saved, since null values were skipped when saving.
        if (savedInstanceState.containsKey(CAMERA_PIC_URI_STATE)) {
            preDefinedCameraUri = Uri.parse(savedInstanceState
                                                    .getString(CAMERA_PIC_URI_STATE));
        }

        // Restores the camera picture Uri so a result arriving after recreation can still be
        // matched.
        if (savedInstanceState.containsKey(PHOTO_URI_STATE)) {
            fileUri = Uri.parse(savedInstanceState.getString(PHOTO_URI_STATE));
        }
        if (savedInstanceState.containsKey(PHOTO_URI_STATE)) {
            fileUri = Uri.parse(savedInstanceState.getString(PHOTO_URI_STATE));
        }



        // Writes the user id back into the static Constants field, which may have been cleared
        // along with the process.
        if (savedInstanceState.containsKey("user_id"))
            Constants.USER_ID = savedInstanceState.getString("user_id");

        // Restores the attached picture bytes, so an attached picture survives recreation.
        if (savedInstanceState.containsKey("bitmap"))
            imageByte = savedInstanceState.getByteArray("bitmap");

        if (savedInstanceState.containsKey("isComing"))
            strComingFrom = savedInstanceState.getString("isComing");

        // The launch extras come back too, so a Reminder post keeps its context.
        if (savedInstanceState.containsKey("bundle"))
            bundle = savedInstanceState.getBundle("bundle");

        // getInt returns 0 when the key is absent, meaning no rotation.
        rotateXDegrees = savedInstanceState.getInt(ROTATE_X_DEGREES_STATE);

    }

    /**
     * Saves every static and instance value the camera flow and the upload need, skipping nulls
     * because the restore side tests each key.
     */
    @Override
    protected void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Saved as text through DateParser, the format the restore side parses.
        if (dateCameraIntentStarted != null) {
            savedInstanceState.putString(DATE_CAMERA_INTENT_STARTED_STATE,
                                         DateParser.dateToString(dateCameraIntentStarted));
        }

        if (preDefinedCameraUri != null) {
            savedInstanceState.putString(CAMERA_PIC_URI_STATE,
                                         preDefinedCameraUri.toString());
        }

        // The chosen picture Uri is saved as its string form.
        if (fileUri != null) {
            savedInstanceState.putString(PHOTO_URI_STATE,
                                         fileUri.toString());
        }

        // The static user id is saved so the upload can still send it after a process restart.
        if (Constants.USER_ID != null)
            savedInstanceState.putString("user_id", Constants.USER_ID);

        // The PNG bytes go into the bundle as they are, so the bundle grows with the picture size.
        if (imageByte != null)
            savedInstanceState.putByteArray("bitmap", imageByte);

        if (strComingFrom != null)
            savedInstanceState.putString("isComing", strComingFrom);

        if (bundle != null)
            savedInstanceState.putBundle("bundle", bundle);

        // Saved always; the restore side reads it without a key check.
        savedInstanceState.putInt(ROTATE_X_DEGREES_STATE, rotateXDegrees);

    }

    /**
     * Shown when external storage is not mounted, since the camera flow depends on it.
     */
    protected void onSdCardNotMounted() {
        Toast.makeText(getApplicationContext(),
                       this.getString(R.string.error_sd_card_not_mounted),
                       Toast.LENGTH_LONG).show();

    }

    /**
     * Same dismissal as onPause, for when the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }
   

    /**
     * Turns the chosen camera fileUri into imageByte: read, shrink and rotate, delete stray
     * copies, then compress to PNG.
     */
    private void previewCapturedImage() {

        // Only NullPointerException is caught: if readBitmap yields null, the compress call throws
        // it and the method ends with imageByte and isImageCaptured left as they were.
        try {
            // Load the bitmap from the file fileUri.getPath()
            bitmap = BitmapHelper.readBitmap(this, fileUri);

            // Shrink the bitmap to fit the size of our ImageView
            if (bitmap != null) {
                // Uses rotateXDegrees from the MediaStore row, not EXIF, to stand the camera
                // picture upright.
                bitmap = BitmapHelper.shrinkBitmap(bitmap, 300, rotateXDegrees);
            }
            // Delete the bitmap if it was stored in a predefined location
            // by the camera intent.

            if ((preDefinedCameraUri != null) && (!preDefinedCameraUri.equals(fileUri))) {
                // The predefined file differs from the chosen one here, so it is an unused or
                // empty copy.
                BitmapHelper.deleteImageWithUriIfExists(preDefinedCameraUri, this);
            }

            // Delete the bitmap if it was stored in a predefined location
            // by the camera intent.
            if (fileUriIn3rdLocation != null) {
                // The copy was already checked against fileUri and the predefined Uri in
                // onCameraIntentResult.
                BitmapHelper.deleteImageWithUriIfExists(fileUriIn3rdLocation, this);
            }
            // Records the camera picture's path in the same field the gallery flow fills.
            activity_ImagePath = fileUri.getPath();

            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Lossless PNG, so the quality value 70 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, bos);
            imageByte = bos.toByteArray();

            // The bytes are the only copy still used; the shared bitmap must not be drawn after
            // this.
            bitmap.recycle();
            Log.e("Activity", "Before Service Created");
            // Only the cross button is shown here; the attachment marker is shown by the caller in
            // onActivityResult.
            cross_image.setVisibility(View.VISIBLE);

            Log.e("Activity Service", "Service Created");

            // Tells onActivityResult that this capture produced image bytes.
            isImageCaptured = true;
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the draft as multipart form data off the main thread, then closes the screen on
     * success.
     */
    private class UploadTask extends AsyncTask<String, Void, String> {
        /**
         * Filled with the response body; it stays null when the request fails before a response
         * arrives.
         */
        StringBuilder stringBuilder;
        HttpResponse response = null;
        String strUrl;

        /**
         * The URL comes through the constructor; the varargs of doInBackground are not used.
         */
        public UploadTask(String strUrl) {
            this.strUrl = strUrl;

        }

        /**
         * Builds the multipart body from the activity's fields, sends it, and returns the body
         * text joined without line breaks.
         */
        @Override
        protected String doInBackground(String... url) {

            // A new Apache HTTP client for each upload.
            final DefaultHttpClient httpclient = new DefaultHttpClient();
            final HttpPost httppost = new HttpPost(strUrl);
            // Kept in the activity field, so each task replaces the entity from any earlier
            // upload.
            mEntity = new MultipartEntity();

            if (imageByte != null) {
                Log.e("Image Byte Size", "" + imageByte.length);
                // The picture goes as part image_path with type image/png and file name
                // postImage.png.
                mEntity.addPart("image_path", new ByteArrayBody(imageByte, "image/png", "postImage.png"));
            }
            try {
                // user_id is always added; the other text parts are added only when they are
                // non-empty.
                mEntity.addPart("user_id", new StringBody(Constants.USER_ID, Charset.forName("UTF-8")));

                // parent_id starts as "0", which passes this check, so it is sent.
                if (parent_id != null && !parent_id.equals(""))
                    mEntity.addPart("parent_id", new StringBody(parent_id, Charset.forName("UTF-8")));

                // Read from the EditText at send time, so an edit made after tapping post can be
                // included.
                String strTitle = et_post_title.getText().toString();
                if (strTitle != null && !strTitle.equalsIgnoreCase(""))
                    mEntity.addPart("title", new StringBody(strTitle, Charset.forName("UTF-8")));

                // The message captured when the post button was tapped.
                if (strPostMessage != null && !strPostMessage.equals(""))
                    mEntity.addPart("post", new StringBody(strPostMessage, Charset.forName("UTF-8")));

                // Only a Reminder launch adds reminder parts.
                if (strComingFrom.equalsIgnoreCase("Reminder")) {
                    // For example ids a and b send reminder1 a and reminder2 b; a third id adds
                    // another reminder2 part.
                    for (int i = 0; i < post_Item.size(); i++) {

                        // Only the first id becomes reminder1, and only when it is non-empty;
                        // every other entry becomes reminder2.
                        if (i == 0 && post_Item.get(i) != null && !post_Item.get(i).equals("")) {

                            mEntity.addPart("reminder1",
                                            new StringBody(post_Item.get(i), Charset.forName("UTF-8")));
                        } else {
                            // An empty first id takes this branch as well and is sent as
                            // reminder2.
                            mEntity.addPart("reminder2",
                                            new StringBody(post_Item.get(i), Charset.forName("UTF-8")));
                        }

                    }

                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            // The entity is set even when a text part failed to build, so what was added up to
            // that point is sent.
            httppost.setEntity(mEntity);
            // debug
            Log.i("Submit_Post", "request " + httppost.getRequestLine());
            try {
                // Network failures are printed and leave response null, which skips the reading
                // step below.
                response = httpclient.execute(httppost);
                Log.i("Submit_Post", "response " + response.getStatusLine().toString());
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // A non-null response means the server answered, whatever its status code.
                if (response != null) {
                    Log.i("Submit_Post",
                          "response " + response.getStatusLine().toString() + "   " + response.toString());
                    // The body is read whatever the HTTP status, so an error page also counts as a
                    // result.
                    InputStream inputStream = response.getEntity().getContent();

                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String bufferedStrChunk = null;
                    // A fresh builder marks that a response was read, even if the body turns out
                    // empty.
                    stringBuilder = new StringBuilder();
                    // readLine drops line breaks, so the body is returned as one joined line.
                    while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                        stringBuilder.append(bufferedStrChunk);
                    }
                }
            } catch (IllegalStateException | IOException e) {
                e.printStackTrace();
            }

            // No response was read when the request failed
            return stringBuilder != null ? stringBuilder.toString() : null;
        }

        /**
         * Runs on the main thread after the upload with the body text or null.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Logs the raw server reply; a null result logs as null.
            Log.e("Data Sent", "" + result);

            // The activity closes only while this dialog is still showing. onPause and onStop
            // dismiss progressDialog, not this one. A failed request keeps the screen, its text
            // and its image for another try.
            if (progress.isShowing()) {
                // dismiss closes the dialog and cancel then fires its cancel listeners, if any.
                progress.dismiss();
                progress.cancel();

                // Null means no response was read; a non-null body, even an error page, counts as
                // sent.
                if (result == null) {
                    Toast.makeText(getApplicationContext(), "Posting failed ! Please Try again...",
                                   Toast.LENGTH_SHORT).show();
                    return;
                }
                // imageByte is cleared once sent, so the same image is not sent again with a
                // later post.
                imageByte = null;
                // Closes the compose screen after a successful post.
                New_Channel_Post.this.finish();
            }

        }

        /**
         * Runs on the main thread before doInBackground; onPostExecute checks the dialog it
         * creates.
         */
        @Override
        protected void onPreExecute() {
            System.out.println("IN PRI EXE");
            // Shown at once and kept in the progress field.
            progress = ProgressDialog.show(New_Channel_Post.this, "", "Processing Data Posting...");
            // Wrap-content sizing keeps the dialog just large enough for its message.
            progress.getWindow().setLayout(
                                           LayoutParams.WRAP_CONTENT,
                                           LayoutParams.WRAP_CONTENT);

            // The superclass call comes after the dialog is shown; it does no work here.
            super.onPreExecute();
        }

    }

    // Show Progress Dialog.

    public void showProgressDialog() {

        // Each call makes a new dialog, replacing any earlier one in the field.
        progressDialog = new ProgressDialog(this);

        progressDialog.getLayoutInflater();
        // Indeterminate: a spinner with no percentage.
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Posting Data to Server...");

        // onPause and onStop dismiss this dialog if it is still showing.
        progressDialog.show();

    }

    // Opening CameraIntent
    protected void startCameraIntent() {
        // The camera flow writes to external storage, so it stops with a toast when none is
        // mounted.
        if (Environment.getExternalStorageState().equals(
                                                         Environment.MEDIA_MOUNTED)) {
            try {

                // Build values are lowercased with a fixed English locale so the substring tests
                // below behave the same on any device language.
                final String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
                final String model = Build.MODEL.toLowerCase(Locale.ENGLISH);
                final String buildType = Build.TYPE.toLowerCase(Locale.ENGLISH);
                final String buildDevice = Build.DEVICE.toLowerCase(Locale.ENGLISH);
                final String buildId = Build.ID.toLowerCase(Locale.ENGLISH);
                // Decides whether to hand the camera a predefined MediaStore row as its output
                // location.
                boolean setPreDefinedCameraUri = false;

                // Any manufacturer other than the two named here gets the predefined Uri; the
                // checks below switch it on again for listed models and builds of those two.
                if (!(manufacturer.contains("samsung") || manufacturer
                        .contains("sony"))) {
                    setPreDefinedCameraUri = true;
                }

                // Each later check can only set the flag to true, so their order does not matter.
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

                // Recorded before the intent starts; onCameraIntentResult accepts only pictures
                // taken after this moment.
                dateCameraIntentStarted = new Date();

                // Without EXTRA_OUTPUT the camera app chooses where to save, and the MediaStore
                // lookup finds the file.
                final Intent intent = new Intent(
                                                 MediaStore.ACTION_IMAGE_CAPTURE);

                // The predefined row is created only for flagged devices; otherwise
                // preDefinedCameraUri keeps its earlier value.
                if (setPreDefinedCameraUri) {
                    // Let the camera store the picture at a predefined
                    // content:// location in the MediaStore

                    final String filename = System.currentTimeMillis() + ".jpg";
                    // The title is the current time in milliseconds plus .jpg, for example
                    // 1700000000000.jpg.
                    final ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, filename);

                    // Inserting makes an empty MediaStore row now; its Uri is kept so the result
                    // handler can use it or delete it.
                    preDefinedCameraUri = getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    values);

                    // The camera writes the picture into that row's content Uri.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, preDefinedCameraUri);
                }

                // The result comes back to onActivityResult under the camera request code.
                startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            } catch (final ActivityNotFoundException e) {
                // No camera app is installed: the error is logged and the user sees a toast.
                logException(e);
                onCouldNotTakePhoto();
            }
        } else {
            // Without mounted storage no intent starts and the user sees a toast.
            onSdCardNotMounted();
        }

    }

}
