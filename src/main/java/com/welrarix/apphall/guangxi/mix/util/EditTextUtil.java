package com.welrarix.apphall.guangxi.mix.util;

import java.util.regex.Pattern;

/**
 * Password rules of the password screens.
 */
public class EditTextUtil {

	private static final Pattern UPPER = Pattern.compile("[A-Z]");
	private static final Pattern LOWER = Pattern.compile("[a-z]");
	private static final Pattern DIGIT = Pattern.compile("[0-9]");

	/** 8-18 digits, letters and "_", with at least one upper-case letter, one lower-case letter and one digit. */
	public static boolean verifyPassword(String password) {
		return password != null && password.matches("[0-9A-Za-z_]{8,18}") && hasUpperLowerDigit(password);
	}

	/** 8-18 digits, letters and special characters (no blanks), with at least one upper-case letter, one lower-case letter and one digit. */
	public static boolean check(String password) {
		return password != null && password.matches("[\\x21-\\x7e]{8,18}") && hasUpperLowerDigit(password);
	}

	private static boolean hasUpperLowerDigit(String s) {
		return UPPER.matcher(s).find() && LOWER.matcher(s).find() && DIGIT.matcher(s).find();
	}
}
