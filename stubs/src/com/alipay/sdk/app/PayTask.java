// Stand-in for the Alipay SDK PayTask: no Alipay and no billing service here, so every payment ends unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/**
	 * Answers "6001", not paid, for every order.
	 */
	public String pay(String orderInfo) {
		return "6001";
	}
}
