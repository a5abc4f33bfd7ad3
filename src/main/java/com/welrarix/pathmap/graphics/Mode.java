package com.welrarix.pathmap.graphics;

/**
 * Shape kind; it selects how the view builds its paint and draws each shape.
 */
public enum Mode {
    /** 路径区域  */
    PATH,
    
    /** 文本区域 */
    TEXT,
    
    /** 椭圆区域 */
    ELLIPSE,
    
    /** 点区域  */
    POINT,
    
    /** 线      */
    LINE,

    /** 橡皮擦 */
    ERASER;
}
