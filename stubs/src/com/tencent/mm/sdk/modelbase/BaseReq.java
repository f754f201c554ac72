// Stand-in for the WeChat SDK BaseReq: a request from WeChat; this stand-in never sends one.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
