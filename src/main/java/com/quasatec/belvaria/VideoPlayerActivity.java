/*
 * Plays a video from the "url" Intent extra in a VideoView sized to the display. onCreate records
 * the display metrics and starts BackgroundAsyncTask. The task shows a progress dialog, parses the
 * URL into a Uri in the background and publishes it. onProgressUpdate runs on the UI thread: it
 * attaches a MediaController, sizes the view and sets the Uri. The prepared listener then
 * dismisses the dialog and starts playback. onConfigurationChanged switches the window's
 * fullscreen flags with the orientation.
 */
package com.quasatec.belvaria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoPlayerActivity extends Activity {

    VideoView videoView;
 Context ctx;

    MediaController media;
    DisplayMetrics dm;
    String TAG = "VideoPlayer";
    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mGestureDetector;

    /**
     * Called when the activity's configuration changes.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape sets FULLSCREEN and clears FORCE_NOT_FULLSCREEN, and portrait does the
        // reverse; each branch clears the opposing flag so this method never leaves both set. Any
        // other orientation value changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_layout);
        Intent intent = getIntent();
        String strURL = intent.getStringExtra("url");

        ctx = getApplicationContext();
        videoView = (VideoView) findViewById(R.id.videoView);

         // The metrics are captured once here, and onProgressUpdate later reads them to size the
         // view.
         dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);


        // The activity itself is passed in so the dialog and controller can be built on an
        // Activity context.
        new BackgroundAsyncTask(this).execute(strURL);

    }



    public class BackgroundAsyncTask extends AsyncTask<String, Uri, Void> {

        Integer track = 0;
        /**
         * Inside the task this shadows the outer application-context field of the same name, so
         * the dialog and MediaController below are built on the Activity.
         */
        Activity ctx;
        ProgressDialog dialog;

        BackgroundAsyncTask(Activity ctx) {
            this.ctx = ctx;

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // If this throws, for example when a missing "url" extra makes Uri.parse receive
                // null, the exception is printed, nothing is published and the progress dialog
                // stays up.
                Uri uri = Uri.parse(params[0]);
                // publishProgress hands the Uri to onProgressUpdate, which runs on the UI thread
                // where the VideoView may be touched.
                publishProgress(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(ctx);
            dialog.setMessage("Loading Video, Please Wait...");
            // Being cancelable lets the user dismiss the dialog with back while the video loads.
            dialog.setCancelable(true);
            dialog.show();
            Log.e("on PreExecute", "It's on PreExecute");
        }

        @Override
        protected void onProgressUpdate(Uri... uri) {
            try {

               media = new MediaController(ctx);
                media.setAnchorView(videoView);
                videoView.setMediaController(media);

                // On a 1080 by 1920 pixel portrait display, the view gets 1080 as its minimum
                // width and 1920 as its minimum height.
                int height = dm.heightPixels;
                int width = dm.widthPixels;
                videoView.setMinimumWidth(width);
                videoView.setMinimumHeight(height);



                // setPrevNextListeners takes the next listener first, so the next button does
                // nothing and the previous button finishes the activity.
                media.setPrevNextListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();

                    }
                });

                // Setting the URI starts preparation asynchronously, so playback waits for the
                // prepared callback below.
                videoView.setVideoURI(uri[0]);

                videoView.requestFocus();

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {

                      try {
                            // The null check, together with clearing the field after dismissal,
                            // means the dialog is dismissed at most once even if preparation fires
                            // again.
                            if (dialog != null)

                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                    dialog = null;
                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // start is called only once the player reports it is prepared.
                        videoView.start();

                    }
                });


                Log.e("on onProgressUpdate", "It's on onProgressUpdate");

            } catch (IllegalArgumentException e) {
                // Errors while setting up the controller or URI are only printed, and the progress
                // dialog remains showing.
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }

        }

    }


}
