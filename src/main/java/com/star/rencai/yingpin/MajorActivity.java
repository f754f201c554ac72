/*
 * Shows a two-level list of study majors parsed from an embedded code table. onCreate splits the
 * table into rows, fills the shared items list with the top-level categories through loadMajors,
 * and binds that same list to a MajorAdapter on the ListView. loadMajors appends rather than
 * replaces, so items must be cleared before another level is loaded or rows accumulate. The back
 * button finishes the activity, and row clicks and scrolling go to separate listener classes that
 * receive this activity.
 */
package com.star.rencai.yingpin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.star.rencai.R;
import com.star.rencai.model.ApiResult;
import org.selrivo.base.MyBaseActivity;

public class MajorActivity extends MyBaseActivity {
	private RelativeLayout backLayout;
	private TextView optionView;
	ListView listView;
	int pageIndex = 1;
	int offset = 0;
	boolean loading = false;
	MajorAdapter adapter = null;
	FrameLayout footer = null;
	boolean hasMore = false;
	/**
	 * Rows are separated by '-' and each row is 'code,name'. A four-digit code ending in 00 is a
	 * category, and any other code belongs to the category with the same first two digits, so 0101
	 * falls under 0100. Every code must stay at least four characters long, because loadMajors
	 * reads substring(2, 4), and no name may contain '-' or ','.
	 */
	String majorTable="0100,机械类-0101,塑性加工-0102,制冷设备-0103,精密机械-0104,机械设计-0105,机械制造工艺-0106,机电一体化-0107,机床刀具-0109,机械自动化-0110,化工设备与机械-0111,冶金机械-0112,模具设计-0113,铸造-0114,锅炉-0115,焊接工艺及设备-0118,液压传动-0120,热处理机械-0122,纺织机械设备-0124,食品机械-0130,内燃机-0135,汽车制造-0199,机械其它-0200,仪器仪表类-0201,传感器-0202,精密仪器-0203,测试仪器-0204,光学仪器-0205,其它仪器-0300,动力电气类-0301,电机学-0302,电力拖动-0303,发配电工程-0304,电工学-0305,电力电子技术-0306,工业电气自动化-0320,电气技术-0399,电气其他-0400,电子通信自控技术类-0401,电子工程-0402,电子材料与元器件-0403,无线电技术-0404,半导体集成技术-0405,信息处理-0406,通信技术-0407,智能控制-0408,广播电视工程-0409,自动控制-0411,应用电子技术-0499,电子通信其它-0500,计算机类-0501,计算机软件-0502,计算机硬件-0503,计算机应用-0504,计算机工程-0505,人工智能-0506,计算机网络-0507,计算机绘图-0508,计算机维修-0510,信息工程-0520,办公自动化-0600,化学工程类-0601,无机化工-0602,有机化工-0603,电化工-0604,精细化工-0605,生物化工-0606,日用化工-0607,分离反应工程-0608,石油煤化化工-0609,高分子-0610,化学分析-0620,硅酸盐工程-0699,化工其它-0700,轻工类-0701,纺织材料-0702,纺织技术-0703,纤维制造-0704,染整技术-0705,服装技术-0720,纺织其它-0725,皮革技术-0730,食品加工-0731,食品包装储藏-0740,食品其它-0750,印刷技术-0752,造纸工程-0800,测绘材料类-0801,测量遥感技术-0802,海洋测绘-0803,测绘仪器-0804,地图制图-0810,测绘其它-0820,金属材料-0825,金属材料及热处理-0827,腐蚀与防护-0830,非金属材料-0840,高分子材料-0850,复合材料-0860,材料其它-0900,建筑类-0901,建筑学-0902,工民建-0903,供热通风-0904,给排水-0905,市政工程-0906,建筑材料与制品-0907,水泥制造-0908,房地产-0909,装饰设计-0910,工程预决算-0911,建筑工程设计-0912,建筑电气设计-0920,园林设计-0940,城市规划-0999,建筑其他-1000,交通运输类-1010,道路工程-1020,铁路运输-1030,航空运输-1040,水路运输-1050,公路运输-1070,桥梁工程-1099,运输其它-1100,能源水利类-1120,储能-1130,节能-1150,核能-1160,水利施工-1165,海洋工程-1199,能源其他-1200,生物工程类-1201,生物-1204,植物-1206,生物工程-1210,生物遗传-1299,生物其他-1300,医药学类-1301,西医-1302,中医-1303,预防检疫-1304,制药-1305,特种医学-1306,针灸-1307,放射-1308,中西医-1310,中药-1315,西药-1320,护士-1399,医药学其他-1400,农林牧渔类-1401,农学-1402,林学-1403,茶学-1405,园艺-1420,畜牧兽医学-1425,动物科学-1430,水产学-1450,海洋生物-1500,地矿冶金类-1501,地质-1505,勘探-1507,岩土工程-1509,地质其他-1510,矿山工程-1549,矿山冶金其他-1550,冶金工程-1570,珠宝及工艺-1600,航空航天类-1601,飞行器动力-1602,飞行器结构设计-1603,飞行器材料-1605,飞行器导航设备-1610,飞行器系统工程-1699,飞行器其他-1700,环境保护类-1701,环境工程-1740,环境监测-1799,环境安全其他-1800,管理类-1801,管理学-1803,企业管理-1805,财务管理-1807,经济管理-1808,人事劳动管理-1809,物资管理-1812,行政管理-1813,酒店管理-1814,旅游管理-1820,物业管理-1830,工程管理-1835,工商管理-1840,企业策划-1899,管理其他-1900,理科类-1905,数学-1910,物理-1915,力学-1920,信息学-1925,化学-1930,天文学-1940,地球学-2000,技工类-2010,厨师-2020,机加工-2021,电器维修-2022,舞台灯光音响控制-2023,锅炉工-2024,保安-2025,电焊工-2030,司机及维修-2031,电工-2032,美发美容-2033,服务员-2040,排版-2045,微机录入-2099,技工其他-4100,经济学类-4101,国际经济-4104,工业经济-4105,商业经济-4120,对外经贸-4200,财会类-4201,工商会计-4202,出纳-4205,银行会计-4210,外贸会计-4250,会计电算化-4300,审计统计类-4310,审计-4320,统计-4400,财政税务类-4401,财政管理-4420,税务管理-4500,金融证券类-4501,信贷-4510,投资-4520,金融-4521,财政金融-4522,国际金融-4530,证券-4540,期货-4550,保险-4600,营销类-4601,营销业务-7100,哲学类-7101,马列哲学-7102,自然辩证法-7103,东方哲学-7104,西方哲学-7105,现代哲学-7106,逻辑伦理美学-7107,心理学-7120,宗教学-7200,历史考古类-7210,中国历史-7220,世界通史-7260,考古学-7299,历史考古其他-7300,法学类-7301,理论法学-7302,法律-7303,部门法学-7304,国际法学-7320,律师-7350,经济法-7399,法学其他-7400,社会政治类-7410,社会学-7440,人口学-7450,民族学-7460,政治学-7499,社会政治其他-7500,艺术广告类-7505,声乐-7510,器乐-7520,美术-7530,摄影-7540,广告-7560,广播电视电影-7570,戏剧舞蹈-7572,节目主持人-7574,模特-7576,礼仪-7599,艺术其他-7600,语言文学类-7601,中国文学-7602,东方文学-7603,西方文学-7605,新闻采编-7606,新闻写作评论-7607,新闻摄影-7620,图书资料-7622,科技情报-7625,档案-7626,博物馆-7699,中文其他-7700,外语类-7701,英语-7702,日语-7703,德语-7704,法语-7705,意大利语-7706,西班牙语-7707,俄语-7708,朝鲜语-7709,阿拉伯语-7799,外语其它-7800,教育类-7810,高等教育-7822,中等教育-7824,初等教育-7830,幼儿师范-7900,军事体育类-7910,体育-7920,军事-8000,公关文秘类-8010,公共关系-8020,文秘-8030,导游";
	/**
	 * Set once in onCreate from majorTable; loadMajors iterates it, so it must be filled before
	 * the first load.
	 */
	String[] majorRows = null;
	
	
	/**
	 * Held by reference in the adapter, so rows added here appear in the list once the adapter is
	 * notified.
	 */
	public ArrayList<ApiResult> items = new ArrayList<ApiResult>();
	int pageSize = 12;
	boolean autoLoad = true;
	String keyword = new String();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText("所学专业");
		
		backLayout = (RelativeLayout)findViewById(R.id.btnBack);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(this);
		
		optionView = (TextView)findViewById(R.id.btnOption);
        optionView.setVisibility(View.INVISIBLE);
        
        listView = (ListView) findViewById(R.id.lvList);
		listView.setOnItemClickListener(new MajorItemClickListener(this));
		listView.setOnScrollListener(new MajorScrollListener(this));
		
		majorRows = majorTable.split("-");
		// Items are loaded before the adapter is created, so the first layout already shows the
		// categories.
		items.clear();
		loadMajors("");
		adapter = new MajorAdapter(context, items);
		listView.setAdapter(adapter);

    }
    
	/**
	 * Wraps a parsed row as an ApiResult with the code first and the name second, then appends it;
	 * info must hold at least two entries.
	 */
	private void addMajor(String[] info){
		ApiResult area = new ApiResult(info[0], info[1]);
		items.add(area);
	}
	
	/**
	 * An empty id collects every category, meaning every code ending in 00. A category id such as
	 * 0100 collects its children 0101 to 0199 in table order, leaving out the category itself. Any
	 * other four-character id, such as 0101, adds nothing. A non-empty id shorter than four
	 * characters throws StringIndexOutOfBoundsException.
	 */
	void loadMajors(String id) {
		for (int i = 0; i < majorRows.length; i++) {
			String[] info = majorRows[i].split(",");
			// Skips rows that do not split into exactly a code and a name, such as a name that
			// contains a comma.
			if (info == null || info.length != 2) {
				continue;
			}
			// 判断一级分类还是二级分类
			if (id.equals("")) {
				if (info[0].substring(2, 4).equals("00")) {
					addMajor(info);
				}
			} else {
				if (id.substring(2, 4).equals("00") && info[0].substring(0, 2).equals(id.substring(0, 2))) {
					if (!info[0].substring(2, 4).equals("00")) {
						addMajor(info);
					}
				}
			}
		}

	}
    
    
    
    @Override
    public void onClick(View view) {
    	switch(view.getId()){
		case R.id.btnBack:
			finish();
			break;
		}
    }
    
    /**
     * Caches a row's title and arrow views in the row's tag so that recycled rows skip
     * findViewById.
     */
    public class ViewHolder {
		TextView title = null;
		ImageView icon = null;
	}
	
	/**
	 * The context constructor argument is not stored; inflation uses the enclosing activity's
	 * context field.
	 */
	public class MajorAdapter extends BaseAdapter {    
        private ArrayList items;   
        
        
        public MajorAdapter(Context context, ArrayList items) { 
            this.items = items;  
        }   
        public int getCount() {
            return items.size();   
        }  
        public Object getItem(int position) { 
            return getMajor(position);   
        }  
        
        public ApiResult getMajor(int position){
        	return (ApiResult)items.get(position);
        }
        
        public long getItemId(int position) {   
            return position;   
        }
        /**
         * Inflates list_item_general only when no recycled view is passed in. It then rebinds the
         * title to the row's name, makes the arrow visible and sets the title text to black.
         */
        public View getView(int position, View view, ViewGroup parent) {   
            ViewHolder holder;   
            if (view == null) {
            	LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    			view = mInflater.inflate(R.layout.list_item_general, null);
    			holder = new ViewHolder();
    			holder.title = (TextView)view.findViewById(R.id.proTitle);
    			holder.icon = (ImageView)view.findViewById(R.id.proArrow);
    			view.setTag(holder);
            } else {   
                holder = (ViewHolder)view.getTag();   
            }   
            ApiResult area = (ApiResult)items.get(position);
			if(area!=null){
				holder.icon.setVisibility(View.VISIBLE);
				holder.title.setTextColor(getResources().getColor(R.color.black));
			}
			holder.title.setText(area.getName()); 
			return view;   
        }   
    } 

}
