/*
 * Orders topics by the uppercased first character of the pinyin CharacterParser returns for each
 * topic name, with "#" placed after every other character; topics sharing a first character
 * compare as equal.
 */
package com.chinamobile.gz.mobileom.indexconfig.comparator;

import com.chinamobile.gz.mobileom.indexconfig.entity.IndexTopic;
import com.chinamobile.gz.mobileom.util.characterparser.CharacterParser;

import java.util.Comparator;

public class IndexTopicComparator implements Comparator<IndexTopic> {
	private CharacterParser parser = CharacterParser.getInstance();

	@Override
	public int compare(IndexTopic o1, IndexTopic o2) {
		int ret = 1;
		String pinyin1 = parser.getSelling(o1.getTopicName());
		String pinyin2 = parser.getSelling(o2.getTopicName());
		// 按拼音首字母排序，"#"排在最后
		String tt1 = pinyin1.substring(0, 1).toUpperCase();
		String tt2 = pinyin2.substring(0, 1).toUpperCase();
		if (tt2.equals("#")) {
			ret = tt1.equals("#") ? 0 : -1;
		} else if (tt1.equals("#")) {
			ret = 1;
		} else {
			ret = tt1.compareTo(tt2);
		}

		return ret;
	}
}
