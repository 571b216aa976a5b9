/*
 * Wraps the app's HTTP calls through OkGoUtil. Each method sends either a GET to a URL the caller
 * builds or a POST to a fixed endpoint, always with an Authorization header. On success the raw
 * response body string is passed to ICallBack.onSuccess. On any failure OkGo's own error handling
 * runs first, then ICallBack.onError receives one fixed network-error message, so callers cannot
 * tell failures apart. The class holds no state, and parsing the body is left to the callback.
 */
package com.dallazo.recyclestore.main;

import com.dallazo.basemodel.http.ICallBack;
import com.dallazo.basemodel.utils.OkGoUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;
import java.util.Map;

public class MainModel {

    /**
     * Fetches the goods list from the given URL. Here the token comes before the URL, while
     * goodOrderListData and several other methods take the URL first.
     */
    public void mainListData(String authorization, String mainListUrl, ICallBack iCallBack) {
        // Tagging the request with a fixed endpoint string lets callers cancel it through OkGo's
        // tag-based cancel.
        OkGoUtil.get(mainListUrl)
                .tag("https://www.store.example/app/oldgoods/list")
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // This path covers HTTP-level success only; any error code inside the body
                        // is left to the callback to detect.
                        iCallBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The same message is sent whatever the status code or exception was.
                        iCallBack.onError("错误：500 网络异常，请检查网络");
                    }
                });
    }


    /**
     * Fetches goods attributes. The request is tagged with this model instance, as is
     * getCheckAttributeData, so cancelling by this instance affects both.
     */
    public void goodAttributeData(String authorization, String attributeUrl, ICallBack iCallBack) {
        OkGoUtil.get(attributeUrl)
                .tag(this)
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        iCallBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iCallBack.onError("错误：500 网络异常，请检查网络");
                    }
                });
    }

    /**
     * Fetches the store list from a URL the caller builds; the token comes first.
     */
    public void storeListData(String authorization, String storeUrl, ICallBack iCallBack) {
        OkGoUtil.get(storeUrl)
                .tag("https://www.store.example/app/store/area")
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        iCallBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iCallBack.onError("错误：500 网络异常，请检查网络");
                    }
                });
    }

    /**
     * Logs out with a GET to the given URL; the callback receives the server's body unparsed.
     */
    public void appExitData(String authorization, String exitUrl, ICallBack iCallBack) {
        OkGoUtil.get(exitUrl)
                .tag("https://www.store.example/app/logout")
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        iCallBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iCallBack.onError("错误：500 网络异常，请检查网络");
                    }
                });
    }

    /**
     * Submits a new recovery order as a POST to a fixed endpoint. The token and each form field
     * are read from map by key, and any key missing from map yields null from map.get.
     */
    public void storeListSubmit(Map<String, String> map, List<File> photoFile, ICallBack iCallBack) {
        // Every file in photoFile is attached under the same imgFile field, which makes the
        // request multipart.
        OkGoUtil.post("https://www.store.example/app/recovery/order/add")
                .tag("https://www.store.example/app/recovery/order/add")
                .headers("Authorization", map.get("Authorization"))
                .params("phone", map.get("phone"))
                .params("oldGoodsId", map.get("oldGoodsId"))
                .params("idcardName", map.get("idcardName"))
                .params("idcard", map.get("idcard"))
                .params("address", map.get("address"))
                .params("departmentId", map.get("departmentId"))
                .params("orderInfo", map.get("orderInfo"))
                .params("remark", map.get("remark"))
                .addFileParams("imgFile", photoFile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        iCallBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iCallBack.onError("错误：500 网络异常，请检查网络");
                    }
                });
    }

    /**
     * Fetches the order list; the URL comes before the token, the reverse of mainListData.
     */
    public void goodOrderListData(String orderListUrl, String authorization, ICallBack iCallBack) {
        OkGoUtil.get(orderListUrl)
                .tag("https://www.store.example/app/recovery/order/list")
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        iCallBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iCallBack.onError("错误：500 网络异常，请检查网络");
                    }
                });
    }

    /**
     * Fetches the list of cancel reasons from a URL the caller builds.
     */
    public void getCancelListData(String cancelUrl, String authorization, ICallBack iCallBack) {
        OkGoUtil.get(cancelUrl)
                .tag("https://www.store.example/app/reason/mold")
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        iCallBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iCallBack.onError("错误：500 网络异常，请检查网络");
                    }
                });
    }

    /**
     * Posts a cancellation. Authorization, id, cancelReason and cancelRemark come from map, and no
     * files are uploaded.
     */
    public void getOrderCancelSubmitData(Map<String, String> map, ICallBack iCallBack) {
        OkGoUtil.post("https://www.store.example/app/recovery/order/updatecancelbyid")
                .tag("https://www.store.example/app/recovery/order/updatecancelbyid")
                .headers("Authorization", map.get("Authorization"))
                .params("id", map.get("id"))
                .params("cancelReason", map.get("cancelReason"))
                .params("cancelRemark", map.get("cancelRemark"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        iCallBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iCallBack.onError("错误：500 网络异常，请检查网络");
                    }
                });
    }

    /**
     * Fetches attributes for checking an order. The request has the same shape as
     * goodAttributeData, but the URL comes before the token.
     */
    public void getCheckAttributeData(String attributeUrl, String authorization, ICallBack iCallBack) {
        OkGoUtil.get(attributeUrl)
                .tag(this)
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        iCallBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iCallBack.onError("错误：500 网络异常，请检查网络");
                    }
                });
    }


    /**
     * Posts the finished recovery. id, price, reviewOrderInfo, codes and origins come from map as
     * the strings the caller stored, and the photos go under imgFile.
     */
    public void goodOrderFinishSubmit(Map<String, String> map, List<File> photoFile, ICallBack iCallBack) {
        OkGoUtil.post("https://www.store.example/app/recovery/order/recovery")
                .tag("https://www.store.example/app/recovery/order/recovery")
                .headers("Authorization", map.get("Authorization"))
                .params("id", map.get("id"))
                .params("price", map.get("price"))
                .params("reviewOrderInfo", map.get("reviewOrderInfo"))
                .params("codes", map.get("codes"))
                .params("origins", map.get("origins"))
                .addFileParams("imgFile", photoFile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        iCallBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iCallBack.onError("错误：500 网络异常，请检查网络");
                    }
                });
    }

    /**
     * Fetches one order's details; the order is identified only through the URL the caller builds.
     */
    public void getGoodOrderDetailData(String orderDetailUrl, String authorization, ICallBack iCallBack) {
        OkGoUtil.get(orderDetailUrl)
                .tag("https://www.store.example/app/recovery/order/detail")
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        iCallBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iCallBack.onError("错误：500 网络异常，请检查网络");
                    }
                });
    }

    /**
     * Looks up an order by code through a URL the caller builds; the token comes first and the URL
     * second.
     */
    public void GoodCodeData(String authorization, String codeDetailUrl, ICallBack iCallBack) {
        OkGoUtil.get(codeDetailUrl)
                .tag("https://www.store.example/app/recovery/order/detailbycode")
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        iCallBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iCallBack.onError("错误：500 网络异常，请检查网络");
                    }
                });
    }

    /**
     * Posts a disassembly result. recoveryOrderId, code and origins come from map and the photos
     * go under imgFile, with the same success and error handling as the other calls.
     */
    public void goodDismantleFinish(Map<String, String> map, List<File> photoFile, ICallBack iCallBack) {
        OkGoUtil.post("https://www.store.example/app/recovery/order/disassembly")
                .tag("https://www.store.example/app/recovery/order/disassembly")
                .headers("Authorization", map.get("Authorization"))
                .params("recoveryOrderId", map.get("recoveryOrderId"))
                .params("code", map.get("code"))
                .params("origins", map.get("origins"))
                .addFileParams("imgFile", photoFile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        iCallBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iCallBack.onError("错误：500 网络异常，请检查网络");
                    }
                });
    }
}
