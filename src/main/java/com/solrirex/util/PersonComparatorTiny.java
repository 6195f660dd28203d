/*
 * Sorts GuanJianZiShouSuo items by getJuli() in ascending order: values 5 and 3 return 1, so 3
 * comes first.
 */
package com.solrirex.util;

import com.solrirex.demo.GuanJianZiShouSuo;

import java.util.Comparator;

public class PersonComparatorTiny<T> implements Comparator<T> {

	@Override
	public int compare(T lhs, T rhs) {
		return ((GuanJianZiShouSuo)lhs).getJuli()>((GuanJianZiShouSuo)rhs).getJuli()?1:((GuanJianZiShouSuo)lhs).getJuli()<((GuanJianZiShouSuo)rhs).getJuli()?-1:0;
	}
	
	
	


}
