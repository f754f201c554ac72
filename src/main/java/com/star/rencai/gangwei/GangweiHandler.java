/*
 * Applies the reply to each request that GangweiListBase sends to its handler. Each message's data
 * bundle holds a request type, a state code and a content string. Progress and refresh indicators
 * are closed first, states -101 and -10 get a shared toast, and other states are dispatched on
 * type. Types 400 to 403 copy a page from lists the app object fills into items. Types 504, 506,
 * 507 and 508 report delete, status change, refresh and clear results and update the selected row;
 * delete and status change also send local broadcasts.
 */
package com.star.rencai.gangwei;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.star.rencai.R;
import com.star.rencai.model.JobSite;

import org.selrivo.base.AppUtils;

class GangweiHandler extends Handler {
  final GangweiListBase owner;

  GangweiHandler(final GangweiListBase owner) {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    int method = msg.getData().getInt("type");
    int agr1 = msg.getData().getInt("state");
    String agr2 = msg.getData().getString("content");
    // Progress, loading and refresh state are reset before any branch, so they are reset for every
    // reply, failed or not.
    owner.dismissProgress();
    owner.setLoading(false);
    owner.refreshView.onRefreshComplete();
    // For list pages only, a failed load past page 1 steps pageIndex back by one; e.g. a page 3
    // load ending with state -101 leaves pageIndex at 2. Page 1 is never stepped lower.
    if (method >= 400 && method <= 403 && owner.pageIndex > 1
        && (agr1 == -101 || agr1 == -10 || agr1 == -103)) {
      owner.pageIndex--;
    }
    // -101 and -10 are handled here for every type, so the cases below see only other states; -103
    // reaches each case's own internet-error toast.
    if (agr1 == -101) {
      owner.showToast("网络连接超时,请检查网络！");
    } else if (agr1 == -10) {
      owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
    } else {
      // A type with no case does nothing beyond the shared cleanup above.
      switch (method) {
        case 400:
          if (agr1 == -103) {
            owner.showToast(owner.getResources().getString(R.string.alert_internet_error));
          } else if (agr1 == 0) {
            // Page 1 replaces the shown rows and later pages append. hasMore is copied from the
            // app's flag for this list, and the shared list is emptied after copying so a later
            // message does not add the same rows again.
            if (owner.app.zhengFabuList != null) {
              owner.hasMore = owner.app.flagTwo;
              if (owner.pageIndex == 1) {
                owner.items.clear();
              } 
              owner.items.addAll(owner.app.zhengFabuList);
              owner.app.zhengFabuList.clear();
              owner.notifyListChanged();
            }

          }
          break;
        case 401:
          if (agr1 == -103) {
            owner.showToast(owner.getResources().getString(R.string.alert_internet_error));
          } else if (agr1 == 0) {
            if (owner.app.weiFabuList != null) {
              // Same flow as type 400 but for weiFabuList, ending in refreshList, which also calls
              // notifyDataSetChanged.
              owner.hasMore = owner.app.flagThree;
              if (owner.pageIndex == 1) {
                owner.items.clear();
              } 
              owner.items.addAll(owner.app.weiFabuList);
              owner.app.weiFabuList.clear();
              owner.refreshList();
            }

          }
          break;
        case 402:
          if (agr1 == -103) {
            owner.showToast(owner.getResources().getString(R.string.alert_internet_error));
          } else if (agr1 == 0) {
            if (owner.app.zantingList != null) {
              owner.hasMore = owner.app.flagFour;
              if (owner.pageIndex == 1) {
                owner.items.clear();
              } 
              owner.items.addAll(owner.app.zantingList);
              owner.app.zantingList.clear();
              owner.notifyListChanged();
            }

          }
          break;
        case 403:
          if (agr1 == -103) {
            owner.showToast(owner.getResources().getString(R.string.alert_internet_error));
          } else if (agr1 == 0) {
            // Unlike types 400 to 402, hasMore is set here even when tingzhiList is null.
            owner.hasMore = owner.app.flagFive;
            if (owner.app.tingzhiList != null) {
              if (owner.pageIndex == 1) {
                owner.items.clear();
              } 
              owner.items.addAll(owner.app.tingzhiList);
              owner.app.tingzhiList.clear();
              owner.notifyListChanged();
            }

          }
          break;
        case 506: // status change
          if (agr1 == -103) {
            owner.showToast(owner.getResources().getString(R.string.alert_internet_error));
          } else if (agr1 == 0) {
            if (agr2.equals("0")) {
              // With refreshOnly the update is left to initImageOptions, which does nothing in
              // GangweiListBase unless overridden. Otherwise only the row at selectedIndex is
              // removed, so selectedIndex must still match the acted-on row.
              if (owner.refreshOnly) {
                owner.initImageOptions();
              } else {
            	owner.items.remove(owner.selectedIndex);
                owner.notifyListChanged();
              }
              // status is the value a confirm listener or changeStatus stored before the request;
              // "2", "1" and "8" each get their own toast and local broadcast action.
              if (owner.status.equals("2")) {
                owner.showToast("该岗位已成功发布！");
                Intent intent = new Intent("fabuGangwei");
                LocalBroadcastManager.getInstance(owner.context).sendBroadcast(intent);
              } else if (owner.status.equals("1")) {
                owner.showToast("该岗位已成功暂停！");
                Intent intent = new Intent("zantingGangwei");
                LocalBroadcastManager.getInstance(owner.context).sendBroadcast(intent);
              } else if (owner.status.equals("8")) {
                owner.showToast("该岗位已成功停止！");
                Intent intent = new Intent("tingzhiGangwei");
                LocalBroadcastManager.getInstance(owner.context).sendBroadcast(intent);
              }

            } else if (agr2.equals("-1")) {
              // A non-empty app.cityName is shown as the alert text; otherwise a generic failure
              // toast appears.
              if (owner.app.cityName != null && !owner.app.cityName.equals("")) {
                AppUtils.showAlert(owner.context, "提示", owner.app.cityName);
              } else {
                owner.showToast("操作失败！");
              }
            } else if (agr2.equals("-2")) {
              owner.showToast(owner.getResources().getString(R.string.alert_input_error));
            }

          }
          break;
        case 504: // delete
          if (agr1 == -103) {
            owner.showToast(owner.getResources().getString(R.string.alert_internet_error));
          } else if (agr1 == 0) {
            if (agr2.equals("0")) {
              Toast.makeText(owner.context, "该岗位已成功删除！", Toast.LENGTH_SHORT).show();
              // Same row handling as the status change: initImageOptions with refreshOnly,
              // otherwise the row at selectedIndex is removed.
              if (owner.refreshOnly) {
                owner.initImageOptions();
              } else {
            	owner.items.remove(owner.selectedIndex);
                owner.notifyListChanged();
              }
              Intent intent = new Intent("delGangwei");
              // This is sent through LocalBroadcastManager, as status changes are.
              LocalBroadcastManager.getInstance(owner.context).sendBroadcast(intent);
            } else if (agr2.equals("-1")) {
              Toast.makeText(owner.context, "操作失败！", Toast.LENGTH_SHORT).show();
            } else if (agr2.equals("-2")) {
              owner.showToast(owner.getResources().getString(R.string.alert_input_error));
            }

          }
          break;
        case 508: // clear visit count
          if (agr1 == -103) {
            owner.showToast(owner.getResources().getString(R.string.alert_internet_error));
          } else if (agr1 == 0) {
            if (agr2.equals("0")) {
              Toast.makeText(owner.context, "该岗位已成功清零！", Toast.LENGTH_SHORT).show();
              // Without refreshOnly, the visit count is reset locally by setting the selected
              // row's seeNum to "0" rather than by reloading.
              if (owner.refreshOnly) {
                owner.initImageOptions();
              } else {
                ((JobSite) owner.items.get(owner.selectedIndex)).setSeeNum("0");
                owner.notifyListChanged();
              }
            } else if (agr2.equals("-1")) {
              Toast.makeText(owner.context, "操作失败！", Toast.LENGTH_SHORT).show();
            } else if (agr2.equals("-2")) {
              owner.showToast(owner.getResources().getString(R.string.alert_input_error));
            }

          }
          break;
        case 507: // refresh publish time
          if (agr1 == -103) {
            owner.showToast(owner.getResources().getString(R.string.alert_internet_error));
          } else if (agr1 == 0) {
            if (agr2.equals("0")) {
              Toast.makeText(owner.context, "该岗位已成功刷新！", Toast.LENGTH_SHORT).show();
              // A refresh edits no row field here; any visible change is left to initImageOptions.
              owner.initImageOptions();
            } else if (agr2.equals("-1")) {
              Toast.makeText(owner.context, "操作失败！", Toast.LENGTH_SHORT).show();
            } else if (agr2.equals("-2")) {
              owner.showToast(owner.getResources().getString(R.string.alert_input_error));
            } else if (agr2.equals("-3")) {
              Toast.makeText(owner.context, "同一岗位一天只能刷新一次！", Toast.LENGTH_SHORT).show();
            } else if (agr2.equals("-4")) {
              Toast.makeText(owner.context, "当前账户已过去！", Toast.LENGTH_SHORT).show();
            }

          }
          break;
      }
    }
  }
  
}
