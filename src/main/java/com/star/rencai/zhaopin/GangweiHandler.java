/*
 * Turns the results of ApiClient requests made by Xianchang_ZhaoGangwei into screen updates. Each
 * message bundle carries "type" to pick the request, "state" for the network outcome and "content"
 * for the server reply. Every message first hides progress and clears busy, whatever its type,
 * even one not handled below. State -101 gives the timeout toast and -103 the server-error string.
 */
package com.star.rencai.zhaopin;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

import org.selrivo.base.AppUtils;

class GangweiHandler extends Handler
{
	final Xianchang_ZhaoGangwei activity;

	GangweiHandler(Xianchang_ZhaoGangwei activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		String content = msg.getData().getString("content");

		activity.hideProgress();
		activity.setBusy(false);
		switch (type)
		{		
			case 723:
			{
				activity.isLoading = false;
				activity.refreshList.onRefreshComplete();
				// A failed load steps pageNumber back by one (3 becomes 2) unless it was a fresh
				// load, which keeps its number.
				if ((state == -101 || state == -103) && !activity.showProgress)
					activity.pageNumber--;
				if (state == -101)
				{
					activity.showToast("网络连接超时,请检查网络！");
					activity.showProgress = false;
				} else if (state == -103)
				{
					activity.showToast(activity.context.getResources().getString(R.string.alert_server_error));
					activity.showProgress = false;
				} else if (state == 0)
				{
					// isRefreshing takes app.flagOne.
					activity.isRefreshing = activity.app.flagOne;
					// showProgress marks a fresh load. It replaces items and resets pageNumber to
					// 1; otherwise the page is appended. rankList is cleared afterwards so the
					// same page is never added twice.
					if (activity.showProgress)
					{
						activity.showProgress = false;
						activity.items.clear();
						activity.items.addAll(activity.app.rankList);
						activity.pageNumber = 1;
					} else
					{
						activity.items.addAll(activity.app.rankList);  
					}
					activity.app.rankList.clear();
					if (activity.adapter != null)
						activity.adapter.notifyDataSetChanged();
				}
				break;
			}
			case 721:
			{
				if (state == -101)
				{
					activity.showToast("网络连接超时,请检查网络！");				
				} 
				else if (state == -103)
				{
					activity.showToast(activity.context.getResources().getString(R.string.alert_server_error));
				} 
				else
					if (state == 0)
					{
						// content must be non-null once state is 0. "0" shows success and rebuilds
						// the screen through initDisplayOptions, "-1" reports a parameter error,
						// and any other reply shows app.cityName in an alert.
						if (content.equals("0"))
						{
							activity.showToast("创建成功！");
							activity.initDisplayOptions();
						} 
						else if (content.equals("-1"))
						{
							activity.showToast("参数错误！");	
						}
						else
						{
							AppUtils.showAlert(activity.context, "提示", activity.app.cityName);
						}
					}
				break;
			}	
			case 724:
			{
				if (state == -101)
				{
					activity.showToast("网络连接超时,请检查网络！");				
				} 
				else if (state == -103)
				{
					activity.showToast(activity.context.getResources().getString(R.string.alert_server_error));
				} 
				else if (state == 0)
				{
					// Only "0", "-1" and "-2" are acted on here; any other reply changes nothing
					// beyond the progress and busy reset.
					if (content.equals("0"))
					{
						activity.showToast("设置成功！");
						activity.finish();
					} 
					else if (content.equals("-1"))
					{
						activity.showToast(activity.context.getResources().getString(R.string.alert_input_error));
					} 
					else if (content.equals("-2"))
					{
						AppUtils.showAlert(activity.context, "提示", activity.app.cityName);
					}
				}
				break;
			}
		}
	}
}
