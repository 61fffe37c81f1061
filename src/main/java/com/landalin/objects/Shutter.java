/*
 * Draws a filled rectangle whose color and alpha come from the defaults of a fresh Parametrs
 * instance; setSize places the rectangle and draw paints it.
 */
package com.landalin.objects;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Shutter {
    int left;
    int top;
    int right;
    int bottom;
    int color;
    int alpha;
    Paint paint;
    Parametrs parametrs = new Parametrs();
    public Shutter(){
        initPaint(parametrs.shutterColor,parametrs.shutterAlpha);
    }
    /**
     * The third and fourth arguments are stored as the right and bottom edges, not as a width and
     * height.
     */
    public Shutter(int l, int t, int w, int h){
        setSize(l, t, w, h);
        initPaint(parametrs.shutterColor,parametrs.shutterAlpha);
    }
    public void setSize(int l, int t, int r, int b){
        left    = l;
        top     = t;
        right   = r;
        bottom  = b;
    }
    public void initPaint(int c, int a){
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(c);
        paint.setStyle(Paint.Style.FILL);
        // Runs after setColor, so a replaces the alpha byte of c; with the defaults, opaque black
        // is drawn at alpha 200.
        paint.setAlpha(a);
    }
    public void draw(Canvas c){
        c.drawRect(left, top, right, bottom, paint);
    }
}
