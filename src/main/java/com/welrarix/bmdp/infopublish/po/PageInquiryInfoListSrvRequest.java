/*
 * Declares no fields or methods, so beyond being Serializable it holds no state.
 */
package com.welrarix.bmdp.infopublish.po;

import java.io.Serializable;

public class PageInquiryInfoListSrvRequest implements Serializable {
}
