/*
 * Holds everything kept for one match row: league header and status; each team's id, name, logo,
 * score and user expectation value; competition and area ids; competition logo; match id, time,
 * location, description and count; and a Match_Detail and a Result. It is Serializable, so a whole
 * row can be passed as one object. All state is plain fields behind getters and setters, with no
 * checks and no derived values.
 */
package com.belvaria.bean;

import java.io.Serializable;

public class ChildViewLeague implements Serializable {
	private static final long serialVersionUID = 1L;
	String strLeagueHeader,strLeagueStatus;
	/**
	 * The two score fields start as "0" rather than null, so a row read before any score is set
	 * shows zero. Every other String field starts as null.
	 */
	String strTeamAId,strTeamBId, strTeamAScore = "0", strTeamBScore = "0", strTeamA, strTeamB,

	strLogoA, strLogoB,USERXPECT_teamA, USERXPECT_teamB,strComp_Id, strCompLogo;

	/**
	 * time_utc and strMatchTime are independent fields and nothing here converts one into the
	 * other, so a caller must set both if both are read.
	 */
	String strMatchDesc,strGameCountry, time_utc, strAreaId;
	/**
	 * strMatchCount is a boxed Integer that starts as null, so unboxing it to int before
	 * setStrMatchCount is called throws NullPointerException.
	 */
	Integer strMatchCount;
	String strMatchTime, strMatchLocation,strMatchId;
	/**
	 * Serialising a row also serialises matchDetail and result. This throws
	 * NotSerializableException unless those classes are serializable or the fields are null.
	 */
	Match_Detail matchDetail;
	Result result;
	public String getStrMatchDesc() {
		return strMatchDesc;
	}

	public void setStrMatchDesc(String strMatchDesc) {
		this.strMatchDesc = strMatchDesc;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public Match_Detail getMatchDetail() {
		return matchDetail;
	}

	public void setMatchDetail(Match_Detail matchDetail) {
		this.matchDetail = matchDetail;
	}

	public String getStrCompLogo() {
		return strCompLogo;
	}

	public void setStrCompLogo(String strCompLogo) {
		this.strCompLogo = strCompLogo;
	}

	public String getStrAreaId() {
		return strAreaId;
	}

	public void setStrAreaId(String strAreaId) {
		this.strAreaId = strAreaId;
	}

	public String getStrGameCountry() {
		return strGameCountry;
	}

	public void setStrGameCountry(String strGameCountry) {
		this.strGameCountry = strGameCountry;
	}

	public String getUSERXPECT_teamA() {
		return USERXPECT_teamA;
	}

	/**
	 * The parameter differs from the field only in case, so the bare assignment reaches the field
	 * without needing this.
	 */
	public void setUSERXPECT_teamA(String uSERXPECT_teamA) {
		USERXPECT_teamA = uSERXPECT_teamA;
	}

	public String getUSERXPECT_teamB() {
		return USERXPECT_teamB;
	}

	public void setUSERXPECT_teamB(String uSERXPECT_teamB) {
		USERXPECT_teamB = uSERXPECT_teamB;
	}

	public String getTime_utc() {
		return time_utc;
	}

	public void setTime_utc(String time_utc) {
		this.time_utc = time_utc;
	}

	public String getStrComp_Id() {
		return strComp_Id;
	}

	public void setStrComp_Id(String strComp_Id) {
		this.strComp_Id = strComp_Id;
	}

	public String getStrTeamAId() {
		return strTeamAId;
	}

	public void setStrTeamAId(String strTeamAId) {
		this.strTeamAId = strTeamAId;
	}

	public String getStrTeamBId() {
		return strTeamBId;
	}

	public void setStrTeamBId(String strTeamBId) {
		this.strTeamBId = strTeamBId;
	}

	public String getStrMatchId() {
		return strMatchId;
	}

	public void setStrMatchId(String strMatchId) {
		this.strMatchId = strMatchId;
	}

	public String getStrTeamA() {
		return strTeamA;
	}

	public void setStrTeamA(String strTeamA) {
		this.strTeamA = strTeamA;
	}

	public String getStrTeamB() {
		return strTeamB;
	}

	public void setStrTeamB(String strTeamB) {
		this.strTeamB = strTeamB;
	}

	public String getStrLogoA() {
		return strLogoA;
	}

	public void setStrLogoA(String strLogoA) {
		this.strLogoA = strLogoA;
	}

	public String getStrLogoB() {
		return strLogoB;
	}

	public void setStrLogoB(String strLogoB) {
		this.strLogoB = strLogoB;
	}

	public Integer getStrMatchCount() {
		return strMatchCount;
	}

	public void setStrMatchCount(Integer strMatchCount) {
		this.strMatchCount = strMatchCount;
	}

	public String getStrMatchTime() {
		return strMatchTime;
	}

	public void setStrMatchTime(String strMatchTime) {
		this.strMatchTime = strMatchTime;
	}

	public String getStrMatchLocation() {
		return strMatchLocation;
	}

	public void setStrMatchLocation(String strMatchLocation) {
		this.strMatchLocation = strMatchLocation;
	}

	public String getStrTeamAScore() {
		return strTeamAScore;
	}

	/**
	 * Passing null here replaces the "0" default, so readers must still handle a null score.
	 */
	public void setStrTeamAScore(String strTeamAScore) {
		this.strTeamAScore = strTeamAScore;
	}

	public String getStrTeamBScore() {
		return strTeamBScore;
	}

	public void setStrTeamBScore(String strTeamBScore) {
		this.strTeamBScore = strTeamBScore;
	}

	public String getStrLeagueHeader() {
		return strLeagueHeader;
	}

	public void setStrLeagueHeader(String strLeagueHeader) {
		this.strLeagueHeader = strLeagueHeader;
	}

	public String getStrLeagueStatus() {
		return strLeagueStatus;
	}

	public void setStrLeagueStatus(String strLeagueStatus) {
		this.strLeagueStatus = strLeagueStatus;
	}
	

}
