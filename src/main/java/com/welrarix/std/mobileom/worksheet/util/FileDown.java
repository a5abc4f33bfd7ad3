package com.welrarix.std.mobileom.worksheet.util;

import java.io.InputStream;
import java.util.Properties;

/**
 * Gives the address of the BMDP server (key BMDP_SERVER1 of server.properties on the class path),
 * which the attachment screen hands to the backend to build download links.
 */
public class FileDown {
	private static final String BMDP_SERVER_KEY = "BMDP_SERVER1";

	public static Object getBmdpServerUrl() {
		Properties prop = new Properties();
		InputStream is = null;
		try {
			is = FileDown.class.getClassLoader().getResourceAsStream("server.properties");
			prop.load(is);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return prop.getProperty(BMDP_SERVER_KEY, "");
	}
}
