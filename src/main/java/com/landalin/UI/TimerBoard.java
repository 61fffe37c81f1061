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
	/**
	 * Only this constructor sets the unit suffixes and myDate that Update reads.
	 */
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
		float totalDays, totalHours, totalMinuties;
		// Integer division by 1000 drops the milliseconds before the value becomes fractional
		// days.
		float floatStimator = myDate.howManyTimeToDate(toDate)/1000L/60.0F/60.0F/24.0F;
		
		// split the fractional day into hours, minutes and seconds
		totalDays = floatStimator;
		// Example, 90061 seconds: 1.0424 days gives 1 day, then 1.017 hours gives 1 hour, then 1.0
		// minute and 1 second.
		floatStimator -= (int) floatStimator; 
		totalHours = floatStimator *= 24;
		floatStimator -=(int) floatStimator;
		totalMinuties = floatStimator *= 60; 
		floatStimator -=(int) floatStimator;
		floatStimator *= 60;
			
		dayVal	= (int) totalDays;
		hourVal = (int) totalHours;
		minVal	= (int) totalMinuties;
		secVal	= (int) floatStimator;
		
		// The parts are joined with no separator, so any spacing has to come from the string
		// resources.
		String days	= Integer.toString(dayVal)+dPref;
		String hour	= Integer.toString(hourVal)+hPref;
		String minutie= Integer.toString(minVal)+mPref;
		String sec	= Integer.toString(secVal)+sPref;
		
		String boardText =  days+hour+minutie+sec;  
		setText(boardText );
	}
}
