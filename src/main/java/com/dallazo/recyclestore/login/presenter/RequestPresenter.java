/*
 * Simulates a request: it shows the loading state, waits six seconds, then stops loading and
 * reports the given message as a failure to the bound RequestView.
 */
package com.dallazo.recyclestore.login.presenter;

import android.os.Handler;

import com.dallazo.basemodel.base.BasePresenter;
import com.dallazo.recyclestore.login.model.RequestModel;
import com.dallazo.recyclestore.login.view.RequestView;

public class RequestPresenter extends BasePresenter<RequestView> {

    private final RequestModel mRequestModel = new RequestModel();

    public void clickRequest(final String message) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        // A no-argument Handler binds to the calling thread's Looper, so this method must be
        // called on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getMvpView().stopLoading();
                getMvpView().resultFailure(message);
            }
        }, 6000);
    }
}
