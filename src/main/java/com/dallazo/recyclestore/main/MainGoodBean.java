/*
 * Holds the home screen's list of recyclable item kinds, each with an id, name, link and photo
 * path, under the reply's code and message. Only ListBean is Serializable, so a single kind can be
 * passed whole to another screen while the outer bean cannot.
 */
package com.dallazo.recyclestore.main;

import java.io.Serializable;
import java.util.List;

/**
 * 主页 旧物品列表（退出登录也用它解析 code / msg）
 */
public class MainGoodBean {

    /**
     * code : 200
     * msg : 成功
     * list : [{"id":1,"name":"空调","link":"app/oldgoodsattribute/info?oldgoodsid=1","photo":"/upload/air.png"}]
     */

    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 旧物品，作为 "oldGood" 传给下单页面
     */
    public static class ListBean implements Serializable {

        private int id;
        private String name;
        /**
         * Stored as received: the sample is a relative path with its own query string, and no host
         * is added here.
         */
        private String link;
        /**
         * The sample photo path starts with a slash, so a host must be prepended before loading
         * the image.
         */
        private String photo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
