// 替身：ConvenientBanner 库的 CBViewHolderCreator（com.bigkoo:convenientbanner 无法从仓库获得）
package com.bigkoo.convenientbanner;

public interface CBViewHolderCreator<Holder> {
	Holder createHolder();
}
