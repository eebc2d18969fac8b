/*
 * Builds a list of ComposerNew entries for one area from a list of competitions, and records which
 * of those competitions appear in a given selection.
 */
package com.belvaria.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

public class UserFav_League implements Serializable {

	private static final long serialVersionUID = 1L;
	public static int counter = 0;
	String area_Name = "";
	String area_id = "";
	String logo_Image = "";

	public ArrayList<ComposerNew> child = new ArrayList<ComposerNew>();
	public ArrayList<String> selection = new ArrayList<String>();

	/**
	 * Appends one ComposerNew per competition, carrying its name and id, to child; when sel is
	 * non-null, each id found in sel is also added to selection. Example: ids 7 and 9 with sel
	 * ["7"] give two child entries and selection ["7"]. Neither list is cleared, so repeat calls
	 * append duplicates.
	 */
	public void generateChilden(ArrayList<Competition> competition,
			ArrayList<String> sel) {
		for (Competition comp : competition) {
			ComposerNew bean = new ComposerNew();
			bean.setName(comp.getName());
			bean.setId(comp.getCompetition_id());
			if (sel != null) {
				for (String s : sel)
					Log.e("Competition_id", " " + s + "   "
							+ comp.getCompetition_id());
				if (sel.contains(comp.getCompetition_id() + "")) {
					Log.e("Competition_id ----->>>", " "
							+ comp.getCompetition_id());
					selection.add(comp.getCompetition_id());
				}
			}
			child.add(bean);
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
