/*
 * Builds a profile form that serves both signup and profile editing, fills it from a UserProfile
 * passed in the arguments, and posts the result as a multipart request. onCreateView runs
 * initVariable, initView and initData in that order: arguments and saved state are read first,
 * then views are bound, then data and listeners are attached. The country chooser loads its
 * entries with a GET request into the static areas list. Pictures go through camera capture,
 * cropping and onActivityResult, and are stored through Image_helper under Constants.strProfilePic
 * and Constants.strCoverPic, where UploadTask reads them back. After a successful registration the
 * returned user data is written to the MyPreference shared preferences and copied into Constants
 * fields before Home_Activity starts.
 */
package com.quasatec.belvaria;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.quasatec.belvaria.customview.CircleImage;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.quasatec.belvaria.fragment.BaseFragment;
import com.quasatec.belvaria.fragment.FragmentPlayers;
import com.quasatec.belvaria.fragment.Fragment_SelectTeam;
import com.belvaria.app.util.BitmapHelper;
import com.belvaria.bean.ComposerNew;
import com.belvaria.bean.CountryArea;
import com.belvaria.bean.CountryList;
import com.belvaria.bean.Team_Ino_Bean;
import com.belvaria.bean.UserProfile;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.ui.utils.Image_helper;
import com.belvaria.volley.VolleyHandler;
import com.weesync.image.crop.Crop;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;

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
 * Profile form used both for signing up and for editing an existing profile.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class Signup_First extends BaseFragment {
    /**
     * Static, so the country list is shared by every instance and fetched once per process (again
     * after a failed fetch). initData rebuilds the adapter from it when it is already filled.
     */
    private static ArrayList<CountryArea> areas;
    public static final int rcCC = 33;
    /**
     * These are static, so every instance shares them. The submit handler writes the typed first
     * and last names here, onSaveInstanceState saves them, and initVariable restores them.
     * strEmailId is filled only from the argument profile and is shown in txtEmailId unless
     * SocialTag is 1.
     */
    static String strAboutMe;
    static String strEmailId;
    static String strFirstName;
    static String strLastName;
    private static String TAG = "Signup_First";
    /**
     * Before the camera starts, imageCode is set to one of these values. handleCrop treats
     * COVER_IMAGE as the cover picture and any other value as the profile picture.
     */
    private static int PROFILE_IMAGE = 5;
    private static int COVER_IMAGE = 6;
    private static int CORP_IMAGE = 1234;

    /**
     * initData replaces this with the live instance. The camera and crop calls pass this static
     * reference as the fragment that receives the results, so it must point at the instance
     * currently shown.
     */
    public static Signup_First fragment = new Signup_First();
    /**
     * The picture click handlers set these just before the camera opens, and onActivityResult
     * reads fileName back for a camera result. Because they are static, they outlive the instance
     * within the same process.
     */
    private static String _imageCapturedName = null;
    private static File fileName = null;
    // 1 = Twitter, 2 = Google, 3 = Facebook
    private static int SocialTag = 0;
    ImageView ImageView01;
    ImageView ImageView02;
    ImageView ImageView03;
    ImageView ImageView04;
    /**
     * This is built from areas either in initData, when an earlier fetch already filled the list,
     * or in successListener. Both country chooser dialogs read their rows from it.
     */
    Spinner_Adapter adap;
    /**
     * This is the id of the chosen country. Only the chooser dialogs set it. UploadTask sends it
     * as country_id only when it is not null and not empty.
     */
    String area_id;
    ImageView background_image;
    Button btnSubmit;
    CheckBox checkBoxTermsCondition;
    Context ctx;
    SharedPreferences.Editor ed;
    EditText editAboutMe;
    EditText editCountry;
    EditText editEmail;
    EditText editFirstName;
    EditText editLastName;
    SharedPreferences.Editor editor;
    Fragment_SelectTeam fragTeam;
    FragmentPlayers fragmentPlayers;
    int imageCode;
    ImageLoader imageLoader;

    ImageView imgEditProfileCoverPic;
    ImageView imgEditProfilePic;
    CircleImage imgProfilePic;
    JSONObject json;
    RelativeLayout layoutCoverPic;
    MultipartEntity mEntity;
    FragmentManager manager;
    NetworkImageView myTeam;
    CircledNetworkImageView player1;

    CircledNetworkImageView player2;
    CircledNetworkImageView player3;

    /**
     * UploadTask sends the id of each entry as player_id[i]. updatePlayers assigns this list, and
     * initData replaces it.
     */
    ArrayList<ComposerNew> players;
    UserProfile profile;
    ProgressDialog progressDialog;
    RequestQueue queue;
    SharedPreferences sharedpreferences;
    String strComingFrom;
    Team_Ino_Bean team;

    TextView txtCreateProfile;
    TextView txtEmailId;
    TextView txtTermsCondition;
    Bitmap uImage;
    View view;
    /**
     * Only successListener sets this, and it sets it to true.
     */
    boolean isCountryLodaed = false;
    boolean isCC = false;
    /**
     * 0 means signup and 1 means the arguments had comingFrom equal to Edit, ignoring case. It
     * decides which views initView hides, whether the country field is locked, and which URL
     * submit posts to.
     */
    int isEdit = 0;

    /**
     * Holds the three player image views in display order. updatePlayers fills slot i from player
     * i.
     */
    ArrayList<CircledNetworkImageView> ps =null;
    AlertDialog alertDialog = null;
    String strId = "";

    /**
     * The order matters. initView reads isEdit and SocialTag, which initVariable sets, and
     * initData uses views that initView binds.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.signup_last, container, false);
        initVariable(savedInstanceState);
        initView();
        initData();
        return this.view;
    }

    /**
     * Arguments are read first and saved state second, so after re-creation a saved profile
     * replaces the one from the arguments. ctx holds the application context, which lives as long
     * as the process rather than the activity.
     */
    private void initVariable(Bundle savedInstanceState) {
        this.ctx = getActivity().getApplicationContext();
        this.manager = getActivity().getSupportFragmentManager();
        // This copies Constants.USER_ID before the saved state below may overwrite it.
        strId = Constants.USER_ID;

        Bundle b = getArguments();
        if (b != null) {
            this.profile = (UserProfile) b.getSerializable("profile");
            this.strComingFrom = b.getString("comingFrom");
            String strSocialType = b.getString("socialType");
            if (this.strComingFrom != null && this.strComingFrom.equalsIgnoreCase("Edit")) {
                this.isEdit = 1;
                Log.e("is Edit ", "true");
            }
            // SocialTag is reset before matching so a value left by an earlier instance does not
            // carry over. Matching ignores case. A missing or unknown type leaves 0, and
            // UploadTask then adds no social id part.
            SocialTag = 0;
            if (strSocialType != null) {
                if (strSocialType.equalsIgnoreCase(Constants.TWITTER_TAG)) {
                    SocialTag = 1;
                } else if (strSocialType.equalsIgnoreCase(Constants.GOOGLE)) {
                    SocialTag = 2;
                } else if (strSocialType.equalsIgnoreCase(Constants.FACEBOOK)) {
                    SocialTag = 3;
                }
            }
        }
        // Only the argument profile feeds strEmailId. A profile restored from saved state further
        // down does not change it.
        if (this.profile != null) {
            strEmailId = this.profile.getEmail();
        }

        if (savedInstanceState != null) {
            // This restores the global user id that onSaveInstanceState wrote, so it returns after
            // the activity is re-created.
            Constants.USER_ID = savedInstanceState.getString("user_id");
            if (savedInstanceState.getSerializable("profile") != null) {
                this.profile = (UserProfile) savedInstanceState.getSerializable("profile");
            }
            // Each saved name replaces the static value only when one was stored. A null leaves
            // the current value in place.
            if (savedInstanceState.getString("f_name") != null) {
                strFirstName = savedInstanceState.getString("f_name");
            }
            if (savedInstanceState.getString("l_name") != null) {
                strLastName = savedInstanceState.getString("l_name");
            }
        }
    }

    /**
     * Binds views and applies mode-specific visibility. For SocialTag 1, editEmail is shown first.
     * The edit check runs afterwards, so in edit mode the email field, the terms checkbox and the
     * terms link end up hidden whatever the social type.
     */
    public void initView() {
        this.txtCreateProfile = (TextView) this.view.findViewById(R.id.txtCreateProfile);
        this.txtTermsCondition = (TextView) this.view.findViewById(R.id.txtTermsCondition);
        this.imgProfilePic = (CircleImage) this.view.findViewById(R.id.imgProfilePic);
        this.imgEditProfilePic = (ImageView) this.view.findViewById(R.id.imgEditProfilePic);
        this.imgEditProfileCoverPic = (ImageView) this.view.findViewById(R.id.imgEditProfileCoverPic);
        this.layoutCoverPic = (RelativeLayout) this.view.findViewById(R.id.layoutCoverPic);
        this.editFirstName = (EditText) this.view.findViewById(R.id.editFirstName);
        // The first and last name keyboards offer Next, which moves to the following field. The
        // About Me keyboard offers Done.
        this.editFirstName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.editLastName = (EditText) this.view.findViewById(R.id.editLastName);
        this.editLastName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.editCountry = (EditText) this.view.findViewById(R.id.editCountry);
        this.editAboutMe = (EditText) this.view.findViewById(R.id.editAboutMe);
        this.editAboutMe.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.btnSubmit = (Button) this.view.findViewById(R.id.btnSubmit);
        this.txtEmailId = (TextView) this.view.findViewById(R.id.txtEmailId);
        this.myTeam = (NetworkImageView) this.view.findViewById(R.id.imgTeam);
        this.editEmail = (EditText) this.view.findViewById(R.id.editEmail);
        this.background_image = (ImageView) this.view.findViewById(R.id.background_image);
        ImageView01 = (ImageView) this.view.findViewById(R.id.ImageView01);
        ImageView04 = (ImageView) this.view.findViewById(R.id.ImageView04);

        this.player1 = (CircledNetworkImageView) this.view.findViewById(R.id.imgPlayer1);
        this.player2 = (CircledNetworkImageView) this.view.findViewById(R.id.imgPlayer2);
        this.player3 = (CircledNetworkImageView) this.view.findViewById(R.id.imgPlayer3);

        if (SocialTag == 1) {
            this.editEmail.setVisibility(View.VISIBLE);
        }
        ps = new ArrayList<CircledNetworkImageView>();
        ps.add(player1);
        ps.add(player2);
        ps.add(player3);

        this.checkBoxTermsCondition  = (CheckBox)this.view.findViewById(R.id.checkBoxTermsCondition);

        // Tapping the terms text opens the terms URL through openBrowser. Accepting is a separate
        // step, done with the checkbox that submit reads.
        txtTermsCondition.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openBrowser();
            }
        });

        if (isEdit == 1) {
            checkBoxTermsCondition.setVisibility(View.GONE);
            this.txtTermsCondition.setVisibility(View.GONE);
            this.editEmail.setVisibility(View.GONE);
            this.txtCreateProfile.setText("Edit Profile");
        }

        // The shared loader comes from VolleyHandler. updateTeam and updatePlayers use it to fetch
        // logos into the NetworkImageViews.
        if(imageLoader == null){
            imageLoader = VolleyHandler.getImageLoader();
        }
    }

    @SuppressLint("NewApi")
    public void initData() {
        // This instance is published as the static fragment so that Crop.takePicture and
        // Crop.start deliver their results here.
        fragment = this;
        // MyPreference is the store that UploadTask reads and writes for user_id, area_id,
        // profile_pic, user_name and user_type.
        this.sharedpreferences = getActivity().getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
        if (this.profile != null) {
            this.editFirstName.setText(this.profile.getFirst_name());
            this.editLastName.setText(this.profile.getLast_name());
            this.editAboutMe.setText(this.profile.getAbout_Me());
            // Both branches show the same profile value. Only edit mode locks the field by
            // removing focus, the cursor, the key listener and the background. Because the field
            // is disabled, its click listener below never opens the chooser in edit mode.
            if (isEdit == 0) {
                this.editCountry.setText(this.profile.getAuthKey());
            } else {
                this.editCountry.setText(this.profile.getAuthKey());
                this.editCountry.setFocusable(false);
                this.editCountry.setEnabled(false);
                this.editCountry.setCursorVisible(false);
                this.editCountry.setKeyListener(null);
                this.editCountry.setBackgroundColor(Color.TRANSPARENT);
            }

            // Players and team are routed through updatePlayers and updateTeam rather than
            // assigned directly, so their images load and the profile keeps the same objects.
            if (this.profile.getPlayers() != null) {
                players = this.profile.getPlayers();
                updatePlayers(this.players);
            }
            if (this.profile.getTeam() != null) {
                team = this.profile.getTeam();
                updateTeam(team);
            }
        }

        String strProfilePic = this.profile.getStrProfilePic();
        String strCoverPic = this.profile.getStrProfileCoverPic();
        // A null or empty picture URL starts no download. The tag pp also makes LoadBackground
        // store the downloaded picture, while cp only shows it.
        if (strProfilePic != null && !strProfilePic.equalsIgnoreCase("")) {
            new LoadBackground(strProfilePic, "pp", imgProfilePic).execute();
        }
        if (strCoverPic != null && !strCoverPic.equalsIgnoreCase("")) {
            new LoadBackground(strCoverPic, "cp", background_image).execute();
        }
        // This replaces players with a new empty list after the profile's players were shown.
        // UploadTask therefore sends player_id parts only for players set again through
        // updatePlayers, while profile still holds the earlier list.
        this.players = new ArrayList<ComposerNew>();

        // For SocialTag 1 the header shows the user name, and the email has to be typed into
        // editEmail, which is shown for that case.
        if (SocialTag == 1) {
            this.editEmail.setVisibility(View.VISIBLE);
            this.txtEmailId.setText(this.profile.getUser_name());
        } else {
            this.txtEmailId.setText(strEmailId);
        }

        // Checks connectivity first, then validates first name, last name and email in that order,
        // showing a toast only for the first empty one. A non-empty typed email replaces the
        // profile email before the check. Example: first name Ann, last name empty, shows "last
        // name field is empty" and sends no request.
        this.btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Helper.isConnectingToInternet(ctx)) {
                    Signup_First.strFirstName = editFirstName.getText().toString();
                    Signup_First.strLastName = editLastName.getText().toString();
                    String strEmail = editEmail.getText().toString();
                    if (!strEmail.isEmpty()) {
                        profile.setEmail(strEmail);
                    }
                    if (Signup_First.strFirstName.isEmpty()) {
                        Helper.showToast(ctx, "first name field is empty", 1, 1);
                    } else if (Signup_First.strLastName.isEmpty()) {
                        Helper.showToast(ctx, "last name field is empty", 1, 1);
                    } else if (profile.getEmail() == null || profile.getEmail().isEmpty()) {
                        Helper.showToast(ctx, "email id field is empty", 1, 1);
                    } else {
                        editCountry.getText().toString();
                        Log.e("Registration", "FirstName" + Signup_First.strFirstName);


                        if ((Signup_First.strFirstName.isEmpty()) || (Signup_First.strLastName.isEmpty()))
                            Helper.showPopUp(getActivity().getWindow().getContext(), "Data fields are empty");

                        else {
                            // The form values are copied into profile before upload because
                            // UploadTask builds every text part from profile, not from the views.
                            if (profile != null) {
                                Log.e("Registration page", "FirstName" + Signup_First.strFirstName);
                                Log.e("Registration page", "LastName" + Signup_First.strLastName);
                                Signup_First.strAboutMe = editAboutMe.getText().toString();

                                profile.setFirst_name(Signup_First.strFirstName);
                                profile.setLast_name(Signup_First.strLastName);
                                profile.setAbout_Me(Signup_First.strAboutMe);

                            }
                            // Signup posts only when the terms checkbox is ticked and passes
                            // SocialTag along. Edit posts to EDITPROFILE with social type 0, so no
                            // social id part is added.
                            if (isEdit == 0) {
                                if (checkBoxTermsCondition.isChecked()) {
                                    UploadTask task = new UploadTask("reg", Constants.REGISTRATION_URL, SocialTag);
                                    task.execute();
                                } else {
                                    Helper.showToast(ctx,
                                    "Please accept the Terms and Conditions", 1, 1);
                                }
                            } else if (isEdit == 1) {
                                UploadTask task = new UploadTask("edit",Constants.EDITPROFILE, 0);
                                task.execute();
                            }
                        }
                    }
                } else {
                    Helper.showPopUp(ctx, "Oops..!! No Internet");
                }
            }
        });

        // The players chooser is added on top of the signon container rather than replacing this
        // fragment. Because it goes on the back stack, Back removes it and shows this form with
        // its state intact.
        ImageView01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                fragmentPlayers = new FragmentPlayers();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.screen_default_container_signon, fragmentPlayers, "players_selection");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        ImageView04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fragTeam = new Fragment_SelectTeam();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.screen_default_container_signon, fragTeam, "team_selection");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        // Each capture gets a timestamped file name in the Camera folder under BitmapHelper's temp
        // path, so successive captures write to different files. imageCode records which picture
        // the later crop result belongs to.
        this.imgEditProfilePic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                imageCode = PROFILE_IMAGE;
                _imageCapturedName = "Image_" + String.valueOf(System.currentTimeMillis());
                fileName = BitmapHelper.createFileInSDCard(BitmapHelper.getTempFile() + "Camera/",
                        _imageCapturedName + ".JPG");
                Crop.takePicture(fragment, fileName);
            }
        });

        this.imgEditProfileCoverPic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                imageCode = COVER_IMAGE;
                _imageCapturedName = "Image_" + String.valueOf(System.currentTimeMillis());
                fileName = BitmapHelper.createFileInSDCard(BitmapHelper.getTempFile() + "Camera/",
                        _imageCapturedName + ".JPG");
                Crop.takePicture(fragment, fileName);
            }
        });

        this.editCountry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View myviews) {
                if (Helper.isConnectingToInternet(ctx)) {
                    // Assigning an empty list before the fetch means later taps take the else
                    // branch instead of starting another request. successListener opens the
                    // chooser once the data arrives; errorListener sets areas back to null, so
                    // the next tap fetches again.
                    if (areas == null) {
                        areas = new ArrayList();
                        showProgressDialog();
                        doNetworkingJob();
                    } else {
                        new AlertDialog.Builder(getActivity()).setTitle("Select Countries").setAdapter(adap,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The size check stops an empty list from throwing in get
                                        // when a row is tapped. The dialog is dismissed in either
                                        // case.
                                        if (areas.size() != 0) {
                                            area_id = areas.get(which).getId();
                                            editCountry.setText(areas.get(which).getName());
                                        }
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    }
                } else {
                    Helper.showPopUp(ctx, "Oops..!! No Internet");
                }
            }
        });

        // This covers an instance created after an earlier one already fetched the static list.
        // The adapter is rebuilt from that list without a new request.
        if (areas != null) {
            this.adap = new Spinner_Adapter(getActivity().getWindow().getContext(),
                    android.R.layout.simple_spinner_dropdown_item, areas);
            this.adap.notifyDataSetChanged();
        }

    }

    /**
     * The output is always the single file named cropped in the app cache directory, with a square
     * aspect. Each crop overwrites the previous one, and handleCrop stores its own copy of the
     * bitmap through Image_helper.
     */
    private void beginCrop(Uri source) {
        Uri outputUri = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        Log.e("Userprofile", "in begincrop method");
        new Crop(source).output(outputUri).asSquare().start(ctx, fragment);
    }

    /**
     * For RESULT_OK with data, reads the cropped bitmap, shows it, and replaces the stored picture
     * chosen by imageCode. The old file is deleted only when one can be read, then the new bitmap
     * is stored. A result code of 404 is reported through Crop.getError's message, and other
     * results change nothing.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == getActivity().RESULT_OK && result != null) {

            if (imageCode == COVER_IMAGE) {
                Uri uri = Crop.getOutput(result);
                Log.e(" Image Helper Storage", " Status :::--->" + uri);
                String strPath = Image_helper.getPath(ctx, uri);
                Log.e(" Image Helper Storage", " Status :::--->" + strPath);
                Bitmap b = BitmapHelper.readBitmap(ctx, uri);
                background_image.setImageBitmap(b);

                // The old stored cover is deleted before the new one is written, so UploadTask
                // later reads only the latest crop under Constants.strCoverPic.
                if (Image_helper.getBitmapImage(Constants.strCoverPic) != null) {
                    boolean imageDelete = Image_helper.deleteDirectory(Constants.strCoverPic);
                    Log.e(" Image Helper Storage", " Status File Delete:::--->" + imageDelete);
                }
                boolean status = Image_helper.storeImage(b, Constants.strCoverPic);

                Log.e(" Image Helper Storage", " Status :::--->" + status);

            } else {
                Uri uri = Crop.getOutput(result);
                Log.e(" Image Helper Storage", " Status :::--->" + uri);
                String strPath = Image_helper.getPath(ctx, uri);
                Log.e(" Image Helper Storage", " Status :::--->" + strPath);
                Bitmap b = BitmapHelper.readBitmap(ctx, uri);
                imgProfilePic.setImageBitmap(b);

                // This mirrors the cover branch but uses the profile picture key. It is the same
                // key that LoadBackground writes for tag pp, so a crop replaces a downloaded
                // picture.
                if (Image_helper.getBitmapImage(Constants.strProfilePic) != null) {
                    boolean imageDelete = Image_helper.deleteDirectory(Constants.strProfilePic);
                    Log.e(" Image Helper Storage Profile Pic ", " Status File Delete:::--->" + imageDelete);
                }
                boolean status = Image_helper.storeImage(b, Constants.strProfilePic);

                Log.e(" Image Helper Storage", " Status :::--->" + status);
            }
            Log.e("Userprofile", "result" + result);
        } else if (resultCode == 404) {
            Toast.makeText(ctx, Crop.getError(result).getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    // 9162: picked image, 9163: camera capture, 6709: crop result
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image goes straight to cropping. A cancelled pick does nothing.
        if (requestCode == 9162) {
            if (resultCode == getActivity().RESULT_OK) {
                beginCrop(data.getData());
                Log.e("Userprofile", "On Result ok");
            }
        }
        if (requestCode == 6709) {
            handleCrop(resultCode, data);
        }

        // The camera writes to the static fileName. That file is decoded, exposed again as a Uri
        // through Image_helper.getImageUri and then cropped. After a successful capture the method
        // returns early.
        if (requestCode == 9163) {

            if (resultCode == getActivity().RESULT_OK) {
                Log.e("Userprofile   ---> Crop.PICK_FROM_CAMERA ", "---><<<---->>>" + " - fileName ---->>> "+fileName);
                if(fileName != null){
                Bitmap bitmap = BitmapHelper.decodeFile(fileName);
                Uri guri = Image_helper.getImageUri(ctx, bitmap);
                beginCrop(guri);
                }
                Log.e("Userprofile   ---> Crop.PICK_FROM_CAMERA ", "On Result ok");
                return;
            }

        }
        if (requestCode == 6709) {
            handleCrop(resultCode, data);
        }

    }

    /**
     * This version uses the window context and cannot be cancelled by the user. Both show methods
     * assign the same progressDialog field, and dismissProgressDialog closes whichever was shown
     * last.
     */
    public void showProgressDialog() {
        this.progressDialog = new ProgressDialog(getActivity().getWindow().getContext());
        this.progressDialog.getLayoutInflater();
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.show();
    }

    public void dismissProgressDialog() {
        // This assumes a show method ran first, because it dereferences progressDialog.
        this.progressDialog.dismiss();
    }

    /**
     * GsonRequest parses the country list response into CountryList. The two listeners run when
     * the queue delivers the result, and each of them closes the dialog that the editCountry click
     * opened.
     */
    public void doNetworkingJob() {
        RequestQueue queue = VolleyHandler.getRequestQueue();
        GsonRequest<CountryList> myReq = new GsonRequest(Method.GET, Constants.JSON_COUNTRY_LIST, CountryList.class,
                successListener(), errorListener());
        queue.add(myReq);
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", error.toString());
                // Setting areas back to null lets the next tap on the country field start a new
                // request instead of opening an empty chooser.
                areas = null;
                dismissProgressDialog();
            }
        };
    }

    private Response.Listener<CountryList> successListener() {
        return new Response.Listener<CountryList>() {
            @Override
            public void onResponse(CountryList response) {
                // The response list replaces the empty placeholder. The adapter is rebuilt because
                // it keeps its own reference to the list it was given.
                areas = response.getData();
                adap = new Spinner_Adapter(getActivity().getWindow().getContext(),
                        android.R.layout.simple_spinner_dropdown_item, areas);
                adap.notifyDataSetChanged();
                isCountryLodaed = true;
                dismissProgressDialog();
                if (isCountryLodaed) {
                    new AlertDialog.Builder(getActivity()).setTitle("Select Countries").setAdapter(adap,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (areas.size() != 0) {
                                        area_id = areas.get(which).getId();
                                        editCountry.setText(areas.get(which).getName());
                                    }
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
            }
        };
    }

    /**
     * Stores info in profile and in team, which UploadTask sends as team_id[0]. An empty or null
     * logo URL shows the default image. A null info leaves the team image unchanged.
     */
    public void updateTeam(Team_Ino_Bean info) {
        this.profile.setTeam(info);
        team = this.profile.getTeam();
        if (team != null) {
            if (team.getLogo_image() != null && !team.getLogo_image().equals("")) {
                this.myTeam.setImageUrl(team.getLogo_image(), this.imageLoader);
            } else {
                this.myTeam.setDefaultImageResId(R.drawable.default_image);
            }
        }
    }

    /**
     * Stores the list in profile and in players, then loads player i's logo into slot i. This
     * expects at most three players, because ps holds exactly three views and ps.get(3) would
     * throw IndexOutOfBoundsException.
     */
    public void updatePlayers(ArrayList<ComposerNew> fav_Players) {
        this.profile.setPlayers(fav_Players);
        this.players = this.profile.getPlayers();

        if (this.players != null) {
            Log.e("Selected Players List", "---->" + this.players.size());
            for (int i = 0; i < this.players.size(); i++) {
                if (ps != null) {
                    ps.get(i).setImageUrl(this.players.get(i).getLogo(), this.imageLoader);
                } else {
                    ps.get(i).setDefaultImageResId(R.drawable.default_image);
                }
            }
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * Saves the profile, the global user id and the names from the last submit. initVariable reads
     * the same keys: profile, user_id, f_name and l_name.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("profile", this.profile);
        savedInstanceState.putString("user_id", Constants.USER_ID);
        savedInstanceState.putString("f_name", strFirstName);
        savedInstanceState.putString("l_name", strLastName);
    }

    protected void onRestoreInstanceState(Bundle inState) {
        instantiateFragments(inState);
    }

    /**
     * With saved state, this looks up the players fragment stored under the key TAG. Otherwise it
     * adds a new FragmentPlayers with tag TAG and commits. Only the second branch commits the
     * transaction.
     */
    private void instantiateFragments(Bundle inState) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (inState != null) {
            this.fragmentPlayers = ((FragmentPlayers) manager.getFragment(inState, TAG));
        } else {
            this.fragmentPlayers = new FragmentPlayers();
            transaction.add(R.id.screen_default_container_signon, this.fragmentPlayers, TAG);
            transaction.commit();
        }
    }

    public String getTagText() {
        return null;
    }

    /**
     * UploadTask uses this from onPreExecute. Unlike the other version it uses the activity as
     * context and can be cancelled, which only hides the dialog and leaves the upload running.
     */
    public void showProgressDialog(String msg) {
        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.getLayoutInflater();
        this.progressDialog.setCancelable(true);
        this.progressDialog.setMessage(msg);
        this.progressDialog.show();
    }

    /**
     * Opens the terms URL in a viewer as a separate task. FLAG_ACTIVITY_NO_HISTORY keeps that
     * viewer off the history stack once the user leaves it.
     */
    public void openBrowser() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Constants.TERMSNCONDITION));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
    }

    /**
     * Downloads an image on a background thread and shows it on the main thread. Tag pp also saves
     * the download as the stored profile picture, so a later UploadTask sends it back as
     * profile_picture. Tag cp only downloads and shows. Any other tag returns null and shows
     * nothing.
     */
    public class LoadBackground extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmap;
        private String imageName;
        boolean saveImage;
        Bitmap savebitmap;
        private String imageUrl;
        String strTag;
        ImageView imgImage;
        RelativeLayout rlLayout;

        public LoadBackground(String url, String tag, RelativeLayout rl) {
            this.imageUrl = url;
            this.strTag = tag;
            this.rlLayout = rl;
        }

        public LoadBackground(String url, String tag, ImageView iv) {
            this.imageUrl = url;
            this.strTag = tag;
            this.imgImage = iv;
        }

        protected Bitmap doInBackground(String... urls) {

            // The cp path has no empty URL check of its own, and initData only passes non-empty
            // URLs.
            if (this.strTag.equalsIgnoreCase("cp")) {
                this.bitmap = download_Image(this.imageUrl);
            } else if (this.strTag.equalsIgnoreCase("pp")) {
                if (!this.imageUrl.equalsIgnoreCase("")) {
                    this.bitmap = download_Image(this.imageUrl);
                    // If no picture is stored yet, the download is written directly. Otherwise the
                    // old file is deleted first, so the stored profile picture always reflects the
                    // latest download.
                    if (Image_helper.getBitmapImage(Constants.strProfilePic) == null) {
                        this.saveImage = Image_helper.storeImage(this.bitmap, Constants.strProfilePic);
                        Log.e("GetBitmapImageServer", "Profile Image get ---1--- from server Status -->"
                                + this.saveImage);
                    } else {
                        boolean imageDelete = Image_helper.deleteDirectory(Constants.strProfilePic);
                        this.saveImage = Image_helper.storeImage(this.bitmap, Constants.strProfilePic);
                        Log.e("GetBitmapImageServer", "Profile Image get from ---2 ---- server Status -->"
                                + this.saveImage + " Image Delete Status --->" + imageDelete);
                    }
                } else {
                    Log.e("Server Image", "Image not download");
                }
            }
            return this.bitmap;
        }

        /**
         * Opens a plain URLConnection and decodes the stream into a Bitmap. It returns null when
         * an IOException is caught or when BitmapFactory cannot decode the data.
         */
        private Bitmap download_Image(String url) {
            Bitmap bm = null;
            try {
                URL parsedUrl = new URL(url);
                URLConnection conn = parsedUrl.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);
                bm = BitmapFactory.decodeStream(bis);
                bis.close();
                is.close();
            } catch (IOException e) {
                Log.e("Hub", "Error getting the image from server : " + e.getMessage().toString());
            }
            return bm;
        }

        /**
         * A null result changes nothing, so the previous image stays. The pp result is cut into a
         * circle for imgImage. The cp result always goes to the background_image field, whichever
         * view was passed in.
         */
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            if (result != null) {
                new BitmapDrawable(result);
                if (this.strTag.equalsIgnoreCase("pp")) {
                    this.imgImage.setImageBitmap(BitmapHelper.getCircleBitmap(result));
                } else if (this.strTag.equalsIgnoreCase("cp")) {
                    background_image.setImageBitmap(result);
                }
            }

        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Renders CountryArea names with spin_dropdown_item for both the closed view and the dropdown
     * rows. Its own areas field shadows the fragment's static list, which is why successListener
     * builds a new adapter each time the list object is replaced.
     */
    public class Spinner_Adapter extends ArrayAdapter<CountryArea> {
        CountryArea firstElement;
        Context ctx;
        ArrayList<CountryArea> areas;
        boolean isFirstTime;

        public Spinner_Adapter(Context context, int resource, ArrayList<CountryArea> objects) {
            super(context, resource, objects);
            this.ctx = context;
            this.areas = objects;
            this.isFirstTime = true;
        }

        public int getCount() {
            return this.areas.size();
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (this.isFirstTime) {
                this.isFirstTime = false;
            }
            return getCustomView(position, convertView, parent);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            notifyDataSetChanged();
            return getCustomView(position, convertView, parent);
        }

        public void setDefaultText(CountryArea defaultText) {
            this.firstElement = this.areas.get(0);
        }

        /**
         * A new row is inflated on every call without reusing convertView. The label is the name
         * of the entry at position in the adapter's list.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            View row = ((LayoutInflater) this.ctx.getSystemService("layout_inflater")).inflate(
                    R.layout.spin_dropdown_item, parent, false);
            TextView label = (TextView) row.findViewById(R.id.text);
            label.setText(this.areas.get(position).getName());
            return row;
        }
    }

    /**
     * Builds a multipart POST on a background thread from profile, the stored images, area_id,
     * players, team and the social type. The response body is read into one string, and
     * onPostExecute routes on the JSON code field.
     */
    private class UploadTask extends AsyncTask<String, Void, String> {
        StringBuilder stringBuilder;
        HttpResponse response = null;
        byte[] bProfile = null;
        byte[] bCover = null;
        int socialType = 0;
        String strUrl;
        String strFor;

        public UploadTask(String strFor, String strUrl, int socialType) {
            this.strUrl = strUrl;
            this.strFor = strFor;
            this.socialType = socialType;
        }

        /**
         * The varargs are ignored. The target is the strUrl given to the constructor.
         */
        protected String doInBackground(String... url) {
            DefaultHttpClient httpclient = new DefaultHttpClient();
            try {
                HttpPost httppost = new HttpPost(this.strUrl);
                Signup_First.this.mEntity = new MultipartEntity();

                // These keys are the same ones that handleCrop and LoadBackground write. A null
                // byte array means no picture is stored, and the matching part is left out.
                bProfile = Image_helper.getBitmapBytes(Constants.strProfilePic);
                bCover = Image_helper.getBitmapBytes(Constants.strCoverPic);

                if (bProfile != null) {
                    // The part's file name is built from the first name. Example: first name Ann
                    // gives Ann_profile_pic.png, sent as image/png.
                    mEntity.addPart("profile_picture", new ByteArrayBody(bProfile,
                            "image/png", Signup_First.this.profile.getFirst_name() + "_profile_pic.png"));
                }
                if (bCover != null) {
                    mEntity.addPart("profile_cover_picture", new ByteArrayBody(bCover,
                            "image/png", Signup_First.this.profile.getFirst_name() + "_cover_pic.png"));
                }
                try {

                    // Text fields are added only when non-empty, so the server receives no part at
                    // all for empty values. The status part is always sent as "1".
                    if (profile.getAbout_Me() != null && !profile.getAbout_Me().equals("")) {
                        mEntity.addPart("about_me", new StringBody(profile.getAbout_Me(), Charset.forName("UTF-8")));
                    }
                    if (profile.getProfession() != null && !profile.getProfession().equals("")) {
                        mEntity.addPart("profession", new StringBody(profile.getProfession(), Charset.forName("UTF-8")));
                    }
                    if (profile.getFirst_name() != null && !profile.getFirst_name().equals("")) {
                        mEntity.addPart("first_name", new StringBody(profile.getFirst_name(), Charset.forName("UTF-8")));
                    }
                    if (profile.getLast_name() != null && !profile.getLast_name().equals("")) {
                        mEntity.addPart("last_name", new StringBody(profile.getLast_name(), Charset.forName("UTF-8")));
                    }
                    if (profile.getPassword() != null && !profile.getPassword().equals("")) {
                        mEntity.addPart("password", new StringBody(profile.getPassword(), Charset.forName("UTF-8")));
                    }
                    if (profile.getEmail() != null && !profile.getEmail().equals("")) {
                        mEntity.addPart("email", new StringBody(profile.getEmail(), Charset.forName("UTF-8")));
                    }
                    mEntity.addPart("status", new StringBody("1", Charset.forName("UTF-8")));
                    if (area_id != null && !area_id.equals("")) {
                        mEntity.addPart("country_id", new StringBody(area_id, Charset.forName("UTF-8")));
                    }
                    // Parts are indexed from zero. Example: players with ids 7 and 9 produce
                    // player_id[0]=7 and player_id[1]=9. An empty list adds nothing.
                    if (players.size() != 0) {
                        for (int i = 0; i < players.size(); i++) {
                            mEntity.addPart("player_id[" + i + "]", new StringBody(
                                    players.get(i).getId(), Charset.forName("UTF-8")));
                        }
                    }
                    if (team != null) {
                        mEntity.addPart("team_id[0]", new StringBody(team.getTeam_id(), Charset.forName("UTF-8")));
                    }
                    // Only edit requests carry the stored user id and a user_type of "0".
                    if (strFor.equalsIgnoreCase("edit")) {
                        mEntity.addPart("id", new StringBody(Constants.USER_ID, Charset.forName("UTF-8")));
                        mEntity.addPart("user_type", new StringBody("0", Charset.forName("UTF-8")));
                    }
                    // The part name for the social id depends on socialType: 1 gives tw_id, 3
                    // gives fb_id and 2 gives gl_id. A value of 0, which edit always passes, adds
                    // none.
                    if (socialType == 1) {
                        mEntity.addPart("tw_id", new StringBody(Signup_First.this.profile.getStrSocialId(), Charset.forName("UTF-8")));
                    } else if (socialType == 3) {
                        mEntity.addPart("fb_id", new StringBody(Signup_First.this.profile.getStrSocialId(), Charset.forName("UTF-8")));
                    } else if (socialType == 2) {
                        mEntity.addPart("gl_id", new StringBody(Signup_First.this.profile.getStrSocialId(), Charset.forName("UTF-8")));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                httppost.setEntity(mEntity);
                Log.i("Sinup_Last", "request " + httppost.getRequestLine());
                // A protocol or IO failure is printed and leaves response null. The body is then
                // not read, stringBuilder stays null, and the method returns an empty string.
                try {
                    this.response = httpclient.execute(httppost);
                    Log.i("Sinup_Last", "response " + this.response.getStatusLine().toString());
                } catch (ClientProtocolException e2) {
                    e2.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                try {
                    if (this.response != null) {
                        Log.i("Sinup_Last", "response " + this.response.getStatusLine().toString() + "   "
                                + this.response.toString());
                        InputStream inputStream = this.response.getEntity().getContent();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        this.stringBuilder = new StringBuilder();
                        // readLine strips line terminators, so a multi-line body is joined into
                        // one line. JSON parsing is not affected by this.
                        while (true) {
                            String bufferedStrChunk = bufferedReader.readLine();
                            if (bufferedStrChunk == null) {
                                break;
                            }
                            this.stringBuilder.append(bufferedStrChunk);
                        }
                    }
                } catch (IllegalStateException | IOException e) {
                    e.printStackTrace();
                }
            } finally {
                // The image bytes are cleared even when an exception escapes the try block.
                this.bProfile = null;
                this.bCover = null;
            }

            // No response body when the request failed
            if (this.stringBuilder == null) {
                return "";
            }
            return this.stringBuilder.toString();
        }

        /**
         * The dialog is closed first. An empty or non-JSON result throws JSONException, which is
         * only printed, so the user stays on the form with no navigation.
         */
        protected void onPostExecute(String result) {
            Log.e("Data Sent", new StringBuilder().append(result).toString());
            Signup_First.this.dismissProgressDialog();
            try {
                JSONObject jsonObj = new JSONObject(result);
                // The org.json getString also turns a numeric code into text, so both 200 and
                // "200" match the comparison below.
                String response = jsonObj.getString("code");
                String message = jsonObj.getString("message");
                if (response.equalsIgnoreCase("200")) {
                    this.bProfile = null;
                    this.bCover = null;
                    if (strFor.equalsIgnoreCase("edit")) {
                        String user_id = jsonObj.getString("user_id");
                        Log.e("Edit Response", new StringBuilder(" ---> ").append(user_id).toString());
                        // On an edit success, the activity is finished with a result only while
                        // this fragment is visible to the user. Otherwise the method returns
                        // without setting a result.
                        if (!Signup_First.this.getUserVisibleHint()) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("code", "101");
                        getActivity().setResult(Constants.PROFILE_UPDATE, intent);
                        getActivity().finish();
                        Helper.showToast(ctx, message, 1, 128);
                    } else {
                        // Each of these keys must be present. A missing one throws JSONException,
                        // which skips saving and navigation.
                        String area_id = jsonObj.getString("area_id");
                        String user_id = jsonObj.getString("user_id");
                        String str_Name = jsonObj.getString("first_name");
                        String str_Last_Name = jsonObj.getString("last_name");
                        String strImage_Name = jsonObj.getString("profile_picture");
                        String strUser_type = jsonObj.getString("user_type");
                        String strUserId = Signup_First.this.sharedpreferences.getString("user_id", "");
                        // With no stored user, or the same user, the keys are simply overwritten.
                        // For a different user, the old keys including short_name are removed
                        // before the new ones are written. Example: stored "12" and returned "15"
                        // take the second branch.
                        if (strUserId.equalsIgnoreCase("") || strUserId.equalsIgnoreCase(user_id)) {
                            Signup_First.this.ed = Signup_First.this.sharedpreferences.edit();
                            Signup_First.this.ed.putString("user_id", user_id);
                            Signup_First.this.ed.putString("area_id", area_id);
                            Signup_First.this.ed.putString("profile_pic", strImage_Name);
                            Signup_First.this.ed.putString("user_name", new StringBuilder(
                                    String.valueOf(str_Name)).append(" ").append(str_Last_Name).toString());
                            Signup_First.this.ed.putString("user_type", strUser_type);
                            Signup_First.this.ed.commit();
                        } else if (!strUserId.equals(user_id)) {
                            Signup_First.this.ed = Signup_First.this.sharedpreferences.edit();
                            Signup_First.this.ed.remove("user_id");
                            Signup_First.this.ed.remove("area_id");
                            Signup_First.this.ed.remove("profile_pic");
                            Signup_First.this.ed.remove("user_name");
                            Signup_First.this.ed.remove("short_name");
                            Signup_First.this.ed.remove("user_type");
                            Signup_First.this.ed.putString("user_id", user_id);
                            Signup_First.this.ed.putString("area_id", area_id);
                            Signup_First.this.ed.putString("profile_pic", strImage_Name);
                            Signup_First.this.ed.putString("user_name", new StringBuilder(
                                    String.valueOf(str_Name)).append(" ").append(str_Last_Name).toString());
                            Signup_First.this.ed.putString("user_type", strUser_type);
                            Signup_First.this.ed.commit();
                            Constants.USER_ID = "";
                            Constants.AREA_ID = "";
                            Constants.USER_TYPE = "";
                        }
                        // Constants are reloaded from the committed preferences on either path, so
                        // they match what was stored. After the second branch USER_SHORT_NAME
                        // becomes empty, because short_name was removed and never written back.
                        Constants.USER_NAME = Signup_First.this.sharedpreferences.getString("user_name", "");
                        Constants.USER_SHORT_NAME = Signup_First.this.sharedpreferences.getString("short_name", "");
                        Constants.PROFILE_PICTURE = Signup_First.this.sharedpreferences.getString("profile_pic", "");
                        Constants.AREA_ID = Signup_First.this.sharedpreferences.getString("area_id", "");
                        Constants.USER_ID = Signup_First.this.sharedpreferences.getString("user_id", "");
                        Constants.USER_TYPE = Signup_First.this.sharedpreferences.getString("user_type", "");
                        getActivity().finish();
                        // CLEAR_TOP with SINGLE_TOP reuses an existing Home_Activity if one is
                        // already in the task, and NEW_TASK allows starting it while this activity
                        // is finishing.
                        Intent i = new Intent(getActivity(), Home_Activity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        getActivity().finish();
                    }
                } else if (response.equalsIgnoreCase("500")) {
                    Constants.GLOBAL_PROFILE = null;
                    Helper.showToast(ctx, message, 5, 128);
                    Intent i = new Intent(ctx, Sign_up.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    getActivity().finish();
                } else {
                    Constants.GLOBAL_PROFILE = null;
                    Helper.showToast(ctx, "Problem in Signup ! Please Try again...", 5, 128);
                    Intent i = new Intent(getActivity(), Sign_up.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    getActivity().finish();

                }
            }

            catch (JSONException e1) {
                e1.printStackTrace();
            }
            super.onPostExecute(result);
        }

        protected void onPreExecute() {
            // The cancelable dialog appears on the main thread before doInBackground starts, and
            // onPostExecute dismisses it.
            showProgressDialog("Posting Data...");
            super.onPreExecute();
        }

    }

}
