/*
 * Shows the user's newest unpaid booking order and lets them pay for it, cancel it or open its
 * details. onCreateView inflates the layout, then loadLatestOrder fetches the order list. It keeps
 * only the first entry, and only when that entry is in state 10 and within 15 minutes of being
 * placed. It adds that order to the adapter and calls qingqiu through loadOrderDetail to fetch its
 * goods; only then is the adapter set on the list. ViewHolder.bind copies up to four goods lines
 * into the row and saves venue, time-slot and price values in fragment fields, which openPayDetail
 * forwards to the payment screen.
 */
package com.solrirex.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.solrirex.DingDanXiangQing;
import com.solrirex.Myapp.Myapp;
import com.solrirex.Mydingdan;
import com.solrirex.R;
import com.solrirex.ZhiFuXiangQing;
import com.solrirex.baseadapter.ListItemAdapter;
import com.solrirex.demo.DingWeifukuanF_Demo;
import com.solrirex.demo.Goods;
import com.solrirex.util.DataString;
import com.solrirex.util.HttpUtis;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class DingWeifukuanF extends Fragment{
	/**
	 * Milliseconds from the moment the list request was sent until the 15-minute payment deadline;
	 * negative once the deadline has passed.
	 */
	private long timeLeft;
	private TextView emptyText;
	private ListView  lstv;
	private OrderAdapter  adapter;
	private View view;
    /**
     * Id of the order shown, set by loadLatestOrder; the cancel request, the pay button and the
     * row click all read this one field rather than the row's own item.
     */
    private String order_id;
    Message msg = new Message();
    private int ay = 0;
    /**
     * Whole-number order amount set by bind from order_amount and sent by openPayDetail as both a
     * string and an int extra.
     */
    private int jiage;//价格
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.mydingdan_wei, null);
		// The adapter and the views found by initview must exist before loadLatestOrder starts,
		// because its callbacks write to all of them.
		adapter = new OrderAdapter();
		initview();
		loadLatestOrder();

		return view;
	}
	
    @SuppressLint("UseValueOf")
	private void loadLatestOrder() {	
    	// The current time is taken before the request is sent, so the remaining time is measured
    	// from the request rather than from the response.
    	final long times = new Date().getTime();
		HttpUtis.get(HttpUtis.base_dingdanliebiao(),//获取订单列表
				new HttpUtis.OnAsyncCallarr() {
					@SuppressLint("UseValueOf")
					@Override
					public void onOk(JSONArray arr) {
						
						// Only the first order in the returned array is considered; any later
						// entries are not looked at.
						JSONObject obj =arr.optJSONObject(0);
                            // With an empty add_time nothing is added, and neither the list nor
                            // the empty text changes visibility.
                            if(!obj.optString("add_time").equals("")){
                            	// add_time must be a decimal string of seconds, since new Long
                            	// throws NumberFormatException otherwise.
                            	Long deadline = new Long(obj.optString("add_time"));
                            	// 下单时间(秒)转毫秒，再加15分钟的付款期限
                            	deadline=900*1000l+1000l*deadline;
                            	// deadline is now in milliseconds: for add_time 1000 it is
                            	// 1000*1000 + 900*1000 = 1,900,000 ms, fifteen minutes after the
                            	// order was placed.
                            	timeLeft = deadline-times;
                            	System.out.println("------- 系统返回时间---"+deadline );
                            	System.out.println("-------当前时间---"+times );
                            	System.out.println("-------相差时间"+((deadline-times)));
                            	// The order is shown only if it is unpaid (state 10) and the
                            	// deadline is still ahead; otherwise the list is hidden and the
                            	// empty text shown.
                            	if(obj.optString("order_state").equals("10")
                            			&&deadline>times){//订单状态10:未付款
                            		final  String add_time=obj.optString("add_time");//下单时间
                            		final  String courts =obj.optString("courts");//场馆
                            		final  String day=obj.optString("day");//预定的天日期
                            		final  String evaluation_state=obj.optString("evaluation_state");
                            		final  String goods_amount=obj.optString("goods_amount");//商品总价格
                            		final  String order_amount=obj.optString("order_amount");//订单总价格
                            		final  String order_from=obj.optString("order_from");//订单来源
                            		// Stored on the fragment, not in a local, so later clicks and
                            		// the cancel request can use it.
                            		DingWeifukuanF.this.order_id=obj.optString("order_id");//订单编号
                            		final  String order_ops=obj.optString("order_ops");
                            		final  String order_sn=obj.optString("order_sn");//订单号码
                            		final  String order_state=obj.optString("order_state");
                            		final  String order_type=obj.optString("order_type");//订单类型
                            		final  String pay_state=obj.optString("pay_state");//是否付款
                            		final  String payment_code=obj.optString("payment_code");//支付方式
                            		final  String payment_time=obj.optString("payment_time");
                            		final  String refund_amount=obj.optString("refund_amount");
                            		final  String refund_state=obj.optString("refund_state");
                            		final  String mch=obj.optString("mch");
                            		System.out.println("------o"+DingWeifukuanF.this.order_id);
	        						// The item goes in first, into an adapter that holds nothing
	        						// yet at this point, which is why loadOrderDetail is told to
	        						// fill index 0.
	        						adapter.addItem(new DingWeifukuanF_Demo(add_time, courts, day, 
	        								evaluation_state, goods_amount, order_amount, order_from, 
	        								DingWeifukuanF.this.order_id, order_ops, order_sn, order_state, order_type, pay_state, payment_code,
	        								payment_time, refund_amount, refund_state, mch));
	        						// Goods are fetched in a second request; the list gets its
	        						// adapter only when that request succeeds.
	        						loadOrderDetail(DingWeifukuanF.this.order_id,true,0);
	        						emptyText.setVisibility(View.GONE);
                            	}else{
								  lstv.setVisibility(View.GONE);
	        						emptyText.setVisibility(View.VISIBLE);
                            	}
                            }	
					}

					@Override
					public void onFail(int code) {
						System.out.println("----------code"+code);
					}
				},new HttpUtis.Onokkong() {//判断如果没有订单的话!
					
					@Override
					public void kong(int a) {//没有数据
						System.out.println("--------a"+a);
						lstv.setVisibility(View.GONE);
						emptyText.setVisibility(View.VISIBLE);
					}
				},"abc");
	}

    @SuppressLint("UseValueOf")
	private void loadOrderDetail(String order_id, boolean fillItem, int itemIndex) {
    	if(fillItem){
    		qingqiu(order_id,fillItem,itemIndex);
    		
    	}else{
    		System.out.println("----ay2"+itemIndex);
    		qingqiu(order_id,fillItem,itemIndex);
    	}
	}

	/**
	 * Fetches one order's detail and, when fillItem is true, appends each goods entry to the
	 * adapter item at itemIndex, so that index must already exist in the adapter list.
	 */
	private void qingqiu(final String order_id, final  boolean fillItem, final int itemIndex) {
    	//---------订单详情
/*    	goods 场馆详情数组
    	court_id 场馆id
    	day 时间戳
    	hour 小时
    	goods_name 场馆名字/固定时间段
    	goods_num 此时间段个数
    	goods_price 此时间段价格
    	goods_type 类型
*/    	HttpUtis.get(HttpUtis.base_dingdanxiangxi(order_id), new HttpUtis.OnAsyncCallBack() {
				
				@SuppressLint("UseValueOf")
				@Override
				public void onOk(JSONObject obj) {
					String addr =obj.optString("addr");//场馆地址
					String mch = obj.optString("mch");//场馆名称
					String order_amount = obj.optString("order_amount");//订单总价格
					String order_sn = obj.optString("order_sn");
					String lat= obj.optString("lat");
					String lng=obj.optString("lng");
					String order_state=obj.optString("order_state");
					JSONArray goods = obj.optJSONArray("goods");
					new Double(order_amount).doubleValue();
					
					// The response must contain a goods array, as its length is read without a
					// null check.
					int len=goods.length();
					for (int i = 0; i < len; i++) {
						JSONObject obj1 = goods.optJSONObject(i);
						String court_id = obj1.optString("court_id");//场馆ID
						String day =obj1.optString("day");
						String goods_name =obj1.optString("goods_name");//场地信息
						String goods_num=obj1.optString("goods_num");//此时间段个数
						String goods_price = obj1.optString("goods_price");//此时间段价格
						String goods_type = obj1.optString("goods_type");
						String hour= obj1.optString("hour");
						
                        String svc= obj1.optString("svc");
                        
						{
						    // The price is parsed as a double and truncated toward zero, so
						    // "45.80" becomes 45 and is stored as the string "45".
						    double money = new Double(goods_price);
						    int mon = (int)money;
						    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd"); 
						    // day holds seconds; appending three zeros turns it into milliseconds,
						    // so "86400" becomes 86400000, one day after the epoch.
						    Long long1 = Long.valueOf(day+"000");
						    String date = simpleDateFormat.format(new Date(long1));

						    System.out.println("----pp----场地信息"+goods_name);
						    System.out.println("---po-----"+goods_price);
						    System.out.println("-----bb"+fillItem);
						    // Goods are attached only when fillItem is true; otherwise the loop
						    // only parses them.
						    if(fillItem){
			                    adapter.getList().get(itemIndex).addGoods(new Goods(court_id,day, 
			    								goods_name, goods_num, String.valueOf(mon), goods_type, hour, svc));
						    }
						    
						}								
					}	
					// Setting the adapter here, after the goods are attached, means the first
					// getView already sees the item's goods list.
					lstv.setAdapter(adapter);
								
				}

				@Override
				public void onFail(int code) {
					System.out.println("-----code"+code);
				}
			});
	}

	/**
	 * Must run after onCreateView has inflated view, because both lookups go through it.
	 */
	private void initview() {
		emptyText = (TextView) view.findViewById(R.id.textview1);
		lstv = (ListView) view.findViewById(R.id.listView1);
		
	}
    
	/*
	 取消未支付订单
	 */
	private void quxiaodingdan(){
		// The cancel URL carries the session id from the app object and the order_id field, so it
		// targets whatever order loadLatestOrder stored last.
		String url = "https://api.sports.example/api/order/cancel/"
		  	      + "sid/"+Myapp.getMyapp().getHq().getSid()
		  	      + "/order_id/"+order_id;
		System.out.println("----------"+order_id);
		HttpUtis.get(url, new HttpUtis.OnAsyncCallBack() {
			
			@Override
			public void onOk(JSONObject obj) {
				//取消订单结果,取消成功则为 OK
				if(obj.optString("code").equals("0")&&obj.optString("msg").equals("OK")){
						// Cancellation counts as done only when code is "0" and msg is "OK"; index
						// 0 is removed because loadLatestOrder adds at most one order.
						adapter.removeItem(0);
						Toast.makeText(Mydingdan.man, "订单取消成功!", Toast.LENGTH_LONG).show();
						emptyText.setVisibility(View.VISIBLE);
				}else{
					// Any other reply, like a failed request, leaves the order in the list and
					// asks the user to retry.
					Toast.makeText(Mydingdan.man, "网络较慢请重试!", Toast.LENGTH_LONG).show();
				}
				
			}
			
			@Override
			public void onFail(int code) {
				System.out.println("-------code"+code);
				Toast.makeText(Mydingdan.man, "网络较慢请重试!", Toast.LENGTH_LONG).show();
			}
		});
	}
     /**
      * Adapter over the unpaid orders, using the host activity Mydingdan.man as its context.
      */
     class OrderAdapter extends ListItemAdapter<DingWeifukuanF_Demo> {
    	 public OrderAdapter() {
    		 super(Mydingdan.man);
    	 }
    		/**
    		 * 绑定数据后，告诉ListView绘制什么样子的Item。
    		 */
    		@SuppressLint("ViewHolder")
    		@Override
    		public View getView(int position, View con, ViewGroup parent) {
    			ViewHolder holder = null;
    			// A new row gets a fresh MyListener stored in the shared field before the
    			// ViewHolder is built, because the ViewHolder constructor attaches whatever
    			// mylistener holds at that moment to the pay button; swapping the two lines would
    			// attach the previous row's listener, or null for the first row.
    			if (con == null) {
    				con = View.inflate(Mydingdan.man,R.layout.dingdanwei_item, null);
    				mylistener = new MyListener(position);  				
    				holder = new ViewHolder(con, position);
    			} else {
    				// A recycled row reuses the holder saved by setTag in the ViewHolder
    				// constructor, and bind rewrites its text for the new position.
    				holder = (ViewHolder) con.getTag();
    			} 			
    			holder.bind(position);
    			return con;
    			 
    		}
    	 
     }
     /**
      * Shared slot that getView fills just before each ViewHolder constructor reads it.
      */
     MyListener mylistener;
  	/**
  	 * Pay-button listener; onClick reads the fragment's order_id, not mPosition, hands it to the
  	 * app object and then opens the payment screen.
  	 */
  	private class MyListener implements View.OnClickListener{
  		int mPosition;
  		public MyListener(int inPosition) {
  			mPosition = inPosition;
  		}
  		
  		@Override
  		public void onClick(View v) {
Myapp.getMyapp().setOrder_id(order_id);
openPayDetail();
  			
  		}
  	}
   
   /**
    * Caches one row's views and wires its clicks: the row opens the order detail screen,
    * ding_chakan asks to cancel, and ding_fukuan opens payment.
    */
   class ViewHolder {
	   
	   TextView ding_wait;
	   TextView ding_changdi;
	   TextView ding_changdi2;
	   TextView ding_changdi3;
	   TextView ding_changdi4;
	   TextView yuding_shijian;
	   TextView yuding_shijian2;
	   TextView yuding_shijian3;
	   TextView yuding_shijian4;
	   TextView yuding_riqi;
	   TextView yuding_riqi2;
	   TextView yuding_riqi3;
	   TextView yuding_riqi4;
	   TextView ding_money;
	   TextView ding_money2;
	   TextView ding_money3;
	   TextView ding_money4;
	   
	   
       LinearLayout linearlayout2;
       LinearLayout linearlayout3;
       LinearLayout linearlayout4;
       
       TextView ding_name;
       TextView ding_xiangmu;
       TextView ding_zongchangshu;
       TextView ding_zongjia;
       TextView ding_yiquxiao;
       TextView ding_chakan;
       TextView ding_fukuan;

       public ViewHolder(View layout, int position) {
           // Cache the inflated view to avoid future lookups on the layout
          

           ding_changdi = (TextView) layout.findViewById(R.id.ding_changdi);
           ding_changdi2 = (TextView) layout.findViewById(R.id.ding_changdi2);
           ding_changdi3 = (TextView) layout.findViewById(R.id.ding_changdi3);
           ding_changdi4 = (TextView) layout.findViewById(R.id.ding_changdi4);
           
           yuding_shijian = (TextView) layout.findViewById(R.id.yuding_shijian);
           yuding_shijian2 = (TextView) layout.findViewById(R.id.yuding_shijian2);
           yuding_shijian3 = (TextView) layout.findViewById(R.id.yuding_shijian3);
           yuding_shijian4 = (TextView) layout.findViewById(R.id.yuding_shijian4);
           
           yuding_riqi = (TextView) layout.findViewById(R.id.yuding_riqi);
           yuding_riqi2 = (TextView) layout.findViewById(R.id.yuding_riqi2);
           yuding_riqi3 = (TextView) layout.findViewById(R.id.yuding_riqi3);
           yuding_riqi4 = (TextView) layout.findViewById(R.id.yuding_riqi4);
           
           ding_money = (TextView) layout.findViewById(R.id.ding_money);
           ding_money2 = (TextView) layout.findViewById(R.id.ding_money2);
           ding_money3 = (TextView) layout.findViewById(R.id.ding_money3);
           ding_money4 = (TextView) layout.findViewById(R.id.ding_money4);
           
           linearlayout2 = (LinearLayout) layout.findViewById(R.id.linearlayout2);
           linearlayout3 = (LinearLayout) layout.findViewById(R.id.linearlayout3);
           linearlayout4 = (LinearLayout) layout.findViewById(R.id.linearlayout4);
           
           ding_name = (TextView) layout.findViewById(R.id.ding_name);
           ding_xiangmu = (TextView) layout.findViewById(R.id.ding_xiangmu);
           ding_zongchangshu = (TextView) layout.findViewById(R.id.ding_zongchangshu);
           ding_zongjia = (TextView) layout.findViewById(R.id.ding_zongjia);
           ding_yiquxiao = (TextView) layout.findViewById(R.id.ding_yiquxiao);
           ding_chakan = (TextView) layout.findViewById(R.id.ding_chakan);
           // The detail intent carries no extras, so the order id reaches that screen only through
           // the app object's order_id2.
           layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent =new Intent(Mydingdan.man,DingDanXiangQing.class);
					Myapp.getMyapp().setOrder_id2(order_id);
					startActivity(intent);
				}
			});
           
          
           ding_chakan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("-------jinglaiba ");
				xianshiDol();
				
				}
		});
                    
           ding_fukuan = (TextView) layout.findViewById(R.id.ding_fukuan);
           ding_fukuan.setTag(position);
           ding_fukuan.setOnClickListener(mylistener);
           // Storing the holder as the row's tag lets getView reuse it for recycled rows.
           layout.setTag(this);
       }

       
       /*
               取消订单 
       */
       private void xianshiDol(){
   		System.out.println("-----------sadhasd");
   		
   		new AlertView("取消订单", "您确定是否要取消此订单吗?", null, null,
   			    new String[]{"取消","确定"},
   			    Mydingdan.man, AlertView.Style.Alert, new OnItemClickListener(){
   			@Override
   			public void onItemClick(Object o,int position){
   				// Buttons are indexed in array order, so only the second one, 确定, runs the cancel
   				// request; any other index does nothing.
   				switch (position) {
   				case 1:
   					quxiaodingdan();	
   					break;

   				
   				}
   				
   			}
   		}).show();
   	}
                   
       @SuppressLint("NewApi")
       public void bind(final int position) {
    	    	// Besides filling the row, bind writes the fragment fields weekOfDate, riqi,
    	    	// qiuchangName and jiage, which openPayDetail sends later; the last row bound
    	    	// decides their values.
    	    	weekOfDate = DataString.getWeekOfDate(null);
     			riqi=DataString.nianyue(adapter.getItem(position).getOrder_sn());
    	    	qiuchangName = adapter.getItem(position).getMch();
    	    	ding_name.setText(adapter.getItem(position).getMch());
    	    	// An empty order_amount leaves jiage and both price views at their previous
    	    	// values.
    	    	if(!adapter.getItem(position).getOrder_amount().isEmpty()){
    	    		jiage = DataString.INTSTring(adapter.getItem(position).getOrder_amount());
        	    	ding_money.setText(jiage+"");
        	    	ding_zongjia.setText(jiage+"");
    	    	}
    	    	
    	    	// The order id is shown only until case 0 below replaces it with the first part of
    	    	// the first goods name.
    	    	ding_changdi.setText(adapter.getItem(position).getOrder_id());
   	    		// Up to four goods map to four fixed slots; a fifth or later entry falls into
   	    		// default and is not shown.
   	    		for (int i = 0; i < adapter.getItem(position).getList().size(); i++) {
   	    	    		switch (i) {//标题只显示一个,根据返回数据数目判定2个或3个或4个
   						case 0:
   							yuding_shijian.setText(DataString.shifenmiao(adapter.getItem(position).getOrder_sn()));
   							yuding_riqi.setText(DataString.nianyue(adapter.getItem(position).getOrder_sn()));
   							// goods_name must contain a space: "CourtA 10:00-11:00" gives a[0]
   							// "CourtA" for the venue view and a[1] "10:00-11:00" for the time
   							// view; without a space, reading a[1] throws
   							// ArrayIndexOutOfBoundsException.
   							String a[] = adapter.getItem(position).getList().get(i).getGoods_name().split(" ");
   							System.out.println("------a[]	--"+a[0]+"asdasdasd"+a[1]);
   	    	    			ding_changdi.setText(a[0]);
   	    	    			yuding_shijian.setText(a[1]);
   	    	    			
   	    	    			
   	    	    			
   	    	    			// The slot price replaces the order total set above; it is the
   	    	    			// truncated whole number stored by qingqiu.
   	    	    			ding_money.setText(adapter.getItem(position).getList().get(i).getGoods_price());
   	    	    			changdi1 =a[0];
   	    	    			shijianduan1 = a[1];
   	    	    			
   	    	    			
   							break;
   						case 1:
	    	    			yuding_riqi2.setText(DataString.nianyue(adapter.getItem(position).getOrder_sn()));
	   							// Slots 2 to 4 read goods from the adapter's first item, which
	   							// matches position only while the adapter holds the single order
	   							// loadLatestOrder adds.
	   							String a2[] = adapter.getList().get(0).getList().get(i).getGoods_name().split(" ");
	                     System.out.println("------a[]	--"+a2[0]+"asdasdasd"+a2[1]);
	                     ding_changdi2.setText(a2[0]);
	                     yuding_shijian2.setText(a2[1]);
	                     // The extra slot layouts are made visible only when their goods entry
	                     // exists.
	                     linearlayout2.setVisibility(View.VISIBLE);
		    			 ding_money2.setText(adapter.getItem(position).getList().get(i).getGoods_price());
		    			 changdi2 =a2[0];
		    			 shijianduan2 = a2[1];
						break;
   						case 2:
   							
		    	    			
		    	    			yuding_riqi3.setText(DataString.nianyue(adapter.getItem(position).getOrder_sn()));
	   							String a3[] = adapter.getList().get(0).getList().get(i).getGoods_name().split(" ");
	                            System.out.println("------a[]	--"+a3[0]+"asdasdasd"+a3[1]);
	                            ding_changdi3.setText(a3[0]);
	                            yuding_shijian3.setText(a3[1]);
	                            linearlayout3.setVisibility(View.VISIBLE);
		    	    			ding_money3.setText(adapter.getItem(position).getList().get(i).getGoods_price());
		    	    			changdi3 =a3[0];
		    	    			shijianduan3 = a3[1];
   							break;
   						case 3:
   							
		    	    			
		    	    			yuding_riqi4.setText(DataString.nianyue(adapter.getItem(position).getOrder_sn()));
	   							String a4[] = adapter.getList().get(0).getList().get(i).getGoods_name().split(" ");
	                            System.out.println("------a[]	--"+a4[0]+"asdasdasd"+a4[1]);
	                            ding_changdi4.setText(a4[0]);
	                            yuding_shijian4.setText(a4[1]);
	                            linearlayout4.setVisibility(View.VISIBLE);
		    	    			ding_money4.setText(adapter.getItem(position).getList().get(i).getGoods_price());
		    	    			changdi4 =a4[0];
		    	    			shijianduan4 = a4[1];
   							break;
   						default:
   							break;
   							}
   						}     				
       		}
       }
	
	/*
		传给支付详情页的值
	*/
	private  String changdi1,shijianduan1,changdi2,shijianduan2,changdi3,shijianduan3,changdi4,shijianduan4,weekOfDate
     ,riqi,qiuchangName;
	/**
	 * Opens the payment screen with the values bind saved in the fields above. The changdi and
	 * shijianduan fields stay null until bind fills their slot, so an order with two goods sends
	 * only changdi1, changdi2, shijianduan1 and shijianduan2.
	 */
	private void openPayDetail() {
		Intent intent = new Intent(Mydingdan.man,ZhiFuXiangQing.class);	
		
		//下单页面需要刷新的项目
		intent.putExtra("zhongshu", jiage+"");
		intent.putExtra("weekOfDate",weekOfDate);
		intent.putExtra("yyyy-MM-dd", riqi);
		intent.putExtra("getQiu_juli", qiuchangName);
		intent.putExtra("jiage1", jiage);
		if (shijianduan1!=null) {
			intent.putExtra("shijianduan1", shijianduan1);
		}
		if (shijianduan2!=null) {
			intent.putExtra("shijianduan2", shijianduan2);
		}
		if (shijianduan3!=null) {
			intent.putExtra("shijianduan3", shijianduan3);
		}
		if (shijianduan4!=null) {
			intent.putExtra("shijianduan4", shijianduan4);
		}
		if (changdi1!=null) {
			intent.putExtra("changdi1", changdi1);
		}
		if (changdi2!=null) {
			intent.putExtra("changdi2", changdi2);
		}
		if (changdi3!=null) {
			intent.putExtra("changdi3", changdi3);
		}
		if (changdi4!=null) {
			intent.putExtra("changdi4", changdi4);
		}
		
		System.out.println("--------------weekOfDate-"+weekOfDate);
		System.out.println("--------------zhongshu-"+jiage);
		System.out.println("--------------getQiu_juli-"+qiuchangName);
		System.out.println("--------------shijianduan1-"+shijianduan1);
		System.out.println("--------------shijianduan2-"+shijianduan2);
		System.out.println("--------------shijianduan3-"+shijianduan3);
		System.out.println("--------------shijianduan4-"+shijianduan4);
		System.out.println("--------------changdi1-"+changdi1);
		System.out.println("--------------changdi2-"+changdi2);
		System.out.println("--------------changdi3-"+changdi3);
		System.out.println("--------------changdi4-"+changdi4);
		startActivity(intent);
		// The host activity is finished after the payment screen starts, so going back does not
		// return to this list.
		Mydingdan.man.finish();
	}
	
	


}
