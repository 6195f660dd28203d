package com.solrirex;

import static org.junit.Assert.*;

import com.solrirex.alipay.sdk.pay.PayResult;
import com.solrirex.util.DataString;
import com.solrirex.util.Util;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;

import org.junit.Test;

/** 订场和付款所靠的规则: 北京时间的日期, 手机号, 支付宝结果 */
public class GuiZeTest extends CeShiJiChu {

	private static final ZoneOffset BEIJING = ZoneOffset.ofHours(8);

	@Test
	public void beiJingRiQi() {
		// 今天0点: 北京时间今天的零点 (旧算法在北京 0-8 点给出昨天)
		long lingdian = LocalDate.now(BEIJING).atStartOfDay(BEIJING).toInstant().toEpochMilli();
		assertEquals(lingdian, DataString.getTodayZero());
		// 北京 2024-01-01 00:30 (UTC 还是 12-31 周日) 是星期一
		Date lingchen = new Date(LocalDate.of(2024, 1, 1).atTime(0, 30).toInstant(BEIJING).toEpochMilli());
		assertEquals("星期一", DataString.getWeekOfDate(lingchen));
	}

	@Test
	public void shouJiHao() {
		assertTrue(Util.isMobileNO("13800138000"));
		assertFalse(Util.isMobileNO("1380013800"));
		assertFalse(Util.isMobileNO("138001380001"));
		assertFalse(Util.isMobileNO("23800138000"));
		assertFalse(Util.isMobileNO("1380013800a"));
		assertFalse(Util.isMobileNO(null));
	}

	@Test
	public void zhiFuJieGuo() {
		// 值里可以有 ; 和 }
		PayResult r = new PayResult("resultStatus={8000};memo={处理中;请稍候}};result={out_trade_no=\"CZ1\"&success=\"true\"}");
		assertEquals("8000", r.getResultStatus());
		assertEquals("out_trade_no=\"CZ1\"&success=\"true\"", r.getResult());
		assertEquals("6001", new PayResult("resultStatus={6001};memo={};result={}").getResultStatus());
	}
}
