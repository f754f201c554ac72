/*
 * Requests the next page of Gang_ZhengFabu when the list nears its end.
 */
package com.star.rencai.gangwei;

import android.widget.AbsListView;

class ZhengFabuScrollListener implements AbsListView.OnScrollListener {
    final Gang_ZhengFabu owner;
    ZhengFabuScrollListener(Gang_ZhengFabu gang_zhengFabu) {
        owner = gang_zhengFabu;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // For example, with 10 rows, first 6 and 2 visible, 6 + 2 + 3 = 11 > 10 triggers a load if
        // more pages exist; setLoading(true) then blocks repeats.
        if (i2 > 0
                && (i + i1 + 3 > i2)
                && owner.hasMore && !owner.isLoading()) {
            owner.setLoading(true);
            //设置要请求的页数
            owner.pageIndex += 1;
            owner.app.zhengFabuPage = Integer.toString(owner.pageIndex);
            //执行请求
            owner.initImageOptions();
        }
    }
}
