/*
 * A support-library Fragment whose onCreateView returns null, so the framework gives this fragment
 * no view of its own.
 */
package com.solrirex.alipay.sdk.pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ExternalFragment extends Fragment {
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return null;
	}

}
