/*
 * Handles template replies for FaceStatusFragment, clearing loading first. States -101 and -10
 * close the progress dialog and show a toast, -103 shows an account-or-password toast, and state 0
 * checks the content code. Types 627 to 631 share one branch that calls initImageOptions on
 * content "0"; type 632 instead shows a toast that the mail template was saved.
 */
package com.star.rencai.yingpin;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

class SaveTemplateHandler extends Handler {
	final FaceStatusFragment owner;
	SaveTemplateHandler(FaceStatusFragment owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		String result = msg.getData().getString("content");
		// setLoading(false) runs for every message, including types that match no case.
		owner.setLoading(false);
		switch(type) {
			case 627:
			case 628:
			case 629:
			case 630:
			case 631:
				if(state == -101){
					owner.dismissProgress();
					owner.showToast("网络连接超时,请检查网络！");
				} else if(state == -10) {
					owner.dismissProgress();
					owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
				} else if(state == -103){
					owner.showToast("账号或密码不正确。");
				} else if(state == 0){
					owner.dismissProgress();
					// Content "-1" maps to the account-error text and "-2" maps to the
					// server-error text; any other content shows nothing.
					if(result.equals("-1")) {
						owner.showToast(owner.context.getResources().getString(R.string.alert_account_error));
					} else if(result.equals("-2")){
						owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
					} else if(result.equals("0")){
						owner.initImageOptions();
					}
				}
				break;
			case 632:
				if(state == -101){
					owner.dismissProgress();
					owner.showToast("网络连接超时,请检查网络！");
				} else if(state == -10) {
					owner.dismissProgress();
					owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
				} else if(state == -103){
					owner.showToast("账号或密码不正确。");
				} else if(state == 0){
					owner.dismissProgress();
					// Uses the same content codes as the branch above; only the success action
					// differs.
					if(result.equals("-1")) {
						owner.showToast(owner.context.getResources().getString(R.string.alert_account_error));
					} else if(result.equals("-2")){
						owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
					} else if(result.equals("0")){
						owner.showToast("邮件模板已成功保存！");
					}
				}
				break;
		}
	}
}
