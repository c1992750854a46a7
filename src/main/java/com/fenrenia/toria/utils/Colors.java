package com.fenrenia.toria.utils;

import android.graphics.Color;

public final class Colors {
	/**
	 * Parsed once at class load. parseColor throws on a malformed string.
	 */
	public static final int LIGHT_BLUE = Color.parseColor("#e3981b");

}
