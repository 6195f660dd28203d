/*
 * Base activity that wraps each subclass's layout in a shared frame with a back button, a title
 * and a right-hand text view. onCreate passes setLayoutResId() to the overridden setContentView,
 * which nests that layout in the frame's content area, makes the back button call finish(), finds
 * the title views and only then calls initView. Subclasses build their views in initView, where
 * putTitle, putRightText and getRightText already work.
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
 * 只有标题,返回键
 */
public abstract class BaSeActivity_WenZzi extends Activity implements View.OnClickListener{
	/**
	 * Set to this in onCreate; null before that.
	 */
	protected BaSeActivity_WenZzi base = null;

	private ImageView iv_backBase;
	// tv_rightBase: 标题栏右边的文字按钮
	private TextView tv_titleBase,tv_rightBase;
	 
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
		View view = View.inflate(this, R.layout.wocaonima, null);
		// From KitKat on, the status bar is made translucent so the frame draws beneath it.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			 getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// 将别人传递进来的布局加到内容区
		final FrameLayout base_content = (FrameLayout) view
				.findViewById(R.id.base_content_wenzi);
		// 加载传递过来的布局
		getLayoutInflater().inflate(layoutResID, base_content, true);

		// The lookups below must follow this call, because findViewById searches the view just
		// installed on the window.
		super.setContentView(view);
		iv_backBase = (ImageView) findViewById(R.id.iv_backBase_wenzi);
		tv_rightBase=(TextView) findViewById(R.id.textView1_wenzi);
		// 为返回键注册点击事件
		iv_backBase.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	
		// Found before initView runs, so a subclass may call putTitle from its initView.
		tv_titleBase = (TextView) findViewById(R.id.tv_titleBase_wenzi);
		// 启动子类中的initView()方法
		initView();
	}

	/*
	 *  为标题布局设置文字
	 *  String tittle 要设置的标题
	 */
	protected void putTitle(String tittle) {
		tv_titleBase.setText(tittle);
	}
	/*****设置TextView的内容***/
	protected void putRightText(String tittle) {
		tv_rightBase.setText(tittle);
	}
	
	/** 返回textview****/
	protected  TextView  getRightText(){
		return tv_rightBase;
	}
	
	
	/*
	 * 让子类给centent布局增加内容
	 */
	protected abstract void initView();
	protected abstract int setLayoutResId();
}
