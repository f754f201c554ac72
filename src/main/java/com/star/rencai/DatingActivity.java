/*
 * Shows the hall screen, with a looping banner carousel above six buttons that each open another
 * screen. onCreate inflates the layout and wires the views, binding a BannerAdapter to this
 * activity's banners list. onResume then asks the server for banner data through loadData while
 * that list is empty. Because the adapter holds the same list object, banners added in place
 * appear once the adapter is notified.
 */
package com.star.rencai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.star.rencai.gangwei.Gangwei_Fabu;
import com.star.rencai.model.Banner;
import com.star.rencai.qiyue.Qiyue_Xinxi;
import com.star.rencai.yingpin.Ying_JianliSousuo;
import com.star.rencai.yingpin.Yingpin_Sousuo;
import com.star.rencai.zhaopin.Zhao_YudingLishi;
import com.star.rencai.zhaopin.Zhaopinhui;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.MyBaseActivity;
import org.selrivo.base.MyGlobal;
import org.selrivo.widget.LoopViewPager;

public class DatingActivity extends MyBaseActivity implements View.OnClickListener {

	LoopViewPager advertisePager;
	private RelativeLayout backButton;
	protected TextView title;
	private Button gangweiButton;
	private Button yingpinButton;
	private Button jianliButton;
	private Button zaopinButton;
	private Button yudingButton;
	private Button qiyeButton;
	boolean flag = false;
	
	/**
	 * Shared by reference with BannerAdapter, so it has to be filled in place rather than replaced
	 * for the pager to see new items; elements are read as Banner.
	 */
	public ArrayList banners = new ArrayList();
	
	
	boolean pending = false;

	FrameLayout frame = null;

	BannerAdapter adapter;

	private Handler requestHandler = new DatingMessageHandler(this);
	Handler messageHandler = new DatingCarouselHandler(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dating);

		this.initDisplayOptions();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reloads only while there is nothing to show: returning from a sub-screen with three
		// banners loaded sends no request, while an empty list sends one.
		if(this.banners == null || this.banners.size() < 1 || this.adapter == null)
			this.loadData();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// All keys, including back, are consumed without action on this screen
		return false;
	}
	
	@Override
	public void onClick(View v) {
		
		// Only two targets get extras: the post screen receives DEMANDID "0" and the job-fair
		// screen receives callType MyGlobal.codeZero.
		switch (v.getId()) {
		case R.id.btnGangwei:
			Intent it=new Intent(this,Gangwei_Fabu.class);
			it.putExtra("DEMANDID", "0");
			startActivity(it);
			break;
		case R.id.btnYingpin:
			startActivity(new Intent(this,Yingpin_Sousuo.class));
			break;
		case R.id.btnJianli:
			startActivity(new Intent(this,Ying_JianliSousuo.class));
			break;
		case R.id.btnZaopin:
			Intent Intent=new Intent(this,Zhaopinhui.class);
			Intent.putExtra("callType", MyGlobal.codeZero);
			startActivity(Intent);
			break;
		case R.id.btnYuding:
			startActivity(new Intent(this,Zhao_YudingLishi.class));
			break;
		case R.id.btnQiye:
			startActivity(new Intent(this,Qiyue_Xinxi.class));
			break;
		default:
			break;
		}
	}

	private void initDisplayOptions() {
		
		this.title = (TextView) findViewById(R.id.tvTitle);
		this.title.setText("大 厅");
		
		this.backButton = (RelativeLayout) findViewById(R.id.btnBack);
		// Hidden and given no listener, so this screen has no back control in its title bar.
		this.backButton.setVisibility(View.INVISIBLE);
		
		this.advertisePager = (LoopViewPager)this.findViewById(R.id.vpAdvertise);
		// The adapter is bound before any data arrives, so the pager starts with zero pages.
		this.adapter = new BannerAdapter(banners);
		this.advertisePager.setAdapter(this.adapter);
		
		LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Replaces the pager's layout params with a fixed app.imageWidth by app.imageHeight size,
		// so any rules from the layout XML are dropped.
		this.advertisePager.setLayoutParams(new RelativeLayout.LayoutParams(app.imageWidth, app.imageHeight));
		
		this.gangweiButton = (Button) findViewById(R.id.btnGangwei);
		this.gangweiButton.setOnClickListener(this);
		
		this.yingpinButton = (Button) findViewById(R.id.btnYingpin);
		this.yingpinButton.setOnClickListener(this);
		
		this.jianliButton = (Button) findViewById(R.id.btnJianli);
		this.jianliButton.setOnClickListener(this);
		
		this.zaopinButton = (Button) findViewById(R.id.btnZaopin);
		this.zaopinButton.setOnClickListener(this);
		
		this.yudingButton = (Button) findViewById(R.id.btnYuding);
		this.yudingButton.setOnClickListener(this);
		
		this.qiyeButton = (Button) findViewById(R.id.btnQiye);
		this.qiyeButton.setOnClickListener(this);
	}

	private void loadData() { 
		// The busy flag is set before execute, so repeated onResume calls while a request is
		// pending send nothing; request code 20 carries no parameters and its reply goes to
		// requestHandler.
		if(!this.isBusy()) {
			this.setBusy(true);
			ApiClient client = new ApiClient();
			client.execute(this, 20, null, this.requestHandler);
		}
	}
	
	/**
	 * Builds one full-size ImageView per banner on demand and lets the pager add it to and remove
	 * it from its container.
	 */
	public class BannerAdapter extends PagerAdapter{
		
		ArrayList items = new ArrayList();
		final DatingActivity activity = DatingActivity.this;
		
		public BannerAdapter(ArrayList items){
			this.items = items;
		}
		
		@Override
		public int getCount() {
			return this.items.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv =  new ImageView(DatingActivity.this.context);
			iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			
			// The tag and the click listener both carry the position, so a tap on page 2 hands
			// index 2 to DatingItemClickListener.
			iv.setTag("notice_img"+position);
	    	iv.setOnClickListener(new DatingItemClickListener(this,position));
		
			// A position past the end, such as position 3 with two items, leaves the view blank
			// instead of throwing.
			if(items!=null && items.size()>position){
				Banner banner = (Banner) this.items.get(position);
				// The host comes from the rencai.server system property when set, otherwise the
				// default, with the banner's image name appended under /photo/banner/.
				String url = System.getProperty("rencai.server", "http://img.jobsite.example") + "/photo/banner/"+banner.getImage();
				imageLoader.displayImage(url,iv,((DatingActivity) context).spOptions);
			}
			
			iv.setPadding(0, 0, 0, 0);
			
			// Index 0 puts the new page first in the container's child order, and the view itself
			// is returned as the page key that isViewFromObject matches with equals.
			container.addView(iv,0);
			
			return iv;
		}
		
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}
	    
	    @Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}
		
	}
	
}
