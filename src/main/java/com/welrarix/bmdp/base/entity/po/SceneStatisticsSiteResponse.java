/*
 * Adds a single SceneStatisticsSiteInfo object to CommonResponse, null until set.
 */
package com.welrarix.bmdp.base.entity.po;

import com.welrarix.bmdp.base.entity.CommonResponse;

import java.io.Serializable;

public class SceneStatisticsSiteResponse extends CommonResponse implements Serializable {
	
	/**
	 * No access modifier, so classes in the same package can read or replace it directly,
	 * bypassing the accessors.
	 */
	SceneStatisticsSiteInfo  sceneStatisticsSiteInfo;
	
	

	public SceneStatisticsSiteInfo getSceneStatisticsSiteInfo() {
		return sceneStatisticsSiteInfo;
	}

	public void setSceneStatisticsSiteInfo(SceneStatisticsSiteInfo sceneStatisticsSiteInfo) {
		this.sceneStatisticsSiteInfo = sceneStatisticsSiteInfo;
	}


	
	
}
