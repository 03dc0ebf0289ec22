package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat SDK's BaseReq: the real SDK needs the WeChat app. A request to WeChat.
 */
public abstract class BaseReq {
}
