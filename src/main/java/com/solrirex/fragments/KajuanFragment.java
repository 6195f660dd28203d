/*
 * Inflates the card page and opens Kajuanshuo when its explanation view is tapped.
 */
package com.solrirex.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrirex.Kajuanshuo;
import com.solrirex.R;

/**
 * 卡券: 会员没有卡券, 可看卡券说明
 */
public class KajuanFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_kajuan, container, false);
		view.findViewById(R.id.kajuan_shuoming).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getActivity() is the host activity while the view is shown and clickable;
				// Kajuanshuo starts in that activity's task.
				startActivity(new Intent(getActivity(), Kajuanshuo.class));
			}
		});
		return view;
	}
}
