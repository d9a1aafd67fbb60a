package com.talvedex.function;

import com.adobe.fre.FREContext;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * State shared by the Weixin functions: the last calling context, and the WeChat API that
 * WXActivity.initData creates.
 */
public class WeixinShared {
	public static FREContext context;
	public static IWXAPI api;
}
