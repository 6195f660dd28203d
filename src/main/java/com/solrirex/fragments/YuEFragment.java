/*
 * Shows the member's credit value from Myapp in one TextView; the text is set only in
 * onCreateView, so a later change appears only after the view is recreated.
 */
package com.solrirex.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrirex.Myapp.Myapp;
import com.solrirex.R;

/**
 * 余额: 登录会员的余额
 */
public class YuEFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_yue, container, false);
		((TextView) view.findViewById(R.id.yue_shu)).setText(Myapp.getMyapp().getHq().getCredit());
		return view;
	}
}
