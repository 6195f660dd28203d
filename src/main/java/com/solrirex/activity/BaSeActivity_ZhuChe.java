/*
 * Base activity that puts each subclass's layout inside the base_zhuche_xml frame, which holds
 * only a back button and a title. onCreate hands setLayoutResId() to the overridden
 * setContentView, which inserts that layout into the frame's content area, makes the back button
 * call finish(), finds the title view and then calls initView, so putTitle works from initView
 * onward.
 */
package com.solrirex.activity;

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
public abstract class BaSeActivity_ZhuChe extends Activity implements View.OnClickListener{
	protected BaSeActivity_ZhuChe base = null;

	private ImageView iv_backBase;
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
	@Override
	public void setContentView(int layoutResID) {
		// This frame reuses the ids ending in _wenzi, so the content area, back button and title
		// are found by those names.
		View view = View.inflate(this, R.layout.base_zhuche_xml, null);
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
		{
			 getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
		}
		// 将别人传递进来的布局加到内容区
		final FrameLayout base_content = (FrameLayout) view
				.findViewById(R.id.base_content_wenzi);
		// 加载传递过来的布局
		getLayoutInflater().inflate(layoutResID, base_content, true);

		// Must come before the findViewById calls below, which search the installed view.
		super.setContentView(view);
		iv_backBase = (ImageView) findViewById(R.id.iv_backBase_wenzi);
		// 为返回键注册点击事件
		iv_backBase.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Looked up before initView, so subclasses can set the title there.
		tv_titleBase = (TextView) findViewById(R.id.tv_titleBase_wenzi);



		// 启动子类中的initView()方法
		initView();
	}

	/*
	 * 为标题布局设置文字
	 */
	protected void putTitle(String tittle) {
		tv_titleBase.setText(tittle);
	}
	/**初始化**/
	protected abstract void initView();

	/*
	 * 让子类给centent布局增加内容
	 */
	protected abstract int setLayoutResId();
}
