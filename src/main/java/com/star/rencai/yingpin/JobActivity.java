/*
 * Shows a list of job-title categories parsed from a built-in string, with a back button that
 * closes the screen. onCreate splits jobCategories into categoryRows and calls queryJobs with an
 * empty filter to collect the top-level entries into filteredItems. It then copies them into
 * displayItems and hands that list to JobAdapter, which shows each entry's name in a recycled row.
 * Item clicks and scrolling go to listener objects that receive this activity.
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

import org.selrivo.base.MyBaseActivity;

import com.star.rencai.model.ApiResult;

public class JobActivity extends MyBaseActivity {

	ListView listView;
	private RelativeLayout backButton;
	private TextView optionButton;
	
	int mode = 1;
	int index = 0;  
	boolean loading = false;  
	JobAdapter adapter = null;
	FrameLayout emptyView = null;

    boolean flag = false;  
    /**
     * Entries are separated by "-" and each one is "code,name". A two-character code is top level,
     * and a four-character code belongs under the entry whose code equals its first two
     * characters.
     */
    String jobCategories = "01,教师系列-0101,教授-0102,副教授-0103,讲师-0104,助教-02,实验系列-0202,高级实验师-0203,实验师-0204,助理实验师-0205,实验员-03,研究员系列-0301,研究员-0302,副研究员-0303,助理研究员-0304,研究实习员-04,工程系列-0402,高级工程师-0403,工程师-0404,助理工程师-0405,技术员-05,经济师系列-0502,高级经济师-0503,经济师-0504,助理经济师-0505,经济员-06,会计师系列-0602,高级会计师-0603,会计师-0604,助理会计师-0605,会计员-07,统计师系列-0702,高级统计师-0703,统计师-0704,助理统计师-0705,统计员-08,审计师系列-0802,高级审计师-0803,审计师-0804,助理审计师-0805,审计员-09,医师系列-0901,主任医师-0902,副主任医师-0903,主治医师-0904,医师-0905,医士-15,记者系列-1501,高级记者-1502,主任记者-1503,记者-1504,助理记者-17,翻译系列-1701,译审-1702,副译审-1703,翻译-1704,助理翻译-21,律师系列-2101,一级律师-2102,二级律师-2103,三级律师-2104,四级律师-2105,律师助理-99,其他-9901,高级-9902,副高级-9903,中级-9904,助理级-9905,员级";
	String[] categoryRows = null;  
	String keyword = "";
    /**
     * displayItems is the list the adapter reads; filteredItems collects queryJobs output before
     * it is copied here.
     */
    public ArrayList displayItems = new ArrayList();
    public ArrayList filteredItems = new ArrayList();
    boolean ready = false;

	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.star.rencai.R.layout.activity_area);
		TextView titleView = (TextView)findViewById(com.star.rencai.R.id.tvTitle);
		titleView.setText("职 称");
		
		backButton = (RelativeLayout)findViewById(com.star.rencai.R.id.btnBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		optionButton = (TextView)findViewById(com.star.rencai.R.id.btnOption);
		optionButton.setVisibility(View.INVISIBLE);
				
		listView = (ListView)findViewById(com.star.rencai.R.id.lvList);	
		listView.setOnItemClickListener(new JobListClickListener(this));
	    listView.setOnScrollListener(new JobActivityScrollListener(this));		

        // Must run before queryJobs, which reads categoryRows.
        categoryRows = this.jobCategories.split("-");
        // queryJobs only appends, so the list is cleared first.
        this.filteredItems.clear();
        this.queryJobs("");
        this.displayItems.addAll(this.filteredItems);
        
	    adapter = new JobAdapter(JobActivity.this.context, this.displayItems);
		listView.setAdapter(adapter); 	    
	}

    /**
     * Wraps a parsed "code,name" pair as an ApiResult. The caller ensures that strs has exactly
     * two elements.
     */
    private void addItem(String[] strs){
    	ApiResult item = new ApiResult(strs[0], strs[1]);
    	filteredItems.add(item);
    }


    /**
     * Appends matches to filteredItems without clearing it first. An empty val selects
     * two-character codes. A two-character val selects the four-character codes starting with it,
     * so "01" picks "0101" and "0102" but not "01" or "0201". A val of any other length adds
     * nothing.
     */
    void queryJobs(String val){
        for(int i=0;i<categoryRows.length;i++) {  
        	String name = categoryRows[i];
        	String[] vars = name.split(",");
        	// Skips any entry that does not split into exactly one code and one name.
        	if(vars==null || vars.length!=2) {
        		continue;
        	}
        	if(val.equals("")) {//取第1级
        		if(vars[0].length()==2) {
        			addItem(vars);
        		}
        	} else {
        		if(val.length()==2) {
        			//只比较第1级
        			if(vars[0].substring(0, 2).equals(val)  &&  vars[0].length()==4) {
            			addItem(vars);
        			}
        		}
        		
        	}
        }  
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {  
		case com.star.rencai.R.id.btnBack:
			finish();
			break;
		}
	}
	
	/**
	 * Caches a row's child views in its tag, so a reused row needs no new findViewById calls.
	 */
	public class ViewHolder {
		TextView titleView = null;
		ImageView arrowView = null;
	}
	/**
	 * Adapts a list of ApiResult objects, held by reference rather than copied, to rows. The list
	 * position also serves as the item id.
	 */
	public class JobAdapter extends BaseAdapter {  
        
        private ArrayList categories;  
   
        /** 
         * constructor 
         * @param context 
         * @param categories 
         */  
        public JobAdapter( Context context, ArrayList categories) {  
     	    this.categories = categories;
        }  
       
        public Object getItem(int position) {
        	return this.getCategory(position);
        }
        
        public int getCount() {  
          return categories.size();  
        }  
  
        public ApiResult getCategory(int position) {
           return (ApiResult) categories.get(position);  
        }  
   
        public long getItemId(int position) {  
           return position;  
        }  

        // builds or reuses the row view for each category
        public View getView(int position, View convertView, ViewGroup parent) {  
        	ViewHolder holder = null;
            // A null convertView means there is no row to recycle, so one is inflated and given a
            // holder; otherwise the holder stored earlier is reused.
            if(convertView==null) {
	            LayoutInflater inflater =
	                    (LayoutInflater) JobActivity.this.context.getSystemService(
	                        Context.LAYOUT_INFLATER_SERVICE);
	             convertView = inflater.inflate(com.star.rencai.R.layout.list_item_general, null);
	             holder = new ViewHolder();
	             holder.titleView = (TextView)convertView.findViewById(com.star.rencai.R.id.proTitle);
	             holder.arrowView = (ImageView)convertView.findViewById(com.star.rencai.R.id.proArrow);
	             convertView.setTag(holder);
            } else {
            	holder = (ViewHolder)convertView.getTag();
            }
            
    	    ApiResult category = (ApiResult) categories.get(position);  
            // Each non-null item resets the arrow and text colour, so a recycled row does not keep
            // earlier styling.
            if(category!=null){
            	holder.arrowView.setVisibility(View.VISIBLE);
        		holder.titleView.setTextColor(JobActivity.this.getResources().getColor(com.star.rencai.R.color.black));
           		holder.titleView.setText(category.getName()); 
            } 
         
            return convertView;  
         }  
        
    }  
}
