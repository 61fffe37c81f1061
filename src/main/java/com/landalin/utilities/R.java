package com.landalin.utilities;

public final class R {
	public static final class string {
		public static final int s = 2131230807;
		public static final int sa = 2131230808;
		
		public static final int m = 2131230801;

		public static final int fr = 2131230795;
		public static final int th = 2131230817;
		public static final int mo = 2131230804;
		public static final int su = 2131230838;
		public static final int we = 2131230821;
		public static final int tu = 2131230819;
		public static final int sec = 2131230809;
		public static final int min = 2131230802;
		public static final int hour = 2131230799;
		public static final int day = 2131230792;
		public static final int minutie = 2131230803;
		public static final int second = 2131230810;
	}
	public static final class array{
		public static final int monday_week = 2131558407;
		public static final int sunday_week = 2131558408;
	}
	public static final class drawable{
		public static final int ic_launcher = 2130837638;
	}
}
