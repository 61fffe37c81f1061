/*
 * Default display settings kept as public fields; colors are ARGB ints and alpha values run from 0
 * to 255.
 */
package com.landalin.objects;

public class Parametrs {
    public int defImgNumbers;
    public boolean horHelper = false;
    public boolean vertHelper = true;
    public int helpersColor = 0xFF00FF00;
    public int helpersThick = 2;
    public int helpersAlpha = 255;
    public int buttonsColor = 0xFFFFFFFF;
    public int prePictAlpha = 150;
    public boolean shutter = true;
    public int shutterColor = 0xFF000000;
    public int shutterAlpha = 200;
}
