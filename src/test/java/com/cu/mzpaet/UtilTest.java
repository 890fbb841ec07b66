/*
 * Checks that Record.getDegrees over 400 gives 10 near either edge and 2 at the middle, and that
 * ConvertStringToDate keeps a 24-hour hour.
 */
package com.cu.mzpaet;

import static org.junit.Assert.assertEquals;

import com.cu.mzpaet.util.Record;
import com.cu.mzpaet.util.Util;

import org.junit.Test;

/** Record and Util's date parsing, which no page calls yet. */
public class UtilTest extends AppHarness {
	@Test
	public void degreesFallTowardTheMiddleOnBothSides() {
		Record r = new Record();
		assertEquals(10, r.getDegrees(5, 400));
		assertEquals(10, r.getDegrees(395, 400));
		assertEquals(2, r.getDegrees(200, 400));
		// 90 and 310 each lie 90 from an edge of 400, so their values must match.
		assertEquals(r.getDegrees(90, 400), r.getDegrees(310, 400));
	}

	@Test
	public void convertStringToDateReadsTheHourOfDay() {
		assertEquals(12, Util.ConvertStringToDate("2026-12-16 12:30").getHours());
	}
}
