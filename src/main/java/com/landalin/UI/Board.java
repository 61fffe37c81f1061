/*
 * Keeps the context and the last string passed to setText; no method here draws that text.
 */
package com.landalin.UI;

import android.content.Context;

/**
 * A board that shows one line of text; TimerBoard puts its countdown on it.
 */
public class Board {

	protected Context context;
	/**
	 * Package-private, so code in com.landalin.UI, such as TimerBoardTest, reads it directly; it
	 * is null until setText runs.
	 */
	String text;

	public Board(int x, int y, int width, int height, int textSize, int brdRad,
			ColorTheme colorsIn, boolean isSelected) {
	}

	public Board(Context context, int itemNum, int col, int row, int startShift,
			int itemSizeX, int sizeY, int sizeTextTile, ColorTheme colorsIn, boolean isSelected) {
		this.context = context;
	}

	public void setText(String text) {
		this.text = text;
	}
}
