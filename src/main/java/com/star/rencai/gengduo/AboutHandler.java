/*
 * Takes the result of the about-page request on the UI thread and fills the text in Geng_GuanyuWo.
 * It reads type, state and content from the message bundle and clears progress and busy state for
 * every message. It then acts only on task 802.
 */
package com.star.rencai.gengduo;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

class AboutHandler extends Handler{
	final Geng_GuanyuWo activity;
	
	AboutHandler(Geng_GuanyuWo activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		int taskType = msg.getData().getInt("type");
		int ret = msg.getData().getInt("state");
		String result = msg.getData().getString("content");
		
		activity.hideProgress();
		activity.setBusy(false);
		
		switch (taskType) {
		case 802:
			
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
				// On state 0 the text is built from app.draftList, not from the content string, so
				// what shows depends on that list at this point.
				activity.contentText.setText(activity.buildText());
			} 
			break;
		
		default:
			break;
		
		} //区别事件	
	}
}
