package com.solrirex;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity2 extends Activity {
	
    /**
     * Only shows the guide layout; nothing else is set up here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yindaojiemian_main);

    }


}
