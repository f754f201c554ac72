/*
 * Sends numbered requests to an HTTP API and turns the JSON replies into data held on the
 * application object. execute maps a request code to an endpoint and posts the parameters with a
 * handler object built around this client. notifyResult reports a state code to the caller's
 * Handler, tagged with that request code. handleResponse and parseListResponse read a reply body,
 * clear and refill the matching fields or lists on the shared MyGlobal, and return the result code
 * as a string, using negative codes for local failures. context and globals are static, so all
 * instances share them and the latest execute sets them.
 */
package org.selrivo.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.star.rencai.model.ApiResult;
import com.star.rencai.model.Banner;
import com.star.rencai.model.BankInfo;
import com.star.rencai.model.CompanyDepart;
import com.star.rencai.model.ApplyInfo;
import com.star.rencai.model.InterviewApply;
import com.star.rencai.model.JobSite;
import com.star.rencai.model.KeyValue;
import com.star.rencai.model.NoticeInfo;
import com.star.rencai.model.Notice2;
import com.star.rencai.model.PersonInfo;
import com.star.rencai.model.PosterTemplate;
import com.star.rencai.model.JobPosting;
import com.star.rencai.model.PosterOrder;
import com.star.rencai.model.PrivilegeItem;
import com.star.rencai.model.ProductInfo;
import com.star.rencai.model.RecruitPlan;
import com.star.rencai.model.RechargeRecord;
import com.star.rencai.model.Resume;
import com.star.rencai.model.ScenePriceItem;
import com.star.rencai.model.ServiceItem;
import com.star.rencai.model.TalentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.KeyStore;

import org.apache.http.Header;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * One instance carries one request's type, parameters and result Handler; calling execute again on
 * the same instance overwrites all three, and notifyResult tags its messages with whichever type
 * was set last.
 */
public class ApiClient {

	/**
	 * Static, so every instance sees the context and globals from the most recent execute; the
	 * parse methods and uploadFile read them and need an earlier execute with a non-null context,
	 * since globals is only assigned on that path.
	 */
	static Context context = null;
	static MyGlobal globals = null;
	
	/**
	 * When true, execute logs the URL and the parameters with Log.w before posting.
	 */
	boolean debug = false; // 调试模式
	
	/**
	 * Used for every request this instance sends except uploads; execute sets its timeout and, for
	 * https URLs, its SSL factory before each post.
	 */
	private AsyncHttpClient httpClient = new AsyncHttpClient();	
	
	public boolean ready = true;
	public static String appVersion = "1.1"; // 版本说明
	
	/**
	 * Each segment keeps its trailing slash because buildUrl appends the action name directly
	 * after it.
	 */
	String usersPath = "Users/";
	String loginPath = "Login/";	
	String hrPath = "Hr/";	
	
	/**
	 * Receives the Message built by notifyResult; while it is null, results are dropped without
	 * any notice.
	 */
	Handler resultHandler = null;	
	// 请求类型，决定调用的接口及结果的解析方式
	int requestType = 0;

	/**
	 * Stores the request state, picks the endpoint for reqType and posts bp asynchronously, so
	 * nothing is returned here. Example: reqType 601 maps to the Hr path with action GetApplyList,
	 * and parseListResponse later fills menuList from that reply.
	 */
	public void execute(Context appContext, int reqType, RequestParams bp, Handler resultNotice) {
		context = appContext;
		requestType = reqType;
		resultHandler = resultNotice;	
		// A null bp is replaced with empty parameters, so both post and the debug log always get
		// an object.
		if (bp == null) { bp = new RequestParams(); } 	
		params = bp;

		currentTask = this;
		// Without a context there is no way to reach MyGlobal, so the caller gets state -103 with
		// empty content and nothing is sent.
		if (context == null) {
			// 未指定上下文
			notifyResult(-103, "");
		} else {
			// The application object must be a MyGlobal; any other Application subclass makes this
			// cast throw ClassCastException.
			globals =(MyGlobal) context.getApplicationContext();
			// A request code with no case below leaves url as this empty string.
			String url = "";
			switch (reqType) {
				case 1:
					// Request 1's reply is a list; parseListResponse fills itemList, titleArray
					// and idArray from it and saves the RNDNUM value.
					url = buildUrl(hrPath, "preRegister");
					break;
				case 2: 
					url = buildUrl(hrPath, "Register");
					break;				
				case 3:
					TelephonyManager tm =
						(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					String deviceId = tm.getDeviceId();	
					url = buildUrl(usersPath, "Login");	
					break;						
				case 4:
					url = buildUrl(loginPath, "GetPass");
					break;
				case 800:
					url = buildUrl(loginPath, "ChgUser");	
					break;					
				case 801:
					url = buildUrl(loginPath, "ChgPass");	
					break;						
				case 5:
					url = buildUrl(hrPath, "SetClientID");
					break;				
				case 20:
					url = buildUrl(hrPath, "GetBannerList"); 
					break; 
				case 35:
					url = buildUrl(usersPath, "Pay_CheapPrice"); 
					break; 
				case 36:
					url = buildUrl(usersPath, "Pay_AnnualPlan"); 
					break;	
				case 37:
					url = buildUrl(usersPath, "Pay_Recruitment"); 
					break;	
				case 38:
					url = buildUrl(usersPath, "Pay_SeniorPerson"); 
					break;	
				// Codes 139 and 140 share one endpoint; parseListResponse uses the code to choose
				// between historyItems and tagItems.
				case 139:
				case 140:
					url = buildUrl(usersPath, "Pay_explain"); 
					break;						
				case 40:
					url = buildUrl(usersPath, "GetBankList"); 
					break;						
					
				case 41:
					url = buildUrl(usersPath, "GetBankInfoById"); 
					break;						
					
				case 42:
					url = buildUrl(usersPath, "SetBankPay"); 
					break;						
					
				case 29:
					url = buildUrl(hrPath, "GetCompEditForm"); 
					break;	
				case 30:
					url = buildUrl(hrPath, "CompEdit"); 
					break;
				case 802:
					url = buildUrl(usersPath, "AboutUs");
					break;	
				// These four codes hit one endpoint; the code only decides which list and paging
				// flag parseListResponse fills: 400 uses flagTwo, 401 flagThree, 402 flagFour and
				// 403 flagFive.
				case 400:
				case 401:
				case 402:	
				case 403:
					url = buildUrl(hrPath, "GetSitList"); 
					break;
				case 502:
					url = buildUrl(hrPath, "GetSitEdit"); 
					break;
				case 503:
					url = buildUrl(hrPath, "SitEdit"); 
					break;					
				case 504:
					url = buildUrl(hrPath, "DeleteSit"); 
					break;
				case 505:
					url = buildUrl(hrPath, "GetSalary"); 
					break;		
				case 506:
					url = buildUrl(hrPath, "SitOp"); 
					break;		
				case 507:
					url = buildUrl(hrPath, "SitRefresh"); 
					break;		
				case 508:
					url = buildUrl(hrPath, "SitEmptyHits"); 
					break;	

				case 509:
					url = buildUrl(hrPath, "GetDepartList"); 
					break;	
				case 510:
					url = buildUrl(hrPath, "DepartDel"); 
					break;	
				case 511:
					url = buildUrl(hrPath, "GetDepartEdit"); 
					break;	
				case 512:
					url = buildUrl(hrPath, "DepartEdit"); 
					break;	
					
				case 513:
					url = buildUrl(hrPath, "GetAvailSitList"); 
					break;						
					
				case 601:
					url = buildUrl(hrPath, "GetApplyList"); 
					break;
				case 602:
					url = buildUrl(hrPath, "SetApplyList"); 
					break;
				case 603:
					url = buildUrl(hrPath, "GetEdu_SalaryList"); 
					break;
				case 604:
					url = buildUrl(hrPath, "GetResumeBase"); 
					break;				
				case 605:
					url = buildUrl(hrPath, "GetResumeFace"); 
					break;				
				case 606:
					url = buildUrl(hrPath, "GetResumeNotes"); 
					break;	
				case 607:
					url = buildUrl(hrPath, "GetResumeAll"); 
					break;	
				case 608:
					url = buildUrl(hrPath, "GetApplyFaceForm"); 
					break;					
				case 609:
					url = buildUrl(hrPath, "ApplyFaceDel"); 
					break;	
				case 610:
					url = buildUrl(hrPath, "ApplyFaceEdit"); 
					break;	
				case 611:
					url = buildUrl(hrPath, "ApplyEdit"); 
					break;	
				case 612:
					url = buildUrl(hrPath, "GetApplyNotesForm"); 
					break;	
				case 613:
					url = buildUrl(hrPath, "ApplyNotesDel"); 
					break;	
				case 614:
					url = buildUrl(hrPath, "ApplyNotesEdit"); 
					break;	
					
				case 615:
					url = buildUrl(hrPath, "GetFaceList"); 
					break;	
				case 616:
					url = buildUrl(hrPath, "GetSearch"); 
					break;	
				case 617:
					url = buildUrl(hrPath, "GetSearchID"); 
					break;		
					
				case 618:
					url = buildUrl(hrPath, "GetResumeDetail"); 
					break;
				case 619:
					url = buildUrl(hrPath, "DetailOpAddToLib"); 
					break;	
				case 620:
					url = buildUrl(hrPath, "DetailOpAddToFolder"); 
					break;	
				case 621:
					url = buildUrl(hrPath, "GetTmpFld"); 
					break;	
				case 622:
					url = buildUrl(hrPath, "MyLibOp"); 
					break;	
				case 623:
					url = buildUrl(hrPath, "GetApplySitList"); 
					break;		
					
				case 624:
					url = buildUrl(hrPath, "SetFaceList"); 
					break;	
					
				case 625:
					url = buildUrl(hrPath, "GetFaceNoticeList"); 
					break;
					
				case 626:
					url = buildUrl(hrPath, "FaceNotice"); 
					break;	
					
				// Five codes share GetTempForm; handleResponse stores each reply in its own slot,
				// with 627 going to pageSlot1 up through 631 going to pageSlot5.
				case 627:
				case 628:
				case 629:
				case 630:
				case 631:
					url = buildUrl(hrPath, "GetTempForm"); 
					break;		
					
				case 632:
					url = buildUrl(hrPath, "TempEdit"); 
					break;	
					
				case 633:
					url = buildUrl(hrPath, "FaceNoticeSMS"); 
					break;	
					
				case 701:
					url = buildUrl(hrPath, "GetPlanList"); 
					break;	
				case 702:
					url = buildUrl(hrPath, "GetPlanDetail"); 
					break;	
				case 703:
					url = buildUrl(hrPath, "GetPlanPreserveInfo"); 
					break;	
				case 704:
					url = buildUrl(hrPath, "PreservePlan"); 
					break;	
				case 705:
					url = buildUrl(hrPath, "CancelPlan"); 
					break;	
				case 706:
					url = buildUrl(hrPath, "GetPreserveHistory"); 
					break;	
					
				case 707:
					url = buildUrl(hrPath, "GetPreserveDetail"); 
					break;	
				case 708:
					url = buildUrl(hrPath, "GetPosterMould"); 
					break;	
				case 709:
					url = buildUrl(hrPath, "AddPosterMould"); 
					break;	
				case 710:
					url = buildUrl(hrPath, "DelPosterMould"); 
					break;                    					
				case 711:
					url = buildUrl(hrPath, "GetTradeNo"); 
					break; 	                   					
				// 712 and 752 share GetAutoPayLog; their lists go to eduList or workList, and
				// their paging flags go to flagTwo or flagThree.
				case 712:
				case 752:
					url = buildUrl(hrPath, "GetAutoPayLog"); 
					break;	
				case 713:
					url = buildUrl(hrPath, "GetBankPayLog"); 
					break;					
					
				case 714:
					url = buildUrl(hrPath, "GetMarketSitList"); 
					break;	
				case 715:
					url = buildUrl(hrPath, "MarketSitOp"); 
					break;	
				case 716:
					url = buildUrl(hrPath, "MarketSitDel"); 
					break;	
				case 717:
					url = buildUrl(hrPath, "MarketSitRefresh"); 
					break;	
				case 718:
					url = buildUrl(hrPath, "MarketSitEmptyHits"); 
					break;	
				case 719:
					url = buildUrl(hrPath, "GetMarketSitInfo"); 
					break;	
				case 720:
					url = buildUrl(hrPath, "MarketSitEdit"); 
					break;	
				case 721:
					url = buildUrl(hrPath, "MarketSitCreate"); 
					break;	
					
				case 723:
					url = buildUrl(hrPath, "GetOrderSitList"); 
					break;	
				case 724:
					url = buildUrl(hrPath, "OrderSitEdit"); 
					break;	
                    
				case 725:
					url = buildUrl(hrPath, "GetCompPosterInfo"); 
					break;						
				case 726:
					url = buildUrl(hrPath, "CompPosterEdit"); 
					break;					

					
				case 730:
					url = buildUrl(hrPath, "GetPosterMouldInfo"); 
					break;						
					
				// Uploads skip the shared client setup below. uploadFile posts the file at
				// globals.extraText1 under the name saved in the RNDNUM preference, which
				// parseListResponse writes for request 1, and the method then returns at once.
				case 900: // 图片
					url = buildImageUrl("", "BussinessPhotoUpload");
					uploadFile(url, globals.extraText1, 
							AppUtils.getStringPref(context, "RNDNUM") + ".jpg");
					return;
					
				// Reads the public latitude and longitude fields, which must be set before
				// execute; when the rencai.server property is set, it replaces this default base
				// exactly as it does in buildUrl.
				case 1000:
					url = System.getProperty("rencai.server", "http://api.map.baidu.com") + "/geocoder?output=json&key=YOUR_BAIDU_MAP_KEY&location=" 
							+ latitude + "," + longitude;
					break;
				case 803:
					url = buildUrl(usersPath, "Upgrade");	
					break;					
					
			}
			
			// 25000 ms, applied again to the shared client before every post.
			httpClient.setTimeout(25000);
			// The SSL factory is only installed for https URLs; with the default http bases this
			// block is skipped.
			if (url.startsWith("https")) {
				SSLSocketFactory factory = createSslFactory();
				httpClient.setSSLSocketFactory(factory);
			}
			if (debug) {
				Log.w("URL", url);		
				if (bp != null) {
					Log.w("params", bp.toString());
				}
			}
			
			// The post runs asynchronously, so execute returns before any reply arrives; the reply
			// goes to a handler object that holds this client.
			httpClient.post(url, bp, new HttpResultHandler(this));
		} 
	}
	/**
	 * Joins the base, /Api/, the controller and the action plus .ashx. Example: buildUrl(hrPath,
	 * "SitEdit") with no rencai.server property gives the default host followed by
	 * /Api/Hr/SitEdit.ashx.
	 */
	private String buildUrl(String controller, String action) {
		String uri = System.getProperty("rencai.server", "http://www.jobsite.example") + "/Api/" + controller;
		uri += action +".ashx";
		return uri;
	}	
	/**
	 * Same layout as buildUrl with a different default host; execute passes an empty controller,
	 * so the path becomes /Api/BussinessPhotoUpload.ashx.
	 */
	private String buildImageUrl(String controller, String action) {
		String uri = System.getProperty("rencai.server", "http://img.jobsite.example") + "/Api/" + controller;
		uri += action +".ashx";
		return uri;
	}	

	/**
	 * Puts requestType under type, resultCode under state and content in a Bundle, and sends it
	 * through the Handler; with no Handler the result is discarded. Example: a missing context
	 * yields type equal to reqType, state -103 and empty content.
	 */
	void notifyResult(int resultCode, String content) {
		if (resultHandler != null) {
			Message m = resultHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putInt("type", this.requestType);
			b.putInt("state", resultCode);
			b.putString("content", content);
			m.setData(b);
			resultHandler.sendMessage(m);
		}
	}	
	
	public boolean finished = false;
	/**
	 * Only request 1000 reads these two fields, appending them to its URL as latitude,longitude.
	 */
	public String latitude = "";
	public String longitude = "";
	public String resultText = "";
	public int resultCode = 0;
	private String extraText = "";
	/**
	 * Builds an Apache SSLSocketFactory that trusts the certificates in the Android system CA
	 * store. Any exception while loading the store or building the factory is printed, and the
	 * method then returns null.
	 */
	public static SSLSocketFactory createSslFactory() {
		// 构造一个SSLSocketFactory
		SSLSocketFactory factory = null;

		try {
			// AndroidCAStore loads with a null stream and password because it reads the device's
			// installed CA certificates itself.
			KeyStore trustStore = KeyStore.getInstance("AndroidCAStore");
			trustStore.load(null, null);
			factory = new SSLSocketFactory(trustStore);

			// The browser-compatible verifier lets a wildcard certificate match hosts at any
			// subdomain depth under its domain.
			factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

		} catch (Exception e) {
			e.printStackTrace();
		} 

		return factory;
	}	
		
	ApiClient currentTask = null;	

	/**
	 * Holds the parameters of the latest execute; after execute it is never null because null
	 * input is replaced first.
	 */
	RequestParams params = null;
	Header[] responseHeaders = null;
	
	/**
	 * Reads only the result field of a reply. It returns "-1" for a null body, a body the parser
	 * rejects, or a body that is not a JSON object, and "-10" when the object has no result.
	 * Otherwise it returns the server's string, so {"result":"0"} gives "0".
	 */
	final String parseResultCode(String response) {
		// 处理返回结果
		if (response == null) {	
			return "-1";
		} else {
			JSONObject json;
			try {
				// A JSON array body parses, but this cast then throws and the catch turns it into
				// "-1".
				json = (JSONObject) JSONValue.parse(response);
				if (json == null) {
					return "-1";
				}
			} catch (Exception err) {
				return "-1";
			}
			// result is taken as a JSON string such as "0", not as a number.
			String result = (String) json.get("result");
			if (result == null) {
				result = "-10"; 						
			}
			return result;
		}
	}
	
	/**
	 * Parses a single-object reply for the current requestType and returns its result code. Local
	 * failures return "-101" for a null body, "-102" if parsing throws, "-103" if the parser
	 * yields null, and "-10" if result is missing; any server code is returned as sent.
	 */
	final String handleResponse(String response) {
		// 处理返回结果
		if (response == null) {	
			return String.valueOf(-101);
		} else {
			 // The holder for this request is cleared before parsing, so a reply that fails to
			 // parse or carries a non-zero result leaves it empty rather than holding earlier
			 // data.
			 if (requestType == 3) {				
				 globals.userInfo.clear();
				
			 } else if (requestType == 502) {
				 globals.appConfig.clear();
				 
			 } else if (requestType == 511) {
				 globals.itemRecord.clear();
			 
			 } else if (requestType == 604) {
				 globals.tabInfo.clear();
				 
			 } else if (requestType == 607) {
				 globals.menuInfo.clear();
				 
			 } else if (requestType == 608) {
				 globals.searchInfo.clear();
				 
			 } else if (requestType == 617) {
				 globals.shareInfo.clear();
				 
			 } else if (requestType == 618) {
				 globals.menuInfo.clear();
				 
			 } else if (requestType == 612) {
				 globals.pageInfo.clear();

			 } else if (requestType == 702) {
				 globals.channelInfo.clear();					 
				 
			 } else if (requestType == 703) {
				 globals.versionInfo.clear();	
			 } else if (requestType == 707) {
				 globals.orderInfo.clear();
			 } else if (requestType == 708) {
				 globals.syncInfo.clear();
				 
			 } else if (requestType == 29) {
				 globals.settings.clear();
			 
			 } else if (requestType == 41) {
				 globals.recommendInfo.clear();
				 
			 } else if (requestType == 626) {
				 globals.recentList.clear();
				 
			 } else if (requestType == 627) {
				 globals.pageSlot1.clear();
			 } else if (requestType == 628) {
				 globals.pageSlot2.clear();
			 } else if (requestType == 629) {
				 globals.pageSlot3.clear();
			 } else if (requestType == 630) {
				 globals.pageSlot4.clear();
			 } else if (requestType == 631) {
				 globals.pageSlot5.clear();
			 } else if (requestType == 730) {
				 globals.syncTask.clear();
			 } else if (requestType == 719) {
				 globals.locationInfo.clear();
			 } else if (requestType == 725) {
				 globals.cacheHelper.clear();
			 } else if (requestType == 633) {
				 globals.resumeList.clear();
			 }
			JSONObject json;
			try	{
				// A JSON array body parses, but this cast then throws, so it is reported as -102.
				json = (JSONObject) JSONValue.parse(response);
			} catch (Exception err) {
				return String.valueOf(-102);
			}
			if (json == null) {
				return String.valueOf(-103);
			} else {
				String result = (String) json.get("result");
				if (result == null) {
					result = String.valueOf(-10); 
				} else if (result.equals("0")) {
					if (requestType == 3) {
						// Request 3 reads the nested userInfo object rather than the whole reply.
						JSONObject user = (JSONObject) json.get("userInfo");
						globals.userInfo.fromJson(user);
					} else if (requestType == 4) {
						
					} else if (requestType == 504) {
						
					} else if (requestType == 506) {
						globals.cityName = "";
					} else if (requestType == 502) {
						globals.appConfig.fromJson(json);	
					} else if (requestType == 511) {
						globals.itemRecord.fromJson(json);
					} else if (requestType == 604) {
						// For request 604 the data sits under BaseInfo and is passed to
						// parseDetail.
						JSONObject tab = (JSONObject) json.get("BaseInfo");
						globals.tabInfo.parseDetail(tab);
					} else if (requestType == 607) {
						globals.menuInfo.fromJson(json);
					} else if (requestType == 608) {
						globals.searchInfo.fillFrom(json);
					} else if (requestType == 617) {
						globals.shareInfo.fromJson(json);
					} else if (requestType == 618) {
						globals.menuInfo.fromJson(json);
					} else if (requestType == 602) {
						
					} else if (requestType == 612) {
						globals.pageInfo.fillTitleAndContent(json);
					} else if (requestType == 613) {
						
					} else if (requestType == 702)  {
						globals.channelInfo.fromJson(json);							
					} else if (requestType == 703)  {
						globals.versionInfo.fromJson(json);							
					} else if (requestType == 704)  {
						// Several requests copy the server's message text into globals.cityName;
						// the key must be present, because get returns null for a missing key and
						// toString would then throw.
						globals.cityName = json.get("message").toString();
					} else if (requestType == 707) {
						globals.orderInfo.fromJson(json);
					} else if (requestType == 708) {
						globals.syncInfo.fromJson(json);
					} else if (requestType == 803) {
						globals.filterInfo.fromJson(json);
					} else if (requestType == 29)  {
						globals.settings.fromJson(json);
					} else if (requestType == 30)  {
						
					} else if (requestType == 41)  {
						globals.recommendInfo.fromJson(json);
					} else if (requestType == 626) {
						// Request 626 reads its array from the error key; each element becomes an
						// ApiResult appended to recentList, which was cleared above.
						JSONArray aList =(JSONArray) json.get("error");
						for(int i=0; i< aList.size(); i++) {
							JSONObject one = (JSONObject) aList.get(i);	
							ApiResult item = new ApiResult();
							item.fromLegacyJson(one);
							globals.recentList.add(item);
						}
					} else if (requestType == 628) {
						globals.pageSlot2.fromJson(json);
					} else if (requestType == 629) {
						globals.pageSlot3.fromJson(json);
					} else if (requestType == 630) {
						globals.pageSlot4.fromJson(json);
					} else if (requestType == 631) {
						globals.pageSlot5.fromJson(json);
					} else if (requestType == 627) {
						globals.pageSlot1.fromJson(json);
					} else if (requestType == 730) {
						globals.syncTask.fromJson(json);
					} else if (requestType == 719) {
						globals.locationInfo.fromJson(json);
					} else if (requestType == 725) {
						globals.cacheHelper.fromJson(json);
					} else if (requestType == 633) {
						// A missing r_list returns -10, leaving resumeList empty after the clear
						// above.
						JSONArray aList =(JSONArray) json.get("r_list");
						if (aList == null) { return String.valueOf(-10); }
						for(int i=0; i< aList.size(); i++) {
							JSONObject one = (JSONObject) aList.get(i);	
							ApiResult item = new ApiResult();
							item.fromLegacyJson(one);
							globals.resumeList.add(item);
						}
					} else if (requestType == 715)  {
						globals.cityName = json.get("message").toString();
					} else if (requestType == 720)  {
						globals.cityName = json.get("message").toString();
					} else if (requestType == 721)  {
						globals.cityName = json.get("message").toString();
					} else if (requestType == 711) {
						// The trade number from request 711 is kept in globals.extraText5.
						globals.extraText5 = json.get("tradeno").toString();
					}
				} else if (result.equals("-1")) {
					 if (requestType == 506) {
						globals.cityName = json.get("message").toString();
					 }						
				} else if (result.equals("-2")) {
					if (requestType == 800) {
						globals.cityName = json.get("errmsg").toString();
					}else if (requestType == 30) {
						globals.cityName = json.get("errmsg").toString();
					} else if (requestType == 619) {
						globals.cityName = json.get("errmsg").toString();
					} else if (requestType == 715) {
						globals.cityName = json.get("message").toString();
					} else if (requestType == 720) {
						globals.cityName = json.get("message").toString();
					} else if (requestType == 721) {
						globals.cityName = json.get("message").toString();
					} else if (requestType == 726) {
						globals.cityName = json.get("message").toString();
					} else if (requestType == 724) {
						globals.cityName = json.get("message").toString();
					} else if (requestType == 704) {
						globals.cityName = json.get("message").toString();
					}
				} else if (result.equals("-3")) {
					if (requestType == 801) {
						globals.cityName = json.get("errmsg").toString();
					} else if (requestType == 633) {
						globals.cityName = json.get("r_msg").toString();
					}
				} else if (result.equals("1")) {
					// 704 copies message on results 0, -2 and 1, so cityName holds its text in
					// each of those outcomes.
					if (requestType == 704) {
						globals.cityName = json.get("message").toString();
					}
				}
				// The result is returned as sent, including codes that have no branch above.
				return result;
			} 
		}
	}

	/**
	 * Parses a reply whose result field is a JSON array, clears and refills the global list tied
	 * to requestType, sets that request's paging flag, and returns "0". It returns "-101" for a
	 * null body, "-102" or "-103" for a body that cannot be parsed, and "-10" when a required
	 * array is missing.
	 */
	final String parseListResponse(String response) {
		// 处理返回的列表数据
		if (response == null) {	
			return String.valueOf(-101);			
		} else {
			String result = "";
			JSONObject json = null;
			try	{
				// The target list is emptied first, so a failed or error reply leaves it empty.
				if (requestType == 20) {
					globals.orderList.clear();
				} else if (requestType == 1) {
					globals.itemList.clear();
				} else if (requestType == 400) {
					globals.zhengFabuList.clear();
				} else if (requestType == 401) {
					globals.weiFabuList.clear();
				} else if (requestType == 402) {
					globals.zantingList.clear();
				} else if (requestType == 403) {
					globals.tingzhiList.clear();				
					
				} else if (requestType == 601) {
					globals.menuList.clear();
				} else if (requestType == 603) {
					// 603 fills two lists from one reply: educationList from result and salaryList
					// from salary.
					globals.educationList.clear();
					globals.salaryList.clear();	
					
				} else if (requestType == 605) {
					globals.noticeList.clear();					
				} else if (requestType == 615) {
					globals.messageList.clear();
					
				} else if (requestType == 621) {
					globals.channelList.clear();		
					
				} else if (requestType == 606) {
					globals.filterList.clear();					
					
				} else if (requestType == 616) {
					globals.commentList.clear();
				} else if (requestType == 509) {
					globals.tabList.clear();
				} else if (requestType == 625) {
					globals.favoriteItems.clear();					
					
				} else if (requestType == 623 || requestType == 513) {					
					globals.jobList.clear();
				} else if (requestType == 701) {
					globals.cacheList.clear();
				} else if (requestType == 706) {
					globals.collectList.clear();
				} else if (requestType == 708) {
					globals.downloadList.clear();
				} else if (requestType == 802) {
					globals.draftList.clear();
				} else if (requestType == 40) {
					globals.skillList.clear();
				} else if (requestType == 35) {
					globals.reviewList.clear();
				} else if (requestType == 36) {
					globals.shareList.clear();
				} else if (requestType == 37) {
					globals.likeList.clear();
				} else if (requestType == 38) {
					globals.followList.clear();
				} else if (requestType == 714) {
					globals.tagList.clear();
					
				} else if (requestType == 723) {
					globals.rankList.clear();	
				} else if (requestType == 713) {
					globals.resumeItemList.clear();
				} else if (requestType == 712) {
					globals.eduList.clear();
				} else if (requestType == 752) {
					globals.workList.clear();
				} else if (requestType == 139) {
					globals.historyItems.clear();
				} else if (requestType == 140) {
					globals.tagItems.clear();
				}				

				try {
					json = (JSONObject) JSONValue.parse(response);
				} catch (Exception err) {
					return String.valueOf(-102);
				}

				if (json == null) {
					return String.valueOf(-103);
				} else {
					// Starts as an empty array so only request 603 depends on salary; for 603 a
					// missing salary key returns -10 before anything is added.
					JSONArray salaryList = new JSONArray();
					if (requestType == 603) {
						salaryList = (JSONArray) json.get("salary");
						if (salaryList == null) { return String.valueOf(-10); }
					} 
					if (requestType == 38) {
						// Request 38 needs a link key, whose text is kept in globals.emptyText.
						globals.emptyText = json.get("link").toString();
					}
					if (requestType == 1) {
						// Request 1 keeps RNDNUM both in memory and in a preference; execute reads
						// the preference to name the image uploaded by request 900.
						globals.searchKeyword = json.get("RNDNUM").toString();
						AppUtils.setStringPref(context, "RNDNUM", globals.searchKeyword);
					}
					// When the server reports an error, result is a string rather than an array,
					// so this cast throws and the outer catch returns that string; a missing key
					// returns -10 here.
					JSONArray aList = (JSONArray) json.get("result");
					if (aList == null) { return String.valueOf(-10); }
					if (requestType == 20) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);
							Banner itemInfo = new Banner();
							itemInfo.fromJson(obj);
							globals.orderList.add(itemInfo);
						}
					} else if (requestType == 1) {
						// titleArray and idArray are sized to the reply and filled in step with
						// itemList, so index i refers to the same entry in all three.
						globals.titleArray = new String[aList.size()];		
						globals.idArray = new String[aList.size()];	
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);
							ApiResult itemInfo = new ApiResult();
							itemInfo.fromJson(obj);
							globals.itemList.add(itemInfo);
							globals.titleArray[i] = itemInfo.getName();
							globals.idArray[i] = itemInfo.getId();	
						}
					} else if (requestType == 400) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							JobSite item = new JobSite();
							item.fromJson(obj);
							globals.zhengFabuList.add(item);
						}
					} else if (requestType == 401) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							JobSite item = new JobSite();
							item.fromJson(obj);
							globals.weiFabuList.add(item);	
						}
					} else if (requestType == 402) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);		
							JobSite item = new JobSite();
							item.fromJson(obj);
							globals.zantingList.add(item);	
						}
					} else if (requestType == 403) {

						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							JobSite item = new JobSite();
							item.fromJson(obj);
							globals.tingzhiList.add(item);	
						}
					} else if (requestType == 509) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							CompanyDepart item = new CompanyDepart();
							item.fromJsonBrief(obj);
							globals.tabList.add(item);	
						}
					} else if (requestType == 601) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							Resume item = new Resume();
							item.parseBasic(obj);
							globals.menuList.add(item);	
						}
					} else if (requestType == 603) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							ApiResult item = new ApiResult();
							item.fromJson(obj);
							globals.educationList.add(item);	
						}

						// salaryList was checked non-null above for 603, so this loop only walks a
						// salary array that was present.
						for(int i=0; i< salaryList.size(); i++) {
							JSONObject obj = (JSONObject) salaryList.get(i);	
							
							ApiResult item = new ApiResult();
							item.fromJson(obj);
							globals.salaryList.add(item);	
						}						
					} else if (requestType == 605) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							InterviewApply item = new InterviewApply();
							item.fillFrom(obj);
							globals.noticeList.add(item);	
						}	
					} else if (requestType == 615) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							ApplyInfo item = new ApplyInfo();
							item.fromJson(obj);
							globals.messageList.add(item);	
						}
					} else if (requestType == 621) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							TalentInfo item = new TalentInfo();
							item.fillFrom(obj);
							globals.channelList.add(item);	
						}
					} else if (requestType == 606) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							NoticeInfo item = new NoticeInfo();
							item.fillFrom(obj);
							globals.filterList.add(item);	
						}	
					} else if (requestType == 616) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							PersonInfo item = new PersonInfo();
							item.fromJson(obj);
							globals.commentList.add(item);	
						}										
					} else if (requestType == 623 || requestType == 513) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							JobSite item = new JobSite();
							item.fromJsonBrief(obj);
							globals.jobList.add(item);	
						}	
					} else if (requestType == 701) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							RecruitPlan item = new RecruitPlan();
							item.fromJson(obj);
							globals.cacheList.add(item);	
						}	
					} else if (requestType == 706) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							PosterOrder item = new PosterOrder();
							item.fromJson(obj);
							globals.collectList.add(item);	
						}	
					} else if (requestType == 708) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							PosterTemplate item = new PosterTemplate();
							item.fromJson(obj);
							globals.downloadList.add(item);	
						}	
					} else if (requestType == 802) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							KeyValue item = new KeyValue();
							item.fromJson(obj);
							globals.draftList.add(item);	
						}	
					} else if (requestType == 40) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							BankInfo item = new BankInfo();
							item.fromJson(obj);
							globals.skillList.add(item);	
						}	
					} else if (requestType == 40) {
						globals.skillList.clear();	
					} else if (requestType == 35) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							ServiceItem item = new ServiceItem();
							item.fromJson(obj);
							globals.reviewList.add(item);	
						}	
					} else if (requestType == 36) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							ProductInfo item = new ProductInfo();
							item.fromJson(obj);
							globals.shareList.add(item);	
						}	
					} else if (requestType == 37) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							ScenePriceItem item = new ScenePriceItem();
							item.fromJson(obj);
							globals.likeList.add(item);	
						}	
					} else if (requestType == 38) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							PrivilegeItem item = new PrivilegeItem();
							item.fromJson(obj);
							globals.followList.add(item);	
						}	
					} else if (requestType == 139) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							Notice2 item = new Notice2();
							item.fromJson(obj);
							globals.historyItems.add(item);	
						}	
					} else if (requestType == 140) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							Notice2 item = new Notice2();
							item.fromJson(obj);
							globals.tagItems.add(item);	
						}	
					} else if (requestType == 625) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							ApplyInfo item = new ApplyInfo();
							item.fromJsonSummary(obj);
							globals.favoriteItems.add(item);	
						}
					} else if (requestType == 714) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							JobPosting item = new JobPosting();
							item.fromJson(obj);
							globals.tagList.add(item);	
						}						
						
					} else if (requestType == 723) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							JobPosting item = new JobPosting();
							item.fromJsonLite(obj);
							globals.rankList.add(item);	
						}	
					} else if (requestType == 713) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							RechargeRecord item = new RechargeRecord();
							item.fromJson(obj);
							globals.resumeItemList.add(item);	
						}
					} else if (requestType == 712) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							RechargeRecord item = new RechargeRecord();
							item.fromJsonBrief(obj);
							globals.eduList.add(item);	
						}	
					} else if (requestType == 752) {
						for(int i=0; i< aList.size(); i++) {
							JSONObject obj = (JSONObject) aList.get(i);	
							
							RechargeRecord item = new RechargeRecord();
							item.fromJsonBrief(obj);
							globals.workList.add(item);	
						}	
					}
				
					// The paging flag is true only when isMore is "1" and this page had at least
					// one item. Example: isMore "1" with 0 items gives false, and isMore "0" with
					// 10 items also gives false. Every code in this group writes flagOne, so the
					// latest of them overwrites it.
					if (requestType == 601 
							|| requestType == 623 
							|| requestType == 513
							|| requestType == 605
							|| requestType == 615
							|| requestType == 621
							|| requestType == 606
							|| requestType == 616
							|| requestType == 701
							|| requestType == 706
							|| requestType == 714
							|| requestType == 723
							|| requestType == 713
							|| requestType == 708
							|| requestType == 35
							|| requestType == 36
							|| requestType == 37
							|| requestType == 38) {
						// 是否有更多
						String isMore = "";
						if (json.get("isMore") != null) {
							// A non-string isMore fails this cast and is handled by the outer
							// catch.
							isMore = (String) json.get("isMore");
						}
						boolean flag = false;
						if (isMore != null && isMore.equals("1")) {
							if (aList.size() != 0) {
								flag = true;
							}
						}				
						globals.flagOne =  flag;
										
					} else if (requestType == 400 || requestType == 712) {
						String isMore = "";
						if (json.get("isMore") != null) {
							isMore = (String) json.get("isMore");
						}
						boolean flag = false;
						if (isMore != null && isMore.equals("1")) {
							if (aList.size() != 0) {
								flag = true;
							}
						}
						globals.flagTwo =  flag;
					} else if (requestType == 401 || requestType == 752) {
						String isMore = "";
						if (json.get("isMore") != null) {
							isMore = (String) json.get("isMore");
						}
						boolean flag = false;
						if (isMore != null && isMore.equals("1")) {
							if (aList.size() != 0) {
								flag = true;
							}
						}
						globals.flagThree =  flag;								
					} else if (requestType == 402) {
						String isMore = "";
						if (json.get("isMore") != null) {
							isMore = (String) json.get("isMore");
						}
						boolean flag = false;
						if (isMore != null && isMore.equals("1")) {
							if (aList.size() != 0) {
								flag = true;
							}
						}
						globals.flagFour =  flag;								
					} else if (requestType == 403) {
						String isMore = "";
						if (json.get("isMore") != null) {
							isMore = (String) json.get("isMore");
						}
						boolean flag = false;
						if (isMore != null && isMore.equals("1")) {
							if (aList.size() != 0) {
								flag = true;
							}
						}
						globals.flagFive =  flag;								
					}
					
					// old_mardemandids is a comma-separated id list kept in globals.lastError;
					// each rankList entry whose MarDemandId equals one of those ids gets both
					// flags set. Example: "12,15" marks the entries with ids 12 and 15. If the key
					// is missing, split throws and the outer catch returns -1.
					if (requestType == 723) {
						globals.lastError = (String) json.get("old_mardemandids");
						String[] oldIds = globals.lastError.split(",");
						for(int i = 0; i < globals.rankList.size(); i++) {
							JobPosting entity = (JobPosting) globals.rankList.get(i);
							for(int j = 0; j < oldIds.length; j++) {
								if (entity.getMarDemandId().equals(oldIds[j])) {
									entity.setSecondFlag(true);		
									entity.setEnabledFlag(true);
								}
							}
						}
					}
									
					// Reached only after every step above succeeded; on success the fixed "0" is
					// returned, not any code from the reply.
					return String.valueOf(0);
				}
			} catch (Exception err) {
				// 解析出错
				err.printStackTrace();
				// After any exception, a string result other than "0" is passed back, so
				// {"result":"-2"} returns "-2". A missing result, an array result, or no parsed
				// object returns "-1".
				if (json != null) {
					try {
						result = (String) json.get("result");
						if (result != null && !result.equals("0")) {
							return result;
						}
					} catch (Exception e) {
						return "-1";
					}
				}
				result = "-1";	
				return result;
			}			
		}
	}

	/**
	 * Posts one file as the multipart field uploadfile with the given file name, plus the OAuth
	 * token from AppUtils. It uses a fresh AsyncHttpClient, so the timeout and SSL settings of the
	 * shared client do not apply, and the reply goes to a SimpleResponseHandler built around this
	 * client.
	 */
	private void uploadFile(String url, String fileName, String name) {
		// A null or empty path sends nothing and notifies nothing, so the caller receives no state
		// message at all.
		if (fileName != null && !fileName.equals("")) {
			if (AppUtils.fileExists(fileName)) {
				File file = new File(fileName);
				RequestParams bp = new RequestParams();
				try {
					// Opening the stream can still throw FileNotFoundException if the file cannot
					// be read after the existence check; that case is reported as state -1.
					bp.put("uploadfile", new FileInputStream(file), name);	
					bp.put("oauth_token", AppUtils.getOauthToken(context));
	
					AsyncHttpClient httpClient = new AsyncHttpClient();
					httpClient.post(url, bp, new SimpleResponseHandler(this));
				} catch (FileNotFoundException e) {
					// 文件不存在
					notifyResult(-1, "");
				}
			} else {
				// A path that does not exist is reported as state -1 with empty content.
				notifyResult(-1, "");
			}
		}
	}	
		
}
