/*
 * Lists the merchants the user has favorited, fetched from the server into one FavoritesAdapter
 * that is shared by two lists. The swipe list is shown in normal mode; its swipe menu deletes a
 * row, and tapping a row opens ChangguanXiang. The right-hand title text switches to the plain
 * list in edit mode, where taps toggle a check mark; switching back deletes every checked row.
 * Every deletion calls quxiaoguanzhu with service "6" and removes the row locally at once, without
 * waiting for the server reply. The isEdit field drives both the click behaviour and whether
 * ItemHolder shows the check image.
 */
package com.solrirex;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solrirex.SmartImageView.SmartImageView;
import com.solrirex.activity.BaSeActivity_WenZzi;
import com.solrirex.baseadapter.ListItemAdapter;
import com.solrirex.demo.GuanZhuQiuGuanliebiao;
import com.solrirex.util.DataString;
import com.solrirex.util.HttpUtis;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WoDeShouCang extends BaSeActivity_WenZzi {

    private SwipeMenuItem deleteItem;
    /**
     * False means normal mode, with the swipe list visible; true means edit mode, with the plain
     * list and check marks.
     */
    private boolean isEdit;

    private ListView listview1;
    private SwipeMenuListView swipeListView;


    private View.OnClickListener editToggleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Entering edit mode only swaps the visible list. Leaving edit mode swaps back and
            // deletes the checked items.
            if (!isEdit) {
                getRightText().setText("完成");

                listview1.setVisibility(View.VISIBLE);
                swipeListView.setVisibility(View.GONE);
            } else {
                getRightText().setText("管理");
                listview1.setVisibility(View.GONE);
                swipeListView.setVisibility(View.VISIBLE);
                // Decrementing i after a removal re-checks the item that slid into slot i.
                // Example: with items [A checked, B, C checked], A is removed at i=0 and i goes to
                // -1 then 0, where B is kept; C is then removed at i=1 and the loop ends with
                // count 1.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getList().get(i).isCheck()) {
                        quxiaoguanzhu(adapter.getList().get(i).getMerchant_id(), "6");
                        adapter.removeItem(i);
                        System.out.println("---------删除" + i);
                        i--;
                    }
                }
            }
            // The flag is flipped after the branch, so the branch above sees the old mode;
            // notifyDataSetChanged redraws rows so bindData shows or hides the check images.
            isEdit = !isEdit;
            adapter.notifyDataSetChanged();

        }

    };
    private List<ApplicationInfo> mAppList;
    private FavoritesAdapter adapter;


    @Override
    protected int setLayoutResId() {
        return R.layout.wodeshouchang;
    }

    @Override
    protected void initView() {
        putTitle("我的收藏");
        putRightText("管理");
        // Passing 0 as the flags asks the package manager for the installed applications with no
        // extra metadata.
        mAppList = getPackageManager().getInstalledApplications(0);
        adapter = new FavoritesAdapter();
        // The request is asynchronous, so its rows are added after both lists below already share
        // the adapter.
        loadFavorites();
        swipeListView = (SwipeMenuListView) findViewById(R.id.listview);
        listview1 = (ListView) findViewById(R.id.listview1);
        listview1.setAdapter(adapter);
        swipeListView.setAdapter(adapter);

        // listener item click event
        swipeListView.setOnMenuItemClickListener(menuItemClickListener);


        swipeListView.setOnItemClickListener(itemClickListener);
        listview1.setOnItemClickListener(itemClickListener);
        //编辑的点击
        getRightText().setOnClickListener(editToggleListener);
        swipeListView.setMenuCreator(createSwipeMenuCreator());

    }

    /**
     * 创建侧滑控件
     */
    private SwipeMenuCreator createSwipeMenuCreator() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        return creator;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        System.out.println("-----滑动进么");
        return super.onPrepareOptionsMenu(menu);
    }

    private SwipeMenuListView.OnMenuItemClickListener menuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu,
                                       int index) {

            ApplicationInfo appInfo = mAppList.get(position);
            // The merchant id is read before removeItem, because removal shifts the positions of
            // later items.
            String merchant_id = (adapter.getItem(position)).getMerchant_id();
            quxiaoguanzhu(merchant_id, "6");
            adapter.removeItem(position);

            adapter.notifyDataSetChanged();
            // false : close the menu; true : not close the menu
            return false;
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // In edit mode a tap only flips the item's check state; the actual deletion waits
            // until the user leaves edit mode.
            if (isEdit) {
                adapter.getList().get(position).setCheck(
                        !adapter.getList().get(position).isCheck());
                adapter.notifyDataSetChanged();
            } else {
                System.out.println("------position-" + position);
                Intent intent = new Intent(WoDeShouCang.this, ChangguanXiang.class);
                // ChangguanXiang receives the tapped merchant's id under the "merchant_id" extra.
                intent.putExtra("merchant_id", (adapter.getItem(position)).getMerchant_id());
                startActivity(intent);
            }

        }

    };

    @Override
    public void onClick(View v) {

    }


    /**
     * 取消关注
     */
    private void quxiaoguanzhu(String mid, String svc) {
        // The URL comes from the merchant id and the service string (every caller here passes
        // "6"). A toast appears only when code is 0 and data.cancelled is 1, so deleting several
        // rows can show several toasts.
        String url = HttpUtis.base_dianjiguanzhu(mid, svc);
        HttpUtis.get(url, new HttpUtis.OnAsyncCallBack() {
            @Override
            public void onOk(JSONObject jsonObject) {
                int code = jsonObject.optInt("code");
                if (code == 0) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    int cancelled = data.optInt("cancelled");
                    if (cancelled == 1) {
                        Toast.makeText(WoDeShouCang.this, "删除成功", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFail(int statusCode) {
                System.out.println("------code" + statusCode);
            }
        });
    }

    private void loadFavorites() {
        String url = HttpUtis.base_guanzhuliebiao();
        HttpUtis.get(url, new HttpUtis.OnAsyncCallBack() {

            @Override
            public void onOk(JSONObject jsonObject) {
                int code = jsonObject.optInt("code");
                if (code == 0) {
                    JSONArray data = jsonObject.optJSONArray("data");
                    // An empty array shows the no-favorites toast; a non-empty one adds one
                    // unchecked item for each element.
                    if (data.length() > 0) {

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject optJSONObject = data.optJSONObject(i);
                            String alistprice = optJSONObject.optString("alistprice");//原价
                            String aprice = optJSONObject.optString("aprice");//价格
                            String area = optJSONObject.optString("area");//地区
                            String contract = optJSONObject.optString("contract");
                            String lat = optJSONObject.optString("lat");//纬度
                            String lng = optJSONObject.optString("lng");//经度
                            String merchant_id = optJSONObject.optString("merchant_id");//mid
                            String phone = optJSONObject.optString("phone");//电话号码
                            String title = optJSONObject.optString("title");//店铺名
                            String thumb = optJSONObject.optString("thumb");//头像

                            double apriceValue = DataString.INTSTring(aprice);
                            double alistpriceValue = DataString.INTSTring(alistprice);
                            // The cast truncates toward zero, so if the parse gives 99.9 the list
                            // shows "99".
                            int alistpriceInt = (int) alistpriceValue;
                            int apriceInt = (int) apriceValue;

                            adapter.addItem(new GuanZhuQiuGuanliebiao(new StringBuilder(String.valueOf(alistpriceInt)).toString(), new StringBuilder(String.valueOf(apriceInt)).toString(), area,
                                    contract, lat, lng, merchant_id, phone, title, thumb, false));
                        }

                    } else
                        Toast.makeText(WoDeShouCang.this, "您还没有收藏过店铺哦", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFail(int statusCode) {
                System.out.println("-------code" + statusCode);
            }
        });
    }

    private int dp2px(int dp) {
        // applyDimension multiplies by the display density and the cast truncates; for example, 90
        // dp at density 2.0 gives 180 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // These menu items set the side the swipe menu opens from.
        if (id == R.id.action_left) {
            swipeListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
            return true;
        } else if (id == R.id.action_right) {
            swipeListView.setSwipeDirection(SwipeMenuListView.DIRECTION_RIGHT);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    class FavoritesAdapter extends ListItemAdapter<GuanZhuQiuGuanliebiao> {

        /**
         * Nothing shown here changes this from 0, so every row reports the same view type and any
         * recycled row can be reused.
         */
        private int viewType = 0;

        public FavoritesAdapter() {
            super(WoDeShouCang.this);
        }

        @Override
        public int getItemViewType(int position) {
            return viewType;
        }


        @Override
        public View getView(int position, View v, ViewGroup parent) {
            ItemHolder holder;
            // A new row is inflated only when there is nothing to recycle; a recycled row already
            // carries its holder as its tag.
            if (v == null) {
                v = View.inflate(WoDeShouCang.this, R.layout.shouchang_list_item, null);
                holder = new ItemHolder(v);

            } else {
                holder = (ItemHolder) v.getTag();
            }

            holder.bindData(position);
            return v;
        }


    }


    class ItemHolder {

        SmartImageView home_tou;
        ImageView imageview1;
        TextView tv_home_name, home_dizhi, home_jiage, home_list_yuanjia;


        public ItemHolder(View v) {

            home_tou = (SmartImageView) v.findViewById(R.id.home_tou);
            imageview1 = (ImageView) v.findViewById(R.id.imageview1);
            tv_home_name = (TextView) v.findViewById(R.id.tv_home_name);

            home_dizhi = (TextView) v.findViewById(R.id.home_dizhi);
            home_jiage = (TextView) v.findViewById(R.id.home_jiage);
            home_list_yuanjia = (TextView) v.findViewById(R.id.home_list_yuanjia);


            // Storing the holder as the tag is what lets getView recover it from a recycled view.
            v.setTag(this);

        }

        public void bindData(int i) {
            home_dizhi.setText((adapter.getItem(i).getArea()));
            home_jiage.setText((adapter.getItem(i).getAprice()));
            tv_home_name.setText((adapter.getItem(i).getTitle()));
            // String.valueOf turns a null price into the text "null" instead of failing.
            home_list_yuanjia.setText(new StringBuilder(String.valueOf((adapter.getItem(i).getAlistprice()))).toString());
            home_tou.setImageUrl((adapter.getItem(i).getThumb()));
            // The check image is hidden in normal mode; in edit mode it shows bingo2 for a checked
            // item and bingo1 otherwise.
            if (!isEdit) {
                imageview1.setVisibility(View.GONE);
            } else {
                imageview1.setVisibility(View.VISIBLE);
                if (adapter.getItem(i).isCheck()) {
                    imageview1.setImageResource(R.drawable.bingo2);
                } else {
                    imageview1.setImageResource(R.drawable.bingo1);
                }
            }


        }
    }


}
