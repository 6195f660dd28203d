/*
 * Checks DataString's date helpers at a fixed UTC+8 offset. getTodayZero must equal midnight today
 * at that offset, and getWeekOfDate must name the weekday of that offset's calendar date rather
 * than the UTC one.
 */
package com.solrirex;

import static org.junit.Assert.assertEquals;

import com.solrirex.util.DataString;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;

import org.junit.Test;

/** 订场所靠的规则: 北京时间的日期 */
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
}
