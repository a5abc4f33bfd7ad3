/*
 * Adds a public, mutable list of valid column names to ShareEntity; the getter returns that same
 * list, so callers' edits change the entity.
 */
package com.welrarix.wnms.entity.base;

import java.util.ArrayList;
import java.util.List;

/**
 * @typename GenericEntity
 */
public class GenericEntity extends ShareEntity {
	private static final long serialVersionUID = 2351172345096673496L;

	/**
	 * 有效属性列表
	 */
	public List<String> validColList = new ArrayList<String>();

	/**
	 * 返回有效属性列表
	 * 
	 * @return
	 */
	public List<String> getValidColList() {
		return validColList;
	}
}
