/*
 * Shows one web page inside the app and links it with native screens and server calls. init turns
 * the fragment arguments into mUrl and builds mWebView; loadData then loads that URL and, each
 * time a page finishes, sets up the title bar's right button from substrings of the page URL.
 * Script on the page calls back through DemandInterface, which is registered as "demand". Native
 * results such as a picked image, customer or country code go back to the page through
 * loadJsMethod. mWebView and mUrl are set in init and used by every later step, and onDestroy
 * clears mWebView.
 */
package com.syrario.oilup.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.syrario.appbk.api.Attachment;
import com.syrario.appbk.api.Topic;
import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.common.UploadRes;
import com.syrario.appbk.api.demand.OperateDemandReq;
import com.syrario.appbk.api.demand.OperateDemandRes;
import com.syrario.appbk.api.supplydemand.OperateVerifyNewReq;
import com.syrario.appbk.api.supplydemand.OperateVerifyRes;
import com.syrario.appbk.api.user.MyCustomer;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.activity.BaseFragment;
import com.syrario.base.bean.MultiUploadReq;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseJumpUtil;
import com.syrario.base.util.BaseSystem;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.ImageFactory;
import com.syrario.base.util.PermissionUtil;
import com.syrario.base.util.SystemPreferences;
import com.syrario.base.widget.MyDialog;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.bean.ShareEntity;
import com.syrario.oilup.dao.CommonDao;
import com.syrario.oilup.dao.DemandDao;
import com.syrario.oilup.dao.SupplyDemandDao;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.MessageEvent;
import com.syrario.oilup.util.MyUtils;
import com.syrario.oilup.widget.Html5WebView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Fragment whose layout only gives a LinearLayout container; the web view itself is created in
 * code and added to that container in init.
 */
@ContentView(R.layout.fragment_web_view)
public class WebViewFragment extends BaseFragment {

    @ViewInject(R.id.web_layout)
    private LinearLayout web_layout;

    /**
     * Created in init and set to null in onDestroy, so callbacks that run after destruction would
     * find it null.
     */
    public Html5WebView mWebView;

    /**
     * Cleared at the start of each image selection; nothing in this class adds to it.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    /**
     * Final page address built in init; the "mydemand" menu action replaces it with the SendDmand
     * page before reloading.
     */
    public String mUrl = "";
    /**
     * Record id from the ID argument, default 0; it goes into built URLs, shares, server requests
     * and the confirmComplain call.
     */
    public long id = 0;
    /**
     * Optional STR argument, appended to built URLs as imgUrl or goodsId depending on the page
     * path.
     */
    private String value;
    /**
     * Upload mate string the page passes to onSelectImage; uploadImg sends it with the next file.
     */
    private String fileMate;
    /**
     * Current image URI while it moves from album or camera through crop to upload; each step in
     * onFragmentResult replaces it.
     */
    private Uri photoUri;
    /**
     * BOOLEAN argument; with flag it decides whether a URL containing MyDemand or
     * validationEquipment gets the edit or close menu.
     */
    private boolean isEdit;
    private String intentTitle;
    /**
     * flag argument; 2 switches validationEquipment pages to the supply options menu, and the
     * simple factory passes -1.
     */
    private int flag;
    public int typeJpush;
    public String shareTitle;
    /**
     * Index chosen in the image source dialog (0 camera, 1 album); it is also used as the
     * permission request code, so onRequestPermissionsResult can match the result.
     */
    private int pos;
    /**
     * Camera output file made in toOperate and read back when result code 101 arrives.
     */
    public File tempFile;

    private String countryCode;

    /**
     * TYPE argument; -1 leaves the type parameter out of built URLs, and any other value is
     * appended as type.
     */
    private int webType = 0;
    /**
     * Read once per instance so loadJsMethod can choose between loadUrl and evaluateJavascript.
     */
    final int version = Build.VERSION.SDK_INT;
    /**
     * Raw PATH argument, either a full http(s) address or a page path relative to the H5 host.
     */
    public String intentUrl = "";

    /**
     * Request code for the phone code picker; its result is passed to the page as setCountryCode.
     */
    public static final int TO_SELECT_PHONE_CODE = 10;
    /**
     * Request code for the customer picker; its result is passed to the page as setCustomer.
     */
    public static final int TO_MODIFY_CUSTOMER = 1;

    /**
     * Passes -1 as flag and no extra bundle data; all factories go through newInstance(Bundle), so
     * the argument keys match what init reads.
     */
    public static WebViewFragment newInstance( String url, long id, String str,
                                               int type, boolean isEdit, String title, int typeJpush) {
        return newInstance(JumpUtil.generateWebViewBundle(url, id, str, type,
                isEdit, title, -1,typeJpush, null));
    }

    /**
     * Short form with no STR, no title, isEdit false and flag -1.
     */
    public static WebViewFragment newInstance(String url, long id,int type, int typeJpush) {
        return newInstance(JumpUtil.generateWebViewBundle(url, id, null, type,
                false, null, -1, typeJpush, null));
    }

    /**
     * Same as the short form except that the caller picks flag, for example 2 for the supply
     * options menu.
     */
    public static WebViewFragment newInstance(String url, long id,int type,int flag, int typeJpush) {
        return newInstance(JumpUtil.generateWebViewBundle(url, id, null, type,
                false, null, flag, typeJpush, null));
    }


    /**
     * Stores the bundle as arguments; init reads them back by the keys PATH, ID, STR, TYPE,
     * BOOLEAN, TITLE, flag, NUM and SHARE_TITLE.
     */
    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment f = new WebViewFragment();
        f.setArguments(bundle);
        return f;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String param) {
        // Null is returned as the bare word null, but loadJsMethod wraps it in quotes, so the page
        // receives the string 'null' and not a JS null.
        if (param == null) {
            return "null";
        }
        // Backslashes are doubled before quotes are escaped, otherwise the backslash added for a
        // quote would be doubled again. For example it's becomes it\'s, and a newline becomes the
        // two characters \n, so the literal stays on one line.
        return param.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * Calls a page-side function with zero, one or two string arguments, each escaped and
     * single-quoted. Arguments beyond the second are dropped. Below SDK 19 it goes through
     * loadUrl; otherwise through evaluateJavascript, whose result is ignored.
     */
    @SuppressLint("NewApi")
    private void loadJsMethod(String methodName, String... params) {
        // Calls are built as a javascript: URL for both paths; evaluateJavascript also accepts
        // that prefix.
        if (version < 19) {
            if (params != null && params.length > 0) {
                if (params.length >= 2) {
                    mWebView.loadUrl("javascript:" + methodName + "('"
                            + escapeJs(params[0]) + "','" + escapeJs(params[1]) + "')");
                } else if (params.length == 1) {
                    mWebView.loadUrl("javascript:" + methodName + "('"
                            + escapeJs(params[0]) + "')");
                }
            } else {
                mWebView.loadUrl("javascript:" + methodName + "()");
            }
        } else {
            if (params != null && params.length > 0) {
                if (params.length >= 2) {
                    mWebView.evaluateJavascript("javascript:" + methodName + "('"
                            + escapeJs(params[0]) + "','" + escapeJs(params[1]) + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                } else if (params.length == 1) {
                    mWebView.evaluateJavascript("javascript:" + methodName + "('"
                            + escapeJs(params[0]) + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
            } else {
                mWebView.evaluateJavascript("javascript:" + methodName + "()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        }
    }

    @Override
    protected void init() {
        // Missing arguments leave the defaults: empty intentUrl, id 0 and webType 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            intentUrl = bundle.getString("PATH", "");
            id = bundle.getLong("ID", 0);
            value = bundle.getString("STR");
            webType = bundle.getInt("TYPE", 0);
            isEdit = bundle.getBoolean("BOOLEAN", false);
            intentTitle = bundle.getString("TITLE");
            flag = bundle.getInt("flag");
            typeJpush = bundle.getInt("NUM");
            shareTitle = bundle.getString("SHARE_TITLE");
        }
        // The title argument is also given to Html5WebView below.
        if (!TextUtils.isEmpty(intentTitle)) {
            activity.getTitleBar().setTitle(intentTitle);
        }

        boolean isBrowser = false;
        // Full http or https addresses are loaded as given and count as browser pages; browser
        // pages get no cookie sync and get the bridge only when isAppPage accepts them.
        if (!TextUtils.isEmpty(intentUrl) && intentUrl.toLowerCase().startsWith("http://")
                || intentUrl.toLowerCase().startsWith("https://")) {
            mUrl = intentUrl;
            isBrowser = true;
        } else {
            String langStr = BaseUtil.getCurrentLanguage(activity);
            if(webType==-1){
                mUrl = "https://h5.example/" + intentUrl + ".html" + "?lang=" + langStr + "&terminalType=" + 1
                        + "&id=" + id ;
            }else {
                mUrl = "https://h5.example/" + intentUrl + ".html" + "?lang=" + langStr + "&terminalType=" + 1
                        + "&id=" + id + "&type=" + webType;
            }
            // The extra value is added without URL encoding, as imgUrl for paths under
            // community/core and as goodsId for all others.
            if (!TextUtils.isEmpty(value)) {
                if (intentUrl.startsWith("community/core")) {
                    mUrl = mUrl + "&imgUrl=" + value;
                } else {
                    mUrl = mUrl + "&goodsId=" + value;
                }
            }
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The boolean tells the web view whether the URL starts with the online document viewer
        // address, compared without regard to case.
        mWebView = new Html5WebView(activity, intentTitle,
                mUrl.toLowerCase().startsWith("https://view.officeapps.live.com/op/view.aspx?src=".toLowerCase()));
        mWebView.setLayoutParams(params);
        web_layout.addView(mWebView);
        // The "demand" bridge is exposed to built pages and to full URLs on the app's own H5 host
        // over https, but not to other sites.
        if (!isBrowser || isAppPage(mUrl)) {
            mWebView.addJavascriptInterface(new DemandInterface(), "demand");
        }
        Logger.i("mUrl：" + mUrl);
        if (!isBrowser) {
            // Cookies are set before loadData loads mUrl, so the first request already carries the
            // Authorization cookie.
            syncCookie(mUrl);
        }
    }

    /**
     * Needs both the https scheme and the exact host, ignoring case; an http URL or a subdomain of
     * the host returns false.
     */
    private static boolean isAppPage(String url) {
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && "h5.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * Clears every stored cookie first, so an old Authorization value is not kept. When the saved
     * Authorization preference is empty, the page loads with no cookies at all.
     */
    private void syncCookie(String url) {
        try {
            CookieSyncManager.createInstance(activity);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            String authorization = SystemPreferences.getString("Authorization");
            if (!TextUtils.isEmpty(authorization)) {
                cookieManager.setCookie(url, "Authorization" + "=" + authorization);
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            // Failures are only logged; the page still loads, with whatever cookie state was
            // reached.
            Logger.e(e.getCause(), null);
        }
    }

    @Override
    protected void loadData() {
        // loadUrl is called before the client is attached, and the client's onPageFinished runs
        // for this page and every later navigation.
        mWebView.loadUrl(mUrl);
        mWebView.setMyWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.e("url==========" + url);
                // The title bar is only changed when the host is a WebViewActivity; URL and
                // patterns are both lowercased, so matches ignore case.
                if (activity instanceof WebViewActivity) {
                    String finalUrl = url.toLowerCase();
                    // Form pages (sendDeinfor, needInformation) always get a Save button that
                    // calls the page's save(), whatever isEdit and flag are.
                    if (finalUrl.contains("sendDeinfor".toLowerCase()) || finalUrl.contains("needInformation".toLowerCase())) {
                        activity.getTitleBar().setRightBtnText(R.string.save);
                        activity.getTitleBar().setRightBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadJsMethod("save");
                            }
                        });
                    } else if (!isEdit || (!finalUrl.contains("MyDemand".toLowerCase()) && !finalUrl.contains("validationEquipment".toLowerCase())) || flag == 2) {
                        // Supply options menu for editable validationEquipment pages with flag 2:
                        // item 0 asks the page to edit, item 1 confirms and then calls the server.
                        if (isEdit && finalUrl.contains("validationEquipment".toLowerCase()) && flag == 2) {
                            activity.getTitleBar().setRightImg(R.mipmap.fabu_gengduo);
                            activity.getTitleBar().setRightBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String[] data = getResources().
                                            getStringArray(R.array.btn_options_supply);
                                    final SelectDialog dialog = new SelectDialog(activity, data);
                                    dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, final View view, final int pos, long id) {
                                            dialog.dismiss();
                                            if (pos == 0) {
                                                loadJsMethod("edit");
                                            } else if (pos == 1) {
                                                final MyDialog confirmDialog = new MyDialog(activity);
                                                confirmDialog.setMessage(R.string.out_note1);
                                                confirmDialog.setRightButton(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // operate 1 with type 1 on the verify endpoint; only
                                                        // on success is the confirm dialog closed and the
                                                        // activity finished with RESULT_OK.
                                                        OperateVerifyNewReq req = new OperateVerifyNewReq();
                                                        req.setId(String.valueOf(WebViewFragment.this.id));
                                                        req.setOperate(1);
                                                        req.setType(1);
                                                        SupplyDemandDao.operateVerifyNew(activity, req, new BaseCallBack<OperateVerifyRes>() {
                                                            @Override
                                                            public void onSuccess(OperateVerifyRes res) {
                                                                confirmDialog.dismiss();
                                                                activity.setResult(Activity.RESULT_OK);
                                                                activity.finish();
                                                            }
                                                        });
                                                    }
                                                });
                                                confirmDialog.show();
                                            }
                                        }
                                    });
                                }
                            });
                        } else if (finalUrl.contains("needValidationwin".toLowerCase())) {
                            activity.getTitleBar().setRightBtnText(R.string.save);
                            activity.getTitleBar().setRightBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadJsMethod("saveRequirement");
                                }
                            });
                        }  else if (finalUrl.contains("verificationBy".toLowerCase())) {
                            activity.getTitleBar().setRightBtnText(R.string.save);
                            activity.getTitleBar().setRightBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadJsMethod("saveData");
                                }
                            });
                        } else if(finalUrl.contains("OtherDemand".toLowerCase()) ||
                                    finalUrl.contains("Alreadydemand".toLowerCase())){
                            // Share button for other users' or already handled demands; id here is
                            // the fragment field, and shareTitle may be null when no SHARE_TITLE
                            // argument was given.
                            activity.getTitleBar().setRightImg(R.mipmap.shebeixiangqing_fenxiang);
                            activity.getTitleBar().setRightBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ShareEntity entity = new ShareEntity();
                                    entity.setType(3);
                                    entity.setId(String.valueOf(id));
                                    entity.setTitle(shareTitle);
                                    JumpUtil.jumpToShare(activity, entity);
                                }
                            });
                        } else {
                            // Any other page hides the right button, so a button from the previous
                            // page does not stay after navigation.
                            activity.getTitleBar().hideRightBtn();
                        }
                    } else {
                        // Owner menu for editable MyDemand or validationEquipment pages; the URL
                        // and its check are captured now, because later navigation changes what
                        // the button should do.
                        activity.getTitleBar().setRightImg(R.mipmap.fabu_gengduo);
                        final String finalUrl1 = finalUrl;
                        // The literal is already lowercase, so it matches MyDemand in the
                        // lowercased URL.
                        final boolean contains = finalUrl.contains("mydemand");
                        activity.getTitleBar().setRightBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String[] data = getResources().
                                        getStringArray(contains ?
                                                R.array.btn_options_demand : R.array.btn_options);
                                final SelectDialog dialog = new SelectDialog(activity, data);
                                dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, final View view, final int pos, long id) {
                                        dialog.dismiss();
                                        if (pos == 0) {
                                            if (contains) {
                                                long demnadId = WebViewFragment.this.id;
                                                // For demands, edit leaves the detail page and loads
                                                // the SendDmand form for the same id and type,
                                                // overwriting mUrl.
                                                mUrl = "https://h5.example/" + "SendDmand.html" + "?lang=" + BaseUtil.getCurrentLanguage(activity)
                                                        + "&terminalType=" + 1 + "&id=" + demnadId + "&type=" + webType;
                                                mWebView.loadUrl(mUrl);
                                            } else {
                                                loadJsMethod("edit");
                                            }
                                        } else if (pos == 1) {
                                            final MyDialog confirmDialog = new MyDialog(activity);
                                            confirmDialog.setMessage(contains ? R.string.close_note_demand : R.string.confirm_delete);
                                            confirmDialog.setRightButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Picks the endpoint from the URL captured when the
                                                    // page finished: validationEquipment records are
                                                    // closed with operate 3 on the verify endpoint,
                                                    // others with operate 1 on the demand endpoint.
                                                    if (finalUrl1.contains("validationEquipment".toLowerCase())) {
                                                        OperateVerifyNewReq newReq = new OperateVerifyNewReq();
                                                        newReq.setId(String.valueOf(WebViewFragment.this.id));
                                                        newReq.setOperate(3);
                                                        newReq.setType(1);
                                                        SupplyDemandDao.operateVerifyNew(activity, newReq, new BaseCallBack<OperateVerifyRes>() {
                                                            @Override
                                                            public void onSuccess(OperateVerifyRes res) {
                                                                activity.setResult(Activity.RESULT_OK);
                                                                activity.finish();
                                                            }
                                                        });
                                                    } else {
                                                        final OperateDemandReq req = new OperateDemandReq();
                                                        req.setId(String.valueOf(WebViewFragment.this.id));
                                                        req.setOperate(1);
                                                        DemandDao.operateDemand(activity, false, req, new BaseCallBack<OperateDemandRes>() {
                                                            @Override
                                                            public void onSuccess(OperateDemandRes res) {
                                                                activity.setResult(Activity.RESULT_OK);
                                                                activity.finish();
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                            confirmDialog.show();
                                        }
                                    }
                                });
                            }
                        });

                    }
                }
                // Runs on every page finish, including hosts that are not WebViewActivity, after
                // the title bar work.
                BaseUtil.changeAppLanguage(activity);
            }
        });
    }


    /**
     * Text dialog for a complaint; the counter shows the current length, and an empty text shows
     * the hint as a toast and keeps the dialog open.
     */
    private void showInputComplainDialog() {
        MyDialog dialog = new MyDialog(activity);
        dialog.setCustomView(R.layout.layout_ed_dialog);
        TextView ed_tv_textnum = (TextView) dialog.findViewById(R.id.tv_textnum);
        EditText ed_reason = (EditText) dialog.findViewById(R.id.ed_reason);
        ed_reason.setHint(R.string.input_complain_content);
        ed_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = ed_reason.getText().toString();
                // Reads the field directly, not s; both hold the same text during this callback.
                ed_tv_textnum.setText("" + content.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String reason = ed_reason.getText().toString();
                if (TextUtils.isEmpty(reason)) {
                    activity.showToast(ed_reason.getHint());
                } else {
                    dialog.dismiss();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Passes the record id and the reason as two escaped string arguments
                            // to the page's confirmComplain.
                            loadJsMethod("confirmComplain", String.valueOf(id), reason);
                        }
                    });
                }
            }
        });
        dialog.show();
    }


    /**
     * Same dialog as the complaint one, but no hint is set here and only the reason is passed, to
     * confirmClose.
     */
    private void showCloseReasonDialog() {
        MyDialog dialog = new MyDialog(activity);
        dialog.setCustomView(R.layout.layout_ed_dialog);
        TextView ed_tv_textnum = (TextView) dialog.findViewById(R.id.tv_textnum);
        EditText ed_reason = (EditText) dialog.findViewById(R.id.ed_reason);
        ed_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = ed_reason.getText().toString();
                ed_tv_textnum.setText("" + content.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String reason = ed_reason.getText().toString();
                if (TextUtils.isEmpty(reason)) {
                    activity.showToast(ed_reason.getHint());
                } else {
                    dialog.dismiss();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadJsMethod("confirmClose", reason);
                        }
                    });
                }
            }
        });
        dialog.show();
    }


    /**
     * Lets the user choose camera or album, asks for the matching permission, and opens the source
     * at once if the permission is already granted.
     */
    private void selectImg() {
        imgUrlList.clear();
        final SelectDialog dialog = new SelectDialog(activity, getResources().
                getStringArray(R.array.upload_select));
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                pos = position;
                dialog.dismiss();
                // The chosen position becomes the permission request code, so 0 asks for camera
                // and any other position for photo access.
                boolean isHasPermission = PermissionUtil.applyPermission(activity, position == 0 ?
                        PermissionUtil.PER_CAMERA : PermissionUtil.PER_SELECT_PHOTO, position);
                if (isHasPermission) {
                    toOperate();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results whose request code equals the last chosen position are handled here; others
        // are left to the superclass.
        if (requestCode == pos) {
            boolean isOpenPermission = PermissionUtil.checkIsOpenPermission(activity, requestCode, permissions, grantResults);
            if (isOpenPermission) {
                toOperate();
            }
        }
    }

    /**
     * Positions other than 0 and 1 do nothing. The camera path makes a new tempFile each time,
     * which case 101 reads when the photo comes back.
     */
    private void toOperate(){
        if (pos == 0) {
            tempFile = new File(BaseSystem.getImgPath(), BaseSystem.getPhotoFileName());
            BaseSystem.jumpToSysCamera(activity, tempFile);
        } else if (pos == 1) {
            BaseSystem.jumpToSysAlbum(activity);
        }
    }

    /**
     * Handles results for this page. Only RESULT_OK is acted on, so cancelled pickers, camera or
     * crop screens leave the page unchanged. Image results go album (100) or camera (101), then
     * crop (103 or 102), then upload.
     */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) throws IOException {
        Logger.i("onFragmentResult");
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TO_MODIFY_CUSTOMER:
                    if (data != null) {
                        MyCustomer myCustomer = (MyCustomer) data.getSerializableExtra("OBJ");
                        // The customer object is sent to the page as JSON text through
                        // setCustomer.
                        loadJsMethod("setCustomer", BaseUtil.objectToJson(myCustomer));
                    }
                    break;
                case TO_SELECT_PHONE_CODE:
                    if (data != null) {
                        String selectedCode = data.getStringExtra("STR");
                        loadJsMethod("setCountryCode", selectedCode);
                    }
                    break;
                case 100:
                    if (data != null) {
                        // Before KitKat the returned URI is used as is; from KitKat the URI is
                        // turned into a file path and wrapped in a file URI.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            photoUri = data.getData();
                        } else {
                            String pathFromURI = BaseSystem.getRealPathFromURI(activity, data.getData());
                            photoUri = Uri.fromFile(new File(pathFromURI));
                        }
                        if (photoUri != null) {
                            // photoUri now holds the crop output; album images use code 103, so
                            // their path is later resolved with getRealPathFromURI.
                            photoUri = BaseSystem.jumpToCropPhoto(activity, photoUri, 103);
                        }
                    }
                    break;

                case 101:
                    // No camera file means no crop is started, for example after the fragment was
                    // rebuilt and tempFile was lost.
                    if (tempFile == null) {
                        break;
                    }
                    photoUri = Uri.fromFile(tempFile);
                    photoUri = BaseSystem.jumpToCropPhoto(activity, photoUri, 102);
                    break;
                case 102:
                case 103:
                    String s = "";
                    // Camera crops (102) are read straight from the URI path, album crops (103)
                    // through getRealPathFromURI.
                    if (requestCode == 102) {
                        s = photoUri.getPath();
                    } else {
                        s = BaseSystem.getRealPathFromURI(activity, photoUri);
                    }
                    uploadImg(new File(s));
                    break;
            }
        }
    }


    /**
     * Compresses the picked image on a worker thread, then returns to the UI thread to upload it
     * or to show a failure toast. A missing file and an IOException both end in the toast.
     */
    private void startCompressImg(int requestCode) {
        final String localPath = requestCode == 102 ? photoUri.getPath()
                : BaseSystem.getRealPathFromURI(activity, photoUri);
        activity.showProgress(getString(R.string.uploading_img), true, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File outFile = null;
                try {
                    if (!TextUtils.isEmpty(localPath)) {
                        File file = new File(localPath);
                        if (file.exists()) {
                            // The compressed copy goes into the app image folder under a name
                            // built from the source path, so the source file is not overwritten.
                            String outFilePath = BaseSystem.getImgPath() + File.separator + BaseSystem.getPhotoFileName(localPath);
                            ImageFactory.compressAndGenImage(localPath, outFilePath, 1536, true);
                            outFile = new File(outFilePath);
                            Logger.i(outFilePath);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    outFile = null;
                }
                final File finalOutFile = outFile;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideProgress();
                        if (finalOutFile == null) {
                            activity.showToast(R.string.fail_compress_img);
                        } else {
                            uploadImg(finalOutFile);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Upload failures in a row; it goes back to 0 after a success or after giving up.
     */
    private int failCount;

    /**
     * Uploads one file with the current fileMate and retries on failure. Trace: failure with count
     * 0 sets it to 1 and retries, count 1 sets 2 and retries, count 2 resets and reports; that
     * makes three attempts in all.
     */
    private void uploadImg(final File file) {
        if (file.exists()) {
            activity.showProgress();
            MultiUploadReq req = new MultiUploadReq();
            List<File> fileList = new ArrayList<>();
            fileList.add(file);
            req.setMate(fileMate);
            req.setFileList(fileList);
            CommonDao.upload(activity, req, new BaseCallBack<UploadRes>() {
                @Override
                public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                    activity.hideProgress();
                    if (failCount > 1) {
                        failCount = 0;
                        // Hands the failure to the default callback handling only after the
                        // retries are used up.
                        super.onFailure(baseActivity, code, errorMsg);
                    } else {
                        failCount++;
                        uploadImg(file);
                    }
                }

                @Override
                public void onSuccess(final UploadRes res) {
                    failCount = 0;
                    // The local file is deleted once uploaded, so a second upload of the same file
                    // would hit the does-not-exist branch.
                    if (file.exists()) {
                        file.delete();
                    }
                    // The page gets the first attachment's URL after a delay of 800 ms; the
                    // progress is hidden only if the activity is not finishing by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!activity.isFinishing()) {
                                List<Attachment> attachments = res.getAttachments();
                                if (attachments != null && !attachments.isEmpty()) {
                                    loadJsMethod("setImage", attachments.get(0).getUrl());
                                }
                                activity.hideProgress();
                            }
                        }
                    }, 800);
                }
            });
        } else {
            activity.showToast(R.string.fail_file_no_exist);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Asks the page to save its data each time the fragment pauses, whatever page is showing.
        loadJsMethod("saveData");
        BaseUtil.changeAppLanguage(activity);
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Blanks the page and its history before the web view is removed from its parent and
            // destroyed, and the field is cleared so later null checks fail.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Methods the page calls as demand.name(...). WebView calls them on a background thread, so
     * most checks the activity and posts its UI work with runOnUiThread.
     */
    public class DemandInterface {

        @JavascriptInterface
        public void onSelectImage(final String mate) {
            Log.e("onSelectImage", "===");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // fileMate is set before the picker opens, so the upload that follows uses the
                    // mate from this call.
                    fileMate = mate;
                    selectImg();
                }
            });
        }

        /**
         * Shows a publish success dialog that cannot be cancelled: OK opens the matching list
         * screen and finishes, while continue reloads the current page to publish again.
         */
        @JavascriptInterface
        public void onSubmit(final int type) {
            Log.e("onSubmit", "发布成功");
            if (activity == null || activity.isFinishing()) {
                return;
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogStyle);
                    final AlertDialog mAlertDialog = builder.create();
                    // show() comes first so the dialog window exists before its content view is
                    // replaced; findViewById then looks in the custom layout.
                    mAlertDialog.show();
                    mAlertDialog.setCancelable(false);
                    mAlertDialog.getWindow().setContentView(R.layout.dialog_success);
                    mAlertDialog.getWindow().setLayout(BaseUtil.dip2px(activity, 340), BaseUtil.dip2px(activity, 230));
                    TextView tv_sure = (TextView) mAlertDialog.findViewById(R.id.tv_sure);
                    TextView tv = (TextView) mAlertDialog.findViewById(R.id.tv);
                    TextView tv_note = (TextView) mAlertDialog.findViewById(R.id.tv_note);
                    TextView tv_continue_uploading = (TextView) mAlertDialog.findViewById(R.id.tv_continue_uploading);
                    tv.setText(R.string.published_success);
                    tv_note.setVisibility(View.VISIBLE);
                    tv_note.setText(R.string.grab_sheet_note);
                    tv_continue_uploading.setVisibility(View.VISIBLE);
                    tv_continue_uploading.setText(R.string.continue_uploading);
                    ImageView view = (ImageView) mAlertDialog.findViewById(R.id.img);
                    tv_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAlertDialog.dismiss();
                            // type 1 opens the supply and demand list on the my-publish tab; any
                            // other type opens the demand manager.
                            if (type == 1) {
                                JumpUtil.jumpToSupplyDemandActivity(activity, getString(R.string.tv_mypublish), type, 1);
                            } else {
                                startActivity(new Intent(activity, DemandMangerActivity.class));
                            }
                            activity.finish();
                        }
                    });

                    tv_continue_uploading.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            if (mWebView != null) {
                                mWebView.reload();
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void showBigImage(String imgUrls, int index) {
            Log.e("showBigImage", "===");
            if (!TextUtils.isEmpty(imgUrls)) {
                // imgUrls is a comma-separated list and index is the image shown first.
                BaseJumpUtil.jumpToBigImg(activity, index, imgUrls.split(","));
            }
        }

        @JavascriptInterface
        public void onSelectCustomer() {
            Log.e("onSelectCustomer", "======");
            // The pick result comes back through onFragmentResult as TO_MODIFY_CUSTOMER and is
            // passed to the page's setCustomer.
            JumpUtil.jumpToSelectCustomer(activity, TO_MODIFY_CUSTOMER);
        }

        /**
         * Opens the close-reason text dialog; the entered text goes back to the page as
         * confirmClose.
         */
        @JavascriptInterface
        public void showReasonDialog() {
            Log.e("showReasonDialog", "验证关闭的原因");
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCloseReasonDialog();
                }
            });
        }

        /**
         * Shows the page's reason text in a one-button message dialog.
         */
        @JavascriptInterface
        public void showCloseReason(final String reason) {
            Log.e("showCloseReason", "======");
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyDialog dialog = new MyDialog(activity);
                    dialog.setMessage(reason);
                    dialog.setOneBtn();
                    dialog.show();
                }
            });
        }

        /**
         * Message dialog that cannot be cancelled; its button goes back one step in the web
         * history or, at the first page, backs out of the activity.
         */
        @JavascriptInterface
        public void showMessageDialog(final String message) {
            Log.e("showMessageDialog", "======");
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final MyDialog dialog = new MyDialog(activity);
                    dialog.setMessage(message);
                    dialog.setOneBtn();
                    dialog.setCancelable(false);
                    dialog.setRightButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            if (mWebView.canGoBack()) {
                                mWebView.goBack();
                            } else {
                                activity.onBackPressed();
                            }
                        }
                    });
                    dialog.show();
                }
            });
        }

        @JavascriptInterface
        public void onClose() {
            Log.e("onClose", "======");
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            });
        }

        @JavascriptInterface
        public void onBack() {
            Log.e("onBack", "======");
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        activity.onBackPressed();
                    }
                }
            });
        }

        @JavascriptInterface
        public void onVerifySuccess() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.setResult(Activity.RESULT_OK);
        }

        @JavascriptInterface
        public void onGoods(final String goods) {
            Log.e("onGoods", "======");
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity instanceof GoodsInfoActivity) {
                        try {
                            Logger.i("Goods：" + goods);
                            ((GoodsInfoActivity) activity).fillGoodsInfo(goods);
                        } catch (IOException e) {
                            activity.showToast(R.string.error_goods_info);
                            e.printStackTrace();
                        } finally {
                            activity.hideProgress();
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void openFile(final String fileName, final String fileUrl) {
            Log.e("openFile", "======");
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JumpUtil.jumpToOnlineFile(activity, fileName, fileUrl);
                }
            });
        }

        @JavascriptInterface
        public void toUserInfo(final long userId, final int type) {
            Log.e("toUserInfo", "======");
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JumpUtil.jumpToUserHome(activity, userId, type, webType);
                }
            });
        }

        @JavascriptInterface
        public void toAd(final long adId, final String adUrl) {
            Log.e("toAd", "======");
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Topic note = new Topic();
                    note.setIsAd(1);
                    note.setAdUrl(adUrl);
                    note.setId(adId);
                    JumpUtil.jumpToNoteInfo(activity, note, -1);
                }
            });
        }

        @JavascriptInterface
        public void toLogin() {
            Log.e("toLogin", "======");
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyUtils.isLoginDeal(activity);
                }
            });
        }

        @JavascriptInterface
        public void showTipDialog() {
            Log.e("showTipDialog", "======");
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogStyle);
                    final AlertDialog mAlertDialog = builder.create();
                    mAlertDialog.show();
                    mAlertDialog.setCancelable(false);
                    mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    mAlertDialog.getWindow().setContentView(R.layout.dialog_award);
                    mAlertDialog.getWindow().setLayout(BaseUtil.dip2px(activity, 300), BaseUtil.dip2px(activity, 200));
                    Button btn = (Button) mAlertDialog.findViewById(R.id.btn_award);
                    btn.setText(activity.getString(R.string.sign_oil));
                    ImageView img_close = (ImageView) mAlertDialog.findViewById(R.id.img_dimss);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.startActivity(new Intent(activity, EarnOilCoinsActivity.class));
                            mAlertDialog.dismiss();
                        }
                    });
                    img_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAlertDialog.dismiss();
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void showComplainDialog() {
            Log.e("showComplainDialog", "======");
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInputComplainDialog();
                }
            });
        }

        @JavascriptInterface
        public void onAttentionSuccess(final long userId, final int type) {
            Log.e("onAttentionSuccess", "======");
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Topic note = new Topic();
                    UserBasic userBasic = new UserBasic();
                    userBasic.setUserId(userId);
                    note.setPublisher(userBasic);
                    note.setIsAttention(type);
                    Intent data = new Intent();
                    data.putExtra("BOOLEAN1", true);
                    data.putExtra("OBJ", note);
                    activity.setResult(Activity.RESULT_OK, data);
                }
            });
        }

        @JavascriptInterface
        public void getCountryCode(){
            Log.e("getCountryCode", "======");
            JumpUtil.jumpToSelectPhoneCode(activity, TO_SELECT_PHONE_CODE);
        }

        @JavascriptInterface
        public void taskSuccessDialog(){
            Log.e("taskSuccessDialog", "===");
            if (activity == null || activity.isFinishing()) {
                return;
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogStyle);
                    final AlertDialog mAlertDialog = builder.create();
                    mAlertDialog.show();
                    mAlertDialog.setCancelable(false);
                    mAlertDialog.getWindow().setContentView(R.layout.dialog_success);
                    mAlertDialog.getWindow().setLayout(BaseUtil.dip2px(activity, 340), BaseUtil.dip2px(activity, 230));
                    TextView tv_sure = (TextView) mAlertDialog.findViewById(R.id.tv_sure);
                    TextView tv = (TextView) mAlertDialog.findViewById(R.id.tv);
                    TextView tv_note = (TextView) mAlertDialog.findViewById(R.id.tv_note);
                    tv.setText(R.string.grab_sheet_success);
                    tv_note.setVisibility(View.VISIBLE);
                    tv_note.setText(R.string.grab_sheet_note);
                    ImageView view = (ImageView) mAlertDialog.findViewById(R.id.img);
                    tv_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventBus.getDefault().post(new MessageEvent("demand_hall_refresh"));
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void service(int type){
            Log.e("service", "===");
            if (MyUtils.isLoginDeal(activity)){
                Intent intent = new Intent(activity, ServiceAndPartnerActivity.class);
                intent.putExtra("TYPE", type);
                startActivity(intent);
                activity.finish();
            }
        }
    }

}
