/*
 * Keeps the tab titles and the stored tab position in step with MainActivity's TabHost. On each
 * change all titles are reset and the current one gets the active colour. The index is then saved
 * under main_tab_position, so the same tab can be restored later.
 */
package com.star.rencai;

import android.widget.TabHost;

import org.selrivo.base.AppUtils;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity activity;

    MainTabChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // The index is read from the TabHost, not taken from tabId.
        int i = this.activity.getTabHost().getCurrentTab();
        // The reset runs first, so only the new tab keeps the active colour.
        this.activity.resetTabColors();
        if (i == 0) {
            this.activity.datingTitle.setTextColor(this.activity.getResources().getColor(R.color.tab_active));
            this.activity.tabIndex = 0;
        } else if (i == 1) {
            this.activity.gangweiTitle.setTextColor(this.activity.getResources().getColor(R.color.tab_active));
            this.activity.tabIndex = 1;
        } else if (i == 2) {
            this.activity.yingpinTitle.setTextColor(this.activity.getResources().getColor(R.color.tab_active));
            this.activity.tabIndex = 2;
        } else if (i == 3) {
            this.activity.zhaopinTitle.setTextColor(this.activity.getResources().getColor(R.color.tab_active));
            this.activity.tabIndex = 3;
        } else if (i == 4) {
            this.activity.gengduoTitle.setTextColor(this.activity.getResources().getColor(R.color.tab_active));
            this.activity.tabIndex = 4;
        }
        // For an index outside 0 to 4, tabIndex keeps its previous value and that value is saved
        // again.
        AppUtils.setIntPref(this.activity.context, "main_tab_position", this.activity.tabIndex);
    }
}
