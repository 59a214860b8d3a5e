/*
 * Turns Arabic letters into their joined forms for titles before they are shown, and hands back
 * the unchanged text if shaping fails.
 */
package com.jaltanex.aletesalalroohy;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

public class ArabicUtilities {

	/**
	 * Returns the text with its Arabic letters in their joined presentation forms; all else,
	 * already shaped letters too, stays as it is.
	 */
	public static String reshape(String text) {
		try {
			// LETTERS_SHAPE reshapes letters only, so digits and punctuation pass through; a new
			// shaper is built on every call.
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
	}
}
