/*
 * Keeps an ordered list of guide lines and draws them in insertion order; set appends evenly
 * spaced lines, add appends one, pull drops the newest and clear empties the list.
 */
package com.landalin.objects;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class Helpers {
    List<Helper> helpers = new ArrayList<Helper>();
    int color;
    int thick;
    int scrWidth;
    int scrHeight;
    int alpha;

    public Helpers(){

    }
    public Helpers(int c, int t, int a){
        color = c;
        thick = t;
        alpha = a;
    }
    /**
     * Splits len into num+1 equal steps and places a line at each inner step, each reaching to
     * height; e.g. len 1000 and num 3 give step 250 and lines at 250, 500 and 750. Integer
     * division drops any remainder.
     */
    public void set(int len, int height, int num, int dir, int color, int thick, int alpha){
        int onePoint = len/(num+1);
        int startPointer = onePoint;
        for(int i = 0; i < num; i++){
            add(startPointer,height, dir, color, thick, alpha);
            startPointer += onePoint;
        }
    }
    public void add(int startPoint, int endPoint, int dir, int c ,int t, int a){
        helpers.add(new Helper(startPoint, endPoint, dir, c, t, a));
    }
    /**
     * On an empty list remove(-1) throws IndexOutOfBoundsException.
     */
    public void pull(){
        helpers.remove(helpers.size()-1);
    }
    public void clear(){
        helpers.clear();
    }
    public void draw(Canvas c){
        for(int i = 0; i < helpers.size(); i++){
            helpers.get(i).draw(c);
        }
    }

}
