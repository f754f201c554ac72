// Stand-in for the WeChat SDK BaseResp: a result from WeChat, errCode 0 meaning success.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;
	public String errStr;

	public abstract int getType();
}
