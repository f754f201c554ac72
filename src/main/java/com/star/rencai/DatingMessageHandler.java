/*
 * Handles request results for DatingActivity. Each message carries type, state and content in its
 * bundle, and every message clears the busy state and the progress indicator. A successful type 20
 * result moves the banners collected in the app's orderList into the activity's banners list and
 * rebuilds the pager adapter over it. It then sends what 10 to the activity's messageHandler, so
 * the carousel cycle starts only once banners exist.
 */
package com.star.rencai;

import android.os.Handler;
import android.os.Message;

class DatingMessageHandler extends Handler {
    final DatingActivity activity;

    DatingMessageHandler(DatingActivity datingActivity) {
        this.activity = datingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        int type = msg.getData().getInt("type");
        int state = msg.getData().getInt("state");
        String content = msg.getData().getString("content");
        this.activity.setBusy(false);
        this.activity.hideProgress();
        switch (type) {
            case 20:
                // The frame is hidden for every type 20 result, whether it succeeded or failed; 8
                // is View.GONE.
                if (this.activity.frame != null) {
                    this.activity.frame.setVisibility(8);
                }
                if (state == -101) {
                    // Each failure resets flag, so a later success appends to the existing banners
                    // instead of replacing them.
                    this.activity.flag = false;
                    return;
                } else if (state == -103) {
                    this.activity.showToast(this.activity.context.getResources().getString(R.string.alert_server_error));
                    this.activity.flag = false;
                    return;
                } else if (state == 0 && content.equals("0")) {
                    if (this.activity.app.orderList.size() != 0) {
                        this.activity.pending = true;
                        // flag set means replace: the old banners are cleared before the new ones
                        // are added; otherwise the new ones are appended.
                        if (this.activity.flag) {
                            this.activity.flag = false;
                            this.activity.banners.clear();
                            this.activity.banners.addAll(this.activity.app.orderList);
                        } else {
                            this.activity.banners.addAll(this.activity.app.orderList);
                        }
                        // orderList is emptied after the copy, so the same banners are not added a
                        // second time on the next result.
                        this.activity.app.orderList.clear();
                        // A new adapter is built over the whole banners list on every success, not
                        // only over the new entries.
                        this.activity.adapter = this.activity.new BannerAdapter(this.activity.banners);
                        this.activity.advertisePager.setAdapter(this.activity.adapter);
                        this.activity.adapter.notifyDataSetChanged();
                        Message msgObj = new Message();
                        msgObj.what = 10;
                        this.activity.messageHandler.sendMessage(msgObj);
                        return;
                    }
                    // An empty orderList leaves pending false, so DatingItemClickListener ignores
                    // taps on the pager.
                    this.activity.pending = false;
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
