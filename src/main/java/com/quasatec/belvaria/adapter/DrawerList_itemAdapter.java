/*
 * Builds the rows of a navigation drawer list in a RecyclerView: a profile header at position 0,
 * menu entries, a separator layout at position 4 and a footer with settings and sign-out at
 * position 7. Menu rows take their title and icon from the arrays at position - 1. Binding the
 * header copies saved profile values from the "MyPreference" file into Constants and starts
 * LoadBackground. LoadBackground downloads the picture into the header view. Holders send row
 * clicks to one listener that all adapter instances share. Context, fragment, preferences and the
 * header image are also static, so the adapter built most recently sets them for every holder.
 */
package com.quasatec.belvaria.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasatec.belvaria.R;
import com.quasatec.belvaria.fragment.FragmentUserProfile;
import com.quasatec.belvaria.fragment.NavigationDrawerFragment;
import com.quasatec.belvaria.interfc.HostActivityInterface;
import com.quasatec.belvaria.interfc.OnItemClickListener;
import com.belvaria.app.util.BitmapHelper;
import com.belvaria.ui.utils.Constants;
import com.belvaria.ui.utils.Image_helper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/***
 * @category :-For Drawer list items adapter for showing header layout for user profile picture, user name
 * and for section seprate for menu page layout.
 */
public class DrawerList_itemAdapter extends RecyclerView.Adapter<DrawerList_itemAdapter.MyHolderView> {

    /**
     * Static, so the fragment of the last adapter built is the one every holder uses to reach its
     * activity, both for opening the profile screen and for showing the sign-out dialog.
     */
    public static NavigationDrawerFragment frag;
    /**
     * Returns the static listener, which is the same object for every adapter instance.
     */
    public OnItemClickListener getListner() {
        return listner;
    }
    /**
     * The four row kinds, which getItemViewType assigns to fixed positions: 0 header, 1 menu
     * entry, 2 separator layout, 3 footer.
     */
    static final int VIEW_TYPE_HEADER = 0;
    static final int VIEW_TYPE_ITEM = 1;
    static final int VIEW_TYPE_LIST_LAYOUT = 2;
    static final int VIEW_TYPE_FOOTER = 3;

    /**
     * Writes the static field, so a listener set through one adapter replaces the listener for
     * every holder of every instance.
     */
    public void setListner(OnItemClickListener listner) {
        DrawerList_itemAdapter.listner = listner;
    }
    String[] listItemSec;
    int[] listIconSec;

    static Context context;
    String profile_name;
    int profile;
    static String[] listItem;   //itemname
    int[] listIcon; //itemicon
// hold selected position
    static int pos;
    private static OnItemClickListener listner;
    /**
     * Opened in the constructor on the "MyPreference" file; the header binding reads it, and
     * sign-out removes keys from it.
     */
    static SharedPreferences sharedpreferences;
    static SharedPreferences.Editor ed;
    /**
     * Assigned by the header holder's constructor and painted by LoadBackground.onPostExecute, so
     * it always refers to the header view created most recently.
     */
    static ImageView profile_pic;

    /**
     * title decides the item count, and icons is read at the same position - 1 index, so it needs
     * at least as many entries as title has menu rows.
     */
    public DrawerList_itemAdapter(Context ctx, String[] title, int[] icons, String username, int icon, NavigationDrawerFragment frag) {
        this.context = ctx;
        this.listIcon = icons;
        this.listItem = title;
        this.profile_name = username;
        this.profile = icon;
        this.frag = frag;
        sharedpreferences = context.getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header. Seven titles give a count of 8, positions 0 to 7, and only
        // then does the footer at position 7 appear; fewer titles end the list before the footer.
        return listItem.length + 1;
    }

    /**
     * The view type comes from getItemViewType (0 to 3). Any other value returns null.
     */
    @Override
    public MyHolderView onCreateViewHolder(ViewGroup root_parent, int viewType) {
        MyHolderView holdview=null;
        // here is create View Holder for diff.view
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(root_parent.getContext()).inflate(R.layout.drawer_list_item, root_parent, false);
            // For menu rows pos receives the view type (1) here; onBindViewHolder later overwrites
            // it with the bound position.
            pos = viewType;
            // The tag holds the view type, and onClick logs it.
            v.setTag(viewType);
            holdview = new MyHolderView(v, viewType);
        }
        else
        if (viewType == VIEW_TYPE_HEADER) {
            View v = LayoutInflater.from(root_parent.getContext()).inflate(R.layout.userprofile_header, root_parent, false);
            v.setTag(viewType);
            holdview = new MyHolderView(v, viewType);
        }
        else
        if (viewType == VIEW_TYPE_LIST_LAYOUT) {
            View v = LayoutInflater.from(root_parent.getContext()).inflate(R.layout.drawer_list_thirditemview, root_parent, false);
            v.setTag(viewType);
            holdview = new MyHolderView(v, viewType);
        }
        else
        if (viewType == VIEW_TYPE_FOOTER) {
            View v = LayoutInflater.from(root_parent.getContext()).inflate(R.layout.drawer_listfourthview_bottomview, root_parent, false);
            v.setTag(viewType);
            holdview = new MyHolderView(v, viewType);
        }
        return holdview;
    }
    //list view uses all the data so this method use to find position of
    // diff. size.
    @Override
    public int getItemViewType(int position) {
        // Fixed layout: 0 header, 1 to 3 and 5 menu entries, 4 separator, 7 footer. Position 6 and
        // any position past 7 match no check and reach the final return as menu entries.
        if (isPositionHeader(position))
            return VIEW_TYPE_HEADER;
        else if (isPositionItem(position))
            return VIEW_TYPE_ITEM;
        else if (isPositionItemtwo(position))
            return VIEW_TYPE_ITEM;
        else if (isPositionItemthird(position))
            return VIEW_TYPE_ITEM;
        else if (isPositionItemlayout(position))
            return VIEW_TYPE_LIST_LAYOUT;
        else if(isPositionItemfourth(position))
            return VIEW_TYPE_ITEM;
        else if (isPositionItemfooter(position))
            return VIEW_TYPE_FOOTER;

        return VIEW_TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private boolean isPositionItem(int position) {
        return position == 1;
    }

    private boolean isPositionItemtwo(int position) { return position == 2; }

    private boolean isPositionItemthird(int position) { return position == 3; }

    private boolean isPositionItemlayout(int position) {
        return position == 4;
    }

    private boolean isPositionItemfourth(int position) { return position == 5; }

    private boolean isPositionItemfifth(int position) { return position == 6; }

    private boolean isPositionItemfooter(int position) { return position == 7; }


    // In below method call to set the data object on to the widgets
    @Override
    public void onBindViewHolder(MyHolderView holder, int position) {
       //set the data in items
        Log.e("Holder Id",""+MyHolderView.Holderid);
        Log.e("position",""+position);
        // After each bind, pos holds the position bound last.
        pos=position;
        // The row's own view type picks the fields to fill; the static Holderid only holds the
        // type of the most recently constructed holder, not necessarily this one.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            // Position 1 shows listItem[0]. Titles at index 3 and 6 would belong to positions 4
            // and 7, which are the separator and the footer, so those two titles are never
            // displayed.
            holder.list_Item.setText(listItem[position - 1]);
            holder.list_icon.setImageResource(listIcon[position - 1]);

            // At positions 1 and 3 the badge ends in the GONE state after these calls.
            if(position==1){
                holder.notification.setVisibility(View.VISIBLE);
                holder.notification.setVisibility(View.GONE);
            }
            if(position==3)
            {
                holder.notification.setVisibility(View.VISIBLE);
                holder.notification.setText("274");
                holder.notification.setVisibility(View.GONE);
            }
            // Position 5 shows the saved points value, which is an empty string when the key is
            // absent.
            if(position==5)
            {
                holder.notification.setVisibility(View.VISIBLE);
                String strPoints = sharedpreferences.getString("user_points", "");
                holder.notification.setText(strPoints);
            }
        }
             if (getItemViewType(position) == VIEW_TYPE_HEADER) {
                 // Each header bind reloads the name, short name and picture URL into the shared
                 // Constants fields, so code that reads Constants sees the values saved most
                 // recently.
                 Constants.USER_NAME = sharedpreferences.getString("user_name", "");
                 Constants.USER_SHORT_NAME = sharedpreferences.getString("short_name", "");
                 Constants.PROFILE_PICTURE = sharedpreferences.getString("profile_pic", "");

                 Log.e("Profile Image URL :-", "" + Constants.PROFILE_PICTURE);
                 // Every header bind starts a new download; the result reaches the static
                 // profile_pic through onPostExecute.
                 DrawerList_itemAdapter.LoadBackground loadBackground = new LoadBackground(Constants.PROFILE_PICTURE);
                 loadBackground.execute();
                 holder.name.setText(Constants.USER_NAME);
            }

    }


    /****** For Profile Pic   ********/
    public  class LoadBackground extends AsyncTask<String,Void,Bitmap> {
        private  String imageName,imageUrl;
        Bitmap bitmap = null;
        Bitmap savebitmap;
        public LoadBackground(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            Log.e("Profile Image URL :-", Constants.PROFILE_PICTURE + "....->" + imageUrl);
            // A null or empty URL skips the download and returns null, and onPostExecute then
            // falls back to the default picture.
            if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                bitmap = download_Image(imageUrl);
                // The shared Constants flag is set to false after every download attempt, whether
                // or not a bitmap came back.
                Constants.isDataAvilable = false;
                Log.e("GetBitmapImageServer", "CoverImage get from server");
                if (Image_helper.getBitmapImage(Constants.strCoverPic) != null || savebitmap != null) {
                    Log.e("Server Image", "CoverImage Not Save Folder ");
                }

            } else {
                Log.e("Server Image", "CoverImage not download");
            }
            return bitmap;
        }

        /**
         * Opens the URL, decodes the whole stream and closes both streams. Returns null after an
         * IOException, and also when BitmapFactory cannot decode the data.
         */
        private Bitmap download_Image(String url) {
            Bitmap bm = null;
            try {
                URL aURL = new URL(url);
                URLConnection conn = aURL.openConnection();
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

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Success shows the bitmap after BitmapHelper.getCircleBitmap; failure sets the
            // user_pic drawable as the background and leaves the image itself untouched.
            if (result != null) {
                DrawerList_itemAdapter.profile_pic.setImageBitmap(BitmapHelper.getCircleBitmap(result));
            } else {
                DrawerList_itemAdapter.profile_pic.setBackgroundResource(R.drawable.user_pic);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }


    /*******
     * View holder class for all type.
     *************/
    public static class MyHolderView extends RecyclerView.ViewHolder implements OnItemClickListener,View.OnClickListener {
        TextView list_Item,setting,name;
        TextView list_Itemsec,signout;
        ImageView list_icon;
        ImageView list_iconsec;
        View getview;
        /**
         * Static, so it holds the row kind of the holder constructed most recently, not the kind
         * of any particular holder.
         */
        public static int Holderid;
        TextView notification;
        TextView run;
        TextView wicket;
        TextView over;
        public MyHolderView(View view,int Viewtype) {
            super(view);
            getview = view;
            // Each row kind gets a clickable root that routes to onClick, including the separator,
            // which looks up no child views.
            view.setClickable(true);
            view.setOnClickListener(this);
            if(Viewtype==VIEW_TYPE_ITEM) {
                list_Item = (TextView) view.findViewById(R.id.drawer_list_item_tv_rowText);
                list_icon = (ImageView) view.findViewById(R.id.drawer_list_item_iv_rowIcon);
                notification = (TextView) view.findViewById(R.id.drawer_list_item_tv_notify);
                Holderid=VIEW_TYPE_ITEM;
            }
            else
            if(Viewtype==VIEW_TYPE_HEADER) {
                name = (TextView) view.findViewById(R.id.tv_header_profile_username);
                // Rebinds the adapter's static profile_pic to this header, so later downloads
                // paint into it.
                profile_pic = (ImageView)view.findViewById(R.id.iv_header_profile_pic);
                // Tapping the picture opens FragmentUserProfile; the fragment's activity must
                // implement HostActivityInterface, or the cast throws.
                profile_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((HostActivityInterface) frag.getActivity()).addFragment(new FragmentUserProfile(), true);
                    }
                });
                Holderid=VIEW_TYPE_HEADER;
            }
            else
            if(Viewtype==VIEW_TYPE_LIST_LAYOUT) {
                Holderid=VIEW_TYPE_LIST_LAYOUT;
            }else
            if(Viewtype==VIEW_TYPE_FOOTER){
                setting=(TextView)view.findViewById(R.id.drawer_listfourth_settings);
                signout=(TextView)view.findViewById(R.id.drawer_listfourth_signout);
                // Settings goes through this holder's onClick, so the listener receives the
                // footer's position, 7.
                setting.setOnClickListener(this);
                signout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Any exception while building or showing the dialog, for example when
                        // frag has no activity attached, jumps to the catch, which signs out at
                        // once without asking.
                        try {
                            Context ct = frag.getActivity().getWindow().getContext();
                            new AlertDialog.Builder(ct)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setTitle(R.string.quit)
                                    .setMessage(R.string.really_quit)
                                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // On confirmation the stored user keys and Twitter
                                            // token keys are removed and committed before the
                                            // Constants fields are cleared. finishAffinity closes
                                            // the task's activities, and System.exit then ends the
                                            // process.
                                            ed = sharedpreferences.edit();
                                            ed.remove("user_id");
                                            ed.remove("area_id");
                                            ed.remove("profile_pic");
                                            ed.remove("user_name");
                                            ed.remove("short_name");
                                            ed.commit();
                                            Constants.AREA_ID = "";
                                            Constants.USER_ID = "";
                                            Constants.PROFILE_PICTURE = "";
                                            Constants.USER_NAME = "";
                                            Constants.USER_SHORT_NAME = "";
                                            SharedPreferences sharedPrefs = context.getSharedPreferences("demo_twitter_oauth",Context.MODE_PRIVATE);
                                            SharedPreferences.Editor e = sharedPrefs.edit();
                                            e.remove("demo_oauth_token");
                                            e.remove("demo_oauth_token_secret");
                                            e.commit();
                                            frag.getActivity().finishAffinity();
                                            System.exit(0);
                                        }
                                    })
                                    .setNegativeButton(R.string.no, null)
                                    .show();
                        }catch (Exception e)
                        {
                            Log.e("Log of Context", e.toString());
                            // Does the same cleanup as the confirmed dialog but skips
                            // finishAffinity before exiting.
                            ed = sharedpreferences.edit();
                            ed.remove("user_id");
                            ed.remove("area_id");
                            ed.remove("profile_pic");
                            ed.remove("user_name");
                            ed.remove("short_name");
                            ed.commit();
                            Constants.AREA_ID = "";
                            Constants.USER_ID = "";
                            Constants.PROFILE_PICTURE = "";
                            Constants.USER_NAME = "";
                            Constants.USER_SHORT_NAME = "";
                            SharedPreferences sharedPrefs = context.getSharedPreferences("demo_twitter_oauth",Context.MODE_PRIVATE);
                            SharedPreferences.Editor e2 = sharedPrefs.edit();
                            e2.remove("demo_oauth_token");
                            e2.remove("demo_oauth_token_secret");
                            e2.commit();
                            System.exit(0);
                        }

                    }
                });
                Holderid=VIEW_TYPE_FOOTER;
            }
        }



        @Override
        public void onItemClicked(View v, int position) {

        }

        @Override
        public void onClick(View v) {
            Log.e("Holder gettag item id", "id is " + v.getTag());
            if (listner != null) {
                // getPosition gives this holder's row position, so the listener can tell rows
                // apart even though every row shares one listener.
                listner.onItemClicked(v, getPosition());
            }
        }
    }
}
