/*
 * Callbacks MainPresenter uses to report the city switch and the parsed main list.
 */
package com.dallazo.recyclestore.main;

import com.dallazo.basemodel.base.BaseView;

public interface MainView extends BaseView {
    void requestSuccess(String cityId);

    void getMainListSuccess(MainGoodBean mainGoodBean);

    void resultFailure(String result);
}
