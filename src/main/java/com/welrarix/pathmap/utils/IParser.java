/*
 * Contract for parsing an XML input stream into Shape objects, with a second parse variant,
 * parseHSR, and a serializer back to a string.
 */
package com.welrarix.pathmap.utils;

import com.welrarix.pathmap.model.Shape;

import java.io.InputStream;
import java.util.List;

public interface IParser {
	    //解析输入流，得到List集合
	   public  List<Shape> parse(InputStream is) throws Exception;
	    //序列化list集合得到xml文档
	    public String serialize(List<Shape> books) throws Exception;
	    public List<Shape> parseHSR(InputStream is) throws Exception;
}
