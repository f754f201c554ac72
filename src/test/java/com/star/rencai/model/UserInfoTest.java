/*
 * Checks UserInfo.fromJson on two login replies: flags read true only for "1", and a second parse
 * overwrites only the keys it contains.
 */
package com.star.rencai.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.Test;

public class UserInfoTest {

	@Test
	public void loginReplyFillsUserAndOnlyOneMeansTrue() {
		UserInfo user = new UserInfo();
		user.fromJson((JSONObject) JSONValue.parse("{\"USERID\":\"7\",\"COMPNAME\":\"Acme\",\"oauth_token\":\"t1\","
				+ "\"ALLOWPUTST\":\"1\",\"MARKETEXPIRED\":\"0\"}"));
		assertEquals("7", user.getUserId());
		assertEquals("Acme", user.getCompanyName());
		assertEquals("t1", user.getOauthToken());
		assertTrue(user.isAllowPutSt());
		assertFalse(user.isMarketExpired());

		// The second reply lacks COMPNAME and sends ALLOWPUTST as an empty string, which reads as
		// false.
		user.fromJson((JSONObject) JSONValue.parse("{\"USERID\":\"8\",\"ALLOWPUTST\":\"\",\"MARKETEXPIRED\":\"1\"}"));
		assertEquals("8", user.getUserId());
		assertEquals("absent keys keep their old value", "Acme", user.getCompanyName());
		assertFalse(user.isAllowPutSt());
		assertTrue(user.isMarketExpired());
	}
}
