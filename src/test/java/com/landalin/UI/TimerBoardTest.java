/*
 * Checks that TimerBoard's Update writes the time left as days, hours, minutes and seconds into
 * its text, and that ColorTheme takes the colours of its THEME row and a copy keeps them.
 */
package com.landalin.UI;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimerBoardTest {

	@Test
	public void updateShowsTimeLeftWithUnitWords() {
		Context context = RuntimeEnvironment.getApplication();
		TimerBoard board = new TimerBoard(context, 0, 0, 0, 0, 100, 50, 20, new ColorTheme(ColorTheme.RED));
		String units = "%dd %dh %dm %ds";

		// 1501 minutes and one second make 1d 1h 1m 1s; the extra 500 ms keeps the seconds at 1
		// while time passes before Update.
		board.setDate(System.currentTimeMillis() + ((24 * 60 + 60 + 1) * 60 + 1) * 1000L + 500);
		board.Update();
		assertEquals(String.format(units, 1, 1, 1, 1), board.text);

		// A date a minute in the past shows all zeros, not negative values.
		board.setDate(System.currentTimeMillis() - 60000);
		board.Update();
		assertEquals(String.format(units, 0, 0, 0, 0), board.text);
	}

	@Test
	public void themesTakeTheirRowAndCopyKeepsTheColours() {
		ColorTheme green = new ColorTheme(ColorTheme.GREEN);
		int[] row = ColorTheme.THEME[ColorTheme.GREEN];
		int[] copied = colours(new ColorTheme(green));
		assertEquals(ColorTheme.GREEN, green.theme);
		for (int i = 0; i < row.length; i++) {
			assertEquals(row[i], colours(green)[i]);
			assertEquals(row[i], copied[i]);
		}
	}

	/** The colours in the column order of THEME. */
	private static int[] colours(ColorTheme t) {
		// Must follow THEME's column order, or the loop compares the wrong colours.
		return new int[] {t.titleBackColor, t.backColor, t.titleTxtColor, t.itemTxtColor, t.itemValColor,
				t.itemSelectedBorderColor, t.itemNonSelectedBorderColor, t.subTitle, t.butIndexColor,
				t.hilightText, t.softLightColor, t.lightColor, t.darkColor};
	}
}
