/*
 * Query request adding three string filters, a scene id, a site type and a stat cell id, to
 * BaseBo; each accessor stores or returns the value unchanged, null when unset.
 */
package com.welrarix.bmdp.base.entity.po;

import com.welrarix.bmdp.base.entity.BaseBo;

import java.io.Serializable;

/**
 * 查询退服站点信息表请求类
 */
public class PageOutOfServerSiteRequest extends BaseBo implements Serializable {

    private String sceneId;
    
    private String siteType;
    
    private String statCellId;

    
	public String getSceneId() {
		return sceneId;
	}

	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}

	public String getSiteType() {
		return siteType;
	}

	public void setSiteType(String siteType) {
		this.siteType = siteType;
	}

	public String getStatCellId() {
		return statCellId;
	}

	public void setStatCellId(String statCellId) {
		this.statCellId = statCellId;
	}

    
}
