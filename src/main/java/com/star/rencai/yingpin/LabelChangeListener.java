package com.star.rencai.yingpin;

import android.content.DialogInterface;

import com.loopj.android.http.RequestParams;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;

/**
 * Sends a label change for the chosen grade. It posts request 602 with the user id, the token,
 * selectedIds, operationType and the grade value at the picked index.
 */
class LabelChangeListener implements DialogInterface.OnClickListener {
	final Yingpin_Guanli owner;
	LabelChangeListener(Yingpin_Guanli owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		final ApiClient apiClient = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(owner.context));
		params.put("oauth_token", AppUtils.getOauthToken(owner.context));
		params.put("id", owner.selectedIds);
		params.put("type", owner.operationType);
		// pendingCount is set before the request because YingpinManageHandler's 602 branch reads
		// gradeLabels at this same index when it updates rows.
		owner.pendingCount = which;
		params.put("label", owner.gradeValues[owner.pendingCount]);
		apiClient.execute(owner.context, 602, params, owner.handler);
		owner.showProgress("请稍等！");
	}
}
