package com.welrarix.apphall.guangxi.mix.util;

import android.support.annotation.NonNull;

import com.rengwuxian.materialedittext.validation.METValidator;

import java.util.regex.Pattern;

/**
 * 自定义验证器
 *
 */
public class CustomValidator2 extends METValidator {

    private Pattern pattern;


    /**
     * @param errorMessage 错误提示消息
     * @param regex        验证正则
     */
    public CustomValidator2(@NonNull String errorMessage, @NonNull String regex) {

        super(errorMessage);
        // Compiled once per validator. isValid uses matches(), so the whole text must match, not
        // just part of it.
        pattern = Pattern.compile(regex); // 生成正则
    }

    /**
	 * 用于判断字符串是否为空
	 */
	public synchronized static boolean StrisNull(String str) {

		// 字符串为空,返回true
		if (str == null) {
			return true;
		}
		
		// Null, "" and whitespace-only strings all count as empty.
		return str.trim().length() <= 0;
	}
    
    /**
     * 空文本视为有效，否则需完整匹配正则。
     *
     * @param text    文本
     * @param isEmpty 文本是否为空
     * @return 为空或匹配正则时返回true
     */
    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {

        return isEmpty ? true : pattern.matcher(text).matches();
    }
}
