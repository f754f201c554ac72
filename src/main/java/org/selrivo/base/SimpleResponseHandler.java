package org.selrivo.base;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Success is reported only for request type 900. Failure is reported for every other request type.
 */
@SuppressWarnings("deprecation")
class SimpleResponseHandler extends AsyncHttpResponseHandler{
	
	final ApiClient owner;
	SimpleResponseHandler(ApiClient owner_) {
		owner = owner_;
		ApiClient.pending.add(this);
	}

	@Override
	public void onFinish() {
		ApiClient.pending.remove(this);
	}

	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);
		if(owner.requestType == 900){
			String result;
			result = owner.parseResultCode(response);
			owner.notifyResult(0, result);	
		}
	}


	@Override
	public void onFailure(Throwable t){
		super.onFailure(t);
		if(owner.requestType != 900){
			owner.notifyResult(-101,"");
		}
	}
}
