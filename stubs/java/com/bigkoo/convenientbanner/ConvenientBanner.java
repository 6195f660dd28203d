// 替身：ConvenientBanner 库的 ConvenientBanner（com.bigkoo:convenientbanner 无法从仓库获得）；ViewPager 轮播加圆点指示
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
	/** 翻页动画 */
	public enum Transformer implements ViewPager.PageTransformer {
		/**
		 * Only the depth animation exists here; the library offers many more transformers.
		 */
		DepthPageTransformer;

		@Override
		public void transformPage(View page, float position) {
			if (position <= 0 || position > 1) {
				// 当前页和左边的页照常滑动; 看不见的页透明
				page.setAlpha(position < -1 || position > 1 ? 0 : 1);
				page.setTranslationX(0);
				page.setScaleX(1);
				page.setScaleY(1);
			} else {
				// 右边的页在原地淡入并放大
				page.setAlpha(1 - position);
				page.setTranslationX(page.getWidth() * -position);
				float scale = 0.75f + 0.25f * (1 - position);
				page.setScaleX(scale);
				page.setScaleY(scale);
			}
		}
	}

	private final ViewPager viewPager;
	private final LinearLayout dian;
	private int[] dianTu;
	private long zhouqi;
	private final Runnable fanye = new Runnable() {
		@Override
		public void run() {
			int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
			if (count > 1) {
				// From the last page this jumps back to page 0 and scrolls across all pages, where
				// the library's looping banner moves on seamlessly.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
			}
			postDelayed(this, zhouqi);
		}
	};

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dian = new LinearLayout(context);
		addView(dian, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				huaDian();
			}
		});
	}

	public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
		viewPager.setAdapter(new CBPageAdapter<T>(holderCreator, datas));
		huaDian();
		return this;
	}

	/** [0] 未选中的点, [1] 选中的点 */
	public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
		dianTu = page_indicatorId;
		huaDian();
		return this;
	}

	public ConvenientBanner setPageTransformer(Transformer transformer) {
		viewPager.setPageTransformer(true, transformer);
		return this;
	}

	/** 每隔 autoTurningTime 毫秒翻一页 */
	public ConvenientBanner startTurning(long autoTurningTime) {
		stopTurning();
		zhouqi = autoTurningTime;
		postDelayed(fanye, zhouqi);
		return this;
	}

	public void stopTurning() {
		removeCallbacks(fanye);
	}

	private void huaDian() {
		dian.removeAllViews();
		if (dianTu == null || viewPager.getAdapter() == null) {
			return;
		}
		for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
			ImageView d = new ImageView(getContext());
			d.setImageResource(i == viewPager.getCurrentItem() ? dianTu[1] : dianTu[0]);
			d.setPadding(5, 5, 5, 5);
			dian.addView(d);
		}
	}
}
