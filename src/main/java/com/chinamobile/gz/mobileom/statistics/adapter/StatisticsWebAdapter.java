/*
 * Declares an empty class with no fields or methods.
 */
package com.chinamobile.gz.mobileom.statistics.adapter;

public class StatisticsWebAdapter
{
}
