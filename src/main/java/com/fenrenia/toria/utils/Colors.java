/*
 * Holds the app's orange as an ARGB int, parsed once when the class loads.
 */
package com.fenrenia.toria.utils;

import android.graphics.Color;

public final class Colors {
	public static final int ORANGE = Color.parseColor("#e3981b");

}
