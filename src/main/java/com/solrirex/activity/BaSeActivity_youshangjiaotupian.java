/*
 * Base activity whose frame, baseacti_vi, adds a map image next to the back button and title
 * around the subclass's layout. onCreate hands setLayoutResId() to the overridden setContentView,
 * which nests that layout in the content area, makes the back button call finish(), finds the
 * title and map views and then calls initView. Subclasses set the title with putTitle, reach the
 * map image through setiv_home_map, and show or hide the map and back images with the two
 * visibility helpers.
 */
package com.solrirex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrirex.R;

/**
 * 类描述 ：所有界面都是继承与基类
 */
public abstract class BaSeActivity_youshangjiaotupian extends Activity implements View.OnClickListener{
	protected BaSeActivity_youshangjiaotupian base = null;

	private ImageView iv_backBase,iv_home_map;
	private TextView tv_titleBase;
	/*
	 * 建立基类中的oncreate函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		base = this;		
		setContentView(setLayoutResId());

	}
	/*
	 * 建立标题布局和返回键的布局的页面
	 */
	@SuppressLint("InlinedApi") 
	@Override
	public void setContentView(int layoutResID) {
		// From KitKat on, the flag set below makes the status bar translucent over this frame.
		View view = View.inflate(this, R.layout.baseacti_vi, null);
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
		{
			 getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
		}
		// 将别人传递进来的布局加到内容区
		final FrameLayout base_content = (FrameLayout) view
				.findViewById(R.id.base_content);
		// 加载传递过来的布局
		getLayoutInflater().inflate(layoutResID, base_content, true);
		super.setContentView(view);
		iv_backBase = (ImageView) findViewById(R.id.iv_backBase);
		// The map image gets no listener here; any click handling is attached through the view
		// that setiv_home_map returns.
		iv_home_map=(ImageView) findViewById(R.id.iv_home_map);
		// 为返回键注册点击事件
		iv_backBase.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	
		tv_titleBase = (TextView) findViewById(R.id.tv_titleBase);
		// 启动子类中的initView()方法
		initView();
	}



	/*
	 * 为标题布局设置文字
	 */
	protected void putTitle(String tittle) {
		tv_titleBase.setText(tittle);
	}
	/*
	 * 让子类给centent布局增加内容
	 */
	protected abstract void initView();
	protected abstract int setLayoutResId();
	
	/** 返回一个点击的地图**/
	protected  ImageView setiv_home_map(){
		return iv_home_map;
	}
	
	/**
	 * Expects View.VISIBLE, View.INVISIBLE or View.GONE, passed straight to setVisibility; calling
	 * it before setContentView throws NullPointerException.
	 */
	protected void iv_home_map(int visibility){
		this.iv_home_map.setVisibility(visibility);
	}
	
	
	
	/**
	 * Same visibility rule as iv_home_map, applied to the back button.
	 */
	protected void iv_backBase(int visibility){
		this.iv_backBase.setVisibility(visibility);
	}
}
