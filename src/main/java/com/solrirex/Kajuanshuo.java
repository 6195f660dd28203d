package com.solrirex;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Shows the kajuanshuo layout, with the options menu from the menu resource of the same name.
 */
public class Kajuanshuo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kajuanshuo);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.kajuanshuo, menu);
		return true;
	}

}
