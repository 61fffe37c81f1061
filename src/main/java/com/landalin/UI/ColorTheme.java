package com.landalin.UI;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Colour palettes for the UI; every colour is a packed ARGB int taken from one row of THEME.
 */
public class ColorTheme {

	/**
	 * Theme ids double as row indexes into THEME, so they must stay 0-based, contiguous and in row
	 * order.
	 */
	public static final int RED 	= 0;
	public static final int GOLD 	= 1;
	public static final int GREEN 	= 2;
	public static final int CYAN 	= 3;
	public static final int BLUE 	= 4;
	public static final int PURPLE	= 5;
	public static final int PINK 	= 6;
	public static final int BLACK 	= 7;
	public static final int ORANGE = 8;
	
	public int backColor;
	public int titleBackColor;
	public int titleTxtColor;
	public int itemTxtColor;
	public int itemValColor;
	public int itemSelectedBorderColor;
	public int itemNonSelectedBorderColor;
	public int subTitle;
	public int butIndexColor;
	public int hilightText;
	public Bitmap buttOk;
	public Bitmap buttOkPress;
	public Bitmap buttPlay;
	public Bitmap buttPlayPress;
	public int theme;
	public int softLightColor;
	public int lightColor;
	public int darkColor;
	
	/**
	 * Leaves every colour 0 (fully transparent) and theme 0 until setColors or setTheme runs.
	 */
	public ColorTheme(){
	}
	public ColorTheme(int colorTheme){
		setColors(colorTheme);
	}
	/**
	 * Copies the theme id and the thirteen colour values.
	 */
	public ColorTheme(ColorTheme val){
		theme								= 	val.theme;
		titleBackColor						= 	val.titleBackColor;
		backColor							= 	val.backColor;
		titleTxtColor						= 	val.titleTxtColor;
		itemTxtColor						= 	val.itemTxtColor;
		itemValColor						= 	val.itemValColor;
		itemSelectedBorderColor				= 	val.itemSelectedBorderColor;
		itemNonSelectedBorderColor			= 	val.itemNonSelectedBorderColor;
		subTitle							= 	val.subTitle;
		butIndexColor						= 	val.butIndexColor;
		hilightText							= 	val.hilightText;
		softLightColor						= 	val.softLightColor;
		lightColor							= 	val.lightColor;
		darkColor							= 	val.darkColor;
	}
	public ColorTheme(Context cont, int colorTheme){
		setTheme(cont, colorTheme);
	}
	/**
	 * Buttons are set before colours; both use the same theme id.
	 */
	public void setTheme(Context cont, int colorTheme){
		setButtons(cont, colorTheme);
		setColors(colorTheme);
	}

	/**
	 * colorTheme must be 0..8 (RED..ORANGE), or the row lookup throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setColors(int colorTheme){
		theme								= 	colorTheme;
		// Column order must match the per-row comments in THEME: 0 is the title bar, 12 is
		// darkColor.
		titleBackColor						= 	THEME [colorTheme] [0];
		backColor							= 	THEME [colorTheme] [1];
		titleTxtColor						= 	THEME [colorTheme] [2];
		itemTxtColor						= 	THEME [colorTheme] [3];
		itemValColor						= 	THEME [colorTheme] [4];
		itemSelectedBorderColor				= 	THEME [colorTheme] [5];
		itemNonSelectedBorderColor			= 	THEME [colorTheme] [6];
		subTitle							= 	THEME [colorTheme] [7];
		butIndexColor						= 	THEME [colorTheme] [8];
		hilightText							= 	THEME [colorTheme] [9];
		softLightColor						= 	THEME [colorTheme] [10];
		lightColor							= 	THEME [colorTheme] [11];
		darkColor							= 	THEME [colorTheme] [12];
	}
	public void setButtons(Context cont, int colorTheme){
	}
	/**
	 * One row per theme id, each with 13 colours read by setColors. A new theme needs a new row of
	 * 13 values and a constant equal to its row index. butIndexColor has alpha 0 in every row, so
	 * it draws transparent.
	 */
	public static final int [][] THEME	={
		// red: titletBar; backgrnd; title_txt; item_txt; item_val; item_selection_brd; item_non_selected_brd; sub_title; butIndexColor; hilightText; softLightColor; lightColor; darkColor;
		{0xFF760000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF760000, 0xFF760000, 0xFFFFFFFF, 0xFF760000, 0x00000000, 0xFF09B1FF, 0xFFFFBCBC, 0xFFFD0404, 0xFF320101},
		// gold: titletBar; backgrnd; title_txt; item_txt; item_val; item_selection_brd; item_non_selected_brd; sub_title; butIndexColor; hilightText; softLightColor; lightColor; darkColor;
		{0xFFDF8000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF760000, 0xFFDF8000, 0xFFFFFFFF, 0xFFDF8000, 0x00000000, 0xFFDF0000, 0xFFFFE4A5, 0xFFFFD800, 0xFF4C1D00},
		// green: titletBar; backgrnd; title_txt; item_txt; item_val; item_selection_brd; item_non_selected_brd; sub_title; butIndexColor; hilightText; softLightColor; lightColor; darkColor;
		{0xFF007633, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF007633, 0xFF007633, 0xFFFFFFFF, 0xFF007633, 0x00000000, 0xFFFFB709, 0xFFC1FFBC, 0xFF21FE04, 0xFF01320D},
		// cyan: titletBar; backgrnd; title_txt; item_txt; item_val; item_selection_brd; item_non_selected_brd; sub_title; butIndexColor; hilightText; softLightColor; lightColor; darkColor;
		{0xFF016668, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF00A2A6, 0xFF00A2A6, 0xFFFFFFFF, 0xFF00A2A6, 0x00000000, 0xFF00E105, 0xFF99FFF6, 0xFF05F5FB, 0xFF013C3D},
		// blue: titletBar; backgrnd; title_txt; item_txt; item_val; item_selection_brd; item_non_selected_brd; sub_title; butIndexColor; hilightText; softLightColor; lightColor; darkColor;
		{0xFF000876, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF000876, 0xFF000876, 0xFFFFFFFF, 0xFF000876, 0x00000000, 0xFFFF09F1, 0xFFBCE0FF, 0xFF021AFC, 0xFF000439},
		// purple: titletBar; backgrnd; title_txt; item_txt; item_val; item_selection_brd; item_non_selected_brd; sub_title; butIndexColor; hilightText; softLightColor; lightColor; darkColor;
		{0xFF8200B3, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF8200B3, 0xFF8200B3, 0xFFFFFFFF, 0xFF000876, 0x00000000, 0xFF02FE14, 0xFFEDBCFF, 0xFFD906FF, 0xFF330046},
		// pink: titletBar; backgrnd; title_txt; item_txt; item_val; item_selection_brd; item_non_selected_brd; sub_title; butIndexColor; hilightText; softLightColor; lightColor; darkColor;
		{0xFFAD007E, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFFDA03A0, 0xFFDA03A0, 0xFFFFFFFF, 0xFFDA03A0, 0x00000000, 0xFF00D4FA, 0xFFFFC6F0, 0xFFFE60D3, 0xFF4E0023},
		// black: titletBar; backgrnd; title_txt; item_txt; item_val; item_selection_brd; item_non_selected_brd; sub_title; butIndexColor; hilightText; softLightColor; lightColor; darkColor;
		{0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF000000, 0xFF000000, 0xFFFFFFFF, 0xFF000000, 0x00000000, 0xFFFF0000, 0xFFC8C8C8, 0xFF838080, 0xFF000000},
		// orange: titletBar; backgrnd; title_txt; item_txt; item_val; item_selection_brd; item_non_selected_brd; sub_title; butIndexColor; hilightText; softLightColor; lightColor; darkColor;
		{0xFFDF6400, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF9E4A00, 0xFFF97103, 0xFFFFFFFF, 0xFFFF8A2B, 0x00000000, 0xFFDF4900, 0xFFFFC9A5, 0xFFFFAE00, 0xFF4C1700},
	};

}
