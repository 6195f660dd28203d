package com.solrirex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.fuwuqi.FuWuQi;

/**
 * 启动命令 (mvn -B -q test -Dtest=AppStart): 起后端替身, 像安卓那样起 Application 和启动界面,
 * 跟着欢迎页走到它打开的界面, 打印界面名和可见文字, 截图到 target/qidong.png
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends CeShiJiChu {

	@Test
	public void qiDongApp() throws Exception {
		FuWuQi.start();
		Activity huanying = Robolectric.buildActivity(HuanYingJieMian.class).setup().get();
		Intent xia = dengXiaYiGe(huanying);
		Activity jiemian = Robolectric.buildActivity(Class.forName(xia.getComponent().getClassName()).asSubclass(Activity.class), xia).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		System.out.println("正在显示: " + jiemian.getClass().getName());
		wenZi(jiemian.getWindow().getDecorView());
		View gen = jiemian.getWindow().getDecorView();
		Bitmap tu = Bitmap.createBitmap(Math.max(gen.getWidth(), 1), Math.max(gen.getHeight(), 1), Bitmap.Config.ARGB_8888);
		gen.draw(new Canvas(tu));
		File wenjian = new File("target/qidong.png");
		try (FileOutputStream out = new FileOutputStream(wenjian)) {
			tu.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("截图: " + wenjian.getPath());
	}

	// 打印看得见的文字
	private static void wenZi(View v) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) wenZi(g.getChildAt(i));
		}
	}
}
