// Stand-in for the WeChat SDK's WXImageObject: an image from a local path or a URL.
package com.tencent.mm.sdk.openapi;

public class WXImageObject implements WXMediaMessage.IMediaObject {
	public String imagePath;
	public String imageUrl;

	public void setImagePath(String path) {
		imagePath = path;
	}
}
