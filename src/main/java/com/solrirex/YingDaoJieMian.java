package com.solrirex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class YingDaoJieMian extends Activity {
	
    /**
     * Shows the guide layout; its button leads on to the login screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yindaojiemian_main);

		// 进入登录
		findViewById(R.id.jinru).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(YingDaoJieMian.this, DengLu.class));
				finish();
			}
		});
    }


}
