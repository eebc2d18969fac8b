/*
 * Serializable record of id, name and logo, each with a getter and a setter. id and name are also
 * public fields, so code can reach them directly as well.
 */
package com.belvaria.bean;

import java.io.Serializable;

public class ComposerNew implements Serializable {
	public String id;
	public String name;
	String logo;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
}
