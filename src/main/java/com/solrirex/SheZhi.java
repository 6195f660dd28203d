/*
 * Settings screen with three actions. Logout clears every entry in the "asdaxzx" preferences (the
 * file Sanfang reads mobile and passwd from), drops the object held by setHq, opens DengLu and
 * finishes this screen. The cache row opens a two-button confirmation dialog, and the about row
 * opens GuanYuWoMen.
 */
package com.solrirex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.solrirex.Myapp.Myapp;
import com.solrirex.activity.BaSeActivity_youshangjiaotupian;

public class SheZhi extends BaSeActivity_youshangjiaotupian {


    private Button btn_tuichu;
    private boolean boo;
    SharedPreferences settings;

    /**
     * Called from initView once the layout is set, so the three views below exist when their
     * listeners are attached.
     */
    private void initview() {

        findViewById(R.id.guanyuwomen).setOnClickListener(this);
        btn_tuichu = (Button) findViewById(R.id.button1);
        btn_tuichu.setOnClickListener(this);
        findViewById(R.id.shezhi_huancun).setOnClickListener(this);//清理缓存


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1://退出
                Toast.makeText(this, "您已退出登录", Toast.LENGTH_LONG).show();
                // The field is assigned only here, so it stays null until the first logout tap.
                settings = getSharedPreferences("asdaxzx", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = settings.edit();
                edit.clear();
                edit.commit();
                // The object is cleared as well as the file, so the session is gone both from disk
                // and from memory.
                Myapp.getMyapp().setHq(null);
                startActivity(new Intent(this, DengLu.class));
                // finish removes this screen, so pressing back from DengLu does not return to
                // settings.
                finish();
                break;
            case R.id.shezhi_huancun://清除缓存
                tanchudo();

                break;
            case R.id.guanyuwomen://关于我们
                startActivity(new Intent(this, GuanYuWoMen.class));
                break;

        }

    }

    private void tanchudo() {
        // The dialog shows a title, a message and two buttons from the string array, and its
        // listener receives the position of the pressed item.
        new AlertView("提示", "您确定是否要清除所有缓存吗?", "null", null,
                new String[]{"取消", "清除"},
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    default:
                        break;
                }
            }
        }).show();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_she_zhi;
    }

    @Override
    protected void initView() {
        putTitle("设置");
        initview();
    }

}
