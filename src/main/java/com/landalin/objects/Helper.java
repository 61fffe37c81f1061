/*
 * Holds one straight guide line and draws it onto a Canvas. init turns a position and a length
 * into two end points according to the direction, then builds the stroke Paint. draw only reads
 * those fields, so init must run before draw, because the no-argument constructor leaves them
 * null.
 */
package com.landalin.objects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

public class Helper {

    public final static int CENTER_HORIZONTAL   = 0;
    public final static int CENTER_VERTICAL     = 1;
    public final static int HORIZONTAL          = 2;
    public final static int VERTICAL            = 3;

    Point start;	// A defined start point for the line
    Point end;		// A defined end point for the line

    int direction;
    int color;
    int thick;
    int alpha;

    Paint paint;

    public Helper(){

    }
    public Helper(int startPoint, int endPoint, int dir, int c, int t, int a) {
        init(startPoint, endPoint, dir, c, t, a);
    }
    /**
     * For VERTICAL, startPoint is the x and the line runs from y 0 to endPoint; for HORIZONTAL,
     * startPoint is the y and the line runs from x 0 to endPoint. Any other dir leaves both points
     * at (0,0).
     */
    public void init(int startPoint, int endPoint, int dir, int c, int t, int a){
        start		= new Point();
        end			= new Point();
        direction   = dir;
        if(dir == VERTICAL){
            start.x 	= startPoint;
            start.y	    = 0;
            end.x 		= startPoint;
            end.y		= endPoint;
        }else if(dir == HORIZONTAL){
            start.x 	= 0;
            start.y		= startPoint;
            end.x 		= endPoint;
            end.y		= startPoint;
        }
        color       = c;
        thick       = t;
        alpha       = a;
        initPaint(c,t,a);
    }
    public void initPaint(int c, int t, int a){
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(c);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(t);
    }
    public void draw(Canvas c){
        c.drawLine(start.x, start.y, end.x, end.y, paint);
    }

}
