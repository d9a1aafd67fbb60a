// Stand-in for the WeChat SDK's WXMediaMessage: what a share shows, with its thumbnail bytes.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	/** The content of a message: text, an image or a web page. */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;
}
