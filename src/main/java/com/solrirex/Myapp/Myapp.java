/*
 * Holds process-wide state for the app's screens in one Application object, which other code
 * reaches through the static myapp reference or getMyapp. On first run, onCreate fills that
 * reference and creates the shared lists, the GPS helper, the member-info holder, the HTTP client
 * with its timeout and the WeChat API object. It then always calls initPush to register the Umeng
 * message and notification-click handlers. Screens pass values to one another through the setters
 * and getters, so each field keeps whatever the last writer stored. The list fields and helpers
 * stay null until onCreate has run, and the add methods throw NullPointerException if called
 * earlier.
 */
package com.solrirex.Myapp;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.solrirex.R;
import com.solrirex.demo.BenDinJingWeiDu;
import com.solrirex.demo.DingWeifukuanF_Demo;
import com.solrirex.demo.FanHuiZhuangTai;
import com.solrirex.demo.H_quanmingxi;
import com.solrirex.demo.HuiYuanXinXiTags;
import com.solrirex.demo.TongZhiZhiFuBao;
import com.solrirex.demo.ZhuChe;
import com.solrirex.demo.duixiang;
import com.solrirex.util.GetGPS;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class Myapp extends Application {
    /**
     * Set only inside onCreate and only while still null, so it is null until the Application is
     * created and then keeps pointing at the first instance.
     */
    public static Myapp myapp;
    private static final String TAG=Myapp.class.getName();
    /** 微信分享的id **/
    private static final String WEIXINAPP_ID="WEIXIN_APP_ID_PLACEHOLDER";
    /** 这是QQ分享的id**/
    private final String APP_ID="QQ_APP_ID_PLACEHOLDER";
    /**
     * Returns the instance constant APP_ID, which the comment above calls the QQ share id; nothing
     * in this class uses it itself.
     */
    public String getAPP_ID()
    {
        return this.APP_ID;
    }
    /** 这是用来判断商家的类别 比如 再吉,美食等 **/
    private int type;
    /** 实例化微信factory **/
    private static IWXAPI api;

    /**
     * Returns the live list, not a copy, so changes made by one caller are seen by every other
     * reader; null before onCreate or after setXingxi(null).
     */
    public List<duixiang> getXingxi() {
        return xingxi;
    }

    /**
     * Same live-list rule as getXingxi: entries added through addD_D2 are shared with every
     * caller.
     */
    public List<DingWeifukuanF_Demo> getD_D2() {
        return D_D2;
    }
    /**
     * Throws NullPointerException if D_D2 has not yet been created by onCreate.
     */
    public void addD_D2(DingWeifukuanF_Demo d) {
        this.D_D2.add(d);
    }

    /**
     * Appends to xingxi; throws NullPointerException before onCreate or after setXingxi(null) has
     * cleared the list.
     */
    public void add(duixiang x) {
        this.xingxi.add(x);
    }
    /**
     * Replaces the shared list outright, so references obtained earlier from getXingxi no longer
     * see later additions.
     */
    public void setXingxi(List<duixiang> xingxi) {
        this.xingxi = xingxi;
    }
    /** 用来判断是否点击过按摩中的抢多久  ****/
    private int ba;
    /** 用来判断用户点击的是定位,还是选择城市的 ,
     *  true 手动,false 智能定位
     *  默认是智能定位
     * **/
    private boolean dingwei_or_xuanzheng;
    /** 用来判断是哪个商家的 订位 ,进行跳转的界面处理 ***/
    private List<DingWeifukuanF_Demo> D_D;
    /** 用来判断是哪个商家的 等位 ,进行跳转的界面处理 ***/
    private List<DingWeifukuanF_Demo> D_D2;
    public List<DingWeifukuanF_Demo> getD_D() {
        return D_D;
    }
    /**
     * Throws NullPointerException if called before onCreate has created D_D.
     */
    public void addD_D(DingWeifukuanF_Demo D) {
        this.D_D.add(D);
    }
    public int getBa() {
        return ba;
    }
    public void setBa(int ba) {
        this.ba = ba;
    }
    public boolean isDingwei_or_xuanzheng() {
        return dingwei_or_xuanzheng;
    }
    public void setDingwei_or_xuanzheng(boolean dingwei_or_xuanzheng) {
        this.dingwei_or_xuanzheng = dingwei_or_xuanzheng;
    }
    /** 获取列表中的城市名字 **/
    private String chengshi;
    public String getChengshi() {
        return chengshi;
    }

    public void setChengshi(String chengshi) {
        this.chengshi = chengshi;
    }
    /*** 用来判断 获取定位 **/
    private Boolean homebooldiqu=false;
    /**
     * Boxed Boolean, so after a setter is given null, code that unboxes the getter's result, for
     * example in an if, throws NullPointerException; both flags start false.
     */
    private Boolean homebooldiqu2=false;

    public Boolean getHomebooldiqu() {
        return homebooldiqu;
    }

    public void setHomebooldiqu(Boolean homebooldiqu) {
        this.homebooldiqu = homebooldiqu;
    }
    public Boolean getHomebooldiqu2() {
        return homebooldiqu2;
    }

    public void setHomebooldiqu2(Boolean homebooldiqu2) {
        this.homebooldiqu2 = homebooldiqu2;
    }
    /** 用来放定位的地址 **/
    private String[] dingweidizhi=new String[3];

    /**
     * Returns the three-slot array itself; callers fill and read its elements directly, and each
     * slot is null until something writes it.
     */
    public String[] getDingweidizhi() {
        return dingweidizhi;
    }

    private String touxiang;
    public String getTouxiang() {
        return touxiang;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }

    public boolean getBooldiqu() {
        return booldiqu;
    }

    public void setBooldiqu(boolean booldiqu) {
        this.booldiqu = booldiqu;
    }

    /**
     * Primitive flag read through getBooldiqu; defaults to false.
     */
    private boolean booldiqu;
    /** 用来判断从那个页面,进入的登录的 ,是
     *       * 从绘制个人 中心的页面进的true
     *       * 还是从领取优惠券进的 tiaojian=false
     *        **/
    public boolean isTiaojian() {
        return tiaojian;
    }

    public void setTiaojian(boolean tiaojian) {
        this.tiaojian = tiaojian;
    }

    private boolean tiaojian=false;

    /**
     * Non-null after onCreate, which creates an empty HuiYuanXinXiTags, unless a caller later
     * stores null through setHuiyuan.
     */
    public HuiYuanXinXiTags getHuiyuan() {
        return huiyuan;
    }

    public void setHuiyuan(HuiYuanXinXiTags huiyuan) {
        this.huiyuan = huiyuan;
    }

    /** 会员信息的设置 **/
    private HuiYuanXinXiTags huiyuan;

    public int getNianling() {
        return nianling;
    }

    public void setNianling(int nianling) {
        this.nianling = nianling;
    }

    private int nianling;

    public String getDiqu() {
        return diqu;
    }

    public void setDiqu(String diqu) {
        this.diqu = diqu;
    }

    private String diqu;
    /**开始定位**/
    private GetGPS getgps;
    /**
     * Created once in onCreate with this Application as its context and never replaced, so every
     * screen shares the same GetGPS object; null before onCreate.
     */
    public GetGPS getGetgps() {
        return getgps;
    }
    /**
     * Like getgps, created once in onCreate and only readable afterwards, with no setter.
     */
    private BenDinJingWeiDu jwd;
    public BenDinJingWeiDu getJwd() {
        return jwd;
    }
    private String appname;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }
    private String mKeyWord;

    public String getmKeyWord() {
        return mKeyWord;
    }

    public void setmKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }
    private String openid;
    /***
     * 每个页面启动service的判断标记
     */
    private int fuwubiaoji=0;
    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getFuwubiaoji() {
        return fuwubiaoji;
    }

    public void setFuwubiaoji(int fuwubiaoji) {
        this.fuwubiaoji = fuwubiaoji;
    }

    public boolean isPanduan() {
        return panduan;
    }

    public void setPanduan(boolean panduan) {
        this.panduan = panduan;
    }

    private boolean panduan;
    /**
     * Static, so it can be read without an instance; null until the first onCreate has called
     * WXAPIFactory.createWXAPI.
     */
    public static IWXAPI getApi() {
        return api;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null means nothing has been stored yet; isHq reports that state.
     */
    private H_quanmingxi Hq=null;
    private AsyncHttpClient async=null;
    /**
     * Creates a client on demand only when none exists; a client made here before onCreate keeps
     * the library's default timeout, and onCreate then replaces it with the one that has the
     * 8-second timeout.
     */
    public AsyncHttpClient  getAsync()
    {
        if(async==null)
        {
            async=new AsyncHttpClient();
        }
        return async;
    }
    /** 用来判断支付后,用来判断订单状态**/


    private TongZhiZhiFuBao zhifu;


    public TongZhiZhiFuBao getZhifu() {
        return zhifu;
    }

    public void setZhifu(TongZhiZhiFuBao zhifu) {
        this.zhifu = zhifu;
    }

    public String getYudingri() {
        return yudingri;
    }

    public void setYudingri(String yudingri) {
        this.yudingri = yudingri;
    }

    /** 所订那天: 北京时间零点的秒数 **/
    private String yudingri;
    /** 支付类型  **/
    private String zhifuleixin=null;
    /** 订单号  **/
    private String order_id=null;


    /**
     * Returns the ZhuChe created in onCreate; there is no setter, so callers change its contents
     * rather than replace it.
     */
    public ZhuChe getZC() {
        return ZC;
    }

    /**
     * Starts at -1 until a caller stores a position; the field comment ties it to which page a
     * WebView shows.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** 用到WEBVIEW  打开HTTP ,用来判断显示那个  **/
    private int position=-1;
    private boolean bPP;
    public boolean isbPP() {
        return bPP;
    }

    public void setbPP(boolean bPP) {
        this.bPP = bPP;
    }

    /**
     * A single region number starting at 0, kept apart from the list held in quyuhaoList.
     */
    public int getQuyuhao() {
        return quyuhao;
    }

    public void setQuyuhao(int quyuhao) {
        this.quyuhao = quyuhao;
    }

    /** 行政区域号 **/
    private int quyuhao=0;


    /**
     * Returns the live list created in onCreate, or whatever list setQuyuhaoList last stored,
     * including null.
     */
    public List<Integer> getQuyuhaoList() {
        return quyuhaoList;
    }

    public void setQuyuhaoList(List<Integer> quyuhaoList) {
        this.quyuhaoList = quyuhaoList;
    }


    /**
     * quyuhaoList is null until onCreate, and setQuyuhaoList(null) makes this throw again.
     */
    public void addQuyuhao(Integer integer) {
        quyuhaoList.add(integer);
    }

    public List<FanHuiZhuangTai> getList() {
        return list;
    }

    public void setList(List<FanHuiZhuangTai> list) {
        this.list = list;
    }
    /**
     * Throws NullPointerException while list is null, that is before onCreate or after
     * setList(null).
     */
    public void addList(FanHuiZhuangTai f) {
        this.list.add(f);
    }

    /** 行政区域的编号 **/
    private List<Integer> quyuhaoList=null;

    /** 开通会议状态 **/
    private List<FanHuiZhuangTai> list=null;


    public H_quanmingxi getHq() {
        return Hq;
    }

    public void setHq(H_quanmingxi hq) {
        Hq = hq;

    }

    /**
     * True once any H_quanmingxi has been stored with setHq, false while Hq is null; storing null
     * through setHq turns it back to false.
     */
    public boolean isHq() {
        if(Hq==null)
        {
            return false;
        }
        else
        {
            /** 填表了**/
            return true;}


    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getZhifuleixin() {
        return zhifuleixin;
    }

    public void setZhifuleixin(String zhifuleixin) {
        this.zhifuleixin = zhifuleixin;
    }


    /**
     * Created in onCreate and never reassigned in this class, so getZC returns null only before
     * onCreate.
     */
    private ZhuChe ZC=null;
    public static Myapp getMyapp() {
        return myapp;
    }


    /**
     * The framework calls this once per Application instance before any activity starts, so the
     * lists and helpers set here exist before screens use them.
     */
    @Override
    public void onCreate() {

        super.onCreate();

        // Only the first instance to get here becomes myapp and has its fields created; any later
        // instance keeps null lists and helpers while still running initPush.
        if(myapp==null)
        {
            myapp = this;
            // Passes myapp, which at this point is this same object.
            getgps=new GetGPS(myapp);
            huiyuan=new HuiYuanXinXiTags();
            D_D=new ArrayList<DingWeifukuanF_Demo>();
            D_D2=new ArrayList<DingWeifukuanF_Demo>();
            jwd=new BenDinJingWeiDu();
            // Replaces any client getAsync may have created earlier, so the shared client always
            // gets the timeout set below.
            async=new AsyncHttpClient();
            list=new ArrayList<>();
            xingxi=new ArrayList<>();
            ZC=new ZhuChe();
            quyuhaoList=new ArrayList<>();
            // The third argument is the SDK's signature-check flag, passed as false; the result is
            // kept in the static api for getApi.
            api = WXAPIFactory.createWXAPI(this, WEIXINAPP_ID, false);
            // The timeout is in milliseconds: 8 * 1000 = 8000 ms, so each request through this
            // client gets eight seconds.
            async.setTimeout(8*1000);//设置8秒的超时
        }
       // Outside the guard, so push registration runs on every onCreate call even when the shared
       // state above was already set.
       initPush();
    }
    private PushAgent mPushAgent;
    private void initPush(){
        // The PushAgent for this context is kept in mPushAgent; debug mode below turns on the
        // SDK's debug output.
        mPushAgent = PushAgent.getInstance(this);
        //友盟推送 调试
        mPushAgent.setDebugMode(true);

        // Covers two cases: custom messages arrive in dealWithCustomMessage, and the visible
        // notification for a message is built in getNotification.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // The Handler binds to the Looper of the thread calling dealWithCustomMessage, so
                // the Runnable runs later on that same thread; a thread without a Looper makes
                // this constructor throw.
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        // 对自定义消息的处理方式，点击或者忽略
                        boolean isClickOrDismissed = true;
                        if(isClickOrDismissed) {
                            //自定义消息的点击统计
                            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        } else {
                            //自定义消息的忽略统计
                            UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
                        }
                        // Shows the message's custom payload text as a long toast, after UTrack
                        // has recorded the click.
                        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();

                    }
                });
            }

            @Override
            public Notification getNotification(Context context,
                                                UMessage msg) {
                // builder_id picks the layout: 1 builds a notification from the app's own
                // notification_view layout, and any other id goes to the SDK's default style.
                switch (msg.builder_id) {
                    case 1:
                        System.out.println("----msg"+msg.toString());
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        // Icons come from the SDK's getLargeIcon and getSmallIconId for this
                        // message, so the custom layout shows the same small icon as the status
                        // bar entry.
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));

                        builder.setContent(myNotificationView);
                        builder.setSmallIcon(getSmallIconId(context, msg));
                        // setAutoCancel(true) removes the notification from the shade when the
                        // user taps it.
                        builder.setContentTitle(msg.title).setContentText(msg.text).setTicker(msg.ticker).setAutoCancel(true);
                        Notification mNotification = builder.build();
                        // Assigns the custom RemoteViews straight onto the built Notification as
                        // well, so that layout is what the system displays.
                        mNotification.contentView = myNotificationView;

                        return mNotification;
                    default:
                        //其他builder_id使用默认的通知样式
                        return super.getNotification(context, msg);
                }
            }

        };



        // Installs the handler above so the SDK calls it for incoming messages.
        mPushAgent.setMessageHandler(messageHandler);
        // Notification taps go to CustomNotificationHandler, a separate class whose behaviour is
        // defined there.
        CustomNotificationHandler notificationClickHandler = new CustomNotificationHandler();
        mPushAgent.setNotificationClickHandler(notificationClickHandler);




    }
    /**
     * Null until onCreate creates an empty list; getXingxi, setXingxi and add above all work on
     * this field.
     */
    private List<duixiang> xingxi=null;
    private String order_id2;

    public String getOrder_id2() {
        return order_id2;
    }

    public void setOrder_id2(String order_id2) {
        this.order_id2 = order_id2;
    }

    /**
     * position2 has no initializer, so it reads 0 until set, unlike position, which starts at -1.
     */
    public int getPosition2() {
        return position2;
    }

    public void setPosition2(int position2) {
        this.position2 = position2;
    }

    private int position2;
}
