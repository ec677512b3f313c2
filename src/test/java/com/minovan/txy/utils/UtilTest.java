package com.minovan.txy.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** File sizes shown beside file messages. */
public class UtilTest {

	@Test
	public void eachUnitStartsAtItsPowerOf1024() {
		assertEquals("1023 B", Util.convertStorage(1023));
		assertEquals("1.0 KB", Util.convertStorage(1024));
		assertEquals("1.5 MB", Util.convertStorage(1536L * 1024));
		assertEquals("2.0 GB", Util.convertStorage(2L * 1024 * 1024 * 1024));
	}
}
