/*
 * Drives the order form for one recyclable good. It reads the good from the launching intent and
 * asks the presenter for two things: the good's attribute types and the store area tree. The
 * presenter's callbacks fill shared lists in place, and three adapters hold those same lists by
 * reference: the header grid of types, the attribute rows, and the footer grid of sample pictures.
 * Each change is followed by notifyDataSetChanged. The footer form collects four photos (keyed by
 * slot), address, ID info, phone, store and remark. The slot that opened the picker is kept in
 * photoSlot so onActivityResult knows which slot to fill. submitData validates the form and hands
 * a parameter map plus the photo files to the presenter, and a successful submit closes the
 * screen.
 */
package com.dallazo.recyclestore.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.basemodel.image.GlideUtil;
import com.dallazo.basemodel.utils.AppActManager;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.MPermissionUtil;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.center.AddressListActivity;
import com.dallazo.recyclestore.center.CardListActivity;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.order.GoodOrderPicAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements GoodOrderView so the presenter can report back through getAttributeDataSuccess,
 * getCityDataSuccess and getOrderSubmitSuccess. The generic parameters pair this view with the
 * GoodOrderPresenter that createPresenter returns.
 */
public class GoodOrderActivity extends BaseActivity<GoodOrderView, GoodOrderPresenter> implements GoodOrderView {
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Replaced on every picker result, so it only ever holds the latest selection, never an
     * accumulation.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private GoodOrderPicAdapter goodOrderPicAdapter;
    private MainGoodOrderAdapter mAdapter;
    private MainGoodHeadAdapter mHeadAdapter;
    /**
     * Keys are the slot strings "1" to "4". Picking again for a slot replaces its file, so there
     * are at most four entries. They are submitted as values(), whose order follows HashMap
     * iteration, not slot order.
     */
    private HashMap<String, File> photoFile = new HashMap<>();
    private TextView mGoodOrderTvAddress;
    private TextView mGoodOrderTvInfo;
    private TextView mGoodOrderTvPhone;
    private QMUIRoundButton mGoodOrderBtnSave;
    private ImageView mGoodOrderIvOne;
    private ImageView mGoodOrderIvTwo;
    private ImageView mGoodOrderIvThree;
    private ImageView mGoodOrderIvFour;
    /**
     * Set by each image view's click handler just before the picker opens, then read in
     * onActivityResult to choose the target view and photoFile key. It is also saved and restored
     * across recreation.
     */
    private String photoSlot;
    private TextView mGoodOrderTvStore;
    private TextView mGoodOrderTvMark;
    private TextView mGoodOrderTvAgreement;
    private OptionsPickerView pvOptions;
    /**
     * Header types. After a load or a header click exactly one item has isSelected 1. The list is
     * never reassigned, because mHeadAdapter holds this exact object.
     */
    private List<AttributeBean.ListBean> attributeBeanList = new ArrayList<>();
    /**
     * Attributes of the currently selected type, shown by mAdapter. It is cleared and refilled
     * rather than replaced so the adapter's reference stays valid.
     */
    private List<AttributeBean.ListBean.AttributeArrBean> attributeArrBeanList = new ArrayList<>();
    /**
     * Raw province/city/area tree from the server. initJsonData reads it, and the store click
     * handler checks it to decide whether the picker can open.
     */
    private List<CityStoreBean.AreaInfoBean> jsonBean = new ArrayList<>();
    private MainGoodBean.ListBean goodItem;
    /**
     * Id of the chosen third-level picker item. It stays 0 until a valid selection, and submitData
     * treats 0 as "no store chosen".
     */
    private int storeId;
    private View footerView;
    /**
     * initJsonData reassigns this to the very same list object as jsonBean, so it holds no
     * separate copy.
     */
    private List<CityStoreBean.AreaInfoBean> options1Items = new ArrayList<>();//省
    /**
     * options2Items.get(p) is the city list of province p, built in the same order as jsonBean.
     */
    private ArrayList<ArrayList<CityStoreBean.AreaInfoBean.ChildrenBeanX>> options2Items = new ArrayList<>();//市
    /**
     * options3Items.get(p).get(c) is the area list of city c in province p. Entries are null where
     * the area has no name.
     */
    private ArrayList<ArrayList<ArrayList<CityStoreBean.AreaInfoBean.ChildrenBeanX.ChildrenBean>>> options3Items = new ArrayList<>();//区
    /**
     * Full picture URLs for the selected type. goodOrderPicAdapter holds this list, so it is only
     * changed in place.
     */
    private ArrayList<String> strPicList = new ArrayList<>();


    @Override
    protected GoodOrderPresenter createPresenter() {
        return new GoodOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_good_order;
    }

    @Override
    protected void initView() {
        // Reads goodItem, sets the title and starts both presenter requests. Their callbacks fill
        // the same list objects that are handed to the adapters built below.
        initData();
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built over attributeArrBeanList itself. Every later update therefore
        // clears and refills that list instead of creating a new one.
        mAdapter = new MainGoodOrderAdapter(attributeArrBeanList);
        mRecyclerView.setAdapter(mAdapter);

        //顶部覆盖上层
        View headView = getLayoutInflater().inflate(R.layout.good_order_head, null);
        headView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // The header carries its own two-column RecyclerView of attribute types, fed by
        // attributeBeanList.
        mAdapter.addHeaderView(headView);
        RecyclerView mRecyclerViewHead = headView.findViewById(R.id.recyclerViewHead);
        mRecyclerViewHead.setLayoutManager(new GridLayoutManager(mContext, 2));
        mHeadAdapter = new MainGoodHeadAdapter(attributeBeanList);
        mRecyclerViewHead.setAdapter(mHeadAdapter);

        //底部覆盖上层
        footerView = getLayoutInflater().inflate(R.layout.good_order_footer, null);
        footerView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // The footer holds the four-column sample picture grid and the whole order form. Its views
        // are looked up from footerView, not the activity layout.
        mAdapter.addFooterView(footerView);
        RecyclerView mRecyclerViewImg = footerView.findViewById(R.id.recyclerView);
        mRecyclerViewImg.setLayoutManager(new GridLayoutManager(mContext, 4));
        goodOrderPicAdapter = new GoodOrderPicAdapter(strPicList);
        mRecyclerViewImg.setAdapter(goodOrderPicAdapter);
        // Must run after footerView is inflated above, because initListener resolves all form
        // views from it.
        initListener();
        // Tapping a type switches the attribute rows and sample pictures to that type.
        mHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttributeBean.ListBean headItem = (AttributeBean.ListBean) adapter.getItem(position);

                if (headItem != null) {
                    // All flags are reset and only the tapped one is set, which keeps the
                    // single-selection rule that submitData relies on. Tapping the already
                    // selected type skips the reset but still reloads its rows and pictures.
                    if (headItem.getIsSelected() != 1) {
                        for (int i = 0; i < attributeBeanList.size(); i++) {
                            attributeBeanList.get(i).setIsSelected(0);
                        }
                        attributeBeanList.get(position).setIsSelected(1);
                    }
                    attributeArrBeanList.clear();
                    attributeArrBeanList.addAll(attributeBeanList.get(position).getAttributeArr());
                    // The adapter's own attributeList is emptied together with the row data,
                    // before the refresh below.
                    mAdapter.attributeList.clear();

                    // customerPicture is a comma-separated list of relative paths, each prefixed
                    // with the site base. For example "/a.png,/b.png" becomes two entries,
                    // base+"/a.png" and base+"/b.png". A string without commas gives one entry.
                    String[] split = attributeBeanList.get(position).getCustomerPicture().split(",");
                    strPicList.clear();
                    for (int i = 0; i < split.length; i++) {
                        strPicList.add("http://www.shop.example" + split[i]);
                    }
                    // All three adapters are refreshed because the click changed all three shared
                    // lists.
                    mAdapter.notifyDataSetChanged();
                    mHeadAdapter.notifyDataSetChanged();
                    goodOrderPicAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initListener() {
        mGoodOrderTvAddress = footerView.findViewById(R.id.good_order_tv_address);
        mGoodOrderTvInfo = footerView.findViewById(R.id.good_order_tv_info);
        mGoodOrderTvPhone = footerView.findViewById(R.id.good_order_tv_phone);
        mGoodOrderBtnSave = footerView.findViewById(R.id.good_order_btn_save);
        mGoodOrderIvOne = footerView.findViewById(R.id.good_order_iv_one);
        mGoodOrderIvTwo = footerView.findViewById(R.id.good_order_iv_two);
        mGoodOrderIvThree = footerView.findViewById(R.id.good_order_iv_three);
        mGoodOrderIvFour = footerView.findViewById(R.id.good_order_iv_four);
        mGoodOrderTvStore = footerView.findViewById(R.id.good_order_tv_store);
        mGoodOrderTvMark = footerView.findViewById(R.id.good_order_tv_mark);
        mGoodOrderTvAgreement = footerView.findViewById(R.id.good_order_tv_agreement);

        mGoodOrderBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
        mGoodOrderIvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot is stored before the sheet opens, because the picker result arrives
                // later in onActivityResult with no other hint of which image was tapped.
                photoSlot = "1";
                showBottomSheetList(mContext);
            }
        });
        mGoodOrderIvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSlot = "2";
                showBottomSheetList(mContext);
            }
        });
        mGoodOrderIvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSlot = "3";
                showBottomSheetList(mContext);
            }
        });
        mGoodOrderIvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSlot = "4";
                showBottomSheetList(mContext);
            }
        });
        mGoodOrderTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Request code 10 is matched in onActivityResult, which reads the "selectAddress"
                // extra into the address field.
                bundle.putString("address", "getAddressData");
                readyGoForResult(AddressListActivity.class, 10, bundle);
            }
        });
        mGoodOrderTvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("info", "getInfoData");
                // Request code 20 returns "infoName" and "infoCard". onActivityResult joins them
                // with one space, the form submitData later splits.
                readyGoForResult(CardListActivity.class, 20, bundle);
            }
        });
        mGoodOrderTvStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until area data has arrived. Once it has, the picker is rebuilt
                // on each tap from the current option lists.
                if (jsonBean == null || jsonBean.size() == 0) {

                } else {
                    initOptionPicker();
                    pvOptions.show();
                }
            }
        });
        //修改备注
        mGoodOrderTvMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(mContext);
                builder.setTitle("备注：")
                        .setPlaceholder("请编辑")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // Confirming with empty text clears the remark and shows a prompt.
                                // The dialog stays open, so the user must type something or
                                // cancel.
                                CharSequence text = builder.getEditText().getText();
                                if (text != null && text.length() > 0) {
                                    mGoodOrderTvMark.setText(text.toString());
                                    dialog.dismiss();
                                } else {
                                    mGoodOrderTvMark.setText("");
                                    Toast.makeText(mContext, "请填写备注", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .show();
            }
        });
        mGoodOrderTvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page with no extras and no result expected.
                readyGo(WebAgreeActivity.class);
            }
        });
    }

    /**
     * Builds the attribute JSON and the parameter map from the form's current text. It then checks
     * photos, store and ID card in that order; the first failing check shows a toast and stops.
     * Only when all pass is the presenter called.
     */
    private void submitData() {
        // The login bean is read from preferences under the key "token", and its token is sent as
        // the Authorization entry of the map.
        LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
        String token = loginBean.getToken();
        //商品属性
        List<AttributeSelectBean.ListBean> dataSelect = mAdapter.getDataSelect();
        AttributeSelectBean.ListBean selectBean = new AttributeSelectBean.ListBean();
        selectBean.setName("类型");
        // With no types loaded, tapping submit does nothing at all.
        if (attributeBeanList == null || attributeBeanList.size() == 0) {

        } else {
            for (int i = 0; i < attributeBeanList.size(); i++) {
                // The loop keeps the last item flagged 1. Under the single-selection rule that is
                // the only one.
                if (attributeBeanList.get(i).getIsSelected() == 1) {
                    selectBean.setValue(attributeBeanList.get(i).getName());
                }
            }
            // Inserted at index 0, so the serialized list starts with the type. For example, with
            // type T selected and one row choice R, the JSON array is [{type entry T}, {R}].
            dataSelect.add(0, selectBean);
            if (dataSelect == null || dataSelect.size() == 0) {
                ToastUtil.showShort(mContext, "产品属性获取失败");
            } else {
                String orderInfo = JSON.toJSONString(dataSelect);
                LogUtil.d(orderInfo);
                //图片
                photoFile.keySet();
                List<File> files = new ArrayList<>(photoFile.values());
                // The info field holds "name idcard" with one space. "N C" gives name "N" and
                // idcard "C". A single token yields two empty strings, which the ID card check
                // below then rejects.
                String[] split = mGoodOrderTvInfo.getText().toString().split(" ");
                //商品ID
                int oldGoodsId = goodItem.getId();
                String name = split.length > 1 ? split[0] : "";
                String idcard = split.length > 1 ? split[1] : "";
                //地址获取
                String address = mGoodOrderTvAddress.getText().toString();
                String remark = mGoodOrderTvMark.getText().toString();
                String phone = mGoodOrderTvPhone.getText().toString();
                //参数
                Map<String, String> map = new HashMap<>();
                //商品ID
                map.put("oldGoodsId", String.valueOf(oldGoodsId));
                map.put("idcardName", name);
                map.put("idcard", idcard);
                map.put("address", address);
                //手机号
                map.put("phone", phone);
                //门店ID
                map.put("departmentId", String.valueOf(storeId));
                //产品属性
                map.put("orderInfo", orderInfo);
                //备注
                map.put("remark", remark);
                map.put("Authorization", token);
                // Checked in this order: no photos, then storeId 0 (no valid store picked), then
                // an empty ID card.
                if (files.size() == 0) {
                    ToastUtil.showShort(mContext, "请上传图片");
                } else if (storeId == 0) {
                    ToastUtil.showShort(mContext, "请选择回收门店");
                } else if (idcard.isEmpty()) {
                    ToastUtil.showShort(mContext, "请选择身份证");
                } else {
                    getPresenter().getOrderInfoAdd(mContext, map, files);
                }
            }
        }
    }


    /**
     * Reads the serializable "oldGood" extra. It then starts two token-carrying requests: the
     * good's attributes, at the site base plus the good's link, and the store area tree.
     */
    private void initData() {
        //获取传递过来的商品信息
        goodItem = (MainGoodBean.ListBean) getIntent().getExtras().getSerializable("oldGood");
        if (goodItem.getName() != null) {
            mToolbarTitle.setText(goodItem.getName());
        }

        LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
        String token = loginBean.getToken();
        String url = "https://www.shop.example/" + goodItem.getLink();
        getPresenter().getAttributeList(mContext, token, url);
        String urlCity = "https://www.shop.example/app/store/area";
        getPresenter().getStoreCityList(mContext, token, urlCity);
    }


    /**
     * Required by GoodOrderView; this screen shows no loading indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * The back arrow closes the screen through AppActManager. A tap on the title is bound but does
     * nothing.
     */
    @OnClick({R.id.toolbar_left_menu, R.id.toolbar_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_menu:
                AppActManager.instance.finishActivity();
                break;
            case R.id.toolbar_title:
                break;
            default:
        }
    }

    //拿到属性数据
    @Override
    public void getAttributeDataSuccess(AttributeBean attributeBean) {
        if (attributeBean == null || attributeBean.getList().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
            emptyView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            mAdapter.setEmptyView(emptyView);
        } else {
            attributeBeanList.clear();
            for (int i = 0; i < attributeBean.getList().size(); i++) {
                // Preselecting index 0 sets up the single-selection rule before the header adapter
                // first draws. It also matches the rows and pictures loaded from index 0 below.
                if (i == 0) {
                    attributeBean.getList().get(i).setIsSelected(1);
                } else {
                    attributeBean.getList().get(i).setIsSelected(0);
                }
            }
            attributeBeanList.addAll(attributeBean.getList());

            if (attributeBean.getUserInfo().getAddress() != null) {
                mGoodOrderTvAddress.setText(attributeBean.getUserInfo().getAddress());
            }
            // The info field is filled only when both parts exist. That way, text coming from this
            // source always splits into name and ID card in submitData.
            if (attributeBean.getUserInfo().getName() != null && attributeBean.getUserInfo().getIdcard() != null) {
                mGoodOrderTvInfo.setText(attributeBean.getUserInfo().getName() + " " + attributeBean.getUserInfo().getIdcard());
            }
            if (attributeBean.getUserInfo().getPhone() != null) {
                mGoodOrderTvPhone.setText(attributeBean.getUserInfo().getPhone());

            }
            attributeArrBeanList.clear();
            // The rows and pictures shown first belong to index 0, the type flagged as selected
            // just above.
            attributeArrBeanList.addAll(attributeBeanList.get(0).getAttributeArr());
            String customerPictureString = attributeBeanList.get(0).getCustomerPicture();
            strPicList.clear();
            String[] split = customerPictureString.split(",");
            for (int i = 0; i < split.length; i++) {
                strPicList.add("http://www.shop.example" + split[i]);
            }
        }
        mAdapter.notifyDataSetChanged();
        mHeadAdapter.notifyDataSetChanged();
        goodOrderPicAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCityDataSuccess(CityStoreBean cityBean) {
        // Without area data the main list shows the empty view, and jsonBean stays empty, so the
        // store field stays inert.
        if (cityBean == null || cityBean.getAreaInfo().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
            emptyView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            mAdapter.setEmptyView(emptyView);
        } else {
            // Appends to jsonBean, then rebuilds the picker's index lists from it.
            jsonBean.addAll(cityBean.getAreaInfo());
            //城市数据
            initJsonData();
        }
    }

    @Override
    public void getOrderSubmitSuccess(CityStoreBean cityBean) {
        // A successful submit closes this screen through AppActManager.
        AppActManager.instance.finishActivity();
    }


    /**
     * Flattens the area tree into three index-aligned lists for the three-level picker. For
     * example, a province with two cities, the first having three areas, adds a two-entry city
     * list to options2Items. To options3Items it adds a list whose entry 0 has size 3.
     */
    private void initJsonData() {//解析数据

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // One city list and one per-city area list are added for each province, so options2Items
        // and options3Items keep the same size as jsonBean.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<CityStoreBean.AreaInfoBean.ChildrenBeanX> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<CityStoreBean.AreaInfoBean.ChildrenBeanX.ChildrenBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                CityList.add(jsonBean.get(i).getChildren().get(c));//添加城市
                ArrayList<CityStoreBean.AreaInfoBean.ChildrenBeanX.ChildrenBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //地区名称为空时以 null 占位
                for (int d = 0; d < jsonBean.get(i).getChildren().get(c).getChildren().size(); d++) {//该城市对应地区所有数据
                    // An unnamed area is added as null instead of being skipped, so that picker
                    // index d still maps to the server's area d. onOptionsSelect then refuses such
                    // entries.
                    if (jsonBean.get(i).getChildren().get(c).getChildren().get(d).getName() == null
                            || jsonBean.get(i).getChildren().get(c).getChildren().size() == 0) {
                        City_AreaList.add(null);
                    } else {
                        City_AreaList.add(jsonBean.get(i).getChildren().get(c).getChildren().get(d));
                    }
                }
                // Added even when the city has no areas, keeping city index c aligned. The empty
                // list is what the picker guard checks.
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    private void initOptionPicker() {
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置，没有门店的城市不选
                if (options3Items.get(options1).get(options2).size() <= options3
                        || options3Items.get(options1).get(options2).get(options3) == null) {
                    return;
                }
                // The label joins the three levels' picker texts with no separator between them.
                String select = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2).getPickerViewText()
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                // Only the third-level item's id is kept, and it is what submitData sends as
                // departmentId.
                storeId = options3Items.get(options1).get(options2).get(options3).getId();
                mGoodOrderTvStore.setText(select);
            }
        })
                .setTitleText("城市选择")
                .setContentTextSize(14)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0, 0, 0)
                .setBgColor(0xFFFFFFFF)
                .setTitleBgColor(0xFFCCCCCC)
                .setTitleColor(0xFF888888)
                .setCancelColor(0xFF888888)
                .setSubmitColor(0xFF888888)
                .setTextColorCenter(0xFF888888)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setBackgroundId(0x00000000) //设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();
        // The three lists must be index-aligned, as built by initJsonData, or the picker and the
        // guard above would read the wrong entries.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    public void showBottomSheetList(Context mContext) {
        //检测权限
        int writePermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        // From Android 6.0 the sheet opens only when both storage and camera are already granted.
        // Otherwise both are requested, and after a grant the user must tap the slot again,
        // because the granted callback only shows a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (writePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                // Item 0 opens the camera and item 1 the gallery. Both return under
                // CHOOSE_REQUEST, so onActivityResult handles them the same way.
                new QMUIBottomSheet.BottomListSheetBuilder(mContext)
                        .addItem("     拍照")
                        .addItem("     从手机相册选择")
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                dialog.dismiss();
                                // Position 0 matches the first item added, the camera entry; the
                                // order of addItem calls defines the positions.
                                if (position == 0) {
                                    //启动相机
                                    PictureSelector.create(GoodOrderActivity.this)
                                            .openCamera(PictureMimeType.ofImage())//相机类型：ofImage ofVideo 或 ofAll
                                            .maxSelectNum(1)//能选的最大值(单选无效)
                                            .minSelectNum(1)//能选的最小值
                                            .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                                            .imageFormat(".png")
                                            .previewImage(true)// 是否可以预览图片
                                            .compress(true)// 是否压缩
                                            .synOrAsy(true)//同步 true 或异步 false 压缩
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调requestCode
                                } else if (position == 1) {
                                    //从相册中选择
                                    PictureSelector.create(GoodOrderActivity.this)
                                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .maxSelectNum(1)//能选的最大值(单选无效)
                                            .minSelectNum(1)//能选的最小值
                                            .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                                            .imageFormat(".png")
                                            .previewImage(true)// 是否可以预览图片
                                            .compress(true)// 是否压缩
                                            .synOrAsy(true)//同步 true 或异步 false 压缩
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调requestCode


                                }
                            }
                        }).build().show();
            } else {
                //申请权限
                MPermissionUtil.requestPermissionsResult(this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                        new MPermissionUtil.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Toast.makeText(GoodOrderActivity.this, "授权成功,可以执行相关操作!", Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onPermissionDenied() {
                                //弹出提示框
                                MPermissionUtil.showTipsDialog(GoodOrderActivity.this);

                            }
                        });
            }
        } else {
            // Below Android 6.0 permissions are granted at install time, so the same sheet opens
            // directly.
            new QMUIBottomSheet.BottomListSheetBuilder(mContext)
                    .addItem("     拍照")
                    .addItem("     从手机相册选择")
                    .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                            dialog.dismiss();
                            if (position == 0) {
                                //启动相机
                                PictureSelector.create(GoodOrderActivity.this)
                                        .openCamera(PictureMimeType.ofImage())//相机类型：ofImage ofVideo 或 ofAll
                                        .maxSelectNum(1)//能选的最大值(单选无效)
                                        .minSelectNum(1)//能选的最小值
                                        .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                                        .imageFormat(".png")
                                        .previewImage(true)// 是否可以预览图片
                                        .compress(true)// 是否压缩
                                        .synOrAsy(true)//同步 true 或异步 false 压缩
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调requestCode
                            } else if (position == 1) {
                                //从相册中选择
                                PictureSelector.create(GoodOrderActivity.this)
                                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                        .maxSelectNum(1)//能选的最大值(单选无效)
                                        .minSelectNum(1)//能选的最小值
                                        .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                                        .imageFormat(".png")
                                        .previewImage(true)// 是否可以预览图片
                                        .compress(true)// 是否压缩
                                        .synOrAsy(true)//同步 true 或异步 false 压缩
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调requestCode

                            }
                        }
                    }).build().show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 相机或相册打开期间页面可能被系统重建，保存是哪个图片位打开的
        outState.putString("ButtonType", photoSlot);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the slot under the same key it was saved with.
        photoSlot = savedInstanceState.getString("ButtonType");
    }

    //回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, so the earlier text, images and files stay as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // Result of request code 10 from the address list; the chosen address replaces
                    // the field text.
                    String selectAddress = data.getExtras().getString("selectAddress");
                    mGoodOrderTvAddress.setText(selectAddress);
                    break;
                case 20:
                    String selectInfoName = data.getExtras().getString("infoName");
                    String selectInfoCard = data.getExtras().getString("infoCard");
                    // Joined with one space into the "name idcard" form that submitData splits.
                    mGoodOrderTvInfo.setText(selectInfoName + " " + selectInfoCard);
                    break;
                //选择相册返回的值
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    LogUtil.d(selectList.get(0).getPath());
                    //选择了图片或者视频
                    if (photoSlot.equals("1")) {
                        if (selectList.size() != 0) {
                            if (selectList.get(0).getPath() != null) {
                                // compress(true) was requested, so the compressed path is used
                                // when compression happened, and the original path otherwise.
                                if (selectList.get(0).isCompressed()) {
                                    mGoodOrderIvOne.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getCompressPath()));
                                    photoFile.put("1", new File(selectList.get(0).getCompressPath()));
                                } else {
                                    mGoodOrderIvOne.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getPath()));
                                    photoFile.put("1", new File(selectList.get(0).getPath()));
                                }
                            }
                        }
                    } else if (photoSlot.equals("2")) {
                        if (selectList.size() != 0) {
                            if (selectList.get(0).getPath() != null) {
                                if (selectList.get(0).isCompressed()) {
                                    mGoodOrderIvTwo.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getCompressPath()));
                                    photoFile.put("2", new File(selectList.get(0).getCompressPath()));
                                } else {
                                    mGoodOrderIvTwo.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getPath()));
                                    photoFile.put("2", new File(selectList.get(0).getPath()));
                                }
                            }
                        }
                    } else if (photoSlot.equals("3")) {
                        if (selectList.size() != 0) {
                            if (selectList.get(0).getPath() != null) {
                                if (selectList.get(0).isCompressed()) {
                                    mGoodOrderIvThree.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getCompressPath()));
                                    photoFile.put("3", new File(selectList.get(0).getCompressPath()));
                                } else {
                                    mGoodOrderIvThree.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getPath()));
                                    photoFile.put("3", new File(selectList.get(0).getPath()));
                                }
                            }
                        }
                    } else if (photoSlot.equals("4")) {
                        if (selectList.size() != 0) {
                            if (selectList.get(0).getPath() != null) {
                                if (selectList.get(0).isCompressed()) {
                                    mGoodOrderIvFour.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getCompressPath()));
                                    photoFile.put("4", new File(selectList.get(0).getCompressPath()));
                                } else {
                                    mGoodOrderIvFour.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getPath()));
                                    photoFile.put("4", new File(selectList.get(0).getPath()));
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result so MPermissionUtil can call the listener given in
        // showBottomSheetList, then lets the base class handle it too.
        MPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
}
