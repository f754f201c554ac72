/*
 * Tests the StubServer over real HTTP. Each test starts a fresh server on a free port and stops it
 * afterwards. Requests post form-encoded or multipart bodies to /Api/<path>.ashx and parse the
 * JSON reply. A login yields the userid and oauth_token pair, which call() puts ahead of each
 * company request's own fields. The tests cover login checks, posts moving between status lists,
 * paging, uncertified accounts and the SMS permission.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubServerTest {

	StubServer server;

	@Before
	public void start() throws Exception {
		// Port 0 lets the server choose the port; post() reads it back through port().
		server = StubServer.start(0);
	}

	@After
	public void stop() {
		server.stop();
	}

	JSONObject post(String path, String type, byte[] body) throws Exception {
		// A path such as Users/Login becomes /Api/Users/Login.ashx.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/Api/" + path + ".ashx").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", type);
		try (OutputStream o = c.getOutputStream()) {
			o.write(body);
		}
		return (JSONObject) JSONValue.parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	/**
	 * kv alternates names and values, so it needs an even length. Only the values are URL-encoded,
	 * e.g. ("a", "1", "b", "x y") gives a=1&b=x+y.
	 */
	JSONObject post(String path, String... kv) throws Exception {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2)
			b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
		return post(path, "application/x-www-form-urlencoded", b.toString().getBytes(StandardCharsets.UTF_8));
	}

	String[] login(String user, String pass) throws Exception {
		// Expects a successful login, since only that reply is read for userInfo here.
		JSONObject info = (JSONObject) post("Users/Login", "login_user", user, "login_pass", pass).get("userInfo");
		// The pairs are laid out for call(), so id[1] is the user id and id[3] the token.
		return new String[] { "userid", (String) info.get("USERID"), "oauth_token", (String) info.get("oauth_token") };
	}

	JSONObject call(String path, String[] id, String... kv) throws Exception {
		String[] all = new String[id.length + kv.length];
		System.arraycopy(id, 0, all, 0, id.length);
		System.arraycopy(kv, 0, all, id.length, kv.length);
		return post(path, all);
	}

	String savePost(String[] id, String name) throws Exception {
		// The result is the new post's sitID on success, or an error code such as -2.
		return (String) call("Hr/SitEdit", id, "DEMANDID", "0", "SITNAME", name, "DEMANDNUM", "1", "EXPIRES", "31", "CHAN_ST", "0")
				.get("result");
	}

	boolean listed(String[] id, String status, String sitId) throws Exception {
		// Only page 1 is searched; each test starts from a fresh server, so few posts exist.
		for (Object o : (JSONArray) call("Hr/GetSitList", id, "status", status, "page", "1").get("result"))
			if (sitId.equals(((JSONObject) o).get("sitID")))
				return true;
		return false;
	}

	@Test
	public void loginChecksThePassword() throws Exception {
		// A wrong password gives -3, and an empty account name gives -1.
		assertEquals("-3", post("Users/Login", "login_user", "demo", "login_pass", "wrong").get("result"));
		assertEquals("-1", post("Users/Login", "login_user", "", "login_pass", "demo123").get("result"));
		String[] id = login("demo", "demo123");
		assertEquals("1", id[1]);
		assertFalse(id[3].isEmpty());
		// A token that does not match the user is refused with -1.
		assertEquals("-1", call("Hr/GetCompEditForm", new String[] { "userid", "1", "oauth_token", "x" }).get("result"));
	}

	@Test
	public void savedPostIsListedUnderItsStatusAndMovesWithSitOp() throws Exception {
		String[] id = login("demo", "demo123");
		String sitId = savePost(id, "网络管理员");
		assertTrue(listed(id, "0", sitId));
		// SitOp with status 2 takes the post off list 0 and puts it on list 2.
		assertEquals("0", call("Hr/SitOp", id, "sitid", sitId, "status", "2").get("result"));
		assertFalse(listed(id, "0", sitId));
		assertTrue(listed(id, "2", sitId));
	}

	@Test
	public void listsPageByTenWithIsMore() throws Exception {
		String[] id = login("demo", "demo123");
		for (int i = 0; i < 10; i++)
			savePost(id, "岗位" + i);
		// Ten saved posts plus the two already under status 0 make 12, so page 1 has 10 with
		// isMore "1" and page 2 the other 2 with isMore "0".
		JSONObject first = call("Hr/GetSitList", id, "status", "0", "page", "1"), second = call("Hr/GetSitList", id, "status", "0", "page", "2");
		assertEquals(10, ((JSONArray) first.get("result")).size());
		assertEquals("1", first.get("isMore"));
		assertEquals(2, ((JSONArray) second.get("result")).size());
		assertEquals("0", second.get("isMore"));
	}

	@Test
	public void registeredAccountLogsInButIsRefusedPostingUntilCertified() throws Exception {
		// The uploaded photo is named after RNDNUM, and Register refers to that same file name.
		String rnd = (String) post("Hr/preRegister").get("RNDNUM");
		String multipart = "--b\r\nContent-Disposition: form-data; name=\"uploadfile\"; filename=\"" + rnd
				+ ".jpg\"\r\nContent-Type: application/octet-stream\r\n\r\nJPEG\r\n--b--\r\n";
		assertEquals("0", post("BussinessPhotoUpload", "multipart/form-data; boundary=b", multipart.getBytes(StandardCharsets.ISO_8859_1)).get("result"));
		assertEquals("0", post("Hr/Register", "RNDNUM", rnd, "p_name", "新公司", "p_email", "hr@new.example", "p_b_photo", rnd + ".jpg")
				.get("result"));
		// The new account logs in, but posting is refused with -2.
		assertEquals("-2", savePost(login("hr@new.example", "123456"), "会计"));
	}

	@Test
	public void smsNoticeNeedsThePermission() throws Exception {
		// Even the seeded company is refused with -4.
		assertEquals("-4", call("Hr/FaceNoticeSMS", login("demo", "demo123"), "id", "41").get("result"));
	}
}
