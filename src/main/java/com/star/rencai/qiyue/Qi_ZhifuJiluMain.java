/*
 * Hosts a three-tab pager of payment records under a sliding tab strip. initDisplayOptions binds
 * the back button, builds PayPagerAdapter on the support fragment manager, sets a 3 dp page margin
 * and links the strip to the pager, with page changes going to MainPageChangeListener. The adapter
 * takes its titles and count from tabTitles and creates one fragment type per position. It also
 * stores each fragment in the fragments map under its position as a string key.
 */
package com.star.rencai.qiyue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.star.rencai.R;

import java.util.HashMap;
import java.util.Map;

import org.selrivo.base.BaseFragment;
import org.selrivo.base.MyBaseFragmentActivity;
import org.selrivo.pager.PagerSlidingTabStrip;

public class Qi_ZhifuJiluMain extends MyBaseFragmentActivity {

	boolean loaded = false;
	public String defaultText = "";
	String[] tabTitles = {"银行转账", "支付宝", "微信支付"};
	
	/**
	 * getItem fills this with the keys "0" to "2"; a later call for the same position replaces
	 * that entry.
	 */
	Map fragments = new HashMap();
	int currentTab = 0;

	private RelativeLayout backLayout;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private PayPagerAdapter pagerAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.slidingtab_main);
		
        initDisplayOptions();
	}
	
    public void initDisplayOptions() {
    
        TextView viewTitle = (TextView)findViewById(R.id.tvTitle);
        viewTitle.setText("支付记录");
     
        backLayout = (RelativeLayout) findViewById(R.id.btnBack);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);

        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        pager = (ViewPager) findViewById(R.id.noticePager);
        pagerAdapter = new PayPagerAdapter(this.getSupportFragmentManager());

        pager.setAdapter(pagerAdapter);
        
        // Converts 3 dp to pixels for the current screen; for example, a density of 2.0 gives 6
        // px.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, this.getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        
        // Page changes reach MainPageChangeListener through the strip, which the next line
        // attaches to the pager.
        tabs.setOnPageChangeListener(new MainPageChangeListener(this));        
        tabs.setViewPager(pager);
    }
    
    public class PayPagerAdapter extends FragmentPagerAdapter {
    	
    	public PayPagerAdapter(FragmentManager fm) {
    		
    		super(fm);
    	}
    	
    	@Override
    	public CharSequence getPageTitle(int position) {
    		
    		// The position comes from the pager and indexes tabTitles directly.
    		return tabTitles[position];
    	}
    	
    	@Override
    	public int getCount() {
    		
    		// The count follows tabTitles, which gives three pages.
    		return tabTitles.length;
    	}
    	
    	@Override
    	public Fragment getItem(int position) {
    		
    		BaseFragment fragment = null; 
    		
    		// Outside 0 to 2 nothing is created and null is returned; this range matches the three
    		// tabTitles.
    		if (position >= 0 && position < 3) {
    			
    			switch (position) {
    			case 0:
    				fragment = RechargeRecordFragment.newInstance(position);
    				// FragmentPagerAdapter calls getItem only when its fragment manager has no
    				// fragment for the page, so each map entry is the instance created in that
    				// call.
    				fragments.put("0", fragment);
    				break;
    				
    			case 1:
    				fragment = SendRecordFragment.newInstance(position);
    				fragments.put("1", fragment);
    				break;
    				
    			case 2:
    				fragment = MealListFragment.newInstance(position);
    				fragments.put("2", fragment);
    				break;
    			}
    		}
    		
    		return fragment;
    	}
    }

	@Override
	protected void onResume() {
		super.onResume();
	}
	
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        
        switch (viewId)
        {
        case R.id.btnBack:
            finish();
            break;
            
        default:;
        }
    }
}
