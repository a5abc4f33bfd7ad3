/*
 * Keeps cached values in a concurrent in-memory map keyed by string. put stores any object, and
 * each typed getter casts whatever is under the key, so reading with a getter of another type
 * throws ClassCastException, while getString turns any stored value into text. A missing key gives
 * null; the concurrent map takes no null keys or values, so put with either throws.
 */
package com.welrarix.android.app.base.utils.cache;

import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 内存中提供缓存
 * 
 * 
 */
public class MemoryCache implements Cache
{
	
	private ConcurrentMap<String, Object> hashMap = new ConcurrentHashMap<String, Object>();
	
	public MemoryCache()
	{
	}
	
	/**
	 * 根据ID获取图片缓存
	 * 
	 * @param id 缓存图片标志
	 * @return 位图
	 */
	@Override
	public Bitmap getBitmap(String id)
	{
		// No containsKey check is needed here, because get already returns null for an absent key.
		return (Bitmap)hashMap.get(id);
	}
	
	@Override
	public String getString(String key)
	{
		if (hashMap.containsKey(key))
		{
			// A key holding Integer 5 returns "5", so any stored type can be read as text.
			return String.valueOf(hashMap.get(key));
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public byte[] getBytes(String key)
	{
		if (hashMap.containsKey(key))
		{
			return (byte[])hashMap.get(key);
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public Object getObject(String key)
	{
		if (hashMap.containsKey(key))
		{
			return hashMap.get(key);
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public Integer getInt(String key)
	{
		if (hashMap.containsKey(key))
		{
			return (Integer)hashMap.get(key);
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public Long getLong(String key)
	{
		if (hashMap.containsKey(key))
		{
			return (Long)hashMap.get(key);
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public Double getDouble(String key)
	{
		if (hashMap.containsKey(key))
		{
			return (Double)hashMap.get(key);
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public Float getFloat(String key)
	{
		if (hashMap.containsKey(key))
		{
			return (Float)hashMap.get(key);
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public Boolean getBoolean(String key)
	{
		if (hashMap.containsKey(key))
		{
			return (Boolean)hashMap.get(key);
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public void put(String key, Object value)
	{
		// Numbers and booleans are stored as new wrapper objects with the same value; any other
		// type, byte arrays included, is stored as given, so later changes to a stored array show
		// through in the cache.
		if ((value instanceof Bitmap) || (value instanceof String))
			hashMap.put(key, value);
		else if (value instanceof Integer)
			hashMap.put(key, new Integer((Integer)value));
		else if (value instanceof Long)
			hashMap.put(key, new Long((Long)value));
		else if (value instanceof Double)
			hashMap.put(key, new Double((Double)value));
		else if (value instanceof Float)
			hashMap.put(key, new Float((Float)value));
		else if (value instanceof Boolean)
			hashMap.put(key, new Boolean((Boolean)value));
		else
			hashMap.put(key, value);
	}
	
	@Override
	public void remove(String key)
	{
		// Removing a key that is not there changes nothing.
		if (hashMap.containsKey(key))
		{
			hashMap.remove(key);
		}
	}
	
	@Override
	public void clear()
	{
		hashMap.clear();
	}
}
