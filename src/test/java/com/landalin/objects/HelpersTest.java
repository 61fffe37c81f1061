/*
 * Checks where Helpers places its guide lines for a given size and count.
 */
package com.landalin.objects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void setSpacesVerticalLinesEvenly() {
		Helpers helpers = new Helpers();
		// Two vertical lines over a width of 1080 leave three gaps of 360, so they sit at x 360
		// and 720 and span the full height.
		helpers.set(1080, 720, 2, Helper.VERTICAL, 0xFF00FF00, 2, 255);
		assertEquals(2, helpers.helpers.size());
		for (int i = 0; i < 2; i++) {
			Helper line = helpers.helpers.get(i);
			assertEquals(360 * (i + 1), line.start.x);
			assertEquals(0, line.start.y);
			assertEquals(360 * (i + 1), line.end.x);
			assertEquals(720, line.end.y);
		}
	}
}
