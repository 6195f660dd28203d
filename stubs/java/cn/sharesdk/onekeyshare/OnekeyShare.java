// 替身：ShareSDK 的 OnekeyShare（一键分享；ShareSDK 无法从仓库获得）；交给 Android 的分享面板
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Unlike the real OnekeyShare, which shows ShareSDK's own platform panel, show here sends only
 * plain text through Android's share chooser.
 */
public class OnekeyShare {
	private String title;
	private String titleUrl;
	private String text;
	private String url;

	/** 系统分享面板不走 SSO */
	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** 系统分享面板只发文字, 图片、评论、来源不用 */
	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	/** 标题、正文和链接交给系统的分享选择 */
	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, text + "\n" + (url != null ? url : titleUrl));
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
