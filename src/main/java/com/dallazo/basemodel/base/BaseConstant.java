package com.dallazo.basemodel.base;

/**
 * content: 常量基类，应用的 Constant 继承它
 */
public class BaseConstant {
}
