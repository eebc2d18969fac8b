/*
 * Builds ComposerNew lists either from other UserFav_Players objects or from a Player_Bean list
 * keyed by team id. Both methods append to the public child list without clearing it, and
 * generateChilden also copies matching ids into selection.
 */
package com.belvaria.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class UserFav_Players implements Serializable {

	private static final long serialVersionUID = 1L;
	public static int counter = 0;
	String area_Name = "";
	String area_id = "";
	String logo_Image = "";
	String player_id = "";

	public ArrayList<ComposerNew> child = new ArrayList<ComposerNew>();
	public ArrayList<String> selection = new ArrayList<String>();

	public String getPlayer_id() {
		return player_id;
	}

	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}

	public ArrayList<ComposerNew> getChild() {
		return child;
	}

	public void setChild(ArrayList<ComposerNew> child) {
		this.child = child;
	}

	/**
	 * Each source object becomes a ComposerNew with its area name, id and logo, appended to child;
	 * ids that sel contains are also added to selection, and a null sel skips that step.
	 */
	public void generateChilden(ArrayList<UserFav_Players> competition,
			ArrayList<String> sel) {
		for (UserFav_Players comp : competition) {
			ComposerNew bean = new ComposerNew();
			bean.setName(comp.getArea_Name());
			bean.setId(comp.getArea_id());
			bean.setLogo(comp.getLogo_Image());
			if (sel != null) {
				for (String s : sel)
					Log.e("Competition_id", " " + s + "   " + comp.getArea_id());
				if (sel.contains(comp.getArea_id() + "")) {

					Log.e("Competition_id ----->>>", " " + comp.getArea_id());
					selection.add(comp.getArea_id());
				}
			}
			child.add(bean);
		}
	}

	/**
	 * Players whose team id was already seen also overwrite this object's area id and name, so
	 * afterwards they hold the last such player's team id and club name. Example: teams 3, 5, 3
	 * append three entries, and only the third sets area id to "3". A null or non-numeric team id
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	public void groupItems(ArrayList<Player_Bean> players, ArrayList<String> sel) {
		HashMap<Integer, ArrayList<ComposerNew>> hash = new HashMap<Integer, ArrayList<ComposerNew>>();
		for (Player_Bean item : players) {
			String strTeamId = item.getTeam_id();
			ComposerNew bean = new ComposerNew();
			if (!hash.containsKey(Integer.parseInt(strTeamId))) {

				bean.setId(item.getPerson_id());
				bean.setLogo(item.getPlayer_image());
				bean.setName(item.getName());
				child.add(bean);

				// The map value is this object's child list itself, so the later hash.get(...).add
				// also appends to child.
				hash.put(Integer.parseInt(strTeamId), child);

			} else {
				setArea_id(item.getTeam_id());
				setArea_Name(item.getClub_name());
				bean.setId(item.getPerson_id());
				bean.setLogo(item.getPlayer_image());
				bean.setName(item.getName());
				hash.get(Integer.parseInt(strTeamId)).add(bean);
			}
		}
	}

	public String getArea_id() {
		return area_id;
	}

	public String getArea_Name() {
		return area_Name;
	}

	public String getLogo_Image() {
		return logo_Image;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public void setArea_Name(String area_Name) {
		this.area_Name = area_Name;
	}

	public void setLogo_Image(String logo_Image) {
		this.logo_Image = logo_Image;
	}

}
