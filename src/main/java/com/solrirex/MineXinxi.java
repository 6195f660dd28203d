/*
 * Shows the signed-in member's profile and lets the user edit it, reading and writing the shared
 * Myapp object held in man. initView assigns man and then initview fills the fields and sets click
 * listeners, and onResume refreshes the values that the screens launched from onClick can change.
 * Age, height and weight edits go from a dialog to lianjiejiekouxiugainianling, which checks the
 * input and then updates both Utils.xiugaimima and the local model. The avatar path runs from an
 * action sheet to the camera or the gallery, then a crop into jianJiFile, then shangchuantouxiang
 * uploads it and baocuntouxiangdizi saves the returned address.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.loopj.android.http.RequestParams;
import com.solrirex.Myapp.Myapp;
import com.solrirex.activity.BaSeActivity_youshangjiaotupian;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.Utils;
import com.solrirex.view.CustomDialog;
import com.solrirex.view.RoundImageView;
import com.solrirex.xiugai.XiuGaiGerenbeiq;
import com.solrirex.xiugai.xiugailanqiuqiuchang;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 *
 * 个人信息页面
 *
 */
public class MineXinxi extends BaSeActivity_youshangjiaotupian {

    /**
     * Clickable profile rows; initview sets this activity as the click listener of each one.
     */
    private LinearLayout mxx_touxiangshezhi, mxx_nianling, mxx_nicheng, mxx_shoujihao, mxx_mima, mxx_disanfang,
            mxx_xingbie, mxx_changjudi;
    private TextView mxx_ni_name, mxx_phone_num, mxx_changju;
    private boolean isDialogShow;
    private TextView mxx_sex;
    private ImageView myxx_return_minee;
    private Myapp man;
    private RoundImageView mxx_tou;
    private TextView gerenbiaoqian;
    private Bitmap bitmap;
    private TextView mxx_itme_tizong;
    private TextView mxx_itme_shengao;
    private TextView mxx_itme_nianling;
    /**
     * Target of the crop and source of the upload; initImage replaces it on every pick, so it
     * always names the most recent crop.
     */
    private File jianJiFile;
    /**
     * Current year as parsed in initview; the age dialog subtracts the entered age from it to
     * build a birthday.
     */
    private Integer jinnian;
    /**
     * Picture directory set by initImage; initImageCamera builds its file inside it, so initImage
     * must run first.
     */
    private File tupianMulu;
    private TextView changshangweizi;
    ProgressDialog pd;
    TextView tou_xiangce;
    TextView tou_pai;
    TextView tou_quxiao;

    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
    String date = sdf.format(new Date());
    /**
     * Both strings are reset to a single space and rebuilt on every onResume.
     */
    private String personTags = " ";
    private String positionNames = " ";
    /**
     * paiZhaoUri holds the raw camera shot and jianJiUri the cropped output; each is set just
     * before the intent that uses it.
     */
    private Uri paiZhaoUri = null;
    private Uri jianJiUri = null;
    private static final String CHARSET = "utf-8"; // 设置编码
    private static final String TAG = "UploadUtil";
    private static final int TIME_OUT = 10 * 1000; // 超时时间
    /**
     * A camera result starts a crop that uses OPEN_PIC_REQUEST_CODE, so every finished crop, from
     * the camera or the gallery, ends in the upload branch.
     */
    private final int OPEN_CAMERA_REQUEST_CODE = 0x321;
    private final int OPEN_PIC_REQUEST_CODE = 0x322;

    private void initview() {
        // The birth year is the first '-' segment of the birthday, so the age counts whole
        // calendar years and ignores month and day.
        String[] spStr = man.getHq().getBirthday().split("-");
        System.out.println("-----------" + man.getHq().getBirthday());
        jinnian = new Integer(date);
        Integer chushengnian = new Integer(spStr[0]);
        man.setNianling(jinnian - chushengnian);
        System.out.println("-----------" + jinnian + "-" + spStr[0] + "=" + man.getNianling());
        findViewById(R.id.mxx_biaoqian).setOnClickListener(this);
        findViewById(R.id.mxx_changshangweizi).setOnClickListener(this);
        findViewById(R.id.mxx_tizong).setOnClickListener(this);
        mxx_itme_tizong = (TextView) findViewById(R.id.mxx_itme_tizong);
        findViewById(R.id.mxx_shengao).setOnClickListener(this);
        mxx_itme_shengao = (TextView) findViewById(R.id.mxx_itme_shengao);
        changshangweizi = (TextView) findViewById(R.id.changshangweizi);
        gerenbiaoqian = (TextView) findViewById(R.id.gerenbiaoqian);
        mxx_itme_nianling = (TextView) findViewById(R.id.mxx_itme_nianling);
        mxx_changju = (TextView) findViewById(R.id.mxx_changju);
        mxx_touxiangshezhi = (LinearLayout) findViewById(R.id.mxx_touxiangshezhi);
        mxx_nianling = (LinearLayout) findViewById(R.id.mxx_nianling);
        mxx_nicheng = (LinearLayout) findViewById(R.id.mxx_nicheng);
        mxx_shoujihao = (LinearLayout) findViewById(R.id.mxx_shoujihao);
        mxx_mima = (LinearLayout) findViewById(R.id.mxx_mima);
        mxx_disanfang = (LinearLayout) findViewById(R.id.mxx_disanfang);
        mxx_xingbie = (LinearLayout) findViewById(R.id.mxx_xingbie);
        mxx_changjudi = (LinearLayout) findViewById(R.id.mxx_changjudi);
        mxx_ni_name = (TextView) findViewById(R.id.mxx_ni_name);
        mxx_phone_num = (TextView) findViewById(R.id.mxx_phone_num);
        mxx_nianling.setOnClickListener(this);
        mxx_touxiangshezhi.setOnClickListener(this);
        mxx_nicheng.setOnClickListener(this);
        mxx_shoujihao.setOnClickListener(this);
        mxx_mima.setOnClickListener(this);
        mxx_disanfang.setOnClickListener(this);
        mxx_xingbie.setOnClickListener(this);
        mxx_changjudi.setOnClickListener(this);
        mxx_tou = (RoundImageView) findViewById(R.id.mxx_tou);
        mxx_sex = (TextView) findViewById(R.id.mxx_sex);
        mxx_tou.setImageUrl(man.getHq().getAvatar() == null ? null : man.getHq().getAvatar());
        // Copies the weight, height, age, region, nickname, phone, sex and avatar from man into
        // the views.
        inic();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting first keeps each resume from appending to the text of the previous one.
        personTags = " ";
        positionNames = " ";
        mxx_ni_name.setText(man.getHq().getNicename());
        mxx_tou.setImageUrl(man.getHq().getAvatar());
        mxx_changju.setText(man.getDiqu());
        for (int i = 0; i < man.getHuiyuan().getPosition().size(); i++) {
            // Each name is added after a space, so names A and B give "  A B", which keeps the
            // leading space from the reset.
            positionNames = positionNames + " " + man.getHuiyuan().getPosition().get(i).getN();
        }
        changshangweizi.setText(positionNames);
        for (int i = 0; i < man.getHuiyuan().getPerson().size(); i++) {
            personTags = personTags + " " + man.getHuiyuan().getPerson().get(i).getN();
        }
        gerenbiaoqian.setText(personTags);
    }

    private void inic() {
        mxx_itme_tizong.setText(man.getHq().getWeight());
        mxx_itme_shengao.setText(man.getHq().getHeight());
        mxx_itme_nianling.setText(man.getNianling() + "");
        mxx_changju.setText(man.getDiqu());
        mxx_ni_name.setText(man.getHq().getNicename());
        mxx_phone_num.setText(man.getHq().getMobile());
        // "0" shows 男 and any other value shows 女.
        mxx_sex.setText(man.getHq().getSex().equals("0") ? "男" : "女");
        mxx_tou.setImageUrl(man.getHq().getAvatar());
    }

    @Override
    public void onClick(View v) {
        // Age, height and weight share one dialog and differ only by qufen 0, 1 or 2; the other
        // rows open their own screens.
        switch (v.getId()) {
            case R.id.mxx_touxiangshezhi: // 头像设置
                xuanzetouxiang();
                break;
            case R.id.mxx_nicheng: // 昵称设置
                startActivity(new Intent(MineXinxi.this, MxxNicheng.class));
                break;
            case R.id.mxx_shoujihao: // 手机号
                startActivity(new Intent(MineXinxi.this, Gai_phonenum.class));
                break;
            case R.id.mxx_mima: // 密码
                startActivity(new Intent(MineXinxi.this, XiuGaimima.class));
                break;
            case R.id.mxx_disanfang: // 第三方
                startActivity(new Intent(MineXinxi.this, Sanfang.class));
                break;
            case R.id.mxx_xingbie: // 性别
                setSex();
                break;
            case R.id.mxx_nianling: // 年龄
                xiugainianlin("请输入您的年龄!", "修改年龄", 0);
                break;
            case R.id.mxx_shengao: // 身高
                xiugainianlin("请输入您的身高!", "修改身高", 1);
                break;
            case R.id.mxx_tizong: // 体重
                xiugainianlin("请输入您的体重!", "修改体重", 2);
                break;
            case R.id.mxx_changshangweizi: // 常上位子
                startActivity(new Intent(MineXinxi.this, xiugailanqiuqiuchang.class));
                break;
            case R.id.mxx_biaoqian: // 个人标签
                startActivity(new Intent(MineXinxi.this, XiuGaiGerenbeiq.class));
                break;
            case R.id.mxx_changjudi: // 常居地
                startActivity(new Intent(MineXinxi.this, IndexableListViewActivity.class));
                break;

            default:
                break;
        }
    }

    // 修改年龄等的dialog
    private void xiugainianlin(String message, String title, int qufen) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the dialog's input box when 确定 is pressed and passes it on with qufen,
                // then closes the dialog.
                lianjiejiekouxiugainianling(builder.getInput().getText().toString(), qufen);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    // 修改年龄、身高、体重的API
    @SuppressLint("UseValueOf")
    private void lianjiejiekouxiugainianling(String nianling, int qufen) {
        // The parse only checks the input; height and weight are still sent and shown as the text
        // the user typed.
        Integer shuru;
        try {
            shuru = new Integer(nianling);
        } catch (NumberFormatException e) {
            // 空的或不是整数: 提示, 不改
            Toast.makeText(this, "请输入整数!", Toast.LENGTH_SHORT).show();
            // Empty or non-integer input shows a toast and changes nothing, locally or remotely.
            return;
        }
        switch (qufen) {
            case 0:
                // The birth year is jinnian minus the entered age, with month and day fixed to
                // 01-01; an age of 25 gives a year 25 below jinnian.
                String birthday = (jinnian - shuru) + "-01-01";
                man.setNianling(shuru);
                man.getHq().setBirthday(birthday);
                System.out.println("---------bug" + birthday);
                // Passes the field name, the new value and the success message; the local model is
                // updated alongside it.
                Utils.xiugaimima(man, "birthday", birthday, "年龄修改成功!");
                mxx_itme_nianling.setText(nianling + "");
                break;
            case 1:
                Utils.xiugaimima(man, "height", nianling + "", "身高修改成功!");
                man.getHq().setHeight(nianling);
                mxx_itme_shengao.setText(nianling);
                break;
            case 2:
                Utils.xiugaimima(man, "weight", nianling + "", "体重修改成功!");
                man.getHq().setWeight(nianling);
                mxx_itme_tizong.setText(nianling);
                break;
        }
    }

    private void xuanzetouxiang() {
        // Position 0 opens the camera and position 1 the gallery; any other position matches no
        // case and does nothing.
        new AlertView("上传头像", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        openPhoto();
                        break;
                }
            }
        }).show();
    }

    // 打开相册并剪裁图片
    private void openPhoto() {
    // Runs first so that jianJiUri names a new empty file before the picker writes into it.
    initImage();
    Intent intent = new Intent(Intent.ACTION_PICK, null);
    // Requests a 1:1 crop scaled to 80 by 80 JPEG, written to jianJiUri instead of being returned
    // in the result intent (return-data false).
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    intent.putExtra("outputX", 80);
    intent.putExtra("outputY", 80);
    intent.setType("image/*");
    intent.putExtra("crop", "true");
    intent.putExtra("scale", true);
    intent.putExtra("return-data", false);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, jianJiUri);
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    startActivityForResult(intent, OPEN_PIC_REQUEST_CODE);
    }

    private void openCamera() {
        // initImage must come before initImageCamera because it sets tupianMulu.
        initImage();
        initImageCamera();
        // 调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, paiZhaoUri);
        intent.putExtra("noFaceDetection", false);
        startActivityForResult(intent, OPEN_CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so no crop or upload starts.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case OPEN_CAMERA_REQUEST_CODE:
                    // 跳转相册裁剪
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 80);
                    intent.putExtra("outputY", 80);
                    intent.setDataAndType(paiZhaoUri, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, jianJiUri);//保存到裁剪文件
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("return-data", false);
                    startActivityForResult(intent, OPEN_PIC_REQUEST_CODE);
                    break;
                case OPEN_PIC_REQUEST_CODE:
                    // 提交文件
                    shangchuantouxiang();
                    break;
            }
        }
    }

    // 上传头像请求的API
    private void shangchuantouxiang() {

        // Sends the session sid and the cropped file; a FileNotFoundException is only printed, and
        // the post still goes out.
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.put("sid", man.getHq().getSid());
            requestParams.put("f", jianJiFile);
            System.out.println("-------file2-" + jianJiFile.getPath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        System.out.println("------------https://api.example/api/member/avatar/");
        HttpUtis.post("https://api.example/api/member/avatar/", requestParams, new HttpUtis.OnAsyncCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                System.out.println("--------" + obj);
                // Only code 0 passes the returned data string on to be saved as the avatar
                // address.
                if (obj.optInt("code") == 0) {
                    String optString = obj.optString("data");
                    System.out.println("-----------optString" + optString);
                    baocuntouxiangdizi(optString);
                }
                // The local preview switches to the cropped file whatever code the server
                // returned.
                mxx_tou.setImageURI(jianJiUri);
            }

            @Override
            public void onFail(int code) {
                System.out.println("-------code" + code);
            }
        });

    }

    // 保存头像地址的API
    private void baocuntouxiangdizi(String strings) {

        RequestParams requestParams = new RequestParams();
        // The stored avatar address is a fixed prefix followed by the path that the upload
        // returned.
        final String url = "http://storage.example/" + strings;
        requestParams.put("avatar", url);
        HttpUtis.post(HttpUtis.base_baocuntouxiang(), requestParams, new HttpUtis.OnAsyncCallBack() {

            @Override
            public void onOk(JSONObject obj) {
                // The model's avatar changes only when code is 0 and msg is exactly "OK".
                if (obj.optInt("code") == 0 && obj.optString("msg").equals("OK")) {
                    Toast.makeText(MineXinxi.this, "您的头像修改成功!", Toast.LENGTH_LONG).show();
                    man.getHq().setAvatar(url);
                }
            }

            @Override
            public void onFail(int code) {
                System.out.println("------code" + code);
            }
        });

    }

    private void setSex() {
        // Each choice sends "0" or "1", stores the same value in the model and then refreshes the
        // label.
        new AlertView("修改性别", null, "取消", null, new String[]{"男", "女"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    Utils.xiugaimima(man, "sex", "0", "性别修改成功!");
                    Myapp.getMyapp().getHq().setSex("0");
                    mxx_sex.setText(man.getHq().getSex().equals("0") ? "男" : "女");
                }
                if (position == 1) {
                    Utils.xiugaimima(man, "sex", "1", "性别修改成功!");
                    Myapp.getMyapp().getHq().setSex("1");
                    // Maps "1" to 女 and anything else to 男, which agrees with inic for the values
                    // 0 and 1.
                    mxx_sex.setText(man.getHq().getSex().equals("1") ? "女" : "男");
                }
            }
        }).show();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.mine_xinxi;
    }

    @Override
    protected void initView() {
        putTitle("个人信息");
        // man must be assigned before initview runs, because initview reads it from its first
        // line.
        man = Myapp.getMyapp();
        initview();
    }
    // 初始化裁剪后保存的图片文件

    private void initImage() {
        // Creates the picture directory under the external storage root if it does not exist yet.
        tupianMulu = new File(Environment.getExternalStorageDirectory().getPath() + "/" + "pppppppp");
        if (!tupianMulu.exists()) {
            tupianMulu.mkdirs();
        }
        // The name comes from the current milliseconds, so each call makes a new file and earlier
        // crops stay on disk.
        jianJiFile = new File(tupianMulu, System.currentTimeMillis() + ".png");
        if (!jianJiFile.exists()) {
            try {
                jianJiFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        jianJiUri = Uri.parse("file://" + jianJiFile.getAbsolutePath());
    }
    // 初始化拍照保存的图片文件

    private void initImageCamera() {
        // The fixed name means each camera shot overwrites the previous one.
        File file1 = new File(tupianMulu, "tupian.jpg");
        if (!file1.exists()) {
            try {
                file1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        paiZhaoUri = Uri.parse("file://" + file1.getAbsolutePath());
    }

}
