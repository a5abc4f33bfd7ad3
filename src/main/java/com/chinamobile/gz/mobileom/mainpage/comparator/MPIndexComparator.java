/*
 * Orders IndicatorInfo records ascending by selOrderid parsed as an integer, treating a null id as
 * 0, while a non-numeric id makes Integer.valueOf throw NumberFormatException.
 */
package com.chinamobile.gz.mobileom.mainpage.comparator;

import com.welrarix.bmdp.indicator.pojo.IndicatorInfo;
import com.chinamobile.gz.mobileom.util.characterparser.CharacterParser;

import java.util.Comparator;

public class MPIndexComparator implements Comparator<IndicatorInfo>{
    private CharacterParser parser = CharacterParser.getInstance();
	@Override
	public int compare(IndicatorInfo obj1, IndicatorInfo obj2) {
		 String strId1=obj1.getSelOrderid();
		 String strId2=obj2.getSelOrderid();
		 Integer id1=strId1==null?  0:Integer.valueOf(strId1);
		 Integer id2=strId2==null?  0:Integer.valueOf(strId2);
		 return id1.compareTo(id2);
	}
}
