/*
 * Shows a countdown on a Board. setDate stores a target time, and each Update call asks MyDate how
 * many milliseconds remain, splits them into days, hours, minutes and seconds, and sets the board
 * text with localized unit suffixes. Update relies on the context-based constructor, because it is
 * the only one that loads the suffixes and creates myDate.
 */
package com.landalin.UI;

import android.content.Context;

import com.landalin.utilities.MyDate;
import com.landalin.utilities.R;

public class TimerBoard extends Board {

	long toDate;
	String dPref;
	String hPref;
	String mPref;
	String sPref;
	MyDate myDate;
	
	public TimerBoard(int x, int y, int width, int height, int textSize, int brdRad,
			ColorTheme colorsIn) {
		super(x, y, width, height, textSize, brdRad, colorsIn, false);
	}
	public TimerBoard(Context context,int itemNum, int col, int row, int startShift, 
			int itemSizeX, int sizeY, int sizeTextTile, ColorTheme colorsIn) {
		super(context, itemNum, col, row, startShift,
				itemSizeX, sizeY, sizeTextTile, colorsIn, false);
		initPrefs();
		myDate = new MyDate();
	}
	public void setDate(long dateToIn){
		this.toDate = dateToIn;
	}
	
	private void initPrefs() {
		dPref = context.getResources().getString(R.string.day);
		hPref = context.getResources().getString(R.string.hour);
		mPref = context.getResources().getString(R.string.minutie);
		sPref = context.getResources().getString(R.string.second);
	}

	public void Update() {
		int dayVal, hourVal, minVal,secVal;
		// Integer division by 1000 drops the milliseconds.
		long secLeft = myDate.howManyTimeToDate(toDate)/1000L;
		
		// split the whole seconds into days, hours, minutes and seconds
		// Example, 90061 seconds: 1 day, 1 hour, 1 minute and 1 second.
		dayVal	= (int) (secLeft/60/60/24);
		// Hours wrap at 24 because the whole days are already counted in dayVal.
		hourVal = (int) (secLeft/60/60%24);
		minVal	= (int) (secLeft/60%60);
		secVal	= (int) (secLeft%60);
		
		String days	= Integer.toString(dayVal)+dPref;
		String hour	= Integer.toString(hourVal)+hPref;
		String minutie= Integer.toString(minVal)+mPref;
		String sec	= Integer.toString(secVal)+sPref;
		
		// The four parts are joined with no separator, so any spacing must come from the suffix
		// strings.
		String boardText =  days+hour+minutie+sec;  
		setText(boardText );
	}
}
