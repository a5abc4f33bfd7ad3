/*
 * A checked exception with only the default constructor and no message.
 */
package droid.app.hp.api;

/**
 * 当系统无法获得平台请求地址时抛出
 * 
 */
public class UrlNotFoundException extends Exception {
	private static final long serialVersionUID = 979765029533038899L;

}
