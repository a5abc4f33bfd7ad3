/*
 * Holds fixed string keys, such as the user name, user id, region info, region id and app info
 * keys, so callers share one spelling of each.
 */
package com.welrarix.util.unity;

/**常量类
 * @typename ConstantUnity
 */
public class ConstantUnity {

	public static final String JIAK_USERNAME = "userName";

	public static final String JIAK_USERID = "userId";

	public static final String JIAK_REGIONINFO = "regionInfo";

	public static final String JIAK_ALLDATAS = "allDatas";

	public static final String JK_APPINFO = "jk_appinfo";

	/**地区节点id**/
	public static final String REGIONID = "regionId";

	/**map值*/
	public static final String MAP_FOR_JIAKUANMASTERBRANCH = "mapforjiakuanmasterbranch";

}
