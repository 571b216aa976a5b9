/*
 * View callbacks for RequestPresenter, which calls resultFailure after its delay.
 */
package com.dallazo.recyclestore.login.view;

import com.dallazo.basemodel.base.BaseView;

public interface RequestView extends BaseView {

    void requestSuccess(String data);

    void resultFailure(String error);
}
