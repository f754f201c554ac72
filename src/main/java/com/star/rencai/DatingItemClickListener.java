/*
 * Opens a banner's link in WebViewActivity when its carousel page is tapped. Each instance is
 * bound to one adapter and one page position.
 */
package com.star.rencai;

import android.content.Intent;
import android.view.View;

import com.star.rencai.model.Banner;

class DatingItemClickListener implements View.OnClickListener {
    final DatingActivity.BannerAdapter holder;
    private final int position;

    DatingItemClickListener(DatingActivity.BannerAdapter bannerAdapter, int position) {
        this.holder = bannerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored until the list exists and pending is set, which DatingMessageHandler
        // does only after loading a non-empty banner list.
        if (this.holder.items != null && this.holder.activity.pending) {
            Banner banner = (Banner) this.holder.items.get(this.position);
            Intent bannerIntent = new Intent(this.holder.activity.context, WebViewActivity.class);
            bannerIntent.putExtra("urlStr", banner.getLinkUrl());
            bannerIntent.putExtra("call_type", 18);
            this.holder.activity.startActivity(bannerIntent);
        }
    }
}
