/*
 * Validator that accepts any non-empty text, relying only on the caller's isEmpty flag; StrisNull
 * separately reports null or whitespace-only strings as empty.
 */
package com.welrarix.apphall.guangxi.mix.util;

import android.support.annotation.NonNull;

import com.rengwuxian.materialedittext.validation.METValidator;

public class CustomValidator1 extends METValidator {

	public CustomValidator1(String errorMessage) {
		
		super(errorMessage);
	}

	/**
	 * 用于判断字符串是否为空
	 */
	public synchronized static boolean StrisNull(String str) {

		// 字符串为空,返回true
		if (str == null) {
			return true;
		}
		
		return str.trim().length() <= 0;
	}
	
	@Override
	public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
		return !isEmpty;
	}

}
