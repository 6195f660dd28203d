/*
 * A LinearLayout that reports its height to a registered callback after each layout, gated by the
 * app-wide ba counter in Myapp. The first layout with a callback only raises ba from 0 to 1. Later
 * layouts call huaweihuidiao(false, height). Without a callback nothing happens.
 */
package com.solrirex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solrirex.Myapp.Myapp;

@SuppressLint("NewApi")
public class laView extends LinearLayout{


	/**
	 * This class passes only false as the boolean, together with the height it has just been laid
	 * out at.
	 */
	public interface HuaWeiXuNijian {
		void huaweihuidiao(Boolean bo, int height);
	}

	private HuaWeiXuNijian callback = null;

	public laView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public laView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public laView(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (callback != null && Myapp.getMyapp().getBa() == 0) {
			Myapp.getMyapp().setBa(1);
		} else if (callback != null && Myapp.getMyapp().getBa() > 0) {
			callback.huaweihuidiao(false, getHeight());
			System.out.println("----true-");
		}
	}

	/**
	 * Registering replaces any earlier callback, and passing null stops the reports.
	 */
	public void huidiao(HuaWeiXuNijian jiekouhuidiao) {
		callback = jiekouhuidiao;
	}
}
