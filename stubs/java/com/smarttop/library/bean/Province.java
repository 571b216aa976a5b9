// Stand-in for the smarttop address selector's Province bean: only the members this app calls.
package com.smarttop.library.bean;

/** 省份：名称与编码（手填地址没有编码，为空串）。 */
public class Province {
    public String name;
    public String code;
}
