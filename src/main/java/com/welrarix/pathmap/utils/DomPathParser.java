/*
 * Reads an XML document through DOM and turns its Path, TextBlock, Ellipse and Image elements into
 * Shape objects, all appended to one shared list field. parse and parseHSR differ only in how Path
 * elements are handled: they use different name-to-mode rules and different Tag fallbacks. Both
 * look elements up by tag name in a fixed order (paths, then text, then ellipses, then images), so
 * the result is grouped by kind rather than kept in document order. The list is never cleared in
 * this class, so a second call on the same instance appends to the list it already returned and
 * returns that list again.
 */
package com.welrarix.pathmap.utils;

import android.text.TextUtils;

import com.welrarix.pathmap.graphics.Mode;
import com.welrarix.pathmap.model.EllipseShape;
import com.welrarix.pathmap.model.PathShape;
import com.welrarix.pathmap.model.Shape;
import com.welrarix.pathmap.model.TextBlock;

import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DomPathParser implements IParser {

	/**
	 * Shared by parse, parseHSR and every parser* helper; each helper adds exactly one Shape per
	 * matching element, and both public methods return this same object.
	 */
	private List<Shape> list = new ArrayList<Shape>();
	/**
	 * Converts a Path element's Data attribute string into the path stored on the shape; both path
	 * handlers use it.
	 */
	private PathParser parseHelper = new PathParser();

	/**
	 * 解析base内容
	 */
	public List<Shape> parse(InputStream input) throws Exception {

		//1.创建解析工厂
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		//2.通过工厂创建解析器
		DocumentBuilder builder = factory.newDocumentBuilder();
		//3.通过解析器解析一个Document
		Document doc = builder.parse(input);
		//4.获取根节点并解析子节点
		Element rootElement = doc.getDocumentElement();
		//解析Path
		NodeList itemPaths = rootElement.getElementsByTagName("Path");
		// getElementsByTagName matches descendants at any depth in document order, so Path
		// elements nested inside groups are included as well.
		parserShape(itemPaths);
		//解析TextBlock
		NodeList itemTextBlocks = rootElement.getElementsByTagName("TextBlock");
		parserText(itemTextBlocks);
		//解析Ellipse
		NodeList itemEllipses = rootElement.getElementsByTagName("Ellipse");
		parserEllipse(itemEllipses);
		//解析Image
		NodeList imagePoints = rootElement.getElementsByTagName("Image");
		parserPoint(imagePoints);

		return list;
	}
	
	/**
	 * 解析HSR内容
	 */
	public List<Shape> parseHSR(InputStream input) throws Exception {

		//1.创建解析工厂
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		//2.通过工厂创建解析器
		DocumentBuilder builder = factory.newDocumentBuilder();
		//3.通过解析器解析一个Document
		Document doc = builder.parse(input);
		//4.获取根节点并解析子节点
		Element rootElement = doc.getDocumentElement();
		//解析Path
		NodeList itemPaths = rootElement.getElementsByTagName("Path");
		// The only step that differs from parse: Path elements go through the HSR rules for mode
		// and Tag.
		parserShapeHSR(itemPaths);
		//解析TextBlock
		NodeList itemTextBlocks = rootElement.getElementsByTagName("TextBlock");
		parserText(itemTextBlocks);
		//解析Ellipse
		NodeList itemEllipses = rootElement.getElementsByTagName("Ellipse");
		parserEllipse(itemEllipses);
		//解析Image
		NodeList imagePoints = rootElement.getElementsByTagName("Image");
		parserPoint(imagePoints);
		
		return list;
	}	



	public String serialize(List<Shape> data) throws Exception {
		return null;
	}

	/**
	 * 解析ShapeBase
	 * @param itemPaths
	 * @throws ParseException
	 */
	private void parserShape(NodeList itemPaths) throws ParseException {
		// Attributes are matched by exact name, and each branch sets an independent field, so
		// attribute order does not matter; unrecognised attributes are ignored.
		for(int i=0; i<itemPaths.getLength(); i++){
			PathShape pathShape = new PathShape();
			Node item = itemPaths.item(i);
			NamedNodeMap properties = item.getAttributes();
			for(int j=0;j<properties.getLength();j++){
				Node property = properties.item(j);
				String nodeName = property.getNodeName();
				if(nodeName.equals("x:Name")) {
					String name = property.getNodeValue();
					pathShape.setName(name);
					// Mode is set to PATH only when the name has no underscore, e.g. "room1"
					// becomes PATH, while "room_1" keeps whatever mode PathShape starts with.
					if(name.indexOf("_") == -1){
						pathShape.setMode(Mode.PATH);
					} 
				} else if(nodeName.equals("Data")) {
					// 解析Path
					String data = property.getNodeValue();
					// Any exception thrown by parsePath propagates out of parse and stops it,
					// leaving the shapes already added in the shared list.
					pathShape.setPath(parseHelper.parsePath(data));
				} else if (nodeName.equals("Tag")){
					String itemTag = property.getNodeValue();
					try{
						// "12" gives tag 12; an empty or non-numeric value such as "A3" makes
						// valueOf throw, and the tag becomes -9999. An element with no Tag
						// attribute never reaches this branch.
						pathShape.setTag(Integer.valueOf(itemTag));
					}catch(Exception ex){
						pathShape.setTag(-9999);//解析失败时设为-9999
					}
					
				} else if(nodeName.equals("Height")) {
					pathShape.setHeight(property.getNodeValue());	
				} else if (nodeName.equals("Width")){
					pathShape.setWidth(property.getNodeValue());
				} else if (nodeName.equals("Stretch")){
					pathShape.setStretch(property.getNodeValue());
				} else if (nodeName.equals("Canvas.Left")){
					pathShape.setLeft(property.getNodeValue());
				} else if (nodeName.equals("Canvas.Top")){
					pathShape.setTop(property.getNodeValue());
				}
			}
			// Added even if no attribute matched, so the number of PathShapes always equals the
			// number of Path elements.
			list.add(pathShape);
		}
	}
	
	
	/**
	 * 解析ShapeHSR
	 * @param itemPaths
	 * @throws ParseException
	 */
	private void parserShapeHSR(NodeList itemPaths) throws ParseException {
		for(int i=0; i<itemPaths.getLength(); i++){
			PathShape pathShape = new PathShape();
			Node item = itemPaths.item(i);
			NamedNodeMap properties = item.getAttributes();
			for(int j=0;j<properties.getLength();j++){
				Node property = properties.item(j);
				String nodeName = property.getNodeName();
				if(nodeName.equals("x:Name")) {
					String name = property.getNodeValue();
					pathShape.setName(name);
					// The substring may appear anywhere in the name: "wall_xr2" becomes LINE, and
					// "wall_1" becomes PATH, which parse would have left unset.
					if(name.indexOf("_xr") == -1){
						pathShape.setMode(Mode.PATH);
					} else {
						pathShape.setMode(Mode.LINE);//名称含"_xr"的作为线条
					}
				} else if(nodeName.equals("Data")) {
					// 解析Path
					String data = property.getNodeValue();
					pathShape.setPath(parseHelper.parsePath(data));
				} else if (nodeName.equals("Tag")){
					String itemTag = property.getNodeValue();
					// An empty Tag gets -999; a non-empty, non-numeric value such as "A3" makes
					// valueOf throw NumberFormatException, which is not caught here and ends
					// parseHSR.
					if (TextUtils.isEmpty(itemTag)){
						pathShape.setTag(-999);//Tag为空时设为-999
					}else {
						pathShape.setTag(Integer.valueOf(itemTag));// 编号
					}
					
				} else if(nodeName.equals("Height")) {
					pathShape.setHeight(property.getNodeValue());	
				} else if (nodeName.equals("Width")){
					pathShape.setWidth(property.getNodeValue());
				} else if (nodeName.equals("Stretch")){
					pathShape.setStretch(property.getNodeValue());
				} else if (nodeName.equals("Canvas.Left")){
					pathShape.setLeft(property.getNodeValue());
				} else if (nodeName.equals("Canvas.Top")){
					pathShape.setTop(property.getNodeValue());
				}
			}
			list.add(pathShape);
		}
	}

	/**
	 * 解析TextBlock文字
	 * @param itemTextBlocks
	 * @throws ParseException
	 */
	private void parserText(NodeList itemTextBlocks) throws ParseException {
		for(int i=0; i<itemTextBlocks.getLength(); i++){
			TextBlock textBlock = new TextBlock();
			// Mode is fixed before the attributes are read, so every TextBlock is TEXT whatever
			// its attributes hold.
			textBlock.setMode(Mode.TEXT);
			Node item = itemTextBlocks.item(i);
			NamedNodeMap properties = item.getAttributes();
			for(int j=0;j<properties.getLength();j++){
				Node property = properties.item(j);
				String nodeName = property.getNodeName();
				if(nodeName.equals("Text")) {
					textBlock.setText(property.getNodeValue());;
				} else if(nodeName.equals("TextWrapping")) {
					textBlock.setTextWrapping(property.getNodeValue());
				} else if (nodeName.equals("Height")){
					textBlock.setHeight(property.getNodeValue());
				} else if (nodeName.equals("Width")){
					textBlock.setWidth(property.getNodeValue());
				} else if (nodeName.equals("Canvas.Left")){
					textBlock.setLeft(property.getNodeValue());
				} else if (nodeName.equals("Canvas.Top")){
					textBlock.setTop(property.getNodeValue());
				}
			}
			list.add(textBlock);
		}
	}

	/**
	 * 解析Ellipse
	 * @param itemEllipses
	 * @throws ParseException
	 */
	private void parserEllipse(NodeList itemEllipses) throws ParseException {
		for(int i=0; i<itemEllipses.getLength(); i++){
			EllipseShape ellipseShape = new EllipseShape();
			// Fill, Stroke and StrokeThickness are stored as the raw attribute strings; converting
			// them is left to the Shape model.
			ellipseShape.setMode(Mode.ELLIPSE);
			Node item = itemEllipses.item(i);
			NamedNodeMap properties = item.getAttributes();
			for(int j=0;j<properties.getLength();j++){
				Node property = properties.item(j);
				String nodeName = property.getNodeName();
				if (nodeName.equals("Fill")) {
					ellipseShape.setFill(property.getNodeValue());
				} else if (nodeName.equals("Height")){
					ellipseShape.setHeight(property.getNodeValue());
				} else if (nodeName.equals("Width")){
					ellipseShape.setWidth(property.getNodeValue());
				} else if (nodeName.equals("Canvas.Left")){
					ellipseShape.setLeft(property.getNodeValue());
				} else if (nodeName.equals("Canvas.Top")){
					ellipseShape.setTop(property.getNodeValue());
				} else if (nodeName.equals("Stroke")){
					ellipseShape.setStroke(property.getNodeValue());
				} else if (nodeName.equals("StrokeThickness")){
					ellipseShape.setStrokeThickness(property.getNodeValue());
				}
			}
			list.add(ellipseShape);
		}
	}

	/**
	 * 解析Image点
	 * @param imagePoints
	 * @throws ParseException 
	 */
	private void parserPoint(NodeList imagePoints) throws ParseException {
		for(int i=0; i<imagePoints.getLength(); i++){
			// An Image becomes a plain Shape in POINT mode, and only its Canvas.Left and
			// Canvas.Top are kept; its source and size are not read.
			Shape shape = new Shape();
			shape.setMode(Mode.POINT);
			Node item = imagePoints.item(i);
			NamedNodeMap properties = item.getAttributes();
			for(int j=0;j<properties.getLength();j++){
				Node property = properties.item(j);
				String nodeName = property.getNodeName();
				if (nodeName.equals("Canvas.Left")){
					shape.setLeft(property.getNodeValue());
				} else if (nodeName.equals("Canvas.Top")){
					shape.setTop(property.getNodeValue());
				}
			}
			list.add(shape);
		}
	}
}
