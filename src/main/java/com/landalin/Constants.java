/*
 * App-wide constants: a folder name, an ID and debug flag.
 */
package com.landalin;

public final class Constants {
    public static final String 	WORK_FOLDER_NAME 	= "MultiCamera";
    public static final String 	UNITY3D_ID     		= "1034601";
    public static final boolean UNITY3D_DEBUG		= false;
}
