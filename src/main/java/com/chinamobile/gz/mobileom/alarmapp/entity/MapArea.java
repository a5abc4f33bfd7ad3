/*
 * Describes one map region as plain public fields: an id and name, a bounding box, a value,
 * current and target colors, a text anchor, and its outline Path.
 */
package com.chinamobile.gz.mobileom.alarmapp.entity;

import android.graphics.Path;

import java.io.Serializable;

public class MapArea implements Serializable
{
    public int       areaId;
    public String    areaName;
    
    public int       x;
    public int       y;
    public int       height;
    public int       width;
    public String    value;
    public int       areaColor;
    public int       fontX;
    public int       fontY;
    public Path      path;
    public int       targetColor;
}
