/*
 * Turns the results of requests 41 and 42 into screen updates on Qi_YinhangResult. Each message
 * first hides the progress indicator and clears the busy flag, whatever its type. For 41, content
 * "0" fills the payee and payer transfer fields. For 42, it shows a confirm dialog whose listener
 * broadcasts and finishes the screen. Timeouts (-101) and server errors (-103) show toasts, and
 * other states change nothing.
 */
package com.star.rencai.qiyue;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

import org.selrivo.base.AppUtils;

class RechargeResultHandler extends Handler 
{
	final Qi_YinhangResult owner;
	
	RechargeResultHandler(Qi_YinhangResult rootinstance) 
	{
		this.owner = rootinstance;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// A key missing from the bundle reads as 0, so an absent state is treated like success.
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		String content = msg.getData().getString("content");
		
		owner.hideProgress();
		
    	owner.setBusy(false);
    	
    	switch(type)
    	{    		
    		case 41:
    			if(state == -101)
				{
    				owner.showToast("网络连接超时,请检查网络！");
    				break;
				}
				if(state == -103)
				{
					owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
					break;
				}
    			if(state == 0)
	    		{
    				 // content is compared as a string, so with state 0 it must not be null. "0"
    				 // fills the transfer details from app.recommendInfo and the payer fields.
    				 if(content.equals("-1")){  
    					 owner.showToast(owner.context.getResources().getString(R.string.alert_account_error));
    				 }else if(content.equals("-2")){
    					 owner.showToast(owner.context.getResources().getString(R.string.alert_input_error));
    				 }else if(content.equals("0"))
    				 {
    					 owner.receiveBankText.setText(owner.app.recommendInfo.getBankName());
    					 owner.receiveNameText.setText(owner.app.recommendInfo.getPayeeName());
    					 owner.receiveAccountText.setText(owner.app.recommendInfo.getAccount());
    					 // The amount joins fee and captchaNumber with a dot: fee 500 and
    					 // captchaNumber 37 show "500.37 元".
    					 owner.receiveAmountText.setText(owner.fee + "." + owner.captchaNumber + " 元");
    					 owner.remarkText.setText(owner.app.recommendInfo.getRemark());
    					 owner.payNameText.setText(owner.transferName);
    					 owner.payBankText.setText(owner.transferBankName);
    					 owner.payAccountText.setText(owner.transferAccount);
    				 }
	    		}
    		break;
    		case 42: 
    			if(state == -101)
				{
    				owner.showToast("网络连接超时,请检查网络！");
    				break;
				}
				if(state == -103)
				{
					owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
					break;
				}
    			if(state == 0)
	    		{
    				 if(content.equals("0"))
    				 {
    					 // The listener is given this handler so that it can reach owner and close
    					 // the screen when the dialog button is pressed.
    					 AppUtils.showConfirm(owner.context, "提示", "现在您可以按刚才记录的信息内容去给我们平台汇款转账了！转账成功后，您的充值单据将会在4个小时内审核通过。", 
    							 "确定", new ViewDatingDialogListener(this));
    					 // The stored moneyRnd preference is reset only after a successful
    					 // submission.
    					 AppUtils.setStringPref(owner.context, "moneyRnd", "");
    				 }
    				 else if(content.equals("-1"))
    	    				owner.showToast("参数错误！");
				     else
				    	 owner.showToast("提交失败！");
	    		}
    		break;
    	}
	}
}
