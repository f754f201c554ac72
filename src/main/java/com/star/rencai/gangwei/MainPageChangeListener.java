/*
 * Keeps Gangwei_Main.currentIndex in step with the ViewPager's selected page. The scroll-progress
 * and scroll-state callbacks are left empty.
 */
package com.star.rencai.gangwei;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final Gangwei_Main owner;
    MainPageChangeListener(Gangwei_Main gangwei_main) {
        owner = gangwei_main;
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        owner.currentIndex = index;

    }
}
