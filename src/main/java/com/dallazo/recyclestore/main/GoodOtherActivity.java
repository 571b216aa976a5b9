package com.dallazo.recyclestore.main;

/**
 * 其它旧物品下单（与 GoodOrderActivity 相同，视图绑定沿用 GoodOrderActivity$$ViewBinder）
 */
public class GoodOtherActivity extends GoodOrderActivity {
}
