/*
 * Holds the platform package name as one shared string constant.
 */
package droid.app.hp.api;

public class Constant {
	public final static String CONST_PLT_PKG_NAME="droid.app.hp";
}
