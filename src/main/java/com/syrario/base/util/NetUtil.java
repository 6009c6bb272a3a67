/*
 * Sends JSON or multipart requests to the app server through xUtils and turns each reply into a
 * typed BaseRes for a BaseCallBack. request builds the URL, headers and body and starts the call.
 * Its local MyRequestCallback logs the outgoing request, drives the activity's progress display,
 * maps transport errors to localised messages and hands successful bodies to parseResponse.
 * parseResponse reads the target type from the callback's generic superclass, deserialises with
 * Jackson and routes by the code field: 0 goes to onSuccess, the two token codes go to
 * onTokenExpire, and any other code goes to onFailure.
 */
package com.syrario.base.util;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.orhanobut.logger.Logger;
import com.syrario.appbk.api.BaseReq;
import com.syrario.appbk.api.BaseRes;
import com.syrario.base.BaseApplication;
import com.syrario.base.R;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.bean.MultiUploadReq;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.app.RequestInterceptListener;
import org.xutils.http.request.UriRequest;
import org.xutils.x;

public class NetUtil {

        private static final String MESSAGE = "msg";
        private static final String CODE = "code";
        private static final String DATA = "data";
        /**
         * parseResponse treats these two server codes as a lost session and calls onTokenExpire
         * instead of onFailure.
         */
        public static final int ERROR_TOKEN_EXPIRE = 1101;
        public static final int ERROR_USER_NOT_EXIST = 1102;
        public static final int ERROR_USER_NOT_FIND = 4108; //用户账号不存在

        /**
         * These messages are read once, when the class initialises, so
         * BaseApplication.getInstance() must already return the application before NetUtil is
         * first used. A later language change will not update them.
         */
        private static final String ERROR_NET = BaseApplication.getInstance().getString(R.string.error_net);
        private static final String ERROR_LINK = BaseApplication.getInstance().getString(R.string.error_connect_server);
        private static final String ERROR_UNKNOW_HOST = BaseApplication.getInstance().getString(R.string.error_access_fail);
        private static final String ERROR_DATA = BaseApplication.getInstance().getString(R.string.error_parse_data);

        private static <ResObj extends BaseRes> void sendGet(BaseActivity act, String action,
                                                             BaseReq params, BaseCallBack<ResObj> callback) {
            // Shows the progress view by default.
            sendGet(act, true, action, params, callback);
        }

        private static <ResObj extends BaseRes> void sendGet(BaseActivity act, boolean isShowProgress, String action,
                                                             BaseReq params, BaseCallBack<ResObj> callback) {
            request(HttpMethod.GET, act, isShowProgress, action, params, callback);
        }

        public static <ResObj extends BaseRes> void sendPost(BaseActivity act, String action,
                                                             BaseReq reqObj, BaseCallBack<ResObj> callback) {
            // Shows the progress view by default.
            sendPost(act, true, action, reqObj, callback);
        }

        public static <ResObj extends BaseRes> void sendPost(BaseActivity act, boolean isShowProgress, String action,
                                                             BaseReq reqObj, BaseCallBack<ResObj> callback) {
            request(HttpMethod.POST, act, isShowProgress, action, reqObj, callback);
        }

    private static <ResObj extends BaseRes> void request(HttpMethod httpMethod, final BaseActivity activity,
                                                         final boolean isShowProgress, String action, BaseReq reqObj, final BaseCallBack<ResObj> callback) {
        // With a null activity the network check is skipped and the request is still attempted.
        if (activity != null && !BaseUtil.isNetworkAvailable(activity)) {
            callback.onFailure(activity, ERROR_NET);
            return;
        }

        String url = System.getProperty("oilup.server", "https://app.example") + File.separator + action;

        final RequestParams params = new RequestParams(url);

        if (reqObj == null) {
            // A null request is replaced with an empty BaseReq, so the language field and JSON
            // body can still be built.
            reqObj = new BaseReq();
        }

        final String authorization = SystemPreferences.getString("Authorization");
        // Without a stored token, or for login/ and guest/ actions, the language goes into the
        // body and no Authorization header is sent. Otherwise the token header is added and lang
        // is not set here.
        if (TextUtils.isEmpty(authorization) || action.contains("login/") || action.contains("guest/")) {//权限为空 或者 登录
            reqObj.setLang(BaseUtil.getCurrentLanguage(activity));
        } else {
            params.addHeader("Authorization", authorization);
        }
        params.addHeader("terminalType", String.valueOf(1));
        final boolean isUpload = reqObj instanceof MultiUploadReq;
        // A MultiUploadReq switches to multipart, sending its mate value as a header and its file
        // list as the file parameter. isUpload also turns on the percent display in onLoading.
        if (isUpload) {
            params.setMultipart(true);
            MultiUploadReq uploadReq = (MultiUploadReq) reqObj;
            params.addHeader("mate", uploadReq.getMate());
            params.addParameter("file", uploadReq.getFileList());
        } else {
            params.setAsJsonContent(true);
            // Any other request object is serialised whole to JSON and sent as the body.
            String reqJson = BaseUtil.objectToJson(reqObj);
            params.setBodyContent(reqJson);
        }

        // The local class captures activity, isShowProgress, callback and isUpload. Implementing
        // RequestInterceptListener lets xUtils call beforeRequest, which logs the URI and body.
        class MyRequestCallback implements Callback.ProgressCallback<String>, RequestInterceptListener {

            @Override
            public void beforeRequest(UriRequest request) throws Throwable {
                if (request != null) {
                    RequestParams params = request.getParams();
                    if (params != null) {
                        String bodyContent = params.getBodyContent();
                        Logger.i(request.getRequestUri());
                        Logger.i(bodyContent);
                    }
                }
            }

            @Override
            public void afterRequest(UriRequest request) throws Throwable {

            }

            @Override
            public void onSuccess(String result) {
                parseResponse(activity, isShowProgress, result, callback);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                String errorMsg = ex.getMessage();
                // isOnCallback means the exception came from this callback's own success handling,
                // such as parseResponse, rather than from the network, so the message is marked as
                // a program error.
                if (isOnCallback) {
                    Logger.e(ex, null);
                    errorMsg = BaseApplication.getInstance().getString(R.string.error_program) + errorMsg;
                } else if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    Logger.e("code:" + httpEx.getCode() + "，" + errorMsg);
                    // An HTTP error status is logged with its code, but the caller receives only
                    // the generic connection message.
                    errorMsg = ERROR_LINK;
                } else {
                    errorMsg = ERROR_UNKNOW_HOST;
                    Logger.e(ex, null);
                }
                if (callback != null) {
                    callback.onFailure(activity, errorMsg);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Logger.i("Request cancelled");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // The progress view is shown only when requested and while the activity is not
                // finishing.
                if (activity != null && isShowProgress) {
                    if (!activity.isFinishing()) {
                        activity.showProgress();
                    }
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (isUpload) {
                    if (activity != null && total != 0) {
                        // Percent is current divided by one hundredth of the total. For example,
                        // total 2000 and current 500 give 500 / 20 = 25.
                        int percent = (int) (current / (total / 100));
                        activity.setProText(BaseApplication.getInstance().getString(R.string.uploading_img) + percent + "%", true);
                    }
                    Logger.i("total:" + total);
                }
            }
        }

        Callback.Cancelable cancelable = x.http().request(httpMethod, params, new MyRequestCallback());
        if (activity != null) {
            // Storing the Cancelable on the activity lets it cancel the request later.
            activity.setRequest(cancelable);
        }
    }

    private static <ResObj extends BaseRes> void parseResponse(BaseActivity baseActivity, boolean isShowProgress, String response, BaseCallBack<ResObj> callback) {
        Logger.json(response);

        // With no callback, the reply is only logged and the progress view is hidden.
        if (callback == null) {
            if (isShowProgress && baseActivity != null) {
                if (!baseActivity.isFinishing()) {
                    baseActivity.hideProgress();
                }
            }
            return;
        }

        if (!TextUtils.isEmpty(response)) {
            // The callback must be a subclass that fixes the type argument, such as new
            // BaseCallBack<LoginRes>() {...}. The first argument becomes the Jackson target, and a
            // superclass that is not parameterized fails this cast.
            Type mySuperClass = callback.getClass().getGenericSuperclass();
            Type[] actualTypeArguments = ((ParameterizedType) mySuperClass).getActualTypeArguments();
            if (actualTypeArguments.length > 0) {
                Type resultType = actualTypeArguments[0];
                if (resultType != null) {
                    ResObj data;
                    try {
                        ObjectMapper om = BaseUtil.getJacksonMapper();
                        JavaType javaType = om.getTypeFactory().constructType(resultType);
                        data = om.readValue(response, javaType);


                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                        // Unparsable JSON reports the localised data error and hides the progress
                        // view before returning.
                        callback.onFailure(baseActivity, ERROR_DATA);
                        if (isShowProgress && baseActivity != null) {
                            if (!baseActivity.isFinishing()) {
                                baseActivity.hideProgress();
                            }
                        }
                        return;
                    }

                    if (data != null) {

                        int status = data.getCode();
                        // The progress view is hidden only after success, on parse failure and
                        // when there is no callback. The token-expiry and error-code branches
                        // leave it to the callback.
                        if (status == 0) {
                            callback.onSuccess(data);
                            if (isShowProgress && baseActivity != null) {
                                if (!baseActivity.isFinishing()) {
                                    baseActivity.hideProgress();
                                }
                            }
                        } else if (status == ERROR_TOKEN_EXPIRE || status == ERROR_USER_NOT_EXIST) {
                            callback.onTokenExpire(baseActivity);
                        } else {
                            String errorMsg = data.getMessage();
                            // Any non-zero code other than the token codes goes to the
                            // three-argument onFailure, carrying the server's code and message.
                            callback.onFailure(baseActivity, status, errorMsg);
                        }

                    } else {
                        // Jackson returns null for a body such as "null".
                        String errorMsg = "Data is null!";
                        Logger.e(errorMsg);
                        callback.onFailure(baseActivity, errorMsg);
                    }
                } else {
                    String errorMsg = "ResultType is null!";
                    Logger.e(errorMsg);
                    callback.onFailure(baseActivity, errorMsg);
                }
            } else {
                String errorMsg = "Reflection type failed!";
                Logger.e(errorMsg);
                callback.onFailure(baseActivity, errorMsg);
            }

        } else {
            // An empty or null body is reported with this fixed English message rather than a
            // localised one.
            String errorMsg = "Response is null!";
            Logger.e(errorMsg);
            callback.onFailure(baseActivity, errorMsg);
        }
    }

}
