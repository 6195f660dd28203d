/*
 * A two-position slider drawn from bitmaps: the background stays fixed, and a cached knob image
 * with an avatar (male at the left end, female otherwise) is drawn shifted right by leftOffect. On
 * touch, DOWN records the x position, MOVE drags the knob within 0 to maxOffect, and UP either
 * snaps to the nearer end after a drag or flips ends after a tap. After UP the listener is told
 * whether the knob ended on the right. The view's size is always the background bitmap's size.
 */
package com.solrirex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrirex.R;
import com.solrirex.util.OnToggleSwitchOnClickListener;

/**
 * The bitmaps are decoded in the constructor, so maxOffect is fixed by the widths of the
 * background and the knob images.
 */
public class ToggleSwitch extends View {

	public ToggleSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 加载外围背景图片
		slide_bg = BitmapFactory.decodeResource(context.getResources(), R.drawable.slide_bg);
		// 加载滑动的按钮图片
		slide_bth = BitmapFactory.decodeResource(context.getResources(), R.drawable.slide_btn);
		// 加载性别男性图片
		maleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.nan);
		// 加载女性图片
		femaleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.nv);

		// 初始化滑动的最大偏移量
		maxOffect = slide_bg.getWidth() - slide_bth.getWidth();
	}

	// 监听
	private OnToggleSwitchOnClickListener onToggleSwitchOnClickListener = null;

	// 设置监听的方法
	public void setOnToggleSwitchOnClickListener(OnToggleSwitchOnClickListener onToggleSwitchOnClickListener) {
		this.onToggleSwitchOnClickListener = onToggleSwitchOnClickListener;
	}

	// 外围背景图片
	private Bitmap slide_bg = null;
	// 滑动的按钮图片
	private Bitmap slide_bth = null;
	// 男性头像
	private Bitmap maleBitmap = null;
	// 女性头像
	private Bitmap femaleBitmap = null;
	// 位图画布
	private Canvas drawCanvas;
	// 滑动最大偏移量
	private float maxOffect = 0;
	// 滑块的左端偏移量
	private float leftOffect = 0;
	// 记录上次触摸时的X坐标
	private float lastX = 0;
	// 是否正在滑动按钮
	boolean isMove = false;
	// 用于绘制滑块的缓存位图
	private Bitmap cacheBitmap = null;

	@Override
	protected void onDraw(Canvas canvas) {
		// The background is drawn first so that the knob bitmap drawn afterwards sits on top of
		// it.
		canvas.drawBitmap(slide_bg, 0, 0, null);
		// 判断缓存位图是否为空
		if (cacheBitmap == null) {
			// 初始化缓存位图
			cacheBitmap = Bitmap.createBitmap(slide_bth.getWidth(), slide_bth.getHeight(), Bitmap.Config.ARGB_8888);
			// 初始化缓存画布
			drawCanvas = new Canvas(cacheBitmap);
			// 绘制滑块
			drawCanvas.drawBitmap(slide_bth, 0, 0, null);
		}

		// While dragging, the cached knob is not redrawn, so it keeps the avatar it had when the
		// drag began. The avatar is refreshed on the invalidate that follows UP, because UP clears
		// isMove.
		if (!isMove) {
			// 清空画板
			drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			// 绘制滑块
			drawCanvas.drawBitmap(slide_bth, 0, 0, null);

			// 绘制头像
			Bitmap people = null;
			// After UP, leftOffect is exactly 0 or exactly maxOffect, so this test chooses the
			// avatar by which end the knob rests on.
			if (leftOffect == 0) {
				people = maleBitmap;
			} else {
				people = femaleBitmap;
			}
			// Centres the avatar in the knob using integer division: a 60x40 knob with a 30x30
			// avatar puts it at x = 30 - 15 = 15 and y = (40 - 30) / 2 = 5.
			drawCanvas.drawBitmap(people, slide_bth.getWidth() / 2 - people.getWidth() / 2, (slide_bth
					.getHeight() - people.getHeight()) / 2, null);
		}
		// 绘制缓存的位图
		canvas.drawBitmap(cacheBitmap, leftOffect, 0, null);
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored, so the parent's constraints never change the size.
		setMeasuredDimension(slide_bg.getWidth(), slide_bg.getHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// 记录按下时的坐标
			lastX = event.getX();
			break;
		}
		case MotionEvent.ACTION_UP: {
			// 根据当前偏移量与最大偏移量的二分之一判断滑块的偏移量应该为0还是最大偏移量
			if (isMove) {
				// After a drag the knob snaps to the nearer end: with maxOffect 100, release at 60
				// goes to 100 and release at 40 goes to 0.
				leftOffect = leftOffect > (maxOffect / 2) ? maxOffect : 0;
			} else {
				// A press and release with no MOVE in between counts as a tap and flips the knob
				// to the other end.
				leftOffect = (leftOffect == 0 ? maxOffect : 0);
			}

			// The listener receives true when the knob ends at the right (maxOffect) end and false
			// at the left.
			if (leftOffect == 0) {
				// 通知监听器：滑块在左端
				if (onToggleSwitchOnClickListener != null)
					onToggleSwitchOnClickListener.onToggleChanged(this, false);
			} else {
				// 通知监听器：滑块在右端
				if (onToggleSwitchOnClickListener != null)
					onToggleSwitchOnClickListener.onToggleChanged(this, true);
			}

			// 标记已经停止滑动
			isMove = false;
			// 重绘
			invalidate();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// 获取当前X坐标
			float currentX = event.getX();

			// 求出偏移量
			leftOffect += (currentX - lastX);

			// 判断偏移量是否超出最大值
			if (leftOffect < maxOffect) {
				// Together with the next test, this keeps leftOffect within 0 to maxOffect: with
				// maxOffect 100, an offset of 90 moved by +30 becomes 120 and is cut back to 100.
				leftOffect = leftOffect;
			} else {
				leftOffect = maxOffect;
			}

			// 判断偏移量是否小于0
			if (leftOffect > 0) {
				leftOffect = leftOffect;
			} else {
				leftOffect = 0;
			}

			// 标记为滑动中
			isMove = true;
			// 重绘
			invalidate();

			// 记录上次的X坐标
			lastX = currentX;
			break;
		}
		}
		// Returning true for every event keeps the MOVE and UP events of the gesture coming to
		// this view.
		return true;
	}

}
