/*
 * Static helpers that build weekday and date labels, turn a digit string holding year, month, day,
 * hour, minute and second into dash and colon forms, parse numbers, save a drawable as PNG and
 * open a ShareSDK share dialog. The methods do not call each other, and only StringData uses the
 * static fields.
 */
package com.solrirex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.solrirex.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 类描述：获取时间工具类
 */
public class DataString {

	/**
	 * Scratch values for StringData; being static, every call and every thread overwrites the same
	 * fields.
	 */
	private static String mWay;
	private static String mMonth;
	private static String mYear;
	private static String mDay;

	public static String StringData(int i) {

		Calendar c = Calendar.getInstance();

		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

		mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
		mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
		mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and i shifts it, so sums 8 to 14
		// wrap to the same weekdays; e.g. Friday (6) with i = 3 gives 9, returned as 周一. Sums
		// outside 1 to 14 stay as digits, such as 周0 for Sunday with i = -1.
		mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK) + i);
		if ("1".equals(mWay)) {
			mWay = "日";
		} else if ("2".equals(mWay)) {
			mWay = "一";
		} else if ("3".equals(mWay)) {
			mWay = "二";
		} else if ("4".equals(mWay)) {
			mWay = "三";
		} else if ("5".equals(mWay)) {
			mWay = "四";
		} else if ("6".equals(mWay)) {
			mWay = "五";
		} else if ("7".equals(mWay)) {
			mWay = "六";
		} else if ("8".equals(mWay)) {
			mWay = "日";
		} else if ("9".equals(mWay)) {
			mWay = "一";
		} else if ("10".equals(mWay)) {
			mWay = "二";
		} else if ("11".equals(mWay)) {
			mWay = "三";
		} else if ("12".equals(mWay)) {
			mWay = "四";
		} else if ("13".equals(mWay)) {
			mWay = "五";
		} else if ("14".equals(mWay)) {
			mWay = "六";
		}

		return "周" + mWay;
	}

	/**
	 * 根据日期，判断是星期几
	 * 
	 * @param dt
	 *            日期，为null时取当前日期
	 * @return
	 */
	public static String getWeekOfDate(Date dt) {
		String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
				"星期六" };
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));// 按北京时间
		if (dt != null) {
			cal.setTime(dt);
		}
		// Subtracting 1 turns DAY_OF_WEEK's 1 (Sunday) to 7 into an index into weekDays, which
		// also starts at Sunday.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;

		return weekDays[w];
	}

	public static String getDateStr(int tianshu) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 带年份: 闰年的 2月29日 不落到 1970 年
		String jintianStr = df.format(new Date());

		Date jintian = null;
		try {
			// The pattern has no time, so the parsed date is midnight of today.
			jintian = df.parse(jintianStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If parsing failed, jintian is null and this throws NullPointerException. The offset is
		// multiplied in int: 24 days is 2,073,600,000 ms but 25 days exceeds Integer.MAX_VALUE, so
		// tianshu must stay within ±24.
		Date newDate2 = new Date(jintian.getTime() + tianshu * 24 * 60 * 60
				* 1000);// 定义一个新的Date (加上指定天数)
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd号");
		return simpleDateFormat.format(newDate2);
	}

	/**
	 * 获取当天0点的时间戳
	 * 
	 * @return
	 */
	public static long getTodayZero() {
		// Adding eight hours before the modulo gives the milliseconds since midnight in UTC+8;
		// e.g. at 16:00 UTC the remainder is 0, so the current instant itself is that midnight.
		Date date = new Date();
		// 减去北京时间(UTC+8)当天已过的毫秒数
		return date.getTime() - (date.getTime() + 8 * 3600 * 1000)
				% (1000 * 3600 * 24);
	}

	/**
	 * 返回时间
	 * 
	 * @param day
	 * @return
	 */
	public static String fanhuishijian(String day) {

		// day needs at least 14 characters or substring throws StringIndexOutOfBoundsException;
		// later characters are ignored, e.g. "12345678901234" becomes "1234-56-78 90:12:34".
		String nian = day.substring(0, 4);
		String yue = day.substring(4, 6);
		String ri = day.substring(6, 8);
		String shi = day.substring(8, 10);
		String fen = day.substring(10, 12);
		String miao = day.substring(12, 14);

		String shijian = nian + "-" + yue + "-" + ri + " " + shi + ":"
				+ fen + ":" + miao;
		System.out.println("--------shijian" + shijian);
		return shijian;
	}

	/**
	 * 返回年月日
	 * 
	 * @param day
	 * @return
	 */
	public static String nianyue(String day) {

		// Only the first eight characters are used, and day must have at least that many.
		String nian = day.substring(0, 4);
		String yue = day.substring(4, 6);
		String ri = day.substring(6, 8);
		return nian + "-" + yue + "-" + ri;
	}

	/**
	 * 返回时分秒
	 * 
	 * @param day
	 * @return
	 */
	public static String shifenmiao(String day) {

		// Characters 8 to 13 are taken, so day still needs 14 characters although the date part is
		// skipped.
		String shi = day.substring(8, 10);
		String fen = day.substring(10, 12);
		String miao = day.substring(12, 14);

		return shi + ":" + fen + ":" + miao;
	}

	/**
	 * 保存PNG格式图片到SD卡
	 * 
	 * @param context
	 *            用于读取图片资源
	 */
	public static void saveBitmap(Context context) {

		// The PNG goes to this path as one file; an existing file there is deleted first, while a
		// directory there is removed only if empty.
		File f = new File("/sdcard/namecard/");
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.a1);

		if (f.exists()) {
			f.delete();
		}

		try {
			FileOutputStream out = new FileOutputStream(f);
			bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将字符串从新分割
	 * 
	 * @param s
	 * @param regex
	 * @return
	 */
	public static String[] splitTest(String s, String regex) {
		// regex is a regular expression, so characters such as "." or "|" need escaping.
		return s.split(regex);
	}

	/**
	 * 转换为整数（舍去小数部分），空字符串返回0
	 * 
	 * @param a
	 * @return
	 */
	@SuppressLint("NewApi")
	public static int INTSTring(String a) {
		int b=0;
		// A null a throws NullPointerException and non-numeric text throws NumberFormatException;
		// the cast truncates toward zero, so "3.9" gives 3 and "-2.7" gives -2.
		if (!a.isEmpty()) {
			double parseDouble = Double.valueOf(a);
			b = (int) parseDouble;
			System.out.println(b);
		}
		return b;
	}
	
	/**
	 * 分享
	 */
	public static void fenxiang(Context _this, String fxwenzi, String fxbiaot){
		// 初始化ShareSDK
		ShareSDK.initSDK(_this);
		// fxbiaot becomes the share title and fxwenzi the share text.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题，微信、QQ空间等平台使用
		oks.setTitle(fxbiaot);
		// titleUrl QQ和QQ空间跳转链接
		String fenxurl = "http://share.example/wx/main.html?from=singlemessage&isappinstalled=0";
		oks.setTitleUrl(fenxurl);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(fxwenzi);
		// imageUrl是图片的网络路径
		oks.setImageUrl("http://images.example/share-album/logo_%E7%BC%96%E8%BE%91_%E7%BC%96%E8%BE%91.png");
		// url仅在微信（包括好友和朋友圈）中使用
		String wangzhanurl = "http://www.app.example";
		oks.setUrl(wangzhanurl);
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("我是测试评论文本");
		// 启动分享GUI
		oks.show(_this);
		
	}
}
