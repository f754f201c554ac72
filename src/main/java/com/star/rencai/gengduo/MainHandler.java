/*
 * Handles the version-check reply for Gengduo_Main on the UI thread. Progress and busy state are
 * cleared for any message, then only task 803 is acted on. With state 0, content "0" shows the
 * update dialog and version, "-2" shows the up-to-date text and toast, and "-1" does nothing.
 */
package com.star.rencai.gengduo;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

class MainHandler extends Handler{
	final Gengduo_Main activity;
	
	MainHandler(Gengduo_Main activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		int taskType = msg.getData().getInt("type");
		int ret = msg.getData().getInt("state");
		String result = msg.getData().getString("content");
		
		activity.hideProgress();
		activity.setBusy(false);
		
		switch (taskType) {
		case 803:
			
			//请求错误
			if (ret == -101){
				activity.showToast("网络连接超时,请检查网络！");
				return;
			}else if(ret == -103){
				//服务器访问故障
				activity.showToast(activity.context.getResources().getString(R.string.alert_server_error));
				return;
			}
			else if (ret == 0) {
				if(result.equals("0")){
					//发现新版本
					activity.showUpdateDialog();
					// This reads app.filterInfo, so it must be non-null whenever the reply content
					// is "0".
					activity.versionText.setText("v"+activity.app.filterInfo.getVersion());
					
				}else if(result.equals("-1")){
					
				}else if(result.equals("-2")){
					activity.versionText.setText("当前是最新版本");
					activity.showToast("当前是最新版本");
				}
				
			} 
			break;
			
		
		default:
			break;
		
		} //区别事件	
	}
}
