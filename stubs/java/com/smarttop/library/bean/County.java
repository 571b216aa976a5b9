// Stand-in for the smarttop address selector's County bean: only the members this app calls.
package com.smarttop.library.bean;

/** 区县：名称与编码（手填地址没有编码，为空串）。 */
public class County {
    public String name;
    public String code;
}
