/*
 * Handles the change-name reply for Gengxin_Yonghuming. It clears progress and busy state, then
 * for task 800 reports a timeout (-101) or a server error (-103). With state 0 it maps the content
 * code to success, an account error, an alert or a generic failure.
 */
package com.star.rencai.gengduo;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

import org.selrivo.base.AppUtils;

class NameHandler extends Handler{
	final Gengxin_Yonghuming activity;
	
	NameHandler(Gengxin_Yonghuming activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		int taskType = msg.getData().getInt("type");
		int ret = msg.getData().getInt("state");
		String result = msg.getData().getString("content");
		
		activity.hideProgress();
		activity.setBusy(false);
		
		switch (taskType) {
		case 800:
			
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
					//修改成功，用户名更新
					activity.showToast("修改成功！");
					//记录用户名
					AppUtils.setStringPref(activity.context,"ACCOUNT",activity.nameEdit.getText().toString());
					activity.accountText.setText(activity.nameEdit.getText().toString());
					
					activity.nameEdit.setText("");
					
				}else if(result.equals("-1")){
					//帐号错误
					activity.showToast(activity.context.getResources().getString(R.string.alert_account_error));
					
				}else if(result.equals("-2")){
					//show alert
					if(activity.app.versionInfo != null)
						AppUtils.showAlert(activity.context, "通报", activity.app.cityName);
				}else{
					activity.showToast("修改失败！");
				}
			} 
			break;
			
		
		default:
			break;
		
		} //区别事件	
	}
}
