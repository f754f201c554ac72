/*
 * Shows four guide images in a ViewPager, with a row of dots marking the current page; the last
 * page carries a button that sets the "viewWelcome" preference to true and moves on to
 * LoginActivity. onCreate must call initDisplayOptions before initPages, because initPages fills
 * the page list and attaches the adapter created there. Dot taps and page swipes both go through
 * updateDots, which keeps exactly one dot disabled as the selected marker.
 */
package com.star.rencai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;
import org.selrivo.pager.ViewListPagerAdapter;

public class WelcomeScreen extends MyBaseActivity implements View.OnClickListener{
	
	private ViewPager pager;
	private static final int [] guideImages = {R.drawable.guide1,R.drawable.guide2, R.drawable.guide3,R.drawable.guide4};
	private ArrayList pages;
	private ViewListPagerAdapter pagerAdapter;
	private ImageView[] dots;
	private int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcomescreen);
		initDisplayOptions();
		initPages();
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toMain:
			AppUtils.setBooleanPref(context, "viewWelcome", true);
			startActivity(new Intent(WelcomeScreen.this,
			 LoginActivity.class));
			 finish();
			break;
		}
	}
	
	private void initDisplayOptions() {
        pages = new ArrayList();
        pager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new ViewListPagerAdapter(pages);
    }
	
	/**
	 * Each guide image gets its own inflated item view; only the view for the last index shows the
	 * toMain button and listens to it, e.g. with four images only index 3 does.
	 */
	private void initPages() {
		LayoutInflater inflater = getLayoutInflater();
		for (int i = 0; i < guideImages.length; i++) {
			View view = inflater.inflate(R.layout.welcome_item_view, null);
			ImageView iv = (ImageView) view.findViewById(R.id.welcome_item_image);
			Button button = (Button) view.findViewById(R.id.toMain);
			if (i == guideImages.length - 1) {
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(this);
			} 
			else {
				button.setVisibility(View.GONE);
			}
			iv.setImageResource(guideImages[i]);
			pages.add(view);
		}
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new PageChangeListener());		
		initDots();
	}
	
	/**
	 * Takes the first guideImages.length children of the ll layout as dot images, so that layout
	 * must hold at least that many ImageView children in page order; each dot's tag is its page
	 * index.
	 */
	private void initDots() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

		dots = new ImageView[guideImages.length];

		// 循环取得小点图片
		for (int i = 0; i < guideImages.length; i++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(true);// 都设为未选中状态
			dots[i].setOnClickListener(new DotClickListener());
			dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
		}
		currentPage = 0;
		dots[currentPage].setEnabled(false);// 设置为选中状态
	}
	
	/**
	 * 设置当前页面的位置
	 */
	private void goToPage(int position) {
		if (position >= 0 && position < guideImages.length) {
			pager.setCurrentItem(position);
		}
	}
	
	/**
	 * Ignores out-of-range positions and the current page; e.g. at page 1, selecting 3 disables
	 * dot 3, re-enables dot 1 and sets currentPage to 3. The currentPage check also makes the
	 * second call harmless when a dot tap reaches here both directly and through onPageSelected.
	 */
	private void updateDots(int position) {
		if (position >= 0
				&& position <= guideImages.length - 1
				&& currentPage != position) {
			dots[position].setEnabled(false);
			dots[currentPage].setEnabled(true);
			currentPage = position;
		}
	}
	
	/**
	 * 圆点点击事件监听器
	 * 
	 */
	private class DotClickListener implements View.OnClickListener {
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			goToPage(position);// 调用方法，跳转到指定页面
			updateDots(position);
		}
	}
	
	/**
	 * viewpager切换监听器
	 * @ClassName: PageChangeListener   
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {          
        public void onPageSelected(int position) {
			updateDots(position);
        }          
        public void onPageScrollStateChanged(int state) {              
        }          
        public void onPageScrolled(int position, float offset1,              
                int offset2) {              
        }
    }  
}
