/*
 * Applies replies for Ying_JianliGuanli's resume list, read from the data Bundle keys "type",
 * "state" and "content". Type 616 is a page load: on success it replaces resumeList with
 * app.commentList after a reload from the top, or appends to it otherwise, then empties
 * commentList and refreshes the adapter. Type 617 carries a result code in content rather than a
 * page. Both types end the pull-to-refresh and clear isLoading; other types only hide the progress
 * and busy state.
 */
package com.star.rencai.yingpin;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

/**
 * 我要应聘-简历管理 消息回调处理类。
 */
class JianliMessageHandler extends Handler {
    final Ying_JianliGuanli owner;

    JianliMessageHandler(Ying_JianliGuanli activity) {
        owner = activity;
    }

    @Override 
    public void handleMessage(Message msg) {
        int msgType = msg.getData().getInt("type");
        int error = msg.getData().getInt("state");
        String resultData = msg.getData().getString("content");
        // Runs for every message before the type check, so progress and busy state are cleared
        // even for ignored types.
        owner.hideProgress();
        owner.setBusy(false);
        switch (msgType) {
            case 616:
                // Clearing isLoading lets JianliRefreshListener accept the next pull gesture.
                owner.isLoading = false;
                owner.pullListView.onRefreshComplete();
                // A failed request made with showProgress false undoes the page increment done by
                // onPullUpToRefresh: page 3 failing drops back to 2, so the next pull-up asks for
                // 3 again.
                if ((error == -101 || error == -103) && !owner.showProgress) {
                    owner.page--;
                }
                if (error == -101) {
                    owner.showToast("网络连接超时,请检查网络！");
                    owner.showProgress = false;
                    return;
                } else if (error == -103) {
                    owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
                    owner.showProgress = false;
                    return;
                } else if (error != 0) {
                    return;
                } else {
                    // Copied into isLoadMore, which gates whether onPullUpToRefresh fetches
                    // another page.
                    owner.isLoadMore = owner.app.flagOne;
                    // showProgress marks a reload from the top: the list is replaced and page
                    // reset to 1; otherwise new rows are appended after the existing ones.
                    if (owner.showProgress) {
                        owner.showProgress = false;
                        owner.resumeList.clear();
                        owner.resumeList.addAll(owner.app.commentList);
                        owner.page = 1;
                    } else {
                        owner.resumeList.addAll(owner.app.commentList);
                    }
                    // Emptied after copying, so the same rows are not added again by a later
                    // reply.
                    owner.app.commentList.clear();
                    if (owner.adapter != null) {
                        owner.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
            case 617:
                owner.isLoading = false;
                owner.pullListView.onRefreshComplete();
                if (error == -101) {
                    owner.showToast("网络连接超时,请检查网络！");
                    owner.showProgress = false;
                    return;
                } else if (error == -103) {
                    owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
                    owner.showProgress = false;
                    return;
                } else if (error != 0) {
                    return;
                } else {
                    // 617 replies with a code: "0" shows only app.shareInfo, "-3" empties the
                    // list, "-1" and "-2" show errors.
                    if (resultData.equals("0")) {
                        owner.resumeList.clear();
                        owner.resumeList.add(owner.app.shareInfo);
                        if (owner.adapter != null) {
                            owner.adapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    } else if (resultData.equals("-1")) {
                        owner.showToast(owner.getResources().getString(R.string.alert_input_error));
                        return;
                    } else if (!resultData.equals("-2")) {
                        if (resultData.equals("-3")) {
                            owner.resumeList.clear();
                            if (owner.adapter != null) {
                                owner.adapter.notifyDataSetChanged();
                            }
                            return;
                        }
                        return;
                    } else {
                        owner.showToast(owner.getResources().getString(R.string.alert_account_error));
                        return;
                    }
                }
            default:
                return;
        }
    }
}
