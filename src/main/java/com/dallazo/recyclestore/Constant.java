/*
 * Collects app-wide constants: mode codes "1" to "5", paging defaults, the storage key for the
 * signed-in user, absolute server endpoint strings grouped by screen (login, mine, main), and two
 * label strings. Screens read these fields directly; for example, AddressListActivity reads the
 * stored user with TOKEN_VALUE and requests CENTER_ADDRESS_LIST.
 */
package com.dallazo.recyclestore;

import com.dallazo.basemodel.base.BaseConstant;

/**
 * content: 常量
 */
public class Constant extends BaseConstant {

    /*****************************************************************************************************************
     * static variable 静态变量
     ****************************************************************************************************************/
    // 通用变量
    public static final String APP_MODE_ONE = "1";
    public static final String APP_MODE_TWO = "2";
    public static final String APP_MODE_THREE = "3";
    public static final String APP_MODE_FOUR = "4";
    public static final String APP_MODE_FIVE = "5";
    public static final String APP_USER_AGREE = "http://www.server.example/wx/protocol_app.html";
    /**
     * PAGE_INDEX and PAGE_SIZE are not final, so any code may reassign them and every reader in
     * the process sees the new value; they start at page 1 with 3 items.
     */
    public static int PAGE_INDEX = 1;
    public static int PAGE_SIZE = 3;
    /**
     * Key under which SpUtil stores the LoginBean; AddressListActivity reads it back and sends
     * getToken() as the Authorization value.
     */
    public static final String TOKEN_VALUE = "token";

    /**********************************************************************************************************************
     * url 链接
     **********************************************************************************************************************/
    public static final String APP_LOGIN = "https://www.server.example/app/login";
    /**
     * Each endpoint is a full literal string rather than being built from BuildConfig.SERVER_URL,
     * so a host change means editing every entry here and APP_USER_AGREE.
     */
    public static final String APP_REGISTER = "https://www.server.example/app/user/add"; // 注册
    public static final String APP_VERIF_CODE = "https://www.server.example/app/verifcode/send"; // 注册 验证码
    public static final String APP_EXIT_APPLY = "https://www.server.example/app/logout"; // 退出登录
    public static final String APP_UPDATE_PASSWORD = "https://www.server.example/app/user/password/update"; // 忘记密码，修改密码

    // mine 我的
    public static final String CENTER_ADDRESS_LIST = "https://www.server.example/app/user/address/list"; // 地址管理 列表
    /**
     * The address and ID-card groups each pair a list endpoint with add and delete endpoints; only
     * addresses also have an update endpoint.
     */
    public static final String CENTER_ADDRESS_UPDATE = "https://www.server.example/app/user/address/update"; // 地址管理 更新
    public static final String CENTER_ADDRESS_ADD = "https://www.server.example/app/user/address/add"; // 地址管理 新增
    public static final String CENTER_ADDRESS_DEL = "https://www.server.example/app/user/address/delete"; // 地址管理 删除
    public static final String CENTER_CARD_LIST = "https://www.server.example/app/user/idcard/list"; // 身份证管理 列表
    public static final String CENTER_CARD_ADD = "https://www.server.example/app/user/idcard/add"; // 身份证管理 新增
    public static final String CENTER_CARD_DEL = "https://www.server.example/app/user/idcard/delete"; // 身份证管理 删除

    // main 主页
    public static final String MAIN_GOOD_ORDER_LIST = "https://www.server.example/app/recovery/order/list"; // 订单列表 列表
    public static final String MAIN_GOOD_ORDER_DETAIL = "https://www.server.example/app/recovery/order/detail"; // 订单列表 订单详情
    public static final String MAIN_GOOD_ORDER_FINISH = "https://www.server.example/app/recovery/order/recovery"; // 订单列表 完成回收定单
    public static final String MAIN_GOOD_DISMANTLE_FINISH = "https://www.server.example/app/recovery/order/disassembly"; // 订单列表 完成拆解
    /**
     * Going by the comments here, cancelling an order uses two endpoints: this one for the reason
     * list, then the next one to submit the chosen reason.
     */
    public static final String MAIN_GOOD_ORDER_CANCEL = "https://www.server.example/app/reason/mold"; // 订单列表 订单撤销 理由列表
    public static final String MAIN_GOOD_ORDER_CANCEL_SUBMIT = "https://www.server.example/app/recovery/order/updatecancelbyid"; // 订单列表 订单撤销 提交理由
    public static final String MAIN_GOOD_CODE_DETAIL = "https://www.server.example/app/recovery/order/detailbycode"; // 主页 根据编码查下单信息
    public static final String MAIN_ORDER_INFO_SUBMIT = "https://www.server.example/app/recovery/order/add"; // 主页 订单 提交订单信息
    public static final String MAIN_GOOD_ATTRIBUTE_LIST = "https://www.server.example/app/oldgoodsattribute/info"; // 主页 订单 旧物品属性列表
    public static final String MAIN_CITY_STORE_LIST = "https://www.server.example/app/store/area"; // 主页 订单 获取城市对应的门店
    public static final String APP_OLD_GOODS_LIST = "https://www.server.example/app/oldgoods/list"; // 主页 订单 旧物品名称

    /**********************************************************************************************************************
     * 标记 字符串
     **********************************************************************************************************************/
    public static final String GOOD_TYPE = "类型";
    /**
     * Unlike GOOD_TYPE, CHANGE_OTHER is not final, so its text can be reassigned at run time.
     */
    public static String CHANGE_OTHER = "其它";
}
