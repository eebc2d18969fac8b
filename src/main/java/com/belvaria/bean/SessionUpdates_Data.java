/*
 * Holds a list of Session_Data entries under session. setSession stores the caller's list without
 * copying it.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class SessionUpdates_Data
{
ArrayList<Session_Data> session;

public ArrayList<Session_Data> getSession() {
	return session;
}

public void setSession(ArrayList<Session_Data> session) {
	this.session = session;
}
}
