/*
 * Application subclass holding process-wide state: a static instance handle, login fields, many
 * shared lists and model objects that screens read and write, and paging and display settings.
 * onCreate runs initLists first, which sets the static instance and fills most reference fields
 * with empty objects. It then configures the image loader, the map manager (BMapManager) and the
 * push manager. getInstance returns null until initLists has run, and the map listener's toasts
 * depend on it, so that order matters. Helper methods turn lists of model objects into string
 * arrays, and shareApp builds and shows a share dialog.
 */
package org.selrivo.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.LocationData;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.star.rencai.R;
import com.star.rencai.model.CompanyInfo;
import com.star.rencai.model.PosterDetail;
import com.star.rencai.model.PosterTemplate;
import com.star.rencai.model.ServicePlan;
import com.star.rencai.model.BoothOrder;
import com.star.rencai.model.Notice;
import com.star.rencai.model.UserInfo;
import com.star.rencai.model.CompanyInfo2;
import com.star.rencai.model.JobDemand;
import com.star.rencai.model.CompanyDepart;
import com.star.rencai.model.Resume;
import com.star.rencai.model.MenuInfo;
import com.star.rencai.model.InterviewInfo;
import com.star.rencai.model.NoticeInfo;
import com.star.rencai.model.PersonInfo;
import com.star.rencai.model.VersionInfo;
import com.star.rencai.model.DemandInfo;
import com.star.rencai.model.PayeeInfo;
import com.star.rencai.model.ApiResult;
import com.star.rencai.model.MessageTemplate;
import org.selrivo.database.DatabaseManager;
import org.selrivo.share.ShareHelper;

import java.util.ArrayList;

public class MyGlobal extends Application {
	public static String codeZero = "0";
	public static String codeOne = "1";
	public static String codeTwo = "2";
	public static String codeThree = "3";
	public static String codeFour = "4";

	public static int intZero = 0;
	public static int intOne = 1;
	public static int intTwo = 2;
	public static int intThree = 3;
	public static int intFour = 4;

	/**
	 * Set in initLists, not at construction, so it stays null until onCreate has called initLists.
	 */
	public static MyGlobal instance;

	/**
	 * Starts true, and MapEventListener sets it to false when the map SDK reports permission state
	 * 300.
	 */
	public boolean m_bKeyRight = true;

	public BMapManager mBMapManager = null;

	/**
	 * Static path prefix: shareApp appends "icon.png" to it directly, so a non-empty value needs a
	 * trailing separator. UIBaseActivity runs AppUtils.initCacheDirectories while this is null or
	 * empty.
	 */
	public static String imageDir = "";

	public LocationData myLocation = null;
	public boolean inLocating = false;

	public String userToken = "";
	public String userPhone = "";
	public String userEmail = "";
	public String userAvatar = "";
	public UserInfo userInfo = null;

	public ArrayList itemList = null;
	public String[] titleArray = new String[] {};
	public String[] idArray = new String[] {};

	public String searchKeyword = "";

	public CompanyInfo2 settings = null;
	public ArrayList zhengFabuList = null;
	public ArrayList weiFabuList = null;
	public ArrayList zantingList = null;
	public ArrayList tingzhiList = null;
	public ArrayList jobList = null;
	public JobDemand appConfig = null;

	public CompanyDepart itemRecord = null;

	public String[] nameArray = new String[] {};
	public String[] codeArray = new String[] {};
	public String[] valueArray = new String[] {};
	public String[] labelArray = new String[] {};
	public ArrayList tabList = null;
	public ArrayList menuList = null;

	public Resume tabInfo = null;

	public MenuInfo menuInfo = null;

	public ArrayList educationList = null;
	public ArrayList salaryList = null;
	public ArrayList noticeList = null;
	public ArrayList messageList = null;
	public ArrayList commentList = null;
	public ArrayList channelList = null;

	public ArrayList filterList = null;

	public InterviewInfo searchInfo = null;
	public NoticeInfo pageInfo = null;

	public PersonInfo shareInfo = null;

	public ArrayList resumeList = null;

	public ArrayList cacheList = null;
	public ArrayList collectList = null;
	public ArrayList downloadList = null;

	public ArrayList tagList = null;
	public ArrayList rankList = null;

	public String lastError = "";

	public Notice channelInfo = null;

	public ServicePlan versionInfo = null;

	public BoothOrder orderInfo = null;

	public PosterTemplate syncInfo = null;

	public VersionInfo filterInfo = null;

	public ArrayList draftList = null;
	public ArrayList pendingList = null;
	public ArrayList orderList = null;
	public String cityName = "";
	public ArrayList skillList = null;
	public ArrayList resumeItemList = null;
	public ArrayList eduList = null;
	public ArrayList workList = null;

	public PosterDetail syncTask = null;
	public CompanyInfo cacheHelper = null;

	public DemandInfo locationInfo = null;
	public ArrayList reviewList = null;
	public ArrayList shareList = null;
	public ArrayList likeList = null;
	public ArrayList followList = null;

	public String emptyText = new String();

	public ArrayList historyItems = null;
	public ArrayList tagItems = null;
	public PayeeInfo recommendInfo = null;

	public ArrayList recentList = null;
	public ArrayList favoriteItems = null;

	public MessageTemplate pageSlot1 = null;
	public MessageTemplate pageSlot2 = null;
	public MessageTemplate pageSlot3 = null;
	public MessageTemplate pageSlot4 = null;
	public MessageTemplate pageSlot5 = null;

	public String extraText1 = "";
	public String extraText2 = "";
	public String extraText3 = "";

	public int retryCount = 0;

	public String extraText4 = "";

	public boolean flagOne = false;
	public boolean flagTwo = false;
	public boolean flagThree = false;
	public boolean flagFour = false;
	public boolean flagFive = false;
	public String extraText5 = "";
	public String extraText6 = "";

	/**
	 * Page counters for the four lists declared above with matching names. They are stored as
	 * strings and start at "1".
	 */
	public String zhengFabuPage = "1";
	public String weiFabuPage = "1";
	public String zantingPage = "1";
	public String tingzhiPage = "1";

	/**
	 * UIBaseActivity redoes layout-size and screen-metric setup in onCreate and onResume for as
	 * long as this is still 0.
	 */
	public int launchState = 0;
	public int displayState = 0;

	public float density = 0;
	public int networkType = 0;

	/**
	 * These have no initializer, so they are null until initLists sets each of them to an empty
	 * string.
	 */
	public String cachedText1;
	public String cachedText2;
	public String cachedText3;
	public String cachedText4;
	public String cachedText5;

	public DatabaseManager loader = null;

	public int imageWidth = 320;
	public int imageHeight = 180;
	public int thumbWidth = 210;
	public int thumbHeight = 288;

	public String statusCode1 = "0";
	public String statusCode2 = "0";
	public String statusCode3 = "0";
	public String statusCode4 = "0";

	/**
	 * Allocated together with the object, unlike most lists here, which initLists allocates;
	 * initLists never replaces this one.
	 */
	public ArrayList imageList = new ArrayList();

	/**
	 * initLists must come before initMap, because initMap's failure toast and MapEventListener
	 * both call getInstance(), which is only set by initLists.
	 */
	@Override
	public void onCreate() {
		// 程序创建的时候执行
		super.onCreate();
		initLists();
		initImageLoader(getApplicationContext());
		initMap(this);
		PushManager.getInstance().initialize(getApplicationContext());
	}

	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		clearPages();
		super.onTerminate();
	}

	/**
	 * Clears only zhengFabuList and leaves all other state as it is. The null check covers a call
	 * made before initLists has allocated the list.
	 */
	public void clearPages() {
		if (zhengFabuList != null)
			zhengFabuList.clear();
	}

	/**
	 * Configures the shared ImageLoader singleton. It uses three loader threads at one step below
	 * normal priority and serves the newest requests first (LIFO). The memory cache is an LRU of 2
	 * * 1024 * 1024 = 2,097,152 bytes, and decoded images kept in memory are capped at 480x800.
	 * The disc cache holds 50 * 1024 * 1024 bytes, with file names hashed by MD5.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).memoryCacheExtraOptions(480, 800)
				// 缓存图片的最大长宽
				.threadPoolSize(3)
				// 线程池内加载的数量
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				// FIFO先进先出 LIFO后进先出
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.memoryCacheSizePercentage(13)
				.discCacheSize(50 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context))
				.imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();
		// Initialize ImageLoader with created configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Sets the static instance and replaces most shared lists and model objects with new empty
	 * ones, so calling it again discards anything screens stored there. pendingList, myLocation
	 * and mBMapManager are not allocated here and stay null.
	 */
	public void initLists() {
		instance = this;

		networkType = 0;
		cachedText1 = "";
		cachedText2 = "";
		cachedText3 = "";
		cachedText4 = "";
		cachedText5 = "";

		educationList = new ArrayList();
		salaryList = new ArrayList();

		userInfo = new UserInfo();
		itemList = new ArrayList();
		settings = new CompanyInfo2();
		appConfig = new JobDemand();
		
		zhengFabuList = new ArrayList();
		weiFabuList = new ArrayList();
		zantingList = new ArrayList();
		tingzhiList = new ArrayList();
		jobList = new ArrayList();
		tabList = new ArrayList();
		itemRecord = new CompanyDepart();
		menuList = new ArrayList();

		tabInfo = new Resume();

		menuInfo = new MenuInfo();

		noticeList = new ArrayList();
		messageList = new ArrayList();
		commentList = new ArrayList();
		channelList = new ArrayList();
		filterList = new ArrayList();

		searchInfo = new InterviewInfo();
		pageInfo = new NoticeInfo();

		shareInfo = new PersonInfo();

		orderList = new ArrayList();

		cacheList = new ArrayList();
		channelInfo = new Notice();
		versionInfo = new ServicePlan();
		collectList = new ArrayList();

		orderInfo = new BoothOrder();
		syncInfo = new PosterTemplate();
		downloadList = new ArrayList();

		filterInfo = new VersionInfo();

		draftList = new ArrayList();
		skillList = new ArrayList();

		reviewList = new ArrayList();
		shareList = new ArrayList();
		likeList = new ArrayList();
		followList = new ArrayList();

		historyItems = new ArrayList();
		tagItems = new ArrayList();

		recommendInfo = new PayeeInfo();

		recentList = new ArrayList();
		favoriteItems = new ArrayList();

		pageSlot1 = new MessageTemplate();
		pageSlot2 = new MessageTemplate();
		pageSlot3 = new MessageTemplate();
		pageSlot4 = new MessageTemplate();
		pageSlot5 = new MessageTemplate();

		syncTask = new PosterDetail();
		tagList = new ArrayList();
		rankList = new ArrayList();
		locationInfo = new DemandInfo();
		cacheHelper = new CompanyInfo();
		resumeItemList = new ArrayList();
		eduList = new ArrayList();
		workList = new ArrayList();
		resumeList = new ArrayList();
	}

	/**
	 * Casts every element to ApiResult, so any other element type throws ClassCastException. An
	 * empty list gives an empty array, and output index i matches input index i: results named A
	 * and B give {"A", "B"}.
	 */
	public String[] extractNames(ArrayList arrayList) {
		String[] itemArray = new String[arrayList.size()];
		for (int i = 0; i < arrayList.size(); i++) {
			itemArray[i] = ((ApiResult) arrayList.get(i)).getName();
		}
		return itemArray;
	}

	/**
	 * Returns getDepartName() of each CompanyDepart in tabList, in list order. tabList is null
	 * until initLists runs, and any other element type throws ClassCastException.
	 */
	public String[] extractIds() {
		String[] itemArray = new String[tabList.size()];
		for (int i = 0; i < tabList.size(); i++) {
			itemArray[i] = ((CompanyDepart) tabList.get(i)).getDepartName();
		}
		return itemArray;
	}

	/**
	 * message is used as both title and text, and src fills all three source fields. The image
	 * path is imageDir + "icon.png", and user is applied only when it is non-null. show(context)
	 * is called last, after every field has been set.
	 */
	public static void shareApp(Context context, boolean showAlarm,
			String user, String message, String url, String src, String detail,
			Handler handler) {
		ShareHelper helper = new ShareHelper();
		helper.setNotification(R.drawable.ic_launcher,
				context.getString(R.string.app_name));
		helper.setTitle(message);
		helper.setText(message);
		helper.setUrl(url);
		helper.setSource(src);
		helper.setSourceUrl(src);
		helper.setSourceLink(src);
		helper.setImagePath(imageDir + "icon.png"); // 图片地址
		helper.setSiteName(context.getString(R.string.app_name));
		helper.setShowAlarm(showAlarm);
		helper.setHandler(handler);
		if (user != null) {
			helper.setUser(user);
		}
		helper.show(context);
	}

	/**
	 * Returns the object stored by initLists, or null if the application's onCreate has not yet
	 * run it.
	 */
	public static MyGlobal getInstance() {
		return instance;
	}

	/**
	 * Creates the map manager only once and reuses it, then calls init with the key and a new
	 * MapEventListener; a false result shows a long toast. Any exception, including one from the
	 * constructor, is caught and only printed, which can leave mBMapManager null.
	 */
	public void initMap(Context context) {
		try {
			if (mBMapManager == null) {
				mBMapManager = new BMapManager(context);
			}
			if (!mBMapManager.init("YOUR_BAIDU_MAP_KEY", new MapEventListener())) {
				Toast.makeText(getInstance().getApplicationContext(),
						"BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 常用事件监听，用来处理通常的网络错误，授权验证错误等
	public static class MapEventListener implements MKGeneralListener {

		/**
		 * Only codes 2 and 3 show a toast, each with its own message; every other value is
		 * ignored.
		 */
		@Override
		public void onGetNetworkState(int iError) {
			if (iError == 2) {
				Toast.makeText(getInstance().getApplicationContext(), "您的网络出错啦！",
						Toast.LENGTH_LONG).show();
			} else if (iError == 3) {
				Toast.makeText(getInstance().getApplicationContext(),
						"输入正确的检索条件！", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Only code 300 has an effect: it shows a toast and sets m_bKeyRight to false on the
		 * application instance.
		 */
		@Override
		public void onGetPermissionState(int iError) {
			if (iError == 300) {
				Toast.makeText(getInstance().getApplicationContext(),
						"请输入正确的授权Key！", Toast.LENGTH_LONG).show();
				getInstance().m_bKeyRight = false;
			}
		}
	}
}
