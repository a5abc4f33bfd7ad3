/*
 * Keeps one Log, made when the class loads and wrapping the com.welrarix logger; getLog always
 * returns that instance, and error records its message at SEVERE.
 */
package com.welrarix.common.util.debug;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 日志入口：LogHome.getLog().error(...)，写入 java.util.logging。
 */
public class LogHome {

	private static final Log LOG = new Log(Logger.getLogger("com.welrarix"));

	public static Log getLog() {
		return LOG;
	}

	public static class Log {
		private final Logger logger;

		Log(Logger logger) {
			this.logger = logger;
		}

		public void error(String message) {
			logger.log(Level.SEVERE, message);
		}
	}
}
