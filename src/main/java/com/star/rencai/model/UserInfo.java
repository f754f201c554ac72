/*
 * Holds the signed-in account as six strings and two flags decoded from a JSON object. fromJson
 * copies the strings through null-ignoring setters and derives each flag by comparing its string
 * with "1". clear restores every field to its initial value.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class UserInfo {

	private String userId = "";
	private String companyName = "";
	private String expireDate = "";
	private String email = "";
	private String compUserId = "";
	private String oauthToken = "";
	/**
	 * Both flags start false and change only through their setters, fromJson or clear.
	 */
	private boolean marketExpired = false;
	private boolean allowPutSt = false;

	public void setUserId(String userId) {
		if (userId!=null)
			this.userId = userId;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setCompanyName(String companyName) {
		if (companyName!=null)
			this.companyName = companyName;
	}

	public String getCompanyName() {
		return this.companyName;
	}

	public void setEmail(String email) {
		if (email!=null)
			this.email = email;
	}

	public String getEmail() {
		return this.email;
	}

	public void setCompUserId(String compUserId) {
		if (compUserId!=null)
			this.compUserId = compUserId;
	}

	public String getCompUserId() {
		return this.compUserId;
	}

	public void setExpireDate(String expireDate) {
		if (expireDate!=null)
			this.expireDate = expireDate;
	}

	public String getExpireDate() {
		return this.expireDate;
	}

	public void setOauthToken(String oauthToken) {
		if (oauthToken!=null)
			this.oauthToken = oauthToken;
	}

	public String getOauthToken() {
		return this.oauthToken;
	}

	public void setMarketExpired(boolean marketExpired) {
		this.marketExpired = marketExpired;
	}

	public boolean isMarketExpired() {
		return this.marketExpired;
	}

	public void setAllowPutSt(boolean allowPutSt) {
		this.allowPutSt = allowPutSt;
	}

	public boolean isAllowPutSt() {
		return this.allowPutSt;
	}

	public void fromJson(JSONObject data) {
		if (data != null) {
			setUserId((String) (data.get("USERID")));
			setCompanyName((String) (data.get("COMPNAME")));
			setEmail((String) (data.get("COMPEMAIL")));
			setCompUserId((String) (data.get("COMPUSERID")));
			setExpireDate((String) (data.get("E_DATE")));
			// The token key is lower case, unlike the other keys.
			setOauthToken((String) (data.get("oauth_token")));
			// A flag is true only for the exact string "1"; "0", "true" or "01" give false. A
			// missing ALLOWPUTST or MARKETEXPIRED makes equals run on null and throw
			// NullPointerException, after the six string fields above are already set.
			setAllowPutSt(((String) (data.get("ALLOWPUTST"))).equals("1"));
			setMarketExpired(((String) (data.get("MARKETEXPIRED"))).equals("1"));
		}
	}

	public void clear() {
		userId = "";
		companyName = "";
		email = "";
		compUserId = "";
		expireDate = "";
		oauthToken = "";
		marketExpired = false;
		allowPutSt = false;
	}

}
