/*
 * Loads an image from a URL on a new thread and shows it on the main thread, dropping results that
 * arrive after the view was pointed at another URL.
 */
package com.solrirex.SmartImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按网址加载图片的ImageView，子线程下载，主线程显示
 */
public class SmartImageView extends ImageView {

	/**
	 * Bound to the main looper, so posted runnables may touch the view.
	 */
	private static final Handler zhuxiancheng = new Handler(Looper.getMainLooper());
	// 当前要显示的网址，列表复用时丢弃过期的图片
	private String dizhi;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageUrl(final String url) {
		dizhi = url;
		// Clears the previous picture at once, so a reused view shows nothing until the new image
		// arrives.
		setImageDrawable(null);
		// With a null URL dizhi is null too, so any download still running for an older URL is
		// discarded.
		if (url == null) {
			return;
		}
		// 网络图片
		final SmartImage tu = new SmartImage() {
			@Override
			public Bitmap getBitmap(Context context) {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// Waits at most 10 s to connect and 15 s per read; any failure returns null
					// and leaves the view empty.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(15000);
					try {
						InputStream in = conn.getInputStream();
						return BitmapFactory.decodeStream(in);
					} finally {
						conn.disconnect();
					}
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bm = tu.getBitmap(getContext());
				zhuxiancheng.post(new Runnable() {
					@Override
					public void run() {
						// Runs on the main thread; if the view was set to A, then B, and A
						// finishes later, "A" differs from dizhi "B" and is dropped.
						if (bm != null && url.equals(dizhi)) {
							setImageBitmap(bm);
						}
					}
				});
			}
		}).start();
	}
}
