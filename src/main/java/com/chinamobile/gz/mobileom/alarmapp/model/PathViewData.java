/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.chinamobile.gz.mobileom.alarmapp.model;

public class PathViewData {

}
