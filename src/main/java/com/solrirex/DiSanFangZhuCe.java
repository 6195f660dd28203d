/*
 * Collects a phone number and SMS verification code for a third-party registration, then hands
 * them on to the next registration step. Requesting a code validates the number and calls the send
 * endpoint with the number and a timestamp. It then either confirms the send or, when the server
 * reports the number as taken, offers to go to the binding screen. Continuing copies the
 * timestamp, code and number into Myapp's shared registration object before opening
 * Yundongleixing.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.solrirex.Myapp.Myapp;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.Util;
import com.solrirex.zhuche.Yundongleixing;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DiSanFangZhuCe extends Activity implements View.OnClickListener {
	
	private EditText mEdit_zhuce_ph;
	private EditText mEdit_zhuce_yanzhengma;
	private TextView zhuce_yanzhengma;
	private TextView zhuce_chengg;
	private RelativeLayout mima;
	private RelativeLayout mima1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhu_ce);
		init();
	}
	private void init() {
		mima = (RelativeLayout) findViewById(R.id.mima);
		mima1 = (RelativeLayout) findViewById(R.id.mima1);
		// The two password rows of the shared registration layout are hidden, since this flow asks
		// only for a phone number and code.
		mima.setVisibility(View.GONE);
		mima1.setVisibility(View.GONE);
		findViewById(R.id.return__zhuce_denglu).setOnClickListener(this);
		mEdit_zhuce_ph = (EditText) findViewById(R.id.edit_zhuce_ph);
		mEdit_zhuce_yanzhengma = (EditText) findViewById(R.id.edit_zhuce_yanzhengma);
		zhuce_yanzhengma = (TextView) findViewById(R.id.zhuce_yanzhengma);
		zhuce_chengg = (TextView) findViewById(R.id.zhuce_chengg);
		zhuce_chengg.setOnClickListener(this);
		zhuce_yanzhengma.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return__zhuce_denglu:
			finish();
			break;
		case R.id.zhuce_yanzhengma:
			 huoquyanzhengma(); 
			break;
		case R.id.zhuce_chengg:
			  //获取手机和验证码用于提交给下一个界面
			verifyAndContinue();
			break;
		default:
			break;
		}
	}
	@SuppressLint("NewApi")
	private void verifyAndContinue(){
		// Only emptiness is checked here; the code itself is not verified on this screen.
		if(mEdit_zhuce_ph.getText().toString().isEmpty()||mEdit_zhuce_yanzhengma.getText().toString().isEmpty()){
			Toast.makeText(DiSanFangZhuCe.this, "手机号码或验证码不正确", Toast.LENGTH_LONG).show();
		}else{
			// shijian is set only by huoquyanzhengma after a valid number. Continuing without
			// first requesting a code stores null as the timestamp.
			Myapp.getMyapp().getZC().setT(shijian);
			Myapp.getMyapp().getZC().setCode(mEdit_zhuce_yanzhengma.getText().toString());
			Myapp.getMyapp().getZC().setMobile(mEdit_zhuce_ph.getText().toString());
			System.out.println("--------验证码"+Myapp.getMyapp().getZC().getCode());
			System.out.println("--------手机号码"+Myapp.getMyapp().getZC().getMobile());
			System.out.println("--------时间戳"+Myapp.getMyapp().getZC().getT());
			System.out.println("--------网名" + Myapp.getMyapp().getZC().getName());
			System.out.println("--------性别" + Myapp.getMyapp().getZC().getSex());
			System.out.println("--------头像" + Myapp.getMyapp().getZC().getAvatar());
			// 跳转到下一个界面
			startActivity(new Intent(DiSanFangZhuCe.this, Yundongleixing.class));
		}
	}
	
	
	private String shoujihao;
	private String times;
	/**
	 * Static and set once when the class loads, so every code request in the same process sends
	 * the same timestamp.
	 */
	public static long time = new Date().getTime();
	private String shijian;
	
	@SuppressLint("NewApi")
	private void huoquyanzhengma() {
		shoujihao = mEdit_zhuce_ph.getText().toString();
		if(shoujihao.isEmpty()||!Util.isMobileNO(shoujihao)){
			Toast.makeText(DiSanFangZhuCe.this, "手机号码不正确", Toast.LENGTH_LONG).show();
		}else{
			// The timestamp string stored later with the code is the same value appended to the
			// URL; for example, time 123456 gives shijian "123456" and the path suffix
			// "/t/123456".
			shijian =new StringBuilder(String.valueOf(time)).toString();
			times = "/t/" + time;
		//验证号码与时间戳是对应的
		String baseUrl="http://www.sportsclub.example/api/member/send/n/";
		String url = baseUrl + shoujihao + times;
		System.out.println("-------" + url);
		HttpUtis.get(url, new HttpUtis.OnAsyncCallBack() {
			@Override
			public void onOk(JSONObject obj) {
				// An "out" value of "0" means the code was sent. Any other value, including a
				// missing key, is treated as the number already being registered.
				if (obj.optString("out").equals("0")) {
					Toast.makeText(DiSanFangZhuCe.this, "验证码已发送请注意查收!",Toast.LENGTH_LONG).show();
				} else {
					// 手机号码被注册提示弹框
					tanchudo();
				}
			}
			@Override
			public void onFail(int code) {
				// Request failures are only printed; no toast is shown.
				System.out.println("-------code" + code);
			}
		});
		}
	}
	//弹框做判断
	private void tanchudo() {
		new AlertView("提示", "您此手机号已注册是否去绑定 ?", "null" ,null, new String[]{"去绑定", "暂不绑定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
			@Override
			public void onItemClick(Object o, int position) {
				// Position 0 is the first button and opens the binding screen; position 1 does
				// nothing more.
				switch (position) {
				case 0:
					// 手机号已注册 第三方绑定手机
					startActivity(new Intent(DiSanFangZhuCe.this,DiSanFangBangDin.class));
					break;
				case 1:
					break;
				default:
					break;
				}
			}
		}).show();
	}
	// 手机号码判断
	private boolean ismatch(String mobiles) {
		// The first alternative accepts a 1 followed by any two digits, so any 11-digit string
		// starting with 1 matches. For example, "13800138000" is "138" plus eight digits, while
		// the 10-digit "1380013800" fails.
		Pattern p = Pattern .compile("^((1[0-9][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
}
