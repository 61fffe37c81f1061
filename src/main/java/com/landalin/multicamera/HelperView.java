/*
 * Overlay view that draws guide lines and a shutter shape over its area. Callers set the helper
 * and shutter counts. onMeasure records the size and rebuilds both from those counts, because
 * their geometry depends on the measured width and height. updateShutter then passes a size of one
 * slice per shot plus one, and onDraw paints each part only when its count is positive.
 */
package com.landalin.multicamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.landalin.objects.Helper;
import com.landalin.objects.Helpers;
import com.landalin.objects.Parametrs;
import com.landalin.objects.Shutter;

public class HelperView extends View{

	Helpers					helpers		= new Helpers();
	Shutter 				shutter		= new Shutter();
	Parametrs 				parametrs	= new Parametrs();

	int 					helpNumbers;
	int 					shuttNumbers;
	int 					shuttWidth;
	int 					height;
	int 					width;
	Paint 					paint		= new Paint();

	public HelperView(Context context) {
		super(context);
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setTextSize(100);
	}
	public void setHelpNum(int helpNumIn){
		helpNumbers 		= helpNumIn;
	}
	private void setHelpers(int width, int height, int helpNumIn){
		
		helpers.clear();
		helpers.set(this.width, this.height, helpNumIn, Helper.VERTICAL, 		
				parametrs.helpersColor, parametrs.helpersThick, parametrs.helpersAlpha);
	}
	public void updateHelpers(int helpNumIn){
		this.helpNumbers = helpNumIn;
		helpers.set(this.width, this.height, helpNumbers, Helper.VERTICAL, 		
				parametrs.helpersColor, parametrs.helpersThick, parametrs.helpersAlpha);
	}
	public void clearHelpers(){
		helpers.clear();
	}
	
	public void setShutter(int shutterNumIn){
		shuttNumbers = shutterNumIn;
		if (shuttNumbers>0){
			// Uses integer division, so a width of 1080 with 4 shots gives 270-pixel slices; the
			// count check avoids dividing by zero.
			shuttWidth= width/shuttNumbers;
			shutter.setSize(shuttWidth, 0, width, height);
		}
	}
	public void updateShutter(int shottCount){
			// A shottCount of 0 gives one slice and 2 gives three, using the shuttWidth from the
			// last setShutter call.
			int sizeX = shuttWidth*(shottCount+1);
			shutter.setSize(sizeX, 0, width, height);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		height = MeasureSpec.getSize(heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, height);
		setHelpers(width, height, helpNumbers);
		setShutter(shuttNumbers);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	if (shuttNumbers>0)	shutter.draw(canvas);
	if (helpNumbers>0) 	helpers.draw(canvas);
}
}
