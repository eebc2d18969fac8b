/*
 * Wraps a list of User_notification under the property spelled nofications; the setter stores the
 * caller's list reference unchanged.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Notifications {
ArrayList<User_notification> nofications;

public ArrayList<User_notification> getNofications() {
	return nofications;
}

public void setNofications(ArrayList<User_notification> nofications) {
	this.nofications = nofications;
}

}
