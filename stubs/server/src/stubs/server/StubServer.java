package stubs.server;

// Stands in for the app's backend: the ashx API under /Api/Users, /Api/Login and /Api/Hr, the licence photo upload
// (/Api/BussinessPhotoUpload.ashx) and the map geocoder (/geocoder). Answers form posts from in-memory state seeded
// from stubs/server/seed.json; replies use the keys the app's parsers read (see notes api.md). Other paths are served
// from the files under stubs/server/files (banner images, the update package).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Pattern;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings("unchecked")
public class StubServer implements HttpHandler {

	static final int PAGE = 10;
	// table -> id key (and name key where the table names codes in views)
	static final Map<String, String[]> META = new HashMap<>();
	static {
		for (String m : ("acct USERID,sit DEMANDID SITNAME,dep ID_DEPART DEPARTNAME,app ID,face ID,note ID,temp TEMPID,"
				+ "tal PERDEMANDID,fld MYID,plan planid,ord ORDERID,poster ORDERID,mould MOULDID,msit MARDEMANDID,"
				+ "pay rechargeIdx,edu ID NAME,sal ID NAME").split(","))
			META.put(m.split(" ")[0], m.substring(m.indexOf(' ') + 1).split(" "));
	}
	// job post fields written by 503 (720 sends the same less EXPIRES)
	static final String SITF = "SITNAME ID_DEPART SITID SITID2 DEMANDNUM DEMANDOTHER DEMANDAREA DEMANDAREA2 EXPIRES DEMANDSEX "
			+ "DEMANDEDU DEMANDLAGE DEMANDHAGE DEMANDTYPE DEMANDSALARY CHAN_ST";
	static final String DEM = SITF + " ID_DEPARTNAME=ID_DEPART/dep SITNAME_CN=SITID/cat SITNAME2_CN=SITID2/cat SITID_CN=SITID/cat "
			+ "SITID2_CN=SITID2/cat DEMANDAREA_CN=DEMANDAREA/area DEMANDAREA2_CN=DEMANDAREA2/area EXPIRES_CN=EXPIRES/exp "
			+ "DEMANDSEX_CN=DEMANDSEX/sex DEMANDEDU_CN=DEMANDEDU/edu DEMANDTYPE_CN=DEMANDTYPE/dtype DEMANDSALARY_CN=DEMANDSALARY/sal";
	static final String COMP = "COMPNAME ISCHECKED COMPENAME COMPINDUSTRY COMPINDUSTRYNAME=COMPINDUSTRY/ind COMPCTYPE "
			+ "COMPCTYPENAME=COMPCTYPE/ctype COMPAREA COMPAREANAME=COMPAREA/area TAXID COMPNET COMPTEXT COMPETEXT FOROUT "
			+ "FOROUTNAME=FOROUT/forout COMPADDR COMPEADDR COMPZIP COMPER COMPEER COMPTEL COMPFAX COMPEMAIL COMPER_IN COMPTEL_IN "
			+ "COMPLATITUDE COMPLONGITUDE";
	static final String TALV = "ISEXPIRED PERDEMANDID VNUM PERSONSEX PERSONEDUNAME=PERSONEDU/edu PERSONLSPECNAME PERSONCOLLEGE "
			+ "PERSONLCAREANAME";
	static final String MSITV = "MARDEMANDID SITNAME CHAN_ST ISLOCK DEPARTNAME=ID_DEPART/dep PUTTYPE PUTTYPENAME=PUTTYPE/sitst HITS POSTDATE";
	// keys of the full resume (607/618), named after MenuInfo's getters
	static final String MENU = "status baseInfoStatus points lastDate perdemandId personName personSex personBirth personPolit "
			+ "personMarriage personWeight personHeight personEdu personWorkAge personProf personLocalArea personCurArea personSpec "
			+ "graduateDate college personSituation photoUrl contactStatus address tel mobile zip email company qq willStatus "
			+ "demandType demandSit1 demandSit2 demandSit3 demandArea1 demandArea2 demandArea3 demandSalary remark arriveDate "
			+ "languageStatus englishLevel speakLevel language1 language2 language3 language1Level language2Level language3Level "
			+ "intro edu personType studentInfoStatus schoolParc schoolAward award schoolSituation schoolAction schoolSociety card "
			+ "skill personLove workInfoStatus work train pjx practice addition";
	static final String CONTACT = " address tel mobile zip email company qq ";

	// 616's coded criteria and the resume's field: the code, less its trailing "00"s ("00", "0000", "000000" none), starts the
	// field, so a category or province takes in its posts or cities
	static final String FIND = "sit=SIT wsit=WSIT area=AREA lcarea=LCAREA curarea=CURAREA prof=PROF lspec=LSPEC marry=MARRY";

	HttpServer http;
	JSONObject cfg;
	public Map<String, List<JSONObject>> db = new HashMap<>();
	Map<String, byte[]> files = new HashMap<>();
	Set<String> tokens = new HashSet<>();
	File dir;
	String host;
	int seq = 1000;

	public static StubServer start(int port) throws IOException {
		StubServer s = new StubServer();
		File f = new File("stubs/server/seed.json");
		if (!f.exists())
			try {
				f = new File(new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
						"../../stubs/server/seed.json");
			} catch (Exception e) {
				throw new IOException(e);
			}
		s.dir = new File(f.getParentFile(), "files");
		s.cfg = (JSONObject) JSONValue.parse(new String(Files.readAllBytes(f.toPath()), UTF_8));
		for (Object k : s.cfg.keySet())
			if (s.cfg.get(k) instanceof JSONArray && META.containsKey(k))
				s.db.put((String) k, new ArrayList<>((JSONArray) s.cfg.get(k)));
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.http.createContext("/", s);
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("StubServer listening on http://127.0.0.1:" + s.port() + "/");
	}

	@Override
	public synchronized void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath(), ct = x.getRequestHeaders().getFirst("Content-Type");
		byte[] body = x.getRequestBody().readAllBytes();
		Map<String, String> p = form(x.getRequestURI().getRawQuery());
		Object out = null;
		host = x.getRequestHeaders().getFirst("Host");
		File file = new File(dir, path);
		if (!path.contains("..") && file.isFile())
			out = Files.readAllBytes(file.toPath());
		else if (ct != null && ct.startsWith("multipart/"))
			out = path.endsWith("/BussinessPhotoUpload.ashx") ? upload(body, ct) : null;
		else {
			p.putAll(form(new String(body, UTF_8)));
			try {
				out = path.equals("/geocoder") ? geo(s(p, "location"))
						: path.matches("/Api/(Users|Login|Hr)/\\w+\\.ashx") ? api(path.substring(5, path.length() - 5), p)
						: path.endsWith("/BussinessPhotoUpload.ashx") ? r("-1") : web(path, p);
			} catch (RuntimeException err) {
				out = r("-1");
			}
		}
		byte[] b = out instanceof byte[] ? (byte[]) out : (out == null ? "not found" : out.toString()).getBytes(UTF_8);
		x.getResponseHeaders().set("Content-Type", out instanceof byte[] ? Objects.toString(URLConnection.guessContentTypeFromName(path),
				"application/octet-stream") : (out instanceof JSONObject ? "application/json" : "text/html") + "; charset=utf-8");
		x.sendResponseHeaders(out == null ? 404 : 200, b.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(b);
		}
	}

	Object api(String act, Map<String, String> p) {
		switch (act) {
		case "Hr/preRegister": {
			String t = UUID.randomUUID().toString().replace("-", "");
			tokens.add(t);
			return r("0", "result", rows("biz"), "RNDNUM", t);
		}
		case "Hr/Register": {
			if (!tokens.contains(s(p, "RNDNUM")) || e(p, "p_name") || e(p, "p_email") || !files.containsKey(s(p, "p_b_photo")))
				return r("-1");
			if (byLogin(s(p, "p_email")) != null)
				return r("-2");
			JSONObject a = add("acct", null);
			a.putAll((JSONObject) cfg.get("acct0"));
			copy(a, p, "COMPNAME=p_name COMPBIZ=p_biz COMPINDUSTRY=p_industry COMPCTYPE=p_type COMPAREA=p_area TAXID=p_no "
					+ "COMPDEPART=p_depart COMPNET=p_net COMPADDR=p_addr COMPZIP=p_zip COMPER=p_er COMPTEL=p_tel COMPTEL2=p_tel2 "
					+ "MOBILE=p_tel3 COMPFAX=p_fax COMPEMAIL=p_email LOGIN=p_email PHOTO=p_b_photo COMPLATITUDE=p_latitude "
					+ "COMPLONGITUDE=p_longitude");
			a.put("COMPUSERID", a.get("USERID"));
			tokens.remove(s(p, "RNDNUM"));
			return r("0");
		}
		case "Users/Login": {
			if (e(p, "login_user"))
				return r("-1");
			if (e(p, "login_pass"))
				return r("-2");
			JSONObject a = byLogin(s(p, "login_user"));
			if (a == null || !s(a, "PASS").equals(s(p, "login_pass")))
				return r("-3");
			if (e(a, "oauth_token"))
				a.put("oauth_token", UUID.randomUUID().toString().replace("-", ""));
			return r("0", "userInfo", put(v(a, "USERID COMPNAME COMPUSERID E_DATE oauth_token ALLOWPUTST MARKETEXPIRED"), "COMPEMAIL",
					s(a, "COMPEMAIL").replace("$", "")));
		}
		case "Login/GetPass": {
			JSONObject a = byLogin(s(p, "getpass_user"));
			String st = s(p, "getpass_step"), m = s(p, "getpass_email");
			boolean ok = st.equals("0") ? a != null : st.equals("1") ? a != null && !m.isEmpty() && m.equals(s(a, "COMPEMAIL").replace("$", ""))
					: st.equals("2") && !m.isEmpty() && t("acct").stream().anyMatch(x -> m.equals(s(x, "COMPEMAIL").replace("$", "")));
			return r(ok ? "0" : "-1");
		}
		case "Hr/GetBannerList":
			return r("0", "result", rows("banner"));
		case "Users/AboutUs":
			return r("0", "result", rows("about"));
		case "Users/Upgrade": {
			JSONObject ver = (JSONObject) cfg.get("version");
			boolean newer = Double.parseDouble(s(ver, "version")) > Double.parseDouble("0" + s(p, "version").replaceAll("[^0-9.]", ""));
			return newer ? r("0", "version", ver.get("version"), "content", ver.get("content"), "url", "http://" + host + ver.get("url")) : r("-2");
		}
		case "Users/Pay_CheapPrice":
			return r("0", "result", rows("p35"));
		case "Users/Pay_AnnualPlan":
			return r("0", "result", rows("p36"));
		case "Users/Pay_Recruitment":
			return r("0", "result", rows("p37"));
		case "Users/Pay_SeniorPerson":
			return r("0", "result", rows("p38"), "link", cfg.get("link"));
		case "Users/Pay_explain":
			return r("0", "result", rows("ex" + s(p, "type")));
		case "Users/GetBankList":
			return r("0", "result", rows("bank"));
		case "Hr/GetEdu_SalaryList":
			return r("0", "result", rows("edu"), "salary", rows("sal"));
		case "Hr/GetSalary":
			return r("0", "result", rows("sal"));
		case "Hr/GetPlanList": {
			String ty = s(p, "type");
			return page(filter(t("plan"), x -> ty.equals("4") ? s(x, "zpdate").compareTo(today()) > 0
					&& s(x, "stallenable").equals("1") && s(x, "postable").equals("1") : any(p, "type", "-1", x, "type")), p,
					x -> v(x, "planid title zpdate stallenable postable url"));
		}
		case "Hr/GetPlanDetail": {
			JSONObject pl = find("plan", s(p, "planid"), null);
			return pl == null ? r("-1") : r("0", v(pl, "title time place message"));
		}
		}
		JSONObject a = find("acct", s(p, "userid"), null);
		if (a == null || e(p, "oauth_token") || !s(p, "oauth_token").equals(s(a, "oauth_token")))
			return r("-1", "message", "帐号验证失败");
		String u = s(a, "USERID"), now = today();
		boolean cert = s(a, "ISCHECKED").equals("1");
		JSONObject row;
		List<JSONObject> sel;
		switch (act) {
		case "Hr/SetClientID":
			a.put("CLIENTID", s(p, "clientid"));
			return r("0");
		case "Login/ChgUser": {
			String n = s(p, "user_name");
			JSONObject o = byLogin(n);
			if (n.isEmpty() || o != null && o != a)
				return r("-2", "errmsg", n.isEmpty() ? "请输入用户名" : "该用户名已被使用");
			a.put("LOGIN", n);
			return r("0");
		}
		case "Login/ChgPass":
			if (e(p, "newPass"))
				return r("-2");
			if (!s(p, "oldPass").equals(s(a, "PASS")))
				return r("-3", "errmsg", "原密码不正确");
			a.put("PASS", s(p, "newPass"));
			return r("0");
		case "Hr/GetCompEditForm":
			return r("0", v(a, COMP));
		case "Hr/CompEdit":
			if (e(p, "name"))
				return r("-1");
			if (cert && !s(p, "name").equals(s(a, "COMPNAME")))
				return r("-2", "errmsg", "已认证的单位不能修改单位名称");
			copy(a, p, "COMPNAME=name COMPENAME=ename COMPINDUSTRY=industry COMPCTYPE=type COMPAREA=area TAXID=tax COMPNET=net "
					+ "COMPTEXT=text COMPETEXT=etext FOROUT=forout COMPEADDR=eaddr COMPZIP=zip COMPER=er COMPEER=eer "
					+ "COMPER_IN=iner COMPTEL_IN=intel COMPLATITUDE=latitude COMPLONGITUDE=longitude");
			for (String k : "addr tel fax email".split(" "))
				a.put("COMP" + k.toUpperCase(), (s(p, "chk_" + k).equals("1") ? "$" : "") + s(p, k).replace("$", ""));
			return r("0");

		case "Hr/GetSitList":
			return page(filter(mine("sit", u), x -> s(x, "STATUS").equals(s(p, "status"))), p, x -> v(put(join(null, x),
					"FROMTO", s(x, "POSTDATE") + "至" + (s(x, "POSTDATE").isEmpty() ? "" : LocalDate.parse(s(x, "POSTDATE"))
							.plusDays(Long.parseLong("0" + s(x, "EXPIRES"))).toString()),
					"TYPE", s(x, "CHAN_ST").equals("1") ? "CHAN_ST" : s(x, "ISLOCK").equals("1") ? "ISLOCK" : ""),
					"sitID=DEMANDID sitName=SITNAME sitDepart=ID_DEPART/dep sitSeeNum=HITS sitFromTo=FROMTO sitType=TYPE"));
		case "Hr/GetApplySitList":
		case "Hr/GetAvailSitList":
			return page(filter(mine("sit", u), x -> any(p, "departid", "-1", x, "ID_DEPART") && any(p, "status", "-1", x, "STATUS")
					&& (act.endsWith("ApplySitList") || mine("msit", u).stream().noneMatch(m -> s(m, "SRC").equals(s(x, "DEMANDID"))))),
					p, x -> v(x, "sitID=DEMANDID sitName=SITNAME sitDepart=ID_DEPART/dep sitStatus=STATUS/sitst"));
		case "Hr/GetSitEdit":
			row = find("sit", s(p, "sitId"), u);
			return row == null ? r("-1") : r("0", v(row, DEM), "CHAN_ST", s(row, "CHAN_ST").equals("1") ? "True" : "False");
		case "Hr/SitEdit":
			if (!cert)
				return r("-2");
			if (e(p, "SITNAME") || num(s(p, "DEMANDNUM")) < 1)
				return r("-1");
			row = s(p, "DEMANDID").equals("0") ? add("sit", u, "STATUS", "0", "HITS", "0", "POSTDATE", now)
					: find("sit", s(p, "DEMANDID"), u);
			if (row == null)
				return r("-1");
			copy(row, p, SITF);
			return r(s(row, "DEMANDID"));
		case "Hr/DeleteSit":
			return (sel = sel("sit", s(p, "sitid"), u)).isEmpty() ? r("-2") : del("sit", sel);
		case "Hr/SitOp":
			if ((sel = sel("sit", s(p, "sitid"), u)).isEmpty() || !s(p, "status").matches("[128]"))
				return r("-2");
			for (JSONObject x : sel)
				put(x, "STATUS", s(p, "status"), "POSTDATE", s(p, "status").equals("2") ? now : s(x, "POSTDATE"));
			return r("0");
		case "Hr/SitRefresh":
			if (s(a, "E_DATE").compareTo(now) < 0)
				return r("-4");
			if ((sel = sel("sit", s(p, "sitid"), u)).isEmpty())
				return r("-2");
			if (sel.stream().anyMatch(x -> s(x, "REFRESHED").equals(now)))
				return r("-3");
			sel.forEach(x -> put(x, "POSTDATE", now, "REFRESHED", now));
			return r("0");
		case "Hr/SitEmptyHits":
			return set(sel("sit", s(p, "sitid"), u), "HITS", "0", "-2");

		case "Hr/GetDepartList":
			return r("0", "result", list(mine("dep", u), x -> v(x, "DEPARTNAME ID_DEPART")));
		case "Hr/DepartDel":
			if (!cert)
				return r("-2");
			return (sel = sel("dep", s(p, "departid"), u)).isEmpty() ? r("-1") : del("dep", sel);
		case "Hr/GetDepartEdit":
			row = find("dep", s(p, "departid"), u);
			return row == null ? r("-1") : r("0", v(row, "ID_DEPART DEPARTNAME DEPARTCONTENT COMPADDR COMPZIP COMPER COMPTEL COMPFAX COMPEMAIL"));
		case "Hr/DepartEdit":
			if (!cert)
				return r("-2");
			row = s(p, "departid").equals("0") ? add("dep", u) : find("dep", s(p, "departid"), u);
			if (row == null || e(p, "DEPARTNAME"))
				return r("-1");
			copy(row, p, "DEPARTNAME DEPARTCONTENT COMPADDR COMPZIP COMPER COMPTEL COMPFAX COMPEMAIL");
			return r("0");

		case "Hr/GetApplyList": {
			// expires: added today ("0"), yesterday ("1") or within so many days; sit "00" is the post picker's 清空选择
			int days = num(s(p, "expires"));
			String since = LocalDate.now().minusDays(days).toString();
			return page(filter(mine("app", u), x -> (any(p, "sit", "0", x, "SITID") || s(p, "sit").equals("00")) && any(p, "stars", "-1", x, "STARS")
					&& (days < 0 || e(p, "expires") || s(x, "ADDDATE").compareTo(since) >= 0 && (days != 1 || s(x, "ADDDATE").compareTo(now) < 0))
					&& any(p, "edu", "0", x, "PERSONEDU") && pos(p, "sex", x, "PERSONSEX") && pos(p, "from", x, "COMEFROM")
					&& (s(p, "status").equals("9") ? s(x, "ISDEL").equals("1") : any(p, "status", "-1", x, "STATUS"))), p,
					x -> v(x, "ID RESUMEID PERSONNAME ISDEL SITNAME=SITID/sit STATUS=STATUS/rst STARS=STARS/star PERSONSEX PERSONBIRTH "
							+ "PERSONEDU=PERSONEDU/edu PERSONCOLLEGE ADDDATE COMEFROM=COMEFROM/from"));
		}
		case "Hr/SetApplyList":
			if ((sel = sel("app", s(p, "id"), u)).isEmpty() || !s(p, "type").matches("[0-5]"))
				return r("-1");
			String ty = s(p, "type"), lb = s(p, "label");
			if (ty.equals("2"))
				return del("app", sel);
			if (ty.equals("4"))
				for (Object k : ((JSONObject) cfg.get("rst")).keySet())
					if (nm("rst", (String) k).equals(lb))
						lb = (String) k;
			return set(sel, new String[] { "ISDEL", "ISDEL", "", "STARS", "STATUS", "SITID" }[num(ty)],
					ty.equals("0") ? "0" : ty.equals("1") ? "1" : lb, "-1");
		case "Hr/GetResumeBase":
			row = find("app", s(p, "id"), u);
			return row == null ? r("-1") : r("0", "BaseInfo", put(v(row, "ID RESUMEID PERSONNAME ISDEL SITNAME=SITID/sit STATUS STARS "
					+ "PERSONSEX PERSONBIRTH PERSONEDU PERSONEDUNAME=PERSONEDU/edu PERSONCOLLEGE ADDDATE COMEFROM PERSONGRADATE PERSONLCAREA "
					+ "PERSONLCAREANAME=PERSONLCAREA/area PERSONCURAREA PERSONCURAREANAME=PERSONCURAREA/area PERSONEMAIL PERSONMOBILE "
					+ "PERSONTEL RESUMESTATUS=STATUS RESUMESTATUSNAME=STATUS/rst SITID NOTES"), "status", "0"));
		case "Hr/ApplyEdit":
			if ((row = find("app", s(p, "applyid"), u)) == null)
				return r("-1");
			if (!date(s(p, "birth"), "yyyy-MM-dd"))
				return r("-2");
			if (!date(s(p, "graDate"), "yyyy-MM-dd"))
				return r("-3");
			copy(row, p, "PERSONNAME=name PERSONSEX=sex PERSONEDU=edu PERSONBIRTH=birth PERSONGRADATE=graDate PERSONLCAREA=lcArea "
					+ "PERSONCURAREA=curArea PERSONCOLLEGE=collage PERSONEMAIL=mail PERSONMOBILE=mobile PERSONTEL=tel STATUS=resumeStatus "
					+ "SITID=sitId NOTES=notes");
			return r("0");
		case "Hr/GetResumeAll":
			row = find("app", s(p, "id"), u);
			return row == null ? r("-1") : r("0", menu(find("tal", s(row, "PERDEMANDID"), null), row, true));

		case "Hr/GetResumeFace":
			return page(filter(mine("face", u), x -> s(x, "APPLYID").equals(s(p, "id"))), p, x -> v(x,
					"ID APPLYID B_DATE=sDate E_DATE=eDate FACESTATUS=noticesStatus/stage NOTICESTATUS=faceStatus/fst FACEPERSON=facePerson"));
		case "Hr/GetFaceList":
			return page(mine("face", u), p, x -> v(join(find("app", s(x, "APPLYID"), u), x), "ID APPLYID RESUMEID "
					+ "PERSONNAME=personName SITNAME=sitId/sit NOTICESTATUSNAME=faceStatus/fst S_DATE=sDate E_DATE=eDate STARS=STARS/star "
					+ "FACESTATUSNAME=noticesStatus/stage FACEPERSON=facePerson"));
		case "Hr/GetApplyFaceForm":
			// 面试管理 (Ying_Mianshi) sends the interview id alone: its application is the interview's
			if ((row = find("face", s(p, "id"), u)) == null || !e(p, "applyid") && !s(row, "APPLYID").equals(s(p, "applyid")))
				return r("-2");
			if (s(find("app", s(row, "APPLYID"), u), "ISDEL").equals("1"))
				return r("-4");
			return r("0", v(row, "sitId personName sitName=sitId/sit noticesStatusName=noticesStatus/stage noticesStatus "
					+ "faceStatusName=faceStatus/fst faceStatus sDate eDate facePerson facePlace notes"));
		case "Hr/ApplyFaceEdit": {
			String ap = e(p, "applyid") ? s(find("face", s(p, "id"), u), "APPLYID") : s(p, "applyid");
			if (find("app", ap, u) == null)
				return r("-1");
			if (!date(s(p, "sDate"), "yyyy-MM-dd HH:mm"))
				return r("-2");
			if (!date(s(p, "eDate"), "yyyy-MM-dd HH:mm"))
				return r("-3");
			row = s(p, "id").equals("0") ? add("face", u, "APPLYID", ap) : find("face", s(p, "id"), u);
			if (row == null)
				return r("-1");
			copy(row, p, "personName facePerson sitId faceStatus noticesStatus sDate eDate facePlace notes");
			return r("0");
		}
		case "Hr/ApplyFaceDel":
			return (sel = sel("face", s(p, "id"), u)).isEmpty() ? r("-1") : del("face", sel);
		case "Hr/SetFaceList":
			sel = s(p, "type").matches("[012]") ? sel("face", s(p, "id"), u) : List.of();
			return s(p, "type").equals("2") && !sel.isEmpty() ? del("face", sel)
					: set(sel, s(p, "type").equals("0") ? "faceStatus" : "noticesStatus", s(p, "value"), "-1");
		case "Hr/GetResumeNotes":
			return page(filter(mine("note", u), x -> s(x, "APPLYID").equals(s(p, "id"))), p, x -> v(x, "ID APPLYID REGDATE TITLE CONTENT"));
		case "Hr/GetApplyNotesForm":
			row = find("note", s(p, "id"), u);
			return row == null ? r("-2") : r("0", v(row, "TITLE CONTENT title=TITLE content=CONTENT"));
		case "Hr/ApplyNotesDel":
			return (sel = sel("note", s(p, "id"), u)).isEmpty() ? r("-1") : del("note", sel);
		case "Hr/ApplyNotesEdit":
			row = find("app", s(p, "applyid"), u) == null ? null : s(p, "id").equals("0")
					? add("note", u, "APPLYID", s(p, "applyid"), "REGDATE", now) : find("note", s(p, "id"), u);
			if (row == null)
				return r("-1");
			copy(row, p, "TITLE=title CONTENT=content");
			return r("0");

		case "Hr/GetFaceNoticeList":
			return r("0", "result", list(sel("face", s(p, "id"), u), x -> v(x,
					"ID PERSONNAME=personName FACESTATUS=noticesStatus/stage B_DATE=sDate NOTICESTATUS=faceStatus/fst")));
		case "Hr/FaceNotice":
		case "Hr/FaceNoticeSMS": {
			boolean sms = act.endsWith("SMS");
			if (sms && !s(a, "SMS").equals("1"))
				return r("-4");
			if ((sel = sel("face", s(p, "id"), u)).isEmpty())
				return r(sms ? "-2" : "-1");
			JSONArray res = new JSONArray();
			for (JSONObject x : sel) {
				boolean to = !s(find("app", s(x, "APPLYID"), u), sms ? "PERSONMOBILE" : "PERSONEMAIL").isEmpty();
				if (to)
					x.put("faceStatus", "1");
				if (sms || !to)
					res.add(put(new JSONObject(), "id", s(x, "ID"), "msg", to ? "通知成功" : sms ? "没有手机号码" : "没有电子邮箱"));
			}
			return r("0", sms ? "r_list" : "error", res);
		}
		case "Hr/GetTempForm": {
			String st = s(p, "faceStatus");
			List<JSONObject> l = filter(mine("temp", u), x -> s(x, "STAGE").equals(st));
			row = l.isEmpty() ? add("temp", u, "STAGE", st, "TEMPTOPIC", "", "TEMPCONTENT", "") : l.get(0);
			if (e(row, "RNDNUM"))
				row.put("RNDNUM", UUID.randomUUID().toString().replace("-", ""));
			return r("0", v(row, "RNDNUM TEMPID TEMPTOPIC TEMPCONTENT"));
		}
		case "Hr/TempEdit":
			if ((row = find("temp", s(p, "tempID"), u)) == null)
				return r("-2");
			copy(row, p, "TEMPTOPIC=tempTopic TEMPCONTENT=tempContent");
			return r("0");

		case "Hr/GetSearch": {
			String key = s(p, "key");
			return page(filter(t("tal"), x -> any(p, "sex", "-1", x, "PERSONSEX") && any(p, "photo", "-1", x, "HAVEIMG")
					&& (key.isEmpty() || x.values().stream().anyMatch(o -> o.toString().contains(key)))
					&& Arrays.stream(FIND.split(" ")).allMatch(f -> s(x, f.split("=")[1]).startsWith(s(p, f.split("=")[0]).replaceAll("(00)+$", "")))
					&& in(s(p, "lage"), s(x, "PERSONAGE"), s(p, "hage")) && in(s(p, "hedu"), s(x, "PERSONEDU"), s(p, "ledu"))
					&& in(s(p, "lgdate"), s(x, "GRADATE"), s(p, "hgdate"))), p,
					x -> v(x, TALV + " HAVEIMG PERSONAGE LASTDATE"));
		}
		case "Hr/GetSearchID":
			if (e(p, "id"))
				return r("-1");
			row = find("tal", s(p, "id"), null);
			return row == null ? r("-3") : r("0", v(row, TALV + " HAVEIMG PERSONAGE LASTDATE"));
		case "Hr/GetResumeDetail":
			if (e(p, "perdemandid"))
				return r("-1");
			row = find("tal", s(p, "perdemandid"), null);
			return row == null ? r("-4") : r("0", menu(row, row, mine("app", u).stream().anyMatch(x -> s(x, "PERDEMANDID").equals(s(p, "perdemandid")))));
		case "Hr/DetailOpAddToLib": {
			JSONObject tl = find("tal", s(p, "perdemandid"), null);
			if (tl == null)
				return r("-1");
			if (mine("app", u).stream().anyMatch(x -> s(x, "PERDEMANDID").equals(s(tl, "PERDEMANDID"))))
				return r("-2", "errmsg", "该简历已在[应聘管理]中");
			if (num(s(a, "CREDITS")) < 1)
				return r("-2", "errmsg", "您的简历下载数已用完，请购买服务后再获取简历");
			a.put("CREDITS", String.valueOf(num(s(a, "CREDITS")) - 1));
			copy(add("app", u, "STATUS", "0", "STARS", "0", "ISDEL", "0", "SITID", "", "ADDDATE", now, "COMEFROM", "1"), tl,
					"PERDEMANDID RESUMEID=PERDEMANDID PERSONNAME=personName PERSONSEX PERSONBIRTH=personBirth PERSONEDU "
							+ "PERSONCOLLEGE PERSONEMAIL=email PERSONMOBILE=mobile");
			return r("0");
		}
		case "Hr/DetailOpAddToFolder": {
			JSONObject tl = find("tal", s(p, "perdemandid"), null);
			if (tl == null)
				return r("-1");
			List<JSONObject> l = filter(mine("fld", u), x -> s(x, "PERDEMANDID").equals(s(tl, "PERDEMANDID")));
			(l.isEmpty() ? add("fld", u, "PERDEMANDID", s(tl, "PERDEMANDID"), "VNUM", s(tl, "VNUM"), "MYDATE", now) : l.get(0))
					.put("ISDEL", "0");
			return r("0");
		}
		case "Hr/GetTmpFld":
			return page(mine("fld", u), p, x -> v(join(find("tal", s(x, "PERDEMANDID"), null), x), "MYID ISDEL MYDATE " + TALV));
		case "Hr/MyLibOp":
			sel = s(p, "type").matches("[012]") ? sel("fld", s(p, "myid"), u) : List.of();
			return s(p, "type").equals("2") && !sel.isEmpty() ? del("fld", sel) : set(sel, "ISDEL", s(p, "type"), "-1");

		case "Hr/GetPlanPreserveInfo": {
			JSONObject pl = find("plan", s(p, "planid"), null);
			// FREE free bookings serve fairs held by FREEEND (for a later fair they have expired); DISCOUNT bookings at a
			// discount, less the ones made with it
			int free = num(s(a, "FREE")), disc = num(s(a, "DISCOUNT"))
					- filter(mine("ord", u), x -> s(x, "ISUSEDISCOUNT").equals("1") && !s(x, "ISUSEFREE").equals("1")).size();
			boolean gone = pl != null && s(a, "FREEEND").compareTo(s(pl, "zpdate")) < 0;
			return pl == null ? r("-1") : r("0", v(a, "COMPFAX COMPER COMPTEL MOBILE COMPEMAIL"), "PLANNAME", s(pl, "title"),
					"CanUseFree", free > 0 && !gone ? "1" : "0", "FreeNum", String.valueOf(free), "CanUseDiscount", disc > 0 ? "1" : "0",
					"EndDate", gone && free > 0 ? s(a, "FREEEND") : "", "RemainFreeNum", gone ? String.valueOf(free) : "0",
					"Contact", s(cfg, "contact"), "TotalCost", s(pl, "cost"));
		}
		case "Hr/PreservePlan": {
			JSONObject pl = find("plan", s(p, "planid"), null);
			if (pl == null || !s(pl, "postable").equals("1") || !s(pl, "stallenable").equals("1") || e(p, "linkman"))
				return r("-1");
			if (mine("ord", u).stream().anyMatch(x -> s(x, "planid").equals(s(pl, "planid"))))
				return r("1", "message", "贵单位已预订过该招聘会的展位");
			boolean free = s(p, "isusefree").equals("1");
			if (free && (num(s(a, "FREE")) < 1 || s(a, "FREEEND").compareTo(s(pl, "zpdate")) < 0))
				return r("-2", "message", "贵单位没有可用的免费次数");
			if (free)
				a.put("FREE", String.valueOf(num(s(a, "FREE")) - 1));
			row = add("ord", u, "planid", s(pl, "planid"), "PALNTITLE", s(pl, "title"), "ZPDATE", s(pl, "zpdate") + " 09:00:00", "STALLNUM", "1",
					"POSTERISPRINT", "0", "PAYSTATE", free ? "2" : "0", "DONEFLAG", "0", "COMPNAME", s(a, "COMPNAME"), "SITES", "");
			copy(row, p, "TOTALCOST=totalcost LINKMAN=linkman TEL=tel FAX=fax MOBILE=mobile EMAIL=email ISUSEFREE=isusefree "
					+ "ISUSEDISCOUNT=isusediscount POSTERSTYLE=posterstyle REMARK=remark");
			row.put("ORDERID_MD5", Integer.toHexString(Objects.hash(s(row, "ORDERID"), u)));
			return r("0", "message", free ? "预订成功，已使用一次免费次数" : "预订成功，请按时付款");
		}
		case "Hr/CancelPlan":
			if ((sel = sel("ord", s(p, "orderid"), u)).isEmpty())
				return r("-1");
			if (s(sel.get(0), "PAYSTATE").equals("2"))
				a.put("FREE", String.valueOf(num(s(a, "FREE")) + 1));
			return del("ord", sel);
		case "Hr/GetPreserveHistory":
			return page(mine("ord", u), p, x -> v(x, "ORDERID ORDERID_MD5 ZPDATE PALNTITLE POSTERSTYLE POSTERISPRINT STALLNUM TOTALCOST "
					+ "PAYSTATE DONEFLAG REMARK"));
		case "Hr/GetPreserveDetail":
			row = find("ord", s(p, "orderid"), u);
			return row == null ? r("-1") : r("0", v(row, "COMPNAME ZPDATE PALNTITLE STALLNUM TOTALCOST LINKMAN TEL FAX MOBILE EMAIL "
					+ "ISUSEFREE ISUSEDISCOUNT POSTERSTYLE POSTERISPRINT PAYSTATE DONEFLAG REMARK"));
		case "Hr/GetOrderSitList":
			if ((row = find("ord", s(p, "orderid"), u)) == null)
				return r("-1");
			return put(page(mine("msit", u), p, x -> v(x, MSITV)), "old_mardemandids", s(row, "SITES"));
		case "Hr/OrderSitEdit":
			if ((row = find("ord", s(p, "orderid"), u)) == null)
				return r("-1");
			row.put("SITES", s(p, "new_ordersitids"));
			return r("0");
		case "Hr/GetCompPosterInfo":
		case "Hr/CompPosterEdit": {
			if ((row = find("ord", s(p, "orderid"), u)) == null)
				return r("-1");
			JSONObject po = find("poster", s(row, "ORDERID"), u);
			if (po == null)
				po = copy(add("poster", u, "ORDERID", s(row, "ORDERID"), "POSTERID", String.valueOf(++seq), "OTHER", ""), a,
						"COMPINTRO=COMPTEXT LINKMAN=COMPER CONTACT=MOBILE COMPADDR COMPEMAIL COMPNET");
			if (act.endsWith("Info"))
				return r("0", v(po, "posterid=POSTERID compintro=COMPINTRO linkman=LINKMAN contact=CONTACT compaddr=COMPADDR "
						+ "compemail=COMPEMAIL compnet=COMPNET remark=OTHER"));
			if (e(p, "COMPINTRO"))
				return r("-2", "message", "请填写单位简介");
			copy(po, p, "COMPINTRO LINKMAN CONTACT COMPADDR COMPEMAIL COMPNET OTHER");
			return r("0");
		}
		case "Hr/GetPosterMould":
			return page(mine("mould", u), p, x -> v(put(join(null, x), "COMPNAME", s(a, "COMPNAME")), "MOULDID MOULDNAME COMPNAME CONTACT LINKMAN COMPADDR"));
		case "Hr/GetPosterMouldInfo":
			row = find("mould", s(p, "mouldid"), u);
			return row == null ? r("-1") : r("0", v(row, "MOULDNAME COMPINTRO LINKMAN CONTACT COMPADDR COMPEMAIL COMPNET OTHER"));
		case "Hr/AddPosterMould":
			if (e(p, "mouldname"))
				return r("-1");
			row = s(p, "mouldid").equals("0") ? add("mould", u) : find("mould", s(p, "mouldid"), u);
			if (row == null)
				return r("-2");
			copy(row, p, "MOULDNAME=mouldname COMPINTRO=compintro LINKMAN=linkman CONTACT=contact COMPADDR=compaddr "
					+ "COMPEMAIL=compemail COMPNET=compnet OTHER=remark");
			return r("0");
		case "Hr/DelPosterMould":
			return (sel = sel("mould", s(p, "mouldid"), u)).isEmpty() ? r("-1") : del("mould", sel);

		case "Hr/GetMarketSitList":
			return page(mine("msit", u), p, x -> v(put(join(null, x), "todayPost", s(x, "POSTDATE").equals(now) ? "1" : "0"), MSITV + " todayPost"));
		case "Hr/MarketSitOp":
			if ((sel = sel("msit", s(p, "sitId"), u)).isEmpty() || !s(p, "status").matches("[128]"))
				return r("-1");
			if (s(p, "status").equals("2"))
				for (JSONObject x : sel)
					if (s(x, "ISLOCK").equals("1") || s(a, "MARKETEXPIRED").equals("1")
							&& (!s(a, "ALLOWPUTST").equals("1") || !s(x, "CHAN_ST").equals("1")))
						return r("-2", "message", s(x, "ISLOCK").equals("1") ? "该岗位已被锁定，不能发布" : "帐号服务已到期，不能发布");
			for (JSONObject x : sel)
				put(x, "PUTTYPE", s(p, "status"), "POSTDATE", s(p, "status").equals("2") ? now : s(x, "POSTDATE"));
			return r("0", "message", "操作成功");
		case "Hr/MarketSitDel":
			return (sel = sel("msit", s(p, "sitId"), u)).isEmpty() ? r("-1") : del("msit", sel);
		case "Hr/MarketSitRefresh":
			return set(sel("msit", s(p, "sitId"), u), "POSTDATE", now, "-1");
		case "Hr/MarketSitEmptyHits":
			return set(sel("msit", s(p, "sitId"), u), "HITS", "0", "-1");
		case "Hr/GetMarketSitInfo":
			row = find("msit", s(p, "sitId"), u);
			return row == null ? r("-1") : r("0", v(row, "COMPDMANDID=MARDEMANDID NAME=SITNAME " + DEM));
		case "Hr/MarketSitEdit":
			if (e(p, "SITNAME"))
				return r("-2", "message", "请填写岗位名称");
			row = s(p, "MARDEMANDID").equals("0") ? add("msit", u, "PUTTYPE", "0", "HITS", "0", "POSTDATE", "", "ISLOCK", "0")
					: find("msit", s(p, "MARDEMANDID"), u);
			if (row == null)
				return r("-1");
			copy(row, p, SITF.replace(" EXPIRES", ""));
			return r("0", "message", s(row, "MARDEMANDID"));
		case "Hr/MarketSitCreate": {
			JSONObject st = find("sit", s(p, "sitId"), u);
			if (st == null)
				return r("-1");
			if (mine("msit", u).stream().anyMatch(x -> s(x, "SRC").equals(s(st, "DEMANDID"))))
				return r("-2", "message", "该岗位已加入现场招聘岗位");
			copy(add("msit", u, "SRC", s(st, "DEMANDID"), "PUTTYPE", "0", "HITS", "0", "POSTDATE", "", "ISLOCK", "0"), st, SITF);
			return r("0", "message", "创建成功");
		}

		case "Users/GetBankInfoById":
			return r("0", (JSONObject) cfg.get("payee"));
		case "Users/SetBankPay":
			if (e(p, "price") || e(p, "sendAccount") || e(p, "recvAccount"))
				return r("-1");
			copy(add("pay", u, "kind", "bank", "rechargeDate", now, "rechargeStatus", "0"), p,
					"rechargeMoney=price sendBank=sendBankName sendAccount sendName recvBankName recvAccount recvName commodityIdx commodity remark");
			return r("0");
		case "Hr/GetTradeNo":
			row = copy(add("pay", u, "kind", s(p, "type").isEmpty() ? "0" : s(p, "type"), "rechargeDate", now, "rechargeStatus", "0"),
					p, "rechargeMoney=price commodity commodityIdx");
			return r("0", "tradeno", s(row, "rechargeIdx"));
		case "Hr/GetBankPayLog":
		case "Hr/GetAutoPayLog": {
			String k = act.endsWith("BankPayLog") ? "bank" : s(p, "type");
			return page(filter(mine("pay", u), x -> s(x, "kind").equals(k)), p,
					x -> v(x, "rechargeIdx rechargeMoney sendBank rechargeDate rechargeStatus commodity"));
		}
		}
		return null;
	}

	// full resume for 607/618 under the upper-case keys MenuInfo reads: the talent's keys, section flags "0" (shown) unless given;
	// the contact section (CONTACT) only for a resume the company has (bought by 619 or applied), else CONTACTSTATUS "1"
	JSONObject menu(JSONObject tl, JSONObject app, boolean mine) {
		JSONObject r = tl == null ? app : tl, m = new JSONObject();
		for (String k : MENU.split(" ")) {
			String val = !mine && CONTACT.contains(" " + k + " ") ? "" : s(r, k).isEmpty() ? s(r, k.toUpperCase()) : s(r, k);
			m.put(k.toUpperCase(), !mine && k.equals("contactStatus") ? "1" : val.isEmpty() && k.toLowerCase().endsWith("status") ? "0" : val);
		}
		return m;
	}

	JSONObject upload(byte[] body, String ct) {
		String s = new String(body, ISO_8859_1), bd = "--" + ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
		for (String part : s.split(Pattern.quote(bd))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0 || !part.contains("name=\"uploadfile\""))
				continue;
			String fn = part.substring(0, h).replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
			byte[] data = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(ISO_8859_1);
			if (data.length == 0 || fn.isEmpty())
				return r("-2");
			if (!fn.toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp)"))
				return r("-3");
			if (data.length > 10 << 20)
				return r("-4");
			files.put(fn, data);
			return r("0");
		}
		return r("-1");
	}

	// reverse geocoding: the nearest city of the seed's list, with the coordinates as street
	JSONObject geo(String loc) {
		String[] ll = loc.split(",");
		double la = Double.parseDouble(ll[0]), lo = Double.parseDouble(ll[1]);
		JSONObject best = null;
		for (Object o : (JSONArray) cfg.get("geo")) {
			JSONObject c = (JSONObject) o;
			if (best == null || dist(c, la, lo) < dist(best, la, lo))
				best = c;
		}
		String street = "北纬" + ll[0] + " 东经" + ll[1];
		return put(new JSONObject(), "status", "OK", "result", put(new JSONObject(), "formatted_address",
				s(best, "city") + s(best, "district") + street, "addressComponent",
				put(new JSONObject(), "city", s(best, "city"), "district", s(best, "district"), "street", street)));
	}

	static double dist(JSONObject c, double la, double lo) {
		return Math.pow(Double.parseDouble(s(c, "lat")) - la, 2) + Math.pow(Double.parseDouble(s(c, "lng")) - lo, 2);
	}

	// plain pages the app opens through its base URL
	String web(String path, Map<String, String> p) {
		if (path.equals("/Api/TermHtml5"))
			return "<html><body>" + s(cfg, "terms") + "</body></html>";
		JSONObject x = path.equals("/Person/Fenxiang") ? find("sit", s(p, "sitid"), null)
				: path.equals("/Api/PosterPreview") ? find("poster", s(p, "orderid"), null) : null;
		return x == null ? null : "<html><body><h3>" + s(x, x.containsKey("SITNAME") ? "SITNAME" : "COMPINTRO") + "</h3><p>"
				+ s(x, x.containsKey("SITNAME") ? "DEMANDOTHER" : "OTHER") + "</p></body></html>";
	}

	// ---- state helpers

	List<JSONObject> t(String k) {
		return db.computeIfAbsent(k, x -> new ArrayList<>());
	}

	JSONArray rows(String k) {
		JSONArray a = new JSONArray();
		a.addAll((JSONArray) cfg.get(k));
		return a;
	}

	JSONObject find(String k, String id, String u) {
		for (JSONObject x : t(k))
			if (s(x, META.get(k)[0]).equals(id) && !id.isEmpty() && (u == null || s(x, "U").equals(u)))
				return x;
		return null;
	}

	List<JSONObject> mine(String k, String u) {
		return filter(t(k), x -> s(x, "U").equals(u));
	}

	List<JSONObject> sel(String k, String csv, String u) {
		List<String> ids = Arrays.asList(csv.split(","));
		return filter(mine(k, u), x -> ids.contains(s(x, META.get(k)[0])));
	}

	JSONObject byLogin(String login) {
		return login.isEmpty() ? null : t("acct").stream().filter(x -> s(x, "LOGIN").equals(login)).findFirst().orElse(null);
	}

	JSONObject add(String k, String u, String... kv) {
		JSONObject x = put(new JSONObject(), META.get(k)[0], String.valueOf(++seq));
		if (u != null)
			x.put("U", u);
		t(k).add(put(x, (Object[]) kv));
		return x;
	}

	JSONObject del(String k, List<JSONObject> rows) {
		t(k).removeAll(rows);
		return r("0");
	}

	JSONObject set(List<JSONObject> rows, String key, String val, String none) {
		rows.forEach(x -> x.put(key, val));
		return r(rows.isEmpty() ? none : "0");
	}

	static List<JSONObject> filter(List<JSONObject> l, java.util.function.Predicate<JSONObject> f) {
		List<JSONObject> o = new ArrayList<>();
		for (JSONObject x : l)
			if (f.test(x))
				o.add(x);
		return o;
	}

	// param absent or "any" value, or equal to the row's key
	static boolean any(Map<String, String> p, String k, String all, JSONObject x, String key) {
		return s(p, k).isEmpty() || s(p, k).equals(all) || s(p, k).equals(s(x, key));
	}

	// the application search form sends sex and source as their place in its list (全部 0, or -1 unset)
	static boolean pos(Map<String, String> p, String k, JSONObject x, String key) {
		int i = s(p, k).matches("\\d+") ? Integer.parseInt(s(p, k)) : 0;
		return i <= 0 || String.valueOf(i - 1).equals(s(x, key));
	}

	// lo <= v <= hi, a bound "", "0" or "00" open (education codes run from the highest, so 616 sends them swapped);
	// numbers as numbers, dates to the bound's length
	static boolean in(String lo, String v, String hi) {
		return (lo.matches("0*") || !v.isEmpty() && cmp(v, lo) >= 0) && (hi.matches("0*") || !v.isEmpty() && cmp(v, hi) <= 0);
	}

	static int cmp(String v, String b) {
		return v.matches("\\d+") && b.matches("\\d+") ? Integer.compare(num(v), num(b)) : v.substring(0, Math.min(v.length(), b.length())).compareTo(b);
	}

	// copies "ROWKEY=srckey" (or "KEY") from src into row
	static JSONObject copy(JSONObject row, Map<?, ?> src, String spec) {
		for (String f : spec.split(" ")) {
			String[] kv = f.split("=");
			row.put(kv[0], s(src, kv.length > 1 ? kv[1] : kv[0]));
		}
		return row;
	}

	// view "OUT=SRC/dict": every key present, every value a string; dict names a code's text
	JSONObject v(Map<?, ?> row, String spec) {
		JSONObject o = new JSONObject();
		for (String f : spec.split(" ")) {
			String[] kv = f.split("=");
			String[] sd = (kv.length > 1 ? kv[1] : kv[0]).split("/");
			o.put(kv[0], sd.length > 1 ? nm(sd[1], s(row, sd[0])) : s(row, sd[0]));
		}
		return o;
	}

	String nm(String d, String code) {
		Object o = cfg.get(d);
		if (o instanceof JSONObject)
			return ((JSONObject) o).containsKey(code) ? s((JSONObject) o, code) : code;
		for (JSONObject x : t(d))
			if (s(x, META.get(d)[0]).equals(code))
				return s(x, META.get(d)[1]);
		return "";
	}

	static JSONObject join(JSONObject a, JSONObject b) {
		JSONObject o = new JSONObject();
		if (a != null)
			o.putAll(a);
		o.putAll(b);
		return o;
	}

	static JSONArray list(List<JSONObject> l, Function<JSONObject, JSONObject> f) {
		JSONArray a = new JSONArray();
		for (JSONObject x : l)
			a.add(f.apply(x));
		return a;
	}

	// newest first, PAGE rows of page p ("1" first)
	static JSONObject page(List<JSONObject> l, Map<String, String> p, Function<JSONObject, JSONObject> f) {
		l = new ArrayList<>(l);
		Collections.reverse(l);
		int from = Math.min(l.size(), (Math.max(1, num(s(p, "page"))) - 1) * PAGE), to = Math.min(l.size(), from + PAGE);
		return r("0", "result", list(l.subList(from, to), f), "isMore", to < l.size() ? "1" : "0");
	}

	static JSONObject r(String code, Object... kv) {
		JSONObject o = put(new JSONObject(), "result", code);
		if (kv.length % 2 == 1)
			o.putAll((Map<?, ?>) kv[0]);
		return put(o, kv.length % 2 == 1 ? Arrays.copyOfRange(kv, 1, kv.length) : kv);
	}

	static JSONObject put(JSONObject o, Object... kv) {
		for (int i = 0; i + 1 < kv.length; i += 2)
			o.put(kv[i], kv[i + 1]);
		return o;
	}

	static String s(Map<?, ?> m, String k) {
		Object o = m == null ? null : m.get(k);
		return o == null ? "" : o.toString();
	}

	static boolean e(Map<?, ?> m, String k) {
		return s(m, k).trim().isEmpty();
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException x) {
			return 0;
		}
	}

	static boolean date(String s, String fmt) {
		try {
			if (fmt.length() > 10)
				LocalDateTime.parse(s, DateTimeFormatter.ofPattern(fmt));
			else
				LocalDate.parse(s);
			return true;
		} catch (Exception x) {
			return s.isEmpty() && fmt.length() == 10;
		}
	}

	static String today() {
		return LocalDate.now().toString();
	}

	static Map<String, String> form(String q) {
		Map<String, String> m = new HashMap<>();
		if (q != null && !q.isEmpty())
			for (String kv : q.split("&")) {
				int i = kv.indexOf('=');
				m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
			}
		return m;
	}
}
