/*
 * Receives the result of a request. Subclasses must handle success. By default, failures hide the
 * activity's progress indicator and show the message, and token expiry logs the user out to the
 * application's login class.
 */
package com.syrario.base.util;

import com.syrario.base.BaseApplication;
import com.syrario.base.activity.BaseActivity;

public abstract class BaseCallBack<ResObj> {

    public abstract void onSuccess(ResObj object);

    public void onFailure(BaseActivity activity, String msg) {
        // Messages without a code are passed on with -1.
        onFailure(activity, -1, msg);
    }

    public void onFailure(BaseActivity activity, int errorCode, String msg) {
        // A null or finishing activity gets no UI updates.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.hideProgress();
        if (msg != null) {
            activity.showToastLong(msg);
        }
    }

    public void onTokenExpire(BaseActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.hideProgress();
        }
        // Logout runs even when the activity is null or finishing; only hiding the progress
        // indicator is guarded.
        BaseUtil.logout(activity, BaseApplication.getInstance().loginClass, false);
    }
}
