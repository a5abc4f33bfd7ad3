package com.welrarix.android.app.base.utils.cache;

import android.graphics.Bitmap;

/**
 * 缓存接口
 * 
 * 
 */
public interface Cache
{
	/**
	 * 获取图片缓存
	 * 
	 * @param id 图片标志
	 * @return 位图
	 */
	Bitmap getBitmap(String id);
	
	/**
	 * 字符缓存
	 * 
	 * @param key
	 * @return
	 */
	Object getString(String key);
	
	/**
	 * 字节缓存
	 * 
	 * @param key
	 * @return
	 */
	byte[] getBytes(String key);
	
	/**
	 * 对象缓存
	 * 
	 * @param key
	 * @return
	 */
	Object getObject(String key);
	
	/**
	 * 整形缓存
	 * 
	 * @param key
	 * @return
	 */
	Integer getInt(String key);
	
	/**
	 * 长整型缓存
	 * 
	 * @param key
	 * @return
	 */
	Long getLong(String key);
	
	/**
	 * 浮点型缓存
	 * 
	 * @param key
	 * @return
	 */
	Double getDouble(String key);
	
	/**
	 * 单精度缓存
	 * 
	 * @param key
	 * @return
	 */
	Float getFloat(String key);
	
	/**
	 * 布尔型缓存
	 * 
	 * @param key
	 * @return
	 */
	Boolean getBoolean(String key);
	
	/**
	 * 存放缓存
	 * 
	 * @param key
	 * @param value
	 */
	void put(String key, Object value);
	
	/**
	 * 删除缓存
	 * 
	 * @param key
	 */
	void remove(String key);
	
	/**
	 * 清空所有缓存
	 */
	void clear();
	
}
