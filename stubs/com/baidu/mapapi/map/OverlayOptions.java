// Stand-in for the Baidu map SDK (com.baidu.mapapi): what BaiduMap.addOverlays draws.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
