/*
 * Shows a user's three predictions for one match (the winning team, a score range for each team,
 * and a half or full century by a chosen player) and takes new ones staked with coins.
 * onCreateView reads the match and the calling screen (fixture, live or result) from the
 * arguments, binds the views, then starts three Volley GET requests and, while the shared range
 * list is empty, a fetch of score ranges. Each success listener stores its bean plus minimum and
 * total figures in fields and calls initData, which repaints every section whose bean has arrived.
 * An add link opens a NiftyDialog form whose submit handler checks the stake, fills the shared
 * json field and runs DataPost; a reply code of 200 reloads all three requests. The help icons
 * open a text-only alert.
 */
package com.quasatec.belvaria.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.PlayerAdapter;
import com.quasatec.belvaria.adapter.ScorePredicionRangeAdapter;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.belvaria.bean.ChildViewLeague;
import com.belvaria.bean.ScorePredictionBean;
import com.belvaria.bean.ScorePredictionList;
import com.belvaria.bean.Squad;
import com.belvaria.bean.Squad_List;
import com.belvaria.bean.WinXpects;
import com.belvaria.bean.WinningXpectsData;
import com.belvaria.bean.XpectCentury;
import com.belvaria.bean.XpectCenturyData;
import com.belvaria.bean.XpectsScore;
import com.belvaria.bean.XpectsScoreData;
import com.belvaria.gson.GsonRequest;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the prediction tab of a match; it is its own click listener for the three add links
 * and the three help icons, wired in onActivityCreated.
 */
public class FragmentMatchDetails_Xpect_Sport extends BaseFragment implements
		OnClickListener {

	/**
	 * Shared Volley queue from VolleyHandler; init fetches it only when the field is still null,
	 * so a reused fragment keeps its queue.
	 */
	RequestQueue queue;
	TextView total_coins, add_myxpert, editxpert_prediction,
			editxpert_centure, match_details_tab_xpect_mycoRange,
			sport_whowill_win_tv_mincoins;
	/**
	 * Player last picked in the century dialog's list, read back through the PlayerAdapter.
	 */
	Squad s = null;
	/**
	 * Squad returned for the team whose player list was last requested; it backs the adapter set
	 * on lv.
	 */
	private ArrayList<Squad> data;
	/**
	 * Beans from the three GET replies. Each stays null until its reply has data, and initData
	 * skips a section whose bean is null.
	 */
	WinXpects winXpects;
	XpectsScore xpectScore;
	XpectCentury xpectCentury;
	PlayerAdapter adapter;
	ListView lv;
	ImageView iv_winxpects, iv_scorepredict, iv_centuryxpects,imgAwaiting_cent,imgAwaiting_Score,imgAwaiting;
	ImageLoader imageLoader;
	NetworkImageView first_team_logo, second_team_logo, firstPic,
			firstPic2, first_team_logo_w, second_team_logo_w,match_details_tab_xpect_prediction_myxpect_iv_team_second;
	CircledNetworkImageView match_details_tab_xpect_centures_myxpect_iv_layer_pic_cen;
	NetworkImageView match_details_tab_xpect_centures_myxpect_iv_layer_pic;
	TextView match_details_tab_xpect_who_win_tv_totalcoin,
			match_details_tab_xpect_tv_totalprediction_totalcoin,
			match_details_tab_xpect_centures_myxpect_tv_teamname,
			match_details_tab_xpect_centures_myxpect_tv_playername,
			match_details_tab_xpect_who_win_tv_myxpect,
			match_details_tab_xpect_tv_mycoins,
			match_details_tab_xpect_tv_mycoinsscore,
			match_details_tab_xpect_prediction_myxpect_tv_run,
			match_details_tab_xpect_prediction_myxpect_tv_wicket,
			firstteame_name, secondteam_runs,
			match_details_tab_xpect_centures_tv_totalcoin,
			match_details_tab_xpect_centures_tv_mycoins;
	EditText points,pointsS,pointsC,secondteam_wicket, firstteam_wicket;
	TextView firstteam_runs, secondteam_name, submit_btn, cancel_btn,
			sport_centurie_tv_mincoins, sport_centurie_tv_coins,
			sport_prediction_tv_mincoins, total_coins_S;
	TextView total_coins_C, tv_TitleB, tv_Title,
			tv_cent_type;
	
	private Effectstype effect;
	Resources str_resource;
	String strMatch_id, strComingFrom;
	NiftyDialogBuilder niftydialog;
	JSONObject json;
	/**
	 * Figures taken from the replies (minimum stakes, pool totals) and choices made in the dialogs
	 * (picked range ids, century player names). Validation parses the minimum fields as int, so
	 * they must hold digits by the time a submit runs.
	 */
	String min_points_win, strRangeAId, strRangeBId, min_points_score,
			min_points_cent, strPlayer_Name_Cent_B, strPlayer_Name_Cent_A,
			strCenturyAId, strCenturyBId, strMin_Winning_Xpects,
			strTotalPointsWin, strTotalPointsCent, strTotalPointScore,
			xpect_team;
	Context ctx;
	SharedPreferences sharedpreferences;
	RadioButton rb_firstteam, rb_secondteam;
	View view;
	LayoutInflater layoutinflate;
	ProgressDialog progressDialog;
	/**
	 * Static, so the score ranges outlive this fragment: once filled they are reused by every
	 * later instance, and initDataLoading skips the range fetch while the list is non-empty.
	 */
	private static ArrayList<ScorePredictionBean> ranges;
	RelativeLayout rlchild_layout;
	ChildViewLeague cData;

	ListView lvScoreRange;
	ScorePredicionRangeAdapter adapterRange;
	Editor ed;
	String totalBalancePoints;

	/**
	 * Team id the next submit will post; the winner and century submit handlers overwrite it
	 * before they build their JSON.
	 */
	String strTeamId = "";

	/**
	 * Set to true by a submit handler once the stake passes its checks; it is never reset, so it
	 * stays true after the first successful check.
	 */
	boolean isValidated = false;
	/* Send Data through this String */
	String strCentuaryPlayer_id_A = "",
			strCentuaryPlayer_id_B = "";

	/**
	 * Century kind sent with the century stake: 1 for a full century, 2 for a half century.
	 */
	int centType = 0;
	TextView txtMessage_Cent,txtMessage_Score,txtMessage;
	/**
	 * Static text views for the points shown after a win; each initView replaces them with the
	 * views of the newest layout.
	 */
	private static TextView txtMessage_final_Point,txtMessage_final_Point_score,txtMessage_final_Point_cent;
	
	/**
	 * Order matters: init must run before initView, because initView reads strComingFrom, and
	 * before initDataLoading, which needs queue and strMatch_id.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.sportlanding_match_details_tab_epects,
				container, false);
		init();
		initView();
		initDataLoading();
		return view;
	}

	

	/**
	 * Starts the three prediction requests; their listeners fill the panels later, on the main
	 * thread, in whatever order the replies come back.
	 */
	private void initDataLoading() {
		
		// DO NETWORKING JOB

		doNetworkingJobForScoreXpect();

		doNetworkingJobForCentury();

		doNetworkingJobForWinXpect();
		// The range list is fetched only while it is empty, since it is static and needed only to
		// fill the score dialog's picker.
		if (ranges != null && ranges.size() <= 0)
			doNetworkingJobForScorePredictionList("");

		// These views exist only after the matching dialog has been opened once, hence the null
		// checks. The values written are the ones already held in fields, for example those from
		// before a submit, because the new replies have not arrived yet.
		if (sport_whowill_win_tv_mincoins != null)
			sport_whowill_win_tv_mincoins.setText(min_points_win);

		if (total_coins != null)
			total_coins.setText(totalBalancePoints);

		if (sport_centurie_tv_mincoins != null)
			sport_centurie_tv_mincoins.setText(min_points_cent);

		if (total_coins_S != null)
			total_coins_S.setText(totalBalancePoints);

		if (sport_prediction_tv_mincoins != null)
			sport_prediction_tv_mincoins.setText(min_points_score);

		if (total_coins_C != null)
			total_coins_C.setText(totalBalancePoints);
	}

	/**
	 * Reads the match from the arguments and gets shared resources. A missing "comingFrom"
	 * argument leaves strComingFrom null, and initView would then fail when it compares it.
	 */
	public void init() {

		// The window's context is kept for toasts, preferences and progress dialogs, so later
		// calls do not depend on getActivity() staying non-null.
		ctx = this.getActivity().getWindow().getContext();
		Bundle b = getArguments();

		// The bundle must carry a serializable ChildViewLeague under "match_details"; its match id
		// keys every GET request and its team ids and logos fill the dialogs.
		if (b != null) {
			cData = (ChildViewLeague) b.getSerializable("match_details");
			strMatch_id = cData.getStrMatchId();
			strComingFrom = b.getString("comingFrom");
			Log.e("In Xpects Screen", strMatch_id + " Coming from -->"
					+ strComingFrom);
		}

		// Volley's request queue and image loader are shared through VolleyHandler rather than
		// created per fragment.
		if (queue == null)
			queue = VolleyHandler.getRequestQueue();

		if (imageLoader == null)
			imageLoader = VolleyHandler.getImageLoader();

		// The list is created only once per process, because the field is static.
		if (ranges == null)
			ranges = new ArrayList<ScorePredictionBean>();

		// The same preference file that the win listener writes the balance into under
		// "user_points".
		sharedpreferences = ctx.getSharedPreferences("MyPreference",
				Context.MODE_PRIVATE);
		str_resource = this.getResources();
	}

	/**
	 * Binds the panel views from the inflated layout. The add and edit links are shown only when
	 * the screen was opened from a fixture, since predictions can only be added before the match
	 * starts.
	 */
	public void initView() {

		iv_winxpects = (ImageView) view.findViewById(R.id.iv_winxpects);
		iv_scorepredict = (ImageView) view.findViewById(R.id.iv_scorepredict);
		iv_centuryxpects = (ImageView) view
				.findViewById(R.id.iv_centuryxpects);
		
		tv_cent_type=(TextView)view.findViewById(R.id.tv_cent_type);
		//****************************CEN***********************************************************
		
		txtMessage_final_Point_cent=(TextView)view.findViewById(R.id.txtMessage_final_Point_cent);
		txtMessage_final_Point_score=(TextView)view.findViewById(R.id.txtMessage_final_Point_score);
		txtMessage_final_Point=(TextView)view.findViewById(R.id.txtMessage_final_Point);
		txtMessage_Cent= (TextView) view.findViewById(R.id.txtMessage_Cent);
		imgAwaiting_cent = (ImageView) view.findViewById(R.id.imgAwaiting_cent);
		
		//****************************WIN***********************************************************
		txtMessage = (TextView) view.findViewById(R.id.txtMessage);
		
		//****************************SCORE***********************************************************
		txtMessage_Score = (TextView) view.findViewById(R.id.txtMessage_Score);
		imgAwaiting_Score = (ImageView) view.findViewById(R.id.imgAwaiting_Score);
		
		
		imgAwaiting=(ImageView)view.findViewById(R.id.imgAwaiting);
		
		firstPic2 = (NetworkImageView) view
				.findViewById(R.id.match_details_tab_xpect_prediction_myxpect_iv_tem_firstpic_A);
		rlchild_layout = (RelativeLayout) view
				.findViewById(R.id.child_layout);

		firstPic = (NetworkImageView) view
				.findViewById(R.id.match_details_tab_xpect_prediction_myxpect_iv_tem_firstpic);
		add_myxpert = (TextView) view
				.findViewById(R.id.match_details_tab_xpect_tv_addexpect);
		editxpert_prediction = (TextView) view
				.findViewById(R.id.match_details_tab_xpect_prediction_tv_addexpect);
		editxpert_centure = (TextView) view
				.findViewById(R.id.match_details_tab_xpect_centures_tv_addexpect);
		niftydialog = NiftyDialogBuilder.getInstance(getActivity());
	
		match_details_tab_xpect_who_win_tv_totalcoin = (TextView) view
				.findViewById(R.id.match_details_tab_xpect_who_win_tv_totalcoin);
		match_details_tab_xpect_who_win_tv_myxpect = (TextView) view
				.findViewById(R.id.match_details_tab_xpect_who_win_tv_myxpect);
		match_details_tab_xpect_tv_mycoins = (TextView) view
				.findViewById(R.id.match_details_tab_xpect_tv_mycoins);
		match_details_tab_xpect_tv_mycoins = (TextView) view
				.findViewById(R.id.match_details_tab_xpect_tv_mycoins);
		match_details_tab_xpect_prediction_myxpect_tv_run = (TextView) view
				.findViewById(R.id.match_details_tab_xpect_prediction_myxpect_tv_run);
		
		match_details_tab_xpect_tv_totalprediction_totalcoin = (TextView) view
				.findViewById(R.id.match_details_tab_xpect_tv_totalprediction_totalcoin);
		match_details_tab_xpect_tv_mycoinsscore = (TextView) view
				.findViewById(R.id.match_details_tab_xpect_tv_mycoins_score);
		match_details_tab_xpect_centures_myxpect_tv_teamname = (TextView) view
				.findViewById(R.id.match_details_tab_xpect_centures_myxpect_tv_teamname);

		match_details_tab_xpect_centures_myxpect_tv_playername = (TextView) view
				.findViewById(R.id.match_details_tab_xpect_centures_myxpect_tv_playername);
		match_details_tab_xpect_centures_tv_mycoins = (TextView) view
				.findViewById(R.id.match_details_tab_xpect_centures_tv_mycoins);
		match_details_tab_xpect_prediction_myxpect_tv_wicket = (TextView) view.findViewById(R.id.match_details_tab_xpect_prediction_myxpect_tv_wicket);

		match_details_tab_xpect_centures_tv_totalcoin = (TextView) view
				.findViewById(R.id.match_details_tab_xpect_centures_tv_totalcoin);
		match_details_tab_xpect_prediction_myxpect_iv_team_second = (NetworkImageView) view
				.findViewById(R.id.match_details_tab_xpect_prediction_myxpect_iv_team_second);

		match_details_tab_xpect_centures_myxpect_iv_layer_pic_cen = (CircledNetworkImageView) view
				.findViewById(R.id.match_details_tab_xpect_centures_myxpect_iv_layer_pic_cen);
		
		
		
		// The comparison ignores case; any value other than the fixture constant, live or result
		// included, hides the three links.
		if (!strComingFrom.equalsIgnoreCase(Constants.FIXTURE)) {
			add_myxpert.setVisibility(View.GONE);
			editxpert_prediction.setVisibility(View.GONE);
			editxpert_centure.setVisibility(View.GONE);
		}  else {
			add_myxpert.setVisibility(View.VISIBLE);
			editxpert_prediction.setVisibility(View.VISIBLE);
			editxpert_centure.setVisibility(View.VISIBLE);
		}
		

		

	}

	/**
	 * Repaints each section whose bean is set. All three success listeners call it, so whichever
	 * reply arrives first paints its own panel and the sections still null are skipped. Status "0"
	 * shows the waiting icon with "Pending...", "1" the winner icon, "2" the loser icon with "Lost
	 * !!!", and any other value the "Haven't Tried !" icon.
	 */
	public void initData() {

// Winner panel: pool total, chosen team name, logo and stake.
if (winXpects != null) {
		
		match_details_tab_xpect_who_win_tv_totalcoin.setText(winXpects
				.getTotalcoins());

		String strTeamName = winXpects.getClub_name();

		// A null or empty logo URL leaves the image view as it was; the view and loader are
		// fetched again if they are still unset.
		if (winXpects.getTeam_logo() != null
				&& !winXpects.getTeam_logo().equals("")) {
			if (firstPic == null)
				firstPic = (NetworkImageView) view
						.findViewById(R.id.match_details_tab_xpect_prediction_myxpect_iv_tem_firstpic);
			if (imageLoader == null)
				imageLoader = VolleyHandler.getImageLoader();
			firstPic.setImageUrl(winXpects.getTeam_logo(), imageLoader);
		}
		match_details_tab_xpect_who_win_tv_myxpect.setText(strTeamName);
		match_details_tab_xpect_tv_mycoins.setText(winXpects.getPoints());
		add_myxpert.setVisibility(View.VISIBLE);
		
		// Live mode: a won prediction shows the points won right in the message line, and the add
		// link is hidden because the match is under way.
		if(strComingFrom.equalsIgnoreCase(Constants.LIVE))
		{
			 
			// Status is compared as a string, so a null status would throw here; the same holds
			// for the century and score sections below.
			if(winXpects.getStatus().equalsIgnoreCase("0"))
			{
				txtMessage.setText("Pending...");
				imgAwaiting.setVisibility(View.VISIBLE);
				imgAwaiting.setImageResource(R.drawable.waiting);
			}
			else if(winXpects.getStatus().equalsIgnoreCase("1"))
			{
				// In live mode the points won replace the message text, and the final-point view
				// is left alone.
				txtMessage.setText(" "+winXpects.getPoints_win());
				imgAwaiting.setVisibility(View.VISIBLE);
				imgAwaiting.setImageResource(R.drawable.winner);
			}
			else if(winXpects.getStatus().equalsIgnoreCase("2"))
			{
				imgAwaiting.setVisibility(View.VISIBLE);
				imgAwaiting.setImageResource(R.drawable.looser);
				txtMessage.setText("Lost !!!");
			}
			else
			{
				imgAwaiting.setVisibility(View.VISIBLE);
				imgAwaiting.setImageResource(R.drawable.havent);
				txtMessage.setText("Haven't Tried !");
			}
			add_myxpert.setVisibility(View.GONE);
		}
		else if(strComingFrom.equalsIgnoreCase(Constants.RESULT))
		{
			if(winXpects.getStatus().equalsIgnoreCase("0"))
			{
				txtMessage.setText("Pending...");
				imgAwaiting.setVisibility(View.VISIBLE);
				imgAwaiting.setImageResource(R.drawable.waiting);
			}
			
			
			else if(winXpects.getStatus().equalsIgnoreCase("1"))
			{
				// Result mode puts "Hurray !!!" in the message and the points won in the separate
				// final-point view, unlike live mode.
				txtMessage.setText("Hurray !!!");
				txtMessage_final_Point.setText(" "+winXpects.getPoints_win());
				imgAwaiting.setVisibility(View.VISIBLE);
				imgAwaiting.setImageResource(R.drawable.winner);
			}
			else if(winXpects.getStatus().equalsIgnoreCase("2"))
			{
				imgAwaiting.setVisibility(View.VISIBLE);
				imgAwaiting.setImageResource(R.drawable.looser);
				txtMessage.setText("Lost !!!");
			}
			else
			{
				imgAwaiting.setVisibility(View.VISIBLE);
				imgAwaiting.setImageResource(R.drawable.havent);
				txtMessage.setText("Haven't Tried !");
			}
			add_myxpert.setVisibility(View.GONE);
		}
		else if(strComingFrom.equalsIgnoreCase(Constants.FIXTURE))
		{
			// Fixture mode leaves the add link visible. A won status sets only the icon and leaves
			// the message text untouched.
			if(winXpects.getStatus().equalsIgnoreCase("0"))
			{
				txtMessage.setText("Pending...");
				imgAwaiting.setVisibility(View.VISIBLE);
				imgAwaiting.setImageResource(R.drawable.waiting);
				
			}
			else if(winXpects.getStatus().equalsIgnoreCase("1"))
			{
				imgAwaiting.setVisibility(View.VISIBLE);
				imgAwaiting.setImageResource(R.drawable.winner);
			}
			else if(winXpects.getStatus().equalsIgnoreCase("2"))
			{
				imgAwaiting.setVisibility(View.VISIBLE);
				imgAwaiting.setImageResource(R.drawable.looser);
				txtMessage.setText("Lost !!!");
			}
			else
			{
				imgAwaiting.setVisibility(View.VISIBLE);
				imgAwaiting.setImageResource(R.drawable.havent);
				txtMessage.setText("Haven't Tried !");
			}
		}
	}
		
		// Century panel: pool total, player name, stake, century kind and player photo, then the
		// status icon for the current mode.
		if (xpectCentury != null) {
			match_details_tab_xpect_centures_tv_totalcoin.setText(xpectCentury
					.getTotalcoins());
			match_details_tab_xpect_centures_myxpect_tv_playername
					.setText(xpectCentury.getPlayer_name());
			match_details_tab_xpect_centures_tv_mycoins.setText(xpectCentury
					.getPoints());
			tv_cent_type.setText(xpectCentury.getCentury_type());
			// An empty photo URL hides the circled image; getPlayer_image() must not be null,
			// because it is compared directly.
			if (xpectCentury.getPlayer_image().equalsIgnoreCase("")) {
				match_details_tab_xpect_centures_myxpect_iv_layer_pic_cen.setVisibility(View.GONE);
			} else {

				try {
					match_details_tab_xpect_centures_myxpect_iv_layer_pic_cen.setImageUrl(
							xpectCentury.getPlayer_image(), imageLoader);

				} catch (Exception e) {
					match_details_tab_xpect_centures_myxpect_iv_layer_pic
							.setDefaultImageResId(R.drawable.default_dp);
				}
			}
			
			
			// Live and result modes hide the century edit link; result mode also writes the coins
			// won into the century final-point view when status is "1".
			if(strComingFrom.equalsIgnoreCase(Constants.LIVE))
			{
				if(xpectCentury.getStatus().equalsIgnoreCase("0"))
				{
					txtMessage_Cent.setText("Pending...");
					imgAwaiting_cent.setVisibility(View.VISIBLE);
					imgAwaiting_cent.setImageResource(R.drawable.waiting);
				}
			else	if(xpectCentury.getStatus().equalsIgnoreCase("1"))
				{
					imgAwaiting_cent.setVisibility(View.VISIBLE);
					imgAwaiting_cent.setImageResource(R.drawable.winner);
				}
			else if(xpectCentury.getStatus().equalsIgnoreCase("2"))
			{
				imgAwaiting_cent.setVisibility(View.VISIBLE);
				imgAwaiting_cent.setImageResource(R.drawable.looser);
				txtMessage_Cent.setText("Lost !!!");
			}
			else
			{
				imgAwaiting_cent.setVisibility(View.VISIBLE);
				imgAwaiting_cent.setImageResource(R.drawable.havent);
				txtMessage_Cent.setText("Haven't Tried !");
			}
				editxpert_centure.setVisibility(View.GONE);	
			}
			else if(strComingFrom.equalsIgnoreCase(Constants.RESULT))
			{
				if(xpectCentury.getStatus().equalsIgnoreCase("0"))
				{
					txtMessage_Cent.setText("Pending...");
					imgAwaiting_cent.setVisibility(View.VISIBLE);
					imgAwaiting_cent.setImageResource(R.drawable.waiting);
				}
			else	if(xpectCentury.getStatus().equalsIgnoreCase("1"))
				{
					// The leading space in front of the coins matches the format used for the
					// other final-point views.
					txtMessage_final_Point_cent.setText(" "+xpectCentury.getCoins_win());
					txtMessage_Cent.setText(" Hurray !!! ");
					imgAwaiting_cent.setVisibility(View.VISIBLE);
					imgAwaiting_cent.setImageResource(R.drawable.winner);
				}
			else if(xpectCentury.getStatus().equalsIgnoreCase("2"))
			{
				imgAwaiting_cent.setVisibility(View.VISIBLE);
				imgAwaiting_cent.setImageResource(R.drawable.looser);
				txtMessage_Cent.setText("Lost !!!");
			}
			else
			{
				imgAwaiting_cent.setVisibility(View.VISIBLE);
				imgAwaiting_cent.setImageResource(R.drawable.havent);
				txtMessage_Cent.setText("Haven't Tried !");
			}
				editxpert_centure.setVisibility(View.GONE);
			}
			else if(strComingFrom.equalsIgnoreCase(Constants.FIXTURE))
			{
				// In fixture mode this section makes the winner add link visible; it does not
				// touch the century edit link.
				add_myxpert.setVisibility(View.VISIBLE);
				if(xpectCentury.getStatus().equalsIgnoreCase("0"))
				{
					txtMessage_Cent.setText("Pending...");
					imgAwaiting_cent.setVisibility(View.VISIBLE);
					imgAwaiting_cent.setImageResource(R.drawable.waiting);
				}
				else if(xpectCentury.getStatus().equalsIgnoreCase("1"))
				{
					imgAwaiting_cent.setVisibility(View.VISIBLE);
					imgAwaiting_cent.setImageResource(R.drawable.winner);
				}
				else if(xpectCentury.getStatus().equalsIgnoreCase("2"))
				{
					imgAwaiting_cent.setVisibility(View.VISIBLE);
					imgAwaiting_cent.setImageResource(R.drawable.looser);
					txtMessage_Cent.setText("Lost !!!");
				}
				else
				{
					imgAwaiting_cent.setVisibility(View.VISIBLE);
					imgAwaiting_cent.setImageResource(R.drawable.havent);
					txtMessage_Cent.setText("Haven't Tried !");
				}
			}

		}
		// Score panel: stake, pool total, both team logos and the range labels picked for each
		// side.
		if (xpectScore != null) {
			match_details_tab_xpect_prediction_myxpect_tv_run
					.setText(xpectScore.getHome_rn_xpect());
			match_details_tab_xpect_tv_mycoinsscore.setText(xpectScore
					.getPoints());
			match_details_tab_xpect_tv_totalprediction_totalcoin
					.setText(xpectScore.getTotalcoins());
			// Volley's NetworkImageView loads the logo URLs asynchronously through the shared
			// imageLoader.
			firstPic2.setImageUrl(xpectScore.getHome_team_logo(), imageLoader);
			match_details_tab_xpect_prediction_myxpect_tv_run.setText(xpectScore.getHome_range_name());
			match_details_tab_xpect_prediction_myxpect_tv_wicket.setText(xpectScore.getAway_range_name());
			match_details_tab_xpect_prediction_myxpect_iv_team_second.setImageUrl(
					xpectScore.getAway_team_logo(), imageLoader); 
			
			// Same status mapping as the other panels. Live mode and fixture mode show the coins
			// won as the message, result mode shows "Hurray !!!!" and moves the coins into the
			// score final-point view.
			if(strComingFrom.equalsIgnoreCase(Constants.LIVE))
			{
				if(xpectScore.getStatus().equalsIgnoreCase("0"))
				{
					txtMessage_Score.setText("Pending...");
					imgAwaiting_Score.setVisibility(View.VISIBLE);
					imgAwaiting_Score.setImageResource(R.drawable.waiting);
				}
				else if(xpectScore.getStatus().equalsIgnoreCase("1"))
				{
					txtMessage_Score.setText(" "+xpectScore.getCoins_win());
					imgAwaiting_Score.setVisibility(View.VISIBLE);
					imgAwaiting_Score.setImageResource(R.drawable.winner);
				}
				else if(xpectScore.getStatus().equalsIgnoreCase("2"))
				{
					imgAwaiting_Score.setVisibility(View.VISIBLE);
					imgAwaiting_Score.setImageResource(R.drawable.looser);
					txtMessage_Score.setText("Lost !!!");
				}
				else
				{
					imgAwaiting_Score.setVisibility(View.VISIBLE);
					imgAwaiting_Score.setImageResource(R.drawable.havent);
					txtMessage_Score.setText("Haven't Tried !");
				}
					editxpert_prediction.setVisibility(View.GONE);	
				}
				else if(strComingFrom.equalsIgnoreCase(Constants.RESULT))
				{
					if(xpectScore.getStatus().equalsIgnoreCase("0"))
					{
						txtMessage_Score.setText("Pending...");
						imgAwaiting_Score.setVisibility(View.VISIBLE);
						imgAwaiting_Score.setImageResource(R.drawable.waiting);
					}
				else if(xpectScore.getStatus().equalsIgnoreCase("1"))
					{
						txtMessage_Score.setText("Hurray !!!!");
						txtMessage_final_Point_score.setText(" "+xpectScore.getCoins_win());
						imgAwaiting_Score.setVisibility(View.VISIBLE);
						imgAwaiting_Score.setImageResource(R.drawable.winner);
					}
				 else if(xpectScore.getStatus().equalsIgnoreCase("2"))
				{
					imgAwaiting_Score.setVisibility(View.VISIBLE);
					imgAwaiting_Score.setImageResource(R.drawable.looser);
					txtMessage_Score.setText("Lost !!!");
				}
				else
				{
					imgAwaiting_Score.setVisibility(View.VISIBLE);
					imgAwaiting_Score.setImageResource(R.drawable.havent);
					txtMessage_Score.setText("Haven't Tried !");
				}
					editxpert_prediction.setVisibility(View.GONE);	
				}

				else if(strComingFrom.equalsIgnoreCase(Constants.FIXTURE))
				{
					if(xpectScore.getStatus().equalsIgnoreCase("0"))
					{
						txtMessage_Score.setText("Pending...");
						imgAwaiting_Score.setVisibility(View.VISIBLE);
						imgAwaiting_Score.setImageResource(R.drawable.waiting);
					}
					else if(xpectScore.getStatus().equalsIgnoreCase("1"))
					{
						txtMessage_Score.setText(" "+xpectScore.getCoins_win());
						imgAwaiting_Score.setVisibility(View.VISIBLE);
						imgAwaiting_Score.setImageResource(R.drawable.winner);
					}
					else if(xpectScore.getStatus().equalsIgnoreCase("2"))
					{
						imgAwaiting_Score.setVisibility(View.VISIBLE);
						imgAwaiting_Score.setImageResource(R.drawable.looser);
						txtMessage_Score.setText("Lost !!!");
					}
					else
					{
						imgAwaiting_Score.setVisibility(View.VISIBLE);
						imgAwaiting_Score.setImageResource(R.drawable.havent);
						txtMessage_Score.setText("Haven't Tried !");
					}
				}
		}
		

	}

	/**
	 * Listeners are wired here rather than in onCreateView; by now initView has bound every view
	 * that is referenced. The inflater is kept for building dialog content later.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		add_myxpert.setOnClickListener(this);
		editxpert_prediction.setOnClickListener(this);
		editxpert_centure.setOnClickListener(this);
		iv_winxpects.setOnClickListener(this);
		iv_scorepredict.setOnClickListener(this);
		iv_centuryxpects.setOnClickListener(this);
		layoutinflate = LayoutInflater.from(getActivity());
	}

	/**
	 * Returns no tag text for this fragment.
	 */
	@Override
	public String getTagText() {
		return null;
	}

	/**
	 * Handles the six clickable views. The help icons open HelpDialogBox with a string resource;
	 * each add link builds a NiftyDialog form from a fresh layout, and only the latest form's
	 * views stay in the fields.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		
		
		case R.id.iv_winxpects:
			
			// The help text is loaded as a CharSequence so that any styling in the resource is
			// kept.
			CharSequence helpFile = str_resource.getText(R.string.help_win_xpects);
			HelpDialogBox(helpFile);
			
			
			break;

		// Winner form: two team radio buttons, the stake field, and the minimum stake and balance
		// shown for reference.
		case R.id.match_details_tab_xpect_tv_addexpect:
			effect = Effectstype.Sidefill;
			niftydialog.withDuration(700).withEffect(effect);
			View promptsView = layoutinflate.inflate(R.layout.sports_who_will_win, null);
			rb_firstteam = (RadioButton) promptsView
					.findViewById(R.id.sport_whowill_win_radiobtn_firstteam);
			rb_secondteam = (RadioButton) promptsView
					.findViewById(R.id.sport_whowill_win_radiobtn_secondteam);

			first_team_logo_w = (NetworkImageView) promptsView
					.findViewById(R.id.sport_whowill_win_iv_first_team_logo);
			second_team_logo_w = (NetworkImageView) promptsView
					.findViewById(R.id.sport_whowill_win_iv_second_team_logo);

			firstteame_name = (TextView) promptsView
					.findViewById(R.id.sport_whowill_win_tv_first_team_name);
			secondteam_name = (TextView) promptsView
					.findViewById(R.id.sport_whowill_win_tv_second_team_name);
			total_coins = (TextView) promptsView
					.findViewById(R.id.sport_whowill_win_tv_coins);
			points = (EditText) promptsView
					.findViewById(R.id.sport_whowill_win_et_coins);
			
			submit_btn = (TextView) promptsView
					.findViewById(R.id.sport_whowill_win_tv_submit);
			cancel_btn = (TextView) promptsView
					.findViewById(R.id.sport_whowill_win_tv_cancel);

			sport_whowill_win_tv_mincoins = (TextView) promptsView
					.findViewById(R.id.sport_whowill_win_tv_mincoins);
			// The minimum and the balance come from the win reply; until it arrives both fields
			// are null and the text views stay empty.
			sport_whowill_win_tv_mincoins.setText(min_points_win);
			total_coins.setText(totalBalancePoints);
			firstteame_name.setText(cData.getStrTeamA());
			firstteame_name.setSelected(true);
			secondteam_name.setText(cData.getStrTeamB());
			secondteam_name.setSelected(true);
			
			Log.e("cData","Data Item"+cData.getStrLogoA()+" "+cData.getStrLogoB());
			
			// A logo that is an empty string gets a default image instead of a URL load. cData has
			// already been dereferenced above, so this check does not guard those earlier calls.
			if (cData != null) {
				
				if (!cData.getStrLogoA().equalsIgnoreCase("")) {
					first_team_logo_w.setImageUrl(cData.getStrLogoA(),
							imageLoader);
				} else
					first_team_logo_w
							.setDefaultImageResId(R.drawable.default_image);
				if (!cData.getStrLogoB().equalsIgnoreCase("")) {
					second_team_logo_w.setImageUrl(cData.getStrLogoB(),
							imageLoader);
				} else
					second_team_logo_w
							.setDefaultImageResId(R.drawable.default_image);

			}

			// Keeps at most one team checked, whether or not the two buttons share a group:
			// checking one unchecks the other, and the listener call this causes has isChecked
			// false, so the guard ignores it.
			OnCheckedChangeListener changeListener = new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						switch (buttonView.getId()) {
						case R.id.sport_whowill_win_radiobtn_firstteam:
							// CompoundButton only fires the listener when the state changes, so
							// setting the button that is already checked does not recurse.
							rb_firstteam.setChecked(true);
							rb_secondteam.setChecked(false);
							xpect_team = firstteame_name.getText().toString();
							Log.e("Howwzzat",
									"S Checkbox selection " + rb_secondteam);
							break;
						case R.id.sport_whowill_win_radiobtn_secondteam:
							rb_firstteam.setChecked(false);
							rb_secondteam.setChecked(true);
							xpect_team = secondteam_name.getText().toString();
							Log.e("Howwzzat",
									"S Checkbox selection " + rb_secondteam);
							break;
						}
					}
				}

			};
			Log.e("Howwzzat", "S Checkbox selection " + xpect_team);
			rb_firstteam.setOnCheckedChangeListener(changeListener);
			rb_secondteam.setOnCheckedChangeListener(changeListener);

			// Validates in order: a team is chosen, the stake is not empty, the stake is at least
			// the minimum, and the stake is no more than the balance; each failure shows a toast
			// and posts nothing.
			submit_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The team id comes from the match data, not from the label text stored in
					// xpect_team.
					if (rb_firstteam.isChecked())
						strTeamId = cData.getStrTeamAId();
					else if (rb_secondteam.isChecked())
						strTeamId = cData.getStrTeamBId();
					else {
						Helper.showToast(
								ctx,
								"Please Select your Winning Team !", 10,
								Toast.LENGTH_LONG);
						return;
					}

					String strPoints = points.getText().toString();
					if (!strPoints.equalsIgnoreCase("")) {
						Log.e("Str Id", "" + strPoints);

						// Example: minimum "100" and stake "80" give the toast; stake "120" goes
						// on to the balance check. A stake that is not an integer would throw
						// here.
						if (Integer.parseInt(strPoints) < Integer
								.parseInt(min_points_win)) {
							Helper.showToast(
									ctx,
									"Ooops !!! You Can't submit XPect below the minimum points :(",
									10, Toast.LENGTH_LONG);
						} else {
							isValidated = true;

							// The balance may carry decimals, so it is parsed as float. With
							// balance "150.5", a stake of 200 gives the toast and a stake of 120
							// is posted.
							if (totalBalancePoints != null
									&& Float.parseFloat(totalBalancePoints) < Integer
											.parseInt(strPoints)) {
								Helper.showToast(ctx,
										"Ooops !!! You don't have enough points",
										10, Toast.LENGTH_LONG);
							} else {

								// Builds the body the server expects: match, user, team, stake as
								// a string and status "0" for a new prediction.
								if (!strTeamId.isEmpty() && isValidated) {
									json = new JSONObject();
									try {

										json.put("match_id",
												cData.getStrMatchId());
										json.put("user_id",
												Constants.USER_ID);
										json.put("team_id", strTeamId);
										json.put("points", strPoints);
										json.put("status", "0");

									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								// The form closes before the post starts; DataPost then shows its
								// own progress dialog until the reply arrives.
								niftydialog.dismiss();
								// The json field is passed in, and DataPost also reads the same
								// field when it builds the request body.
								new DataPost(json.toString())
										.execute(Constants.SUBMIT_XPECTS_WIN);
							}
						}
					} else {
						Helper.showToast(ctx,
								"Please Enter the Points!", 10,
								Toast.LENGTH_LONG);
					}
				}
			});
			// Cancel only closes the form; nothing typed in it is kept except fields already set
			// by the listeners.
			cancel_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					niftydialog.dismiss();
				}
			});
			// The NiftyDialog instance is shared by all three forms, so each add click swaps in
			// new content and effect.
			niftydialog.setCustomView(promptsView, v.getContext()).show();
			break;

		case R.id.iv_scorepredict:
			
			CharSequence helpFilescore = str_resource.getText(R.string.help_score_xpect);
			HelpDialogBox(helpFilescore);
			break;
			
		case R.id.match_details_tab_xpect_prediction_tv_addexpect:

			// Score form: picks a range for each team from the shared list, plus a stake.
			effect = Effectstype.Flipv;
			niftydialog.withDuration(700).withEffect(effect);
			View View_predict = layoutinflate.inflate(R.layout.score_pred, null);
			final RelativeLayout sport_score_spn_first_team_players = (RelativeLayout) View_predict.findViewById(R.id.sport_score_spn_first_team_players);
			final RelativeLayout sport_score_spn_second_team_players = (RelativeLayout) View_predict.findViewById(R.id.sport_score_spn_second_team_players);


			first_team_logo = (NetworkImageView) View_predict.findViewById(R.id.sport_prediction_iv_first_team_logo);
			second_team_logo = (NetworkImageView) View_predict.findViewById(R.id.sport_prediction_iv_second_team_logo);
			
			firstteam_runs = (TextView) View_predict.findViewById(R.id.sport_prediction_et_first_team_run_predict);
			secondteam_runs = (TextView) View_predict.findViewById(R.id.sport_prediction_et_second_team_run_predict);
			firstteam_wicket = (EditText) View_predict.findViewById(R.id.sport_prediction_et_first_team_wicket_predict);
			secondteam_wicket = (EditText) View_predict.findViewById(R.id.sport_prediction_et_second_team_wicket_predict);
			
			
			firstteame_name = (TextView) View_predict.findViewById(R.id.sport_prediction_tv_first_team_name);
			secondteam_name = (TextView) View_predict.findViewById(R.id.sport_prediction_tv_second_team_name);
			
			total_coins_S = (TextView) View_predict.findViewById(R.id.sport_prediction_tv_coins);
			pointsS = (EditText) View_predict.findViewById(R.id.sport_prediction_et_coins);
			sport_prediction_tv_mincoins = (TextView) View_predict.findViewById(R.id.sport_prediction_tv_mincoins);
			
			
			// Logos load straight from the match data; an empty URL is passed to setImageUrl
			// unchanged.
			first_team_logo.setImageUrl(cData.getStrLogoA(), imageLoader);
			second_team_logo.setImageUrl(cData.getStrLogoB(), imageLoader);

			firstteame_name.setText(cData.getStrTeamA());
			secondteam_name.setText(cData.getStrTeamB());
			
			// Opens the range list for team A; the pick is written to firstteam_runs and its id to
			// strRangeAId.
			sport_score_spn_first_team_players.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {

					if(ranges == null) {
						doNetworkingJobForScorePredictionList("");
					}
					else
					showScoreRange(firstteam_runs, "A");
					
					
				}
			});
			
			
			
			// Same picker for team B, filling secondteam_runs and strRangeBId.
			sport_score_spn_second_team_players.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					if(ranges == null) {
						doNetworkingJobForScorePredictionList("");
					}
					else
					showScoreRange(secondteam_runs, "B");
					
					
				}
			});
			
			
			
			
			
			// Balance and minimum come from the win and score replies that are already held in
			// fields.
			total_coins_S.setText(totalBalancePoints);
			sport_prediction_tv_mincoins.setText(min_points_score);
			TextView submit_btn_predict = (TextView) View_predict.findViewById(R.id.sport_prediction_tv_submit);
			TextView cancel_btn_predict = (TextView) View_predict.findViewById(R.id.sport_prediction_tv_cancel);

			// Requires both ranges, a known non-zero balance and a stake at least the minimum and
			// no more than the balance. Example: balance "300", minimum "50": stake "40" gives the
			// below-minimum toast, "400" the not-enough toast, and "100" is posted with both range
			// ids.
			submit_btn_predict.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.e("First Team Run", " " + strRangeAId);
					Log.e("First Team Run", " " + strRangeBId);
					
					// Range ids persist in fields between openings of the form, so a pick from an
					// earlier opening still counts.
					String strPoints = pointsS.getText().toString();

					Log.e("Str Id", "" + strPoints);

					
					/* Both score ranges must be chosen before submitting */
					if(strRangeAId!=null && strRangeBId !=null)
					{
						// The non-short-circuit | checks both ids; if either is empty the handler
						// returns without a toast.
						if((strRangeAId.isEmpty() | strRangeBId.isEmpty()))
							return; 
					}
					else {
						Helper.showToast(ctx, "Ooops !!! Please enter Range ",
								10, Toast.LENGTH_LONG);
						return;
					}
					
					
					// If the balance is "0" or empty, or the stake is empty, nothing is posted and
					// no message is shown.
					if (!totalBalancePoints.equalsIgnoreCase("0")
							&& !totalBalancePoints.isEmpty() && !strPoints.isEmpty()) {
							// Minimum and balance checks each return early with a toast, so only a
							// stake inside both bounds reaches the post.
							if (Integer.parseInt(strPoints) < Integer.parseInt(min_points_score)) {
								Helper.showToast(ctx,"Ooops !!! You Can't submit XPect below the minimum points :(",10, Toast.LENGTH_LONG);
								return;
							}
							if (Float.parseFloat(totalBalancePoints) < Integer
									.parseInt(strPoints)) {
								Helper.showToast(ctx,"Ooops !!! You don't have enough points",10, Toast.LENGTH_LONG);
								return;
							}
						isValidated = true;

						if (isValidated) {
							// Home and away map to team A and team B of the match, each with its
							// picked range id.
							json = new JSONObject();
							try {
								json.put("match_id", cData.getStrMatchId());
								json.put("user_id",Constants.USER_ID);
								json.put("away_team", cData.getStrTeamBId());
								json.put("home_team", cData.getStrTeamAId());
								json.put("away_range", strRangeBId);
								json.put("home_range", strRangeAId);
								json.put("points", strPoints);
								json.put("cent_type", strPoints);
								json.put("status", "0");
								
							} catch (JSONException e) {
								e.printStackTrace();
							}

							// Unlike the winner form, the post starts before the form is
							// dismissed; both run in the same click.
							new DataPost(json.toString())
									.execute(Constants.SUBMIT_XPECT_SCORE);
							niftydialog.dismiss();

						}

					}

				}
			});
			cancel_btn_predict.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					niftydialog.dismiss();
				}
			});
			niftydialog.setCustomView(View_predict, v.getContext()).show();
			break;

		case R.id.iv_centuryxpects:
			
			CharSequence helpFilecent = str_resource.getText(R.string.help_century_xpect);
			HelpDialogBox(helpFilecent);
			break;
			
		case R.id.match_details_tab_xpect_centures_tv_addexpect:

			effect = Effectstype.Fliph;
			niftydialog.withDuration(700).withEffect(effect);
			// Century form: half or full century, one player picked from either team's squad, and
			// a stake.
			View View_cetury = layoutinflate.inflate(R.layout.sport_centuries, null);

			RadioGroup group = (RadioGroup) View_cetury
					.findViewById(R.id.radioGroup1);
			
			RadioButton rbhalf_century = (RadioButton) View_cetury.findViewById(R.id.sport_centure_radio_half_centure);
			RadioButton rbfull_century = (RadioButton) View_cetury.findViewById(R.id.sport_centure_radio_full_centure);

			total_coins_C = (TextView) View_cetury.findViewById(R.id.sport_centurie_tv_coins);
			pointsC = (EditText) View_cetury.findViewById(R.id.sport_centurie_et_coins);
			
			// The two team boxes each open a squad list; the player picked under a box is stored
			// for team A or team B.
			final LinearLayout f_player = (LinearLayout) View_cetury
							.findViewById(R.id.sport_centurie_spn_first_team_players);

			final LinearLayout s_player = (LinearLayout) View_cetury
									.findViewById(R.id.sport_centurie_spn_second_team_players);
			
			tv_Title = (TextView) f_player.findViewById(R.id.tv_Title);
			tv_TitleB = (TextView) s_player.findViewById(R.id.tv_TitleB);
			
			
			
			
			tv_Title.setText(cData.getStrTeamA());
			tv_TitleB.setText(cData.getStrTeamB());

			// Starts the squad request for team A and opens the list dialog at once; the reply
			// arrives later on the main thread and fills lv, which showTeamView has just set.
			f_player.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Log.e("Team A Selection", "f_player");
					// The squad request shows a progress dialog that its listeners close.
					doNetworkingJobForPlayerList(cData.getStrTeamAId());
					showTeamView(tv_Title,"A");
				}
			});
			
			// Team B box: same flow, keyed to team B's id and the B player fields.
			s_player.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					doNetworkingJobForPlayerList(cData.getStrTeamBId());
					showTeamView(tv_TitleB,"B");
				}
			});
			
			sport_centurie_tv_mincoins = (TextView) View_cetury.findViewById(R.id.sport_centurie_tv_mincoins);
			
			total_coins_C.setText(totalBalancePoints);
			sport_centurie_tv_mincoins.setText(min_points_cent);
			submit_btn = (TextView) View_cetury
					.findViewById(R.id.sport_centurie_tv_submit);
			cancel_btn = (TextView) View_cetury
					.findViewById(R.id.sport_centurie_tv_cancel);

			// Keeps only one century kind checked. Both branches set team A as the current choice;
			// submit sets the team again from the picked player.
			OnCheckedChangeListener changeListener_c = new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						switch (buttonView.getId()) {
						case R.id.sport_centure_radio_half_centure:
							rbfull_century.setChecked(false);
							rbhalf_century.setChecked(true);
							// strTeamId is replaced in the submit handler, so the value set here
							// matters only if submit does not reach that step.
							strTeamId = cData.getStrTeamAId();
							xpect_team = cData.getStrTeamA();
							Log.e("Howwzzat",
									"S Checkbox selection " + rb_secondteam);
							break;
						case R.id.sport_centure_radio_full_centure:
							rbfull_century.setChecked(true);
							rbhalf_century.setChecked(false);
							strTeamId = cData.getStrTeamAId();
							xpect_team = cData.getStrTeamA();
							Log.e("Howwzzat",
									"S Checkbox selection " + rb_secondteam);
							break;
						}
					}
				}

			};
			Log.e("Howwzzat", "S Checkbox selection " + xpect_team);
			rbfull_century.setOnCheckedChangeListener(changeListener_c);
			rbhalf_century.setOnCheckedChangeListener(changeListener_c);

			// Checks the century kind, the stake against the minimum and the balance, then posts
			// the player; a player picked for team A wins over one picked for team B.
			submit_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Only logs when both players are set; the checks that gate the post come
					// below.
					if(!strCentuaryPlayer_id_A.isEmpty() && !strCentuaryPlayer_id_B.isEmpty())
					{
					Log.e("I am on click for Player selected","...."+strCentuaryPlayer_id_A+" <---> "+strCentuaryPlayer_id_B);
					}
					
					// The team is that of the player posted below: team A's when one was picked there.
					if (rbfull_century.isChecked()) {
						strTeamId = !strCentuaryPlayer_id_A.equals("") ? cData.getStrTeamAId() : cData.getStrTeamBId();
						// Example: full century with a team A player picked sets centType 1 and
						// team A's id; with only a team B player it sets team B's id.
						centType = 1;
					} else if (rbhalf_century.isChecked()) {
						strTeamId = !strCentuaryPlayer_id_A.equals("") ? cData.getStrTeamAId() : cData.getStrTeamBId();
						centType = 2;
					} else {
						Helper.showToast(ctx, "Please Make your choice !",
								10, Toast.LENGTH_LONG);
						return;
					}
					// A stake below the minimum only shows a toast; an empty stake skips this test
					// and is handled in the else branch.
					String strPoints = pointsC.getText().toString();
					Log.e("Str Id", "" + strPoints);
					// Example: minimum "50": stake "30" gives the toast, and stake "60" goes on to
					// the balance test.
					if (!strPoints.isEmpty() && Integer.parseInt(strPoints) < Integer
								.parseInt(min_points_cent)) {
							Helper.showToast(
									ctx,
									"Ooops !!! You Can't submit XPect below the minimum points :(",
									10, Toast.LENGTH_LONG);
						
						
					}
					
					else {
						
						// The balance check runs only when a balance is known. An empty points
						// field returns with a toast.
						if (!totalBalancePoints.isEmpty()) {
						 if (strPoints.equalsIgnoreCase("")){
								Helper.showToast(ctx, "Ooops !!! Please enter Xpects", 10, Toast.LENGTH_LONG);
								return;
								}
						
						 else if (Float.parseFloat(totalBalancePoints) < Integer.parseInt(strPoints)) {
								Helper.showToast(ctx, "Ooops !!! You don't have enough points", 10, Toast.LENGTH_LONG);
								return;
								}
						}
						 // With an unknown balance the post still goes ahead, as long as a stake
						 // and a team id are present.
						 if (!strPoints.isEmpty() && !strTeamId.isEmpty()) {
						isValidated = true;

						if (isValidated) {
							json = new JSONObject();
							try {
								json.put("match_id",
										cData.getStrMatchId());
								json.put("user_id",
										Constants.USER_ID);
								
								json.put("team_id", strTeamId);
							
								// If neither player was picked, the body carries no player fields.
								if(!strCentuaryPlayer_id_A.equals("")){
							
								json.put("player_name", strPlayer_Name_Cent_A);	
								json.put("player_id", strCentuaryPlayer_id_A);
								}
								else if (!strCentuaryPlayer_id_B.equals(""))
								{
									
								json.put("player_id", strCentuaryPlayer_id_B);
								json.put("player_name", strPlayer_Name_Cent_B);
								}
								json.put("points", strPoints);
								// The kind is sent with a leading space, for example " 1" for a
								// full century.
								json.put("cent_type", " "+centType);
								json.put("status", "0");
							} catch (JSONException e) {
								e.printStackTrace();
							}

							
							// Posted to the century endpoint; on success DataPost reloads all
							// three panels.
							new DataPost(json.toString())
									.execute(Constants.SUBMIT_XPECT_CENT);
							niftydialog.dismiss();
						}
						 }

					}

				}
			});
			cancel_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					niftydialog.dismiss();
				}
			});
			niftydialog.setCustomView(View_cetury, v.getContext()).show();

			break;

		default:
			break;
		}

	}

	/**
	 * Shared by HelpDialogBox and CustomAlertBox_centure; each call replaces it, so a close button
	 * always acts on the most recently created alert.
	 */
	AlertDialog alertDialog = null;

	/**
	 * Shows the century layout in a non-cancelable AlertDialog whose submit and cancel buttons
	 * both just close it.
	 */
	public void CustomAlertBox_centure() {
		View promptsView = LayoutInflater.from(getActivity()).inflate(
				R.layout.sport_centuries, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setView(promptsView);

		TextView submit_btn = (TextView) promptsView
				.findViewById(R.id.sport_centurie_tv_submit);
		TextView cancel_btn = (TextView) promptsView
				.findViewById(R.id.sport_centurie_tv_cancel);
		submit_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		cancel_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Fetches the user's century prediction for this match. User and match ids are appended as
	 * query parameters without URL encoding.
	 */
	public void doNetworkingJobForCentury() {

		GsonRequest<XpectCenturyData> myReq = new GsonRequest<XpectCenturyData>(
				Method.GET, Constants.GET_XPECT_CENTURY + "&user_id="
						+ Constants.USER_ID + "&match_id=" + strMatch_id,
				XpectCenturyData.class, centurysuccessListener(),
				centuryerrorListener());
		// Volley runs the request off the main thread and delivers the result to the listeners
		// below on it.
		queue.add(myReq);

	}

	/**
	 * Shows the Volley error message in a toast and logs it. The fragment may already be detached
	 * when the error arrives, hence the getActivity() check.
	 */
	private ErrorListener centuryerrorListener() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Returning here keeps the toast from needing a context that is gone.
				if (getActivity() == null)
					return;
				Helper.showToast(getActivity().getWindow().getContext(),
						"Size of Response Data " + error.getMessage(), 5,
						16);
				Log.e("in Century", "" + error.getMessage());
			}
		};
	}

	/**
	 * Stores the century pool total and minimum stake, then repaints if the reply holds a
	 * prediction; otherwise it toasts that none were found.
	 */
	private Listener<XpectCenturyData> centurysuccessListener() {
		return new Listener<XpectCenturyData>() {

			@Override
			public void onResponse(XpectCenturyData response) {
				if (response != null) {
					// The minimum is read even when there is no prediction yet, so the century
					// form can check stakes before the user has one.
					strTotalPointsCent = response.getTotalcoins();
					min_points_cent = response.getMin_points_cent();
					if (strTotalPointsCent != null)
						match_details_tab_xpect_centures_tv_totalcoin
								.setText(strTotalPointsCent);

					// Check if response or data member is null
					if (response.getData() != null) {
						// initData repaints all sections, including those filled by earlier
						// replies.
						xpectCentury = response.getData();
						initData();
					} else if (getActivity() != null)
						Helper.showToast(getActivity().getApplicationContext(),
								"Ooops No Records found for you", 5,
								128);
				}

			}
		};
	}

	/**
	 * Fetches the user's score prediction for this match, with the same query building as the
	 * century request.
	 */
	public void doNetworkingJobForScoreXpect() {

		GsonRequest<XpectsScoreData> myReq = new GsonRequest<XpectsScoreData>(
				Method.GET, Constants.GET_XPECT_SCORE + "&user_id="
						+ Constants.USER_ID + "&match_id=" + strMatch_id,
				XpectsScoreData.class, scoresuccessListener(),
				scoreerrorListener());
		queue.add(myReq);

	}

	/**
	 * Same handling as the century error listener, with its own log tag.
	 */
	private ErrorListener scoreerrorListener() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (getActivity() == null)
					return;
				Helper.showToast(getActivity().getWindow().getContext(),
						"Size of Response Data " + error.getMessage(), 5,
						16);
				Log.e("in score", "" + error.getMessage());

			}
		};
	}

	/**
	 * Stores the score minimum stake and pool total, then repaints if the reply holds a
	 * prediction.
	 */
	private Listener<XpectsScoreData> scoresuccessListener() {
		return new Listener<XpectsScoreData>() {

			@Override
			public void onResponse(XpectsScoreData response) {
				if (response != null) {
					// The minimum is kept whether or not the user has a score prediction, since
					// the score form needs it to validate.
					min_points_score = response.getMin_points_score();
					strTotalPointScore = response.getTotalcoins();
					if (strTotalPointScore != null)
						match_details_tab_xpect_tv_totalprediction_totalcoin
								.setText(strTotalPointScore);

					// Check if response or data member is null
					if (response.getData() != null) {
						// Assigned before initData so the repaint includes the score section.
						xpectScore = response.getData();
						initData();
					} else if (getActivity() != null)
						Helper.showToast(getActivity().getApplicationContext(),
								"Ooops No Records found for you", 5,
								128);
				}
			}
		};
	}

	/**
	 * Fetches the user's winner prediction; its reply is also the only source of the user's
	 * balance.
	 */
	public void doNetworkingJobForWinXpect() {

		GsonRequest<WinningXpectsData> myReq = new GsonRequest<WinningXpectsData>(
				Method.GET, Constants.GET_XPECT_WIN + "&user_id="
						+ Constants.USER_ID + "&match_id=" + strMatch_id,
				WinningXpectsData.class, winsuccessListener(),
				winerrorListener());
		queue.add(myReq);
	}

	/**
	 * Stores balance, minimum and pool total, saves the balance globally and in preferences, then
	 * repaints if a prediction exists.
	 */
	private Listener<WinningXpectsData> winsuccessListener() {
		return new Listener<WinningXpectsData>() {

			@Override
			public void onResponse(WinningXpectsData response) {
				if (response != null) {

					// totalBalancePoints is set only here, so the balance checks in all three
					// forms wait on this reply.
					totalBalancePoints = response.getMybalpoints();
					min_points_win = response.getMin_points_win();
					strTotalPointsWin = response.getTotalcoins();

					// Storing Balance Points in Shared Preference
					Constants.USER_CREDIT=totalBalancePoints;
					// commit writes synchronously on the main thread, so the value is saved by the
					// time the listener returns.
					ed = sharedpreferences.edit();
					ed.putString("user_points", totalBalancePoints);
					ed.commit();

					if (strTotalPointsWin != null)
						match_details_tab_xpect_who_win_tv_totalcoin
								.setText(strTotalPointsWin);

					Log.e("Total Balance Point", "" + totalBalancePoints);

					// Check if response or data member is null
					if (response.getData() != null) {
						// The balance and totals are updated even when data is null; only the
						// panel repaint depends on data.
						winXpects = response.getData();
						initData();
					} else if (getActivity() != null) {
						Helper.showToast(getActivity().getApplicationContext(),
								"Ooops No Records found for you", 5,
								128);
					}
				}
			}
		};
	}

	/* Used for Player List to Iterate PlayerAdapter */

	public void doNetworkingJobForPlayerList(String strTeamId) {

		// The progress dialog stays up until one of the squad listeners dismisses it.
		showProgressDialog("Processing Players");

		GsonRequest<Squad_List> myReq = new GsonRequest<Squad_List>(Method.GET,
				Constants.GET_SQUAD + "&team_id=" + strTeamId, Squad_List.class,
				squadsuccessListener(), squaderrorListener());
		queue.add(myReq);

	}

	/**
	 * A failed squad request only logs and closes the progress dialog; the list dialog stays open
	 * and empty.
	 */
	private ErrorListener squaderrorListener() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("in score", "" + error.getMessage());
				dismissProgressDialog();
			}
		};
	}

	/**
	 * Fills the player list dialog with the returned squad.
	 */
	private Listener<Squad_List> squadsuccessListener() {
		return new Listener<Squad_List>() {

			@Override
			public void onResponse(Squad_List response) {
				// A detached fragment has no activity for the adapter, so the reply is dropped;
				// the progress dialog is then left to close with the window.
				if (getActivity() == null)
					return;
				if (response != null) {
					// Check if response or data member is null
					if (response.getData() != null) {
						// The squad and adapter are kept in fields because showTeamView's click
						// listener reads the chosen player back from adapter.
						data = response.getData();
						adapter = new PlayerAdapter(getActivity(), data);
						// lv belongs to the dialog opened by the same click, since showTeamView
						// ran before this reply could be delivered.
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();

					} else
						Helper.showToast(getActivity().getApplicationContext(),
								"Ooops No Records found for you", 5,
								128);

				}

				// Runs for a null reply and for an empty squad too, so the progress dialog always
				// closes on success.
				dismissProgressDialog();

			}
		};
	}

	/**
	 * Fetches the list of score ranges; the parameter is not used in the request, which has no
	 * query parameters.
	 */
	public void doNetworkingJobForScorePredictionList(String strTeamId) {

		GsonRequest<ScorePredictionList> myReq = new GsonRequest<ScorePredictionList>(
				Method.GET, Constants.GET_SCORE_PREDICTION, ScorePredictionList.class,
				score_pred_successListener(), score_pred_errorListener());
		queue.add(myReq);

	}

	/**
	 * Logs the error and closes any progress dialog that is showing.
	 */
	private ErrorListener score_pred_errorListener() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("in score", "" + error.getMessage());
				dismissProgressDialog();
			}
		};
	}

	/**
	 * Replaces the static range list with the server's list when the reply has one.
	 */
	private Listener<ScorePredictionList> score_pred_successListener() {
		return new Listener<ScorePredictionList>() {

			@Override
			public void onResponse(ScorePredictionList response) {
				if (response != null) {

					// getData() is dereferenced without a check; only the range list inside it is
					// tested for null.
					if (response.getData().getRange() != null) {
						ranges = response.getData().getRange();
					} else if (getActivity() != null)
						Helper.showToast(getActivity().getApplicationContext(),
								"Ooops No Records found", 5,
								128);
				}

			}
		};
	}

	/**
	 * Opens a borderless list of score ranges. The picked id goes into strRangeAId or strRangeBId
	 * depending on str, and its label into tv.
	 */
	private void showScoreRange(final TextView tv, final String str) {

		final Dialog dialog = new Dialog(getActivity());
		// The title feature must be requested before setContentView, or Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.player_dilaog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The size is in pixels, so it is the same on every screen density.
		dialog.getWindow().setLayout(500, 600);
		lvScoreRange = (ListView) dialog.findViewById(R.id.player_id);

		// Each opening makes a new adapter over the current static list, so ranges that arrived
		// since the last opening show up.
		adapterRange = new ScorePredicionRangeAdapter(getActivity(), ranges);
		lvScoreRange.setAdapter(adapterRange);
		adapterRange.notifyDataSetChanged();

		lvScoreRange.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The picked bean is kept in the field b, which is shared by every range dialog.
				b = (ScorePredictionBean) adapterRange.getItem(arg2);

				// "A" and "B" are the only keys passed in; any other value would leave both ids
				// unchanged.
				if (str.equals("A")) {
					strRangeAId = b.getId();
					tv.setText(b.getScore_range());
				} else if (str.equals("B")) {
					strRangeBId = b.getId();
					tv.setText(b.getScore_range());
				}
				Log.e("Player Selection in Progress", b.getId() + "  Id"
						+ strRangeAId + " --- " + strRangeBId);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Last range picked in showScoreRange.
	 */
	ScorePredictionBean b = null;

	/* Show Team View */

	private void showTeamView(final TextView tv, final String str) {

		// Opens the squad list dialog for the century form. Its items come from the squad reply,
		// which sets the adapter on lv after this method has assigned it.
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.player_dilaog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setLayout(500, 600);
		// lv is replaced with each dialog, so the squad reply always fills the latest list.
		lv = (ListView) dialog.findViewById(R.id.player_id);

		// The item click reads from the field adapter, which the squad listener replaces with each
		// reply.
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The picked player's id and name are stored for team A or B, and the full name is
				// shown in the team box.
				s = (Squad) adapter.getItem(arg2);
				
				
				// Picking for one team does not clear the other team's pick; at submit time a team
				// A pick takes precedence.
				if (str.equals("A"))
				{
					strCentuaryPlayer_id_A = s.getPerson_id();
					strPlayer_Name_Cent_A = s.getName();
					tv.setText(s.getFirst_name() + " " + s.getLast_name());
				} 
				else if (str.equals("B"))
				{
					strCentuaryPlayer_id_B = s.getPerson_id();
					strPlayer_Name_Cent_B= s.getName();
					tv.setText(s.getFirst_name() + " " + s.getLast_name());
				}
				
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Win request errors are logged before the detach check, so they are logged even when no toast
	 * can be shown.
	 */
	private ErrorListener winerrorListener() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("in winxpects", "" + error.getMessage());
				if (getActivity() == null)
					return;
				Helper.showToast(getActivity().getWindow().getContext(),
						"Size of Response Data " + error.getMessage(), 5,
						16);
			}
		};
	}

	/**
	 * Posts one prediction as a form field and reports the server's reply. onPreExecute and
	 * onPostExecute run on the main thread and show and close the progress dialog; doInBackground
	 * runs the blocking HTTP call on a worker thread.
	 */
	private class DataPost extends AsyncTask<String, Void, String> {
		StringBuilder stringBuilder;
		String strData;

		/**
		 * Holds the JSON text of the prediction to post.
		 */
		public DataPost(String strData) {
			this.strData = strData;
		}

		/**
		 * params[0] is the endpoint URL passed to execute, for example the century submit URL.
		 */
		@Override
		protected String doInBackground(String... params) {
			
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(params[0]);

			try {
				byte[] ptext = strData.getBytes();
				strData = new String(ptext, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
			// The body is built from the fragment's json field, which the submit handler filled
			// just before calling execute, under the form key "data".
			nameValuePair.add(new BasicNameValuePair("data", json.toString()));

			// Encoding data
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			try {
				// The form entity percent-encodes the JSON so it travels as a single value of
				// data.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}

			try {
				// A connection failure throws IOException, which is caught below; stringBuilder
				// then stays null.
				HttpResponse httpResponse = httpClient.execute(httpPost);
				Log.d("Http Response:", httpResponse.toString());
				InputStream inputStream = httpResponse.getEntity().getContent();

				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);
				stringBuilder = new StringBuilder();
				String strBufferedStrChunk = null;
				// readLine drops line breaks, so the reply is joined into one line, which JSON
				// parsing accepts.
				while ((strBufferedStrChunk = bufferedReader.readLine()) != null) {

					stringBuilder.append(strBufferedStrChunk);
				}
			} catch (ClientProtocolException cpe) {
				cpe.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}

			// Empty when no reply could be read: onPostExecute then fails to parse it and only
			// closes the progress dialog.
			return stringBuilder != null ? stringBuilder.toString() : "";
		}

		/**
		 * Expects a JSON reply with "code" and "message". Code "200" shows the message and
		 * reloads; any other code shows the message with a retry hint.
		 */
		@Override
		protected void onPostExecute(String result) {
			JSONObject jsonObj;
			try {

				// An empty or non-JSON reply throws JSONException here, which is only printed; the
				// dialog still closes below.
				jsonObj = new JSONObject(result);
				String response = jsonObj.getString("code");
				String message = jsonObj.getString("message");

				if (response.equalsIgnoreCase("200")) {
					
					Helper.showToast(ctx, message, 2, 128);
					// Reloading fetches the new balance and the updated prediction; the initData
					// call right after repaints from the beans already held, before the new
					// replies arrive.
					initDataLoading();
					initData();
					
				} else
					Helper.showToast(ctx, message + " Please Try Again !", 2,
							128);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Runs after both success and failure, so the submit progress dialog always closes.
			dismissProgressDialog();
			super.onPostExecute(result);

		}

		@Override
		protected void onPreExecute() {
			// Shown before the background work starts, and closed in onPostExecute.
			showProgressDialog("Submitting Xpects !!!");
			super.onPreExecute();
		}
	}

	/**
	 * Returns false and does not handle the back press itself.
	 */
	@Override
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Each call creates a new dialog and replaces the field, so dismissProgressDialog can only
	 * close the most recent one.
	 */
	public void showProgressDialog(String strMessage) {
		progressDialog = new ProgressDialog(ctx);
		progressDialog.getLayoutInflater();
		progressDialog.setMessage(strMessage);
		progressDialog.show();

	}

	public void dismissProgressDialog() {
		// Safe to call when no dialog was ever shown, or after it has already closed.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}




	/**
	 * Shows help text in a non-cancelable alert. Back and outside touches do not close it; only
	 * the cross image does.
	 */
	public void HelpDialogBox(CharSequence file) {
		View promptsView = LayoutInflater.from(getActivity()).inflate(
				R.layout.xpects_help, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setView(promptsView);
		TextView content = (TextView) promptsView.findViewById(R.id.txt_help);
		content.setText(file);
		ImageView cancel_btn = (ImageView) promptsView
				.findViewById(R.id.imgCross);
		
		// The listener reads alertDialog when it is clicked, and by then the field holds this
		// alert, which is assigned just below.
		cancel_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		// Storing the alert in the shared field is what lets the cross button close it.
		alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

}
