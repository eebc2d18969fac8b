/*
 * Shows league fixtures as an expandable list whose groups are date headers and whose children are
 * matches. Each match shows team names, a description, a time, a location and two team logos.
 * Children are looked up as _listDataChild.get(group).get(child), so the child list needs one
 * inner list for each header index. Logos load through Volley NetworkImageViews using the loader
 * from VolleyHandler. Ids are plain positions and hasStableIds returns false.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.interfc.iChildClickListner;
import com.belvaria.bean.ChildViewLeague;
import com.belvaria.bean.Header;
import com.belvaria.bean.Teams_Standings;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * to load expandable view
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter implements iChildClickListner {

    private Context _context;
    private List<Header> _listDataHeader; // header titles
    // child data, one list per header
    private ArrayList<ArrayList<ChildViewLeague>> _listDataChild;
    /**
     * One Volley ImageLoader, fetched in the constructor and passed to both logo views of every
     * row.
     */
    ImageLoader imageLoader ;
    /**
     * Reassigned on every getChildView call, so these hold the logo views of the child row built
     * last.
     */
    NetworkImageView imgTeamA;
    NetworkImageView imgTeamB;

    /**
     * Receives each child bean as its row is built; the adapter's own setBeanObject methods do
     * nothing.
     */
    iChildClickListner listner;

    public iChildClickListner getListner() {
        return listner;
    }

    public void setListner(iChildClickListner listner) {
        this.listner = listner;
    }
    public ExpandableListAdapter(Context context, List<Header> listDataHeader,
                                 ArrayList<ArrayList<ChildViewLeague>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        // The instance field is still null at this point, so every new adapter takes its loader
        // from VolleyHandler.
        if(imageLoader==null){
            imageLoader=VolleyHandler.getImageLoader();

        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(groupPosition).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewLeague league = (ChildViewLeague) getChild(groupPosition, childPosition);

        // Called on every child render, scrolling included, so the listener ends up holding the
        // child drawn last, not necessarily one the user picked.
        if (listner != null) {
            listner.setBeanObject(league);
        }

        // A recycled row is reused as is; a new one is inflated only when convertView is null.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.fixtures_list_item, null);
        }

        TextView txtListChild = (TextView) convertView.findViewById(R.id.txtTeamName1);
        txtListChild.setText(league.getStrTeamA());
        txtListChild.setSelected(true);

        TextView txtTeamB = (TextView) convertView.findViewById(R.id.txtTeamName2);
        txtTeamB.setText(league.getStrTeamB());
        txtTeamB.setSelected(true);
        TextView tvCount = (TextView) convertView.findViewById(R.id.txtMatchCount);
        tvCount.setText(league.getStrMatchDesc());

        TextView tvTime = (TextView) convertView.findViewById(R.id.txtMatchTime);
        TextView tvLocation = (TextView) convertView.findViewById(R.id.txtMatchLocation);


        tvTime.setText(league.getStrMatchTime());


        String strLocation = league.getStrMatchLocation();
        // When the location is null, the text is cleared, so a recycled row does not keep the
        // value it showed before.
        if (strLocation != null) {
            tvLocation.setText(strLocation);
        } else {
            tvLocation.setText("");
        }


        imgTeamA = (NetworkImageView) convertView.findViewById(R.id.imgTeam1);
        imgTeamB = (NetworkImageView) convertView.findViewById(R.id.imgTeam2);

        String strTeamALogo = league.getStrLogoA();
        // A null logo URL shows the default image resource instead, and drops a recycled row's URL.
        if (strTeamALogo != null) {
            // A non-null URL starts a fetch through the shared loader into the recycled view.
            imgTeamA.setImageUrl(strTeamALogo,imageLoader);
        } else{
            imgTeamA.setDefaultImageResId(R.drawable.default_image);
            imgTeamA.setImageUrl(null,imageLoader);
        }


        String strTeamBLogo = league.getStrLogoB();
        // Team B follows the same rule: a null URL shows default_image and clears any URL a
        // recycled row had.
        if (strTeamBLogo != null) {

            imgTeamB.setImageUrl(strTeamBLogo,imageLoader);
        }
        else
        {
            imgTeamB.setDefaultImageResId(R.drawable.default_image);
            imgTeamB.setImageUrl(null,imageLoader);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws when groupPosition has no matching inner list in the child data.
        return this._listDataChild.get(groupPosition).size();
    }

    @Override
    public Header getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are positions, which is consistent with hasStableIds returning
        // false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        Header headerTitle = getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_parent, null);
        }

        TextView tvDate = (TextView) convertView
                .findViewById(R.id.txtMatchDate);

        tvDate.setText(headerTitle.getStrDate());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void setBeanObject(ChildViewLeague obj) {

    }

    @Override
    public void setBeanObject(Teams_Standings obj) {

    }
}
