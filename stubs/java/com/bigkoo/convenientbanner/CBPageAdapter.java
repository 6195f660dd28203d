// 替身：ConvenientBanner 库的 CBPageAdapter（com.bigkoo:convenientbanner 无法从仓库获得）
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** 每页由一个 Holder 做出视图并填数据 */
public class CBPageAdapter<T> extends PagerAdapter {
	public interface Holder<T> {
		View createView(Context context);

		void UpdateUI(Context context, int position, T data);
	}

	private final CBViewHolderCreator<? extends Holder<T>> creator;
	private final List<T> datas;

	public CBPageAdapter(CBViewHolderCreator<? extends Holder<T>> creator, List<T> datas) {
		this.creator = creator;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		// The count is the list size with no endless looping, while the library's banner can wrap
		// around.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Holder<T> holder = creator.createHolder();
		View v = holder.createView(container.getContext());
		holder.UpdateUI(container.getContext(), position, datas.get(position));
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
