/*
 * Loads region id and name pairs from an XML asset file as soon as it is constructed, then maps
 * region names to ids and ids back to names. Any failure while reading is printed and swallowed,
 * leaving the list empty or only partly filled. Both lookups scan the whole list, so when several
 * entries match, the last one wins.
 */
package com.welrarix.pathmap.utils;

import android.content.Context;

import com.welrarix.pathmap.model.RegionModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//获取区域Id及对应名称
public class RegionParser {
	
	private Context context;
	private String filePath;
	private LinkedList<RegionModel> list = new LinkedList<RegionModel>();
	
	public RegionParser(Context context, String filePath){
		this.context = context;
		this.filePath = filePath;
		// Parsing runs synchronously in the constructor on the calling thread, opening the asset
		// through the given Context.
		parser();
	}
	
	private void parser(){
		InputStream input = null;
		try {
			input = context.getAssets().open(filePath);
			//1.创建解析工厂
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			//2.通过工厂创建解析器
			DocumentBuilder builder = factory.newDocumentBuilder();
			//3.通过解析器解析一个Document
			Document doc = builder.parse(input);
			
			Element rootElement = doc.getDocumentElement();
			// Each "item" element at any depth becomes one RegionModel; id and name are kept as
			// strings, and a missing attribute leaves that field as RegionModel initialised it.
			NodeList itemNodes = rootElement.getElementsByTagName("item");
			for(int i=0; i<itemNodes.getLength(); i++){
				Node item = itemNodes.item(i);
				NamedNodeMap properties = item.getAttributes();
				RegionModel regionModel = new RegionModel();
				for(int j=0;j<properties.getLength();j++){
					Node property = properties.item(j);
					String nodeName = property.getNodeName();
					if(nodeName.equals("id")){
						regionModel.setId(property.getNodeValue());
					} else if(nodeName.equals("name")) {
						regionModel.setName(property.getNodeValue());
					}
				}
				list.add(regionModel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
			
	}
	
	public LinkedList<String>getRegionNames(){
		LinkedList<String> names = new LinkedList<String>();
		for(RegionModel regionModel:list){
			names.add(regionModel.getName());
		}

		return names;
	}
	
	private LinkedList<String> getRegionId(Context context, String filePath){
		LinkedList<String> ids = new LinkedList<String>();
		for(RegionModel regionModel:list){
			ids.add(regionModel.getId());
		}
		return ids;
	}
	
	//通过ANdroid地区筛选器传回来的值，映射为传递给后台的参数
	public Integer mapReginName2Id(String regionName){
		// Stays -1 when no name matches; a match with id "11" gives 11, while a non-numeric id
		// makes valueOf throw NumberFormatException to the caller.
		Integer regionId = -1;
		for(RegionModel regionModel:list){
			if(regionModel.getName().equals(regionName)){
				regionId = Integer.valueOf(regionModel.getId());
			}
		}
		return regionId;
	}
	
	//通过后台传回来的值，映射为ANdroid列表显示值
	public String mapReginId2Name(Integer regionId){
		// Falls back to "全国" when no id matches. regionId is compared as its decimal string, so 11
		// matches id "11" but not "011".
		String regionName = "全国";
		for(RegionModel regionModel:list){
			if(regionModel.getId().equals(String.valueOf(regionId))){
				regionName = regionModel.getName();
			} 
		}
		return regionName;
	}
}
