// 替身：SwipeMenuListView 库的 SwipeMenuListView（com.baoyz:swipemenulistview 无法从仓库获得）；横滑一行露出它的菜单, 点菜单项回调
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
	/** 向左滑, 菜单在右边 */
	public static final int DIRECTION_LEFT = 1;
	/** 向右滑, 菜单在左边 */
	public static final int DIRECTION_RIGHT = -1;

	public interface OnMenuItemClickListener {
		/** 返回 false 收起菜单 */
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuListener;
	private int direction = DIRECTION_LEFT;
	/** 露出菜单的行, -1 没有 */
	private int kaiHang = -1;
	private float downX;
	private float downY;
	private int downHang;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		menuCreator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener l) {
		menuListener = l;
	}

	public void setSwipeDirection(int direction) {
		this.direction = direction;
		kaiHang = -1;
		invalidateViews();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new BaoAdapter(adapter));
	}

	/** 横滑过了门槛: 滑向菜单一边就打开这行的菜单, 反向就收起; 这次触摸不再算点击 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			downHang = pointToPosition((int) downX, (int) downY);
		} else if (ev.getAction() == MotionEvent.ACTION_UP && downHang != INVALID_POSITION) {
			float dx = ev.getX() - downX;
			// The menu only appears, without any sliding, when the finger lifts after a swipe
			// longer than three touch slops and more sideways than vertical; rows in the library
			// follow the finger.
			if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				kaiHang = (dx < 0) == (direction == DIRECTION_LEFT) ? downHang : -1;
				MotionEvent quxiao = MotionEvent.obtain(ev);
				quxiao.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(quxiao);
				quxiao.recycle();
				invalidateViews();
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/** 把每行包成 [内容][菜单栏] (向右滑时菜单栏在前) */
	private class BaoAdapter implements ListAdapter {
		private final ListAdapter a;

		BaoAdapter(ListAdapter a) {
			this.a = a;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// 行的 tag 是它的菜单栏, 另一个子视图是内容
			LinearLayout hang = (LinearLayout) convertView;
			View jiu = null;
			if (hang != null) {
				jiu = hang.getChildAt(hang.getChildAt(0) == hang.getTag() ? 1 : 0);
			} else {
				hang = new LinearLayout(getContext());
			}
			View neirong = a.getView(position, jiu, parent);
			hang.removeAllViews();
			LinearLayout caidan = new LinearLayout(getContext());
			hang.setTag(caidan);
			hang.addView(neirong, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			hang.addView(caidan, direction == DIRECTION_LEFT ? 1 : 0,
					new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			if (position == kaiHang && menuCreator != null) {
				final SwipeMenu menu = new SwipeMenu();
				menuCreator.create(menu);
				for (int i = 0; i < menu.items.size(); i++) {
					SwipeMenuItem item = menu.items.get(i);
					// Items show only their icon over the background; the titles the library's
					// items offer are not drawn here.
					ImageView v = new ImageView(getContext());
					v.setBackground(item.background);
					v.setImageResource(item.icon);
					v.setScaleType(ImageView.ScaleType.CENTER);
					final int index = i;
					v.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (menuListener == null || !menuListener.onMenuItemClick(position, menu, index)) {
								kaiHang = -1;
								invalidateViews();
							}
						}
					});
					caidan.addView(v, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
				}
			}
			return hang;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return a.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return a.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			a.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			a.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return a.getCount();
		}

		@Override
		public Object getItem(int position) {
			return a.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return a.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return a.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return a.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return a.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return a.isEmpty();
		}
	}
}
