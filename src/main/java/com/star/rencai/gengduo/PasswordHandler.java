/*
 * Handles the change-password reply for Gengxin_Mima. Progress and busy state are cleared first,
 * then task 801 maps states -101 and -103 to error toasts. With state 0, content "0" means
 * success, "-1" an account error, "-2" a re-enter prompt and "-3" an alert with app.cityName;
 * other codes show nothing.
 */
package com.star.rencai.gengduo;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

import org.selrivo.base.AppUtils;

class PasswordHandler extends Handler{
	final Gengxin_Mima activity;
	
	PasswordHandler(Gengxin_Mima activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		int taskType = msg.getData().getInt("type");
		int ret = msg.getData().getInt("state");
		String result = msg.getData().getString("content");
		
		activity.hideProgress();
		activity.setBusy(false);
		
		switch (taskType) {
		case 801:
			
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
					//修改成功
					activity.showToast("修改成功！");
					activity.oldPassEdit.setText("");
					activity.newPassEdit.setText("");
					activity.confirmPassEdit.setText("");
					//write password to local
					AppUtils.setStringPref(activity.context,"PASSWORD",activity.newPass);
				}else if(result.equals("-1")){
					//帐号错误
					activity.showToast(activity.context.getResources().getString(R.string.alert_account_error));
				}else if(result.equals("-2")){
					activity.showToast("请再输入密码！");
					
				}else if(result.equals("-3"))
					AppUtils.showAlert(activity.context, "通报", activity.app.cityName);
			} 
			break;
			
		
		default:
			break;
		
		} //区别事件	
	}
}
