/*
 * Sits between the center screens and CenterModel. Each public method shows the view's loading
 * state, starts one request and, on reply, decodes the JSON body into an AddressBean or a
 * CardBean. A code of 200 forwards the bean to the matching CenterView callback; any other code
 * logs the code and toasts the server's msg. A transport failure toasts the model's fixed error
 * text instead. stopLoading runs on every reply path before the result is handled, so the loading
 * state ends whether the request succeeded or not.
 */
package com.dallazo.recyclestore.center;

import android.content.Context;

import com.dallazo.basemodel.base.BasePresenter;
import com.dallazo.basemodel.http.ICallBack;
import com.dallazo.basemodel.utils.JsonUtil;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.center.bean.AddressBean;
import com.dallazo.recyclestore.center.bean.CardBean;

import java.util.Map;

/**
 * 我的模块
 */
public class CenterPresenter extends BasePresenter<CenterView> {
    /**
     * A single model is shared by every request this presenter starts; it holds no state between
     * calls.
     */
    private CenterModel mCenterModel = new CenterModel();

    //获取地址列表信息
    public void getAddressList(final Context mContext, String token, String url) {
        //如果视图层没有被销毁，显示进度提示框
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        //请求地址列表数据
        mCenterModel.addressListData(token, url, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("------地址列表返回数据-------" + result);
                getMvpView().stopLoading();
                // Only code 200 counts as success. For example, a reply with code 401 and a msg
                // shows that msg as a toast and never reaches getAddressListSuccess.
                AddressBean addressBean = JsonUtil.deserialize(result, AddressBean.class);
                if (addressBean.getCode() == 200) {
                    getMvpView().getAddressListSuccess(addressBean);
                } else {
                    LogUtil.d("------地址列表返回错误信息-------" + addressBean.getCode() + addressBean.getMsg());
                    ToastUtil.showShort(mContext, addressBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                getMvpView().stopLoading();
                ToastUtil.showShort(mContext, error);
            }
        });
    }

    //新增地址
    public void getAddressAdd(final Context mContext, Map<String, String> map) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        // mContext is final so the anonymous ICallBack can capture it; it is used only for toasts.
        mCenterModel.addressAddData(map, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("------新增地址返回数据-------" + result);
                getMvpView().stopLoading();
                AddressBean addressBean = JsonUtil.deserialize(result, AddressBean.class);
                if (addressBean.getCode() == 200) {
                    getMvpView().getAddressAddSuccess(addressBean);
                } else {
                    LogUtil.d("------新增地址返回错误信息-------" + addressBean.getCode() + addressBean.getMsg());
                    ToastUtil.showShort(mContext, addressBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                getMvpView().stopLoading();
                ToastUtil.showShort(mContext, error);
            }
        });
    }


    /**
     * position is not sent to the server; it is carried through to the callback so the view knows
     * which row the deleted address occupied.
     */
    public void getAddressDel(final Context mContext, Map<String, String> map, final int position) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        mCenterModel.addressDelData(map, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("------删除地址返回数据-------" + result);
                getMvpView().stopLoading();
                AddressBean addressBean = JsonUtil.deserialize(result, AddressBean.class);
                if (addressBean.getCode() == 200) {
                    getMvpView().getAddressDelSuccess(addressBean, position);
                } else {
                    LogUtil.d("------删除地址返回错误信息-------" + addressBean.getCode() + addressBean.getMsg());
                    ToastUtil.showShort(mContext, addressBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                getMvpView().stopLoading();
                ToastUtil.showShort(mContext, error);
            }
        });
    }
    /**
     * Takes the map that addressUpdateData reads: Authorization, id, isSelected, areaInfo and
     * address.
     */
    public void getAddressUpdate(final Context mContext, Map<String, String> map) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        mCenterModel.addressUpdateData(map, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("------更新地址返回数据-------" + result);
                getMvpView().stopLoading();
                AddressBean addressBean = JsonUtil.deserialize(result, AddressBean.class);
                if (addressBean.getCode() == 200) {
                    // A successful update is reported through getAddressAddSuccess, so the view
                    // handles it the same way as an add.
                    getMvpView().getAddressAddSuccess(addressBean);
                } else {
                    LogUtil.d("------更新地址返回错误信息-------" + addressBean.getCode() + addressBean.getMsg());
                    ToastUtil.showShort(mContext, addressBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                getMvpView().stopLoading();
                ToastUtil.showShort(mContext, error);
            }
        });
    }

    //获取身份证列表信息
    public void getCardList(final Context mContext, String token, String url) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        mCenterModel.cardListData(token, url, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("------身份证列表返回数据-------" + result);
                getMvpView().stopLoading();
                CardBean cardBean = JsonUtil.deserialize(result, CardBean.class);
                // The same code 200 rule as in the address calls, applied here to CardBean.
                if (cardBean.getCode() == 200) {
                    getMvpView().getCardListSuccess(cardBean);
                } else {
                    LogUtil.d("------身份证列表返回错误信息-------" + cardBean.getCode() + cardBean.getMsg());
                    ToastUtil.showShort(mContext, cardBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                getMvpView().stopLoading();
                ToastUtil.showShort(mContext, error);
            }
        });
    }

    //新增身份证号
    public void getCardAdd(final Context mContext, Map<String, String> map) {
        // Expects the map built by CardNewActivity.addData, which holds name, idcard and
        // Authorization.
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        mCenterModel.cardAddData(map, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("------新增身份证号返回数据-------" + result);
                getMvpView().stopLoading();
                CardBean cardBean = JsonUtil.deserialize(result, CardBean.class);
                if (cardBean.getCode() == 200) {
                    // On success CardNewActivity sets RESULT_OK and closes; on a non-200 code the
                    // screen stays open and shows the toast.
                    getMvpView().getCardAddSuccess(cardBean);
                } else {
                    LogUtil.d("------新增身份证号返回错误信息-------" + cardBean.getCode() + cardBean.getMsg());
                    ToastUtil.showShort(mContext, cardBean.getMsg());
                }
            }
            @Override
            public void onError(String error) {
                getMvpView().stopLoading();
                ToastUtil.showShort(mContext, error);
            }
        });
    }

    /**
     * Deletes an ID card by the id in the map, with position passed through as in getAddressDel.
     */
    public void getCardDel(final Context mContext, Map<String, String> map, final int position) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        mCenterModel.cardDelData(map, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("------删除地址返回数据-------" + result);
                getMvpView().stopLoading();
                // The reply is decoded as AddressBean and delivered through getAddressDelSuccess,
                // so a screen deleting cards receives the result on the address-delete callback,
                // with the given position.
                AddressBean addressBean = JsonUtil.deserialize(result, AddressBean.class);
                if (addressBean.getCode() == 200) {
                    getMvpView().getAddressDelSuccess(addressBean, position);
                } else {
                    LogUtil.d("------删除地址返回错误信息-------" + addressBean.getCode() + addressBean.getMsg());
                    ToastUtil.showShort(mContext, addressBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                // A transport failure ends loading and toasts the model's fixed text; the view's
                // success callback is not called.
                getMvpView().stopLoading();
                ToastUtil.showShort(mContext, error);
            }
        });
    }







}
