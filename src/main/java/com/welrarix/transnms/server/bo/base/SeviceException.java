/*
 * Checked exception that carries a message for the caller and can wrap the cause of the failure.
 */
package com.welrarix.transnms.server.bo.base;

/**
 * 取业务对象或调用服务失败时抛出的异常；消息即调用方看到的提示（如“连接超时”、“服务器异常”）。
 */
public class SeviceException extends Exception {
	private static final long serialVersionUID = 1L;

	public SeviceException(String message) {
		super(message);
	}

	public SeviceException(String message, Throwable cause) {
		super(message, cause);
	}
}
