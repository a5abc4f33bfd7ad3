/*
 * Orders indicators by their indId strings in natural String order, so "10" sorts before "9"; a
 * null indId on either side throws NullPointerException.
 */
package com.chinamobile.gz.mobileom.indexconfig.comparator;

import com.welrarix.bmdp.indicator.pojo.IndicatorInfo;
import com.chinamobile.gz.mobileom.util.characterparser.CharacterParser;

import java.util.Comparator;

public class IndexComparator implements Comparator<IndicatorInfo> {
	private CharacterParser parser = CharacterParser.getInstance();

	@Override
	public int compare(IndicatorInfo o1, IndicatorInfo o2) {
		String indId1 = o1.getIndId();
		String indId2 = o2.getIndId();
		return indId1.compareTo(indId2);
	}
}
