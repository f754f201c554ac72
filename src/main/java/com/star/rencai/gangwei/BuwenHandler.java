/*
 * Turns the replies to department requests into updates on a Gangwei_Buwen screen. Each message's
 * data bundle carries a request type, a state code and a content string. The handler closes
 * progress and ends pull-to-refresh, then does one of three things: shows an error toast, merges
 * the app's shared tabList into the owner's items, or removes the selected department and
 * broadcasts its id.
 */
package com.star.rencai.gangwei;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

class BuwenHandler extends Handler {
  final Gangwei_Buwen owner;

  BuwenHandler(final Gangwei_Buwen owner) {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    int method = msg.getData().getInt("type");
    int agr1 = msg.getData().getInt("state");
    String agr2 = msg.getData().getString("content");
    // Both progress indicators are closed before the switch, so they go away for every type and
    // state, including types with no case.
    owner.hideProgress();
    owner.dismissProgress();
    switch (method) {
      case 509: // department list
        owner.loaded = false;
        owner.pullListView.onRefreshComplete();
        if (agr1 == -101) {
          owner.showToast("网络连接超时,请检查网络！");
          owner.loading = false;
        } else if (agr1 == -103) {
          owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
          owner.loading = false;
        } else if (agr1 == 0) {
          // owner.loading marks a fresh load: the shown rows are replaced and pageIndex reset to
          // 1; otherwise the new rows are appended.
          if (owner.loading) {
            owner.loading = false;
            owner.items.clear();
            owner.items.addAll(owner.app.tabList);
            owner.pageIndex = 1;
          } else {
            owner.items.addAll(owner.app.tabList);
          }
          if (owner.adapter != null) {
            owner.adapter.notifyDataSetChanged();
          }
        }
        break;
      case 510: // delete department
        owner.loaded = false;
        owner.pullListView.onRefreshComplete();
        if (agr1 == -101) {
          owner.showToast("网络连接超时,请检查网络！");
          owner.loading = false;
        } else if (agr1 == -103) {
          owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
          owner.loading = false;
        } else if (agr1 == 0) {
          // agr2 is read only when state is 0; each content code picks a toast, and only "0"
          // changes the list.
          if (agr2.equals("0")) {
            owner.showToast("该部门已经成功删除！");
            // selectedPosition must still point at the row the user chose; the shared tabList is
            // emptied and the "delBufen" broadcast carries departId to its receivers.
            owner.items.remove(owner.selectedPosition);
            owner.app.tabList.clear();
            Intent intent = new Intent("delBufen");
            intent.putExtra("ID_DEPART", owner.departId);
            owner.context.sendBroadcast(intent);
          } else if (agr2.equals("-1")) {
            owner.showToast("操作失败！");
          } else if (agr2.equals("-2")) {
            owner.showToast("您不是认证的用户！");
          }
          if (owner.adapter != null) {
            owner.adapter.notifyDataSetChanged();
          }
        }
        break;
    }
  }
}
