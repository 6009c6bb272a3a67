/*
 * Static helpers shared across screens. logout clears the stored login keys, leaves the IM session
 * and opens the login screen; the language helpers read a saved choice and push it into the
 * resources and the default Locale; the list helpers turn page results into adapter data and
 * pull-to-refresh modes. The rest convert dp, dates, area text and IM ids, and wrap small system
 * services. The one piece of shared state is the Jackson mapper, created on first use.
 */
package com.syrario.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.syrario.base.BaseApplication;
import com.syrario.base.R;
import com.syrario.base.widget.MyDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具类：登录状态、语言、JSON、尺寸、列表分页、日期和格式化
 */
public class BaseUtil {

    /**
     * IM 账号 = 前缀 + 用户名（手机号、邮箱或系统账号，如 admin01、OILUP）
     */
    private static final String IM_ID_PREFIX = "oilup_";

    /**
     * Created lazily by getJacksonMapper, which is synchronized on the class, so all threads share
     * one instance.
     */
    private static ObjectMapper jacksonMapper;

    /**
     * 退出登录：清除登录时存储的数据（与设置页退出相同的键），退出 IM，打开登录页。
     * context may be null or finishing (token expiry); then the application starts the screen.
     *
     * @param isClearTask true: the login screen replaces every screen of the task; false: it opens
     *                    on top, so the user comes back to where he was after logging in again
     */
    public static void logout(Context context, Class<? extends Activity> loginClass, boolean isClearTask) {
        // The keys are removed before anything else, so login data is cleared even when no login
        // screen is opened afterwards.
        SystemPreferences.remove(BaseConstants.AUTHORIZATION);
        SystemPreferences.remove(BaseConstants.USER_ID);
        SystemPreferences.remove(BaseConstants.IM_TOKEN);
        SystemPreferences.remove(BaseConstants.NICK_NAME);
        SystemPreferences.remove(BaseConstants.USER_PASSWORD);
        SystemPreferences.remove(BaseConstants.PARTNER_NO);
        SystemPreferences.remove(BaseConstants.USER_ROLE);
        SystemPreferences.remove(BaseConstants.IS_LOGIN);
        // Ends the IM session as well, so it does not stay logged in as the old user.
        io.rong.imkit.RongIM.getInstance().logout();

        // With no login class the call only clears the data and opens nothing.
        if (loginClass == null) {
            return;
        }
        // A finishing activity is swapped for the application context so the login screen still
        // starts.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            context = BaseApplication.getInstance();
        }
        Intent intent = new Intent(context, loginClass);
        if (isClearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前语言："en" 或 "zh"。取保存的语言序号（BaseConstants.LANGUAGE_VALUE 的下标）；
     * 未选择过时按系统语言，中文为 "zh"，其余为 "en"。context may be null.
     */
    public static String getCurrentLanguage(Context context) {
        // -1 means no choice has been saved; any index outside LANGUAGE_VALUE also falls back to
        // the system language.
        int index = SystemPreferences.getInt(BaseConstants.LANGUAGE_INDEX, -1);
        if (index >= 0 && index < BaseConstants.LANGUAGE_VALUE.length) {
            return BaseConstants.LANGUAGE_VALUE[index];
        }
        // Resources.getSystem() keeps the device locale, not the one changeAppLanguage puts on the
        // app's resources, so the fallback follows the phone setting; for example, a Taiwan
        // Chinese device reports "zh" and gets "zh".
        String sysLang = Resources.getSystem().getConfiguration().locale.getLanguage();
        return "zh".equals(sysLang) ? "zh" : "en";
    }

    /**
     * 将当前语言设置到 context 及 application 的资源上
     */
    public static void changeAppLanguage(Context context) {
        Locale locale = "zh".equals(getCurrentLanguage(context)) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        // setDefault also affects formatting done without an explicit locale, such as the
        // SimpleDateFormat calls in this class.
        Locale.setDefault(locale);
        updateLocale(context.getResources(), locale);
        // The application context has its own Resources, so it is updated as well; the step is
        // skipped when the given context already is the application.
        if (context.getApplicationContext() != null && context.getApplicationContext() != context) {
            updateLocale(context.getApplicationContext().getResources(), locale);
        }
    }

    private static void updateLocale(Resources res, Locale locale) {
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * 语言切换后重启到 cls 页面，清空之前的所有页面
     */
    public static void restartApp(Activity activity, Class<? extends Activity> cls) {
        // The language is applied first so the new screen loads its strings in it.
        changeAppLanguage(activity);
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * 全局共用的 ObjectMapper，忽略未知字段
     */
    public static synchronized ObjectMapper getJacksonMapper() {
        if (jacksonMapper == null) {
            jacksonMapper = new ObjectMapper();
            // Unknown JSON fields are skipped instead of failing the whole read.
            jacksonMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
        return jacksonMapper;
    }

    /**
     * Gives null when the object cannot be written.
     */
    public static String objectToJson(Object obj) {
        try {
            return getJacksonMapper().writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            Logger.e(e, "objectToJson");
            return null;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The +0.5f rounds to the nearest pixel: 15dp at density 1.5 gives 22.5 + 0.5 = 23.0, so
        // 23 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The reverse: 23 px at density 1.5 gives 15.33 + 0.5, so 15dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 网络图片的缩略图地址（宽 BaseConstants.THUMPNAIL_SIZE）；本地路径原样返回
     */
    public static String formatThumbnailUrl(String url) {
        // The "http" prefix covers https too; null, empty and local paths come back unchanged.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        // "?" or "&" is picked so an existing query stays valid: "a.jpg" becomes "a.jpg?width="
        // plus the size, and "a.jpg?x=1" becomes "a.jpg?x=1&width=" plus the size.
        return url + (url.contains("?") ? "&" : "?") + "width=" + BaseConstants.THUMPNAIL_SIZE;
    }

    /**
     * 地区 "国家,省,市" 转为显示文字 "国家 省 市"；isShowAll 为 false 时只显示国家
     */
    public static String formatArea(Context context, String area, boolean isShowAll) {
        if (TextUtils.isEmpty(area)) {
            return "";
        }
        // "A,B,C" becomes "A B C" when shown in full and "A" otherwise; text without a comma comes
        // back as is. context is not used.
        String[] parts = area.split(",");
        if (!isShowAll) {
            return parts[0];
        }
        return TextUtils.join(" ", parts);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            // The window token comes from the focused view; with nothing focused, nothing is
            // hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 列表为空时显示"暂无数据"图片
     */
    public static TextView setEmptyView(PullToRefreshListView listView) {
        return setEmptyView(listView, 0, R.mipmap.img_no_data);
    }

    /**
     * @param textRes 0: no text
     * @param imgRes  0: no image, else shown above the text
     */
    public static TextView setEmptyView(PullToRefreshListView listView, int textRes, int imgRes) {
        TextView emptyView = createEmptyView(listView.getContext());
        if (textRes != 0) {
            emptyView.setText(textRes);
        }
        // The image goes above the text; an imgRes of 0 sets no drawable.
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, imgRes, 0, 0);
        listView.setEmptyView(emptyView);
        return emptyView;
    }

    /**
     * For a plain ListView the empty view is put next to it in parent (null: the list's own
     * parent), with the list's layout params. The caller sets the text.
     */
    public static TextView setEmptyView(ListView listView, ViewGroup parent) {
        TextView emptyView = createEmptyView(listView.getContext());
        if (parent == null) {
            parent = (ViewGroup) listView.getParent();
        }
        // indexOfChild + 1 puts the view right after the list; if the list is not a child of
        // parent, -1 + 1 = 0 puts it first. It shares the list's LayoutParams object, and the
        // ListView then shows either itself or this view depending on whether the adapter is
        // empty.
        parent.addView(emptyView, parent.indexOfChild(listView) + 1, listView.getLayoutParams());
        listView.setEmptyView(emptyView);
        return emptyView;
    }

    private static TextView createEmptyView(Context context) {
        TextView emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        int padding = dip2px(context, 20);
        emptyView.setPadding(padding, padding, padding, padding);
        // The gap between image and text is half the padding, 10dp.
        emptyView.setCompoundDrawablePadding(padding / 2);
        emptyView.setTextColor(context.getResources().getColor(R.color.default_second_color));
        return emptyView;
    }

    /**
     * 分页加载失败：结束刷新状态，page 不变（调用者的页码由其自己处理）
     */
    public static void dealPageLoadFail(int page, PullToRefreshBase<?> refreshView) {
        // Only stops the refresh indicator; page is not read.
        refreshView.onRefreshComplete();
    }

    /**
     * 分页数据处理：第 0 页替换列表并重新设置 adapter，其它页追加。
     * 返回的数据不足一页（BaseConstants.DEFAULT_PAGE_SIZE）时只允许下拉，否则可上拉加载下一页。
     */
    public static <T> void dealPageData(int page, PullToRefreshListView listView, BaseAdapter adapter,
                                        List<T> allList, List<? extends T> pageList) {
        listView.onRefreshComplete();
        // Page 0 is a refresh: the old rows are cleared and the adapter is bound anew.
        if (page == 0) {
            allList.clear();
            listView.setAdapter(adapter);
        }
        if (pageList != null) {
            // A null page adds nothing and counts as the last page below.
            allList.addAll(pageList);
        }
        adapter.notifyDataSetChanged();
        // With a page size of 10, for example, 7 rows end paging and leave only pull-down; exactly
        // 10 rows keep load-more on, and the next short or empty page turns it off.
        boolean isLastPage = pageList == null || pageList.size() < BaseConstants.DEFAULT_PAGE_SIZE;
        listView.setMode(isLastPage ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
    }

    /**
     * "yyyy-MM-dd"（月、日可不补零）转毫秒时间戳；无法解析时为 0
     */
    public static long dateToStamp(String date) {
        try {
            // SimpleDateFormat is lenient by default, so unpadded months and days parse; the
            // result is local midnight in the default time zone, and text after the day is
            // ignored.
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd"
     */
    public static String stampToDate(String stamp) {
        // Unlike formatDate, a non-numeric stamp throws NumberFormatException here.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(stamp)));
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm"；其它文字原样返回
     */
    public static String formatTime(String time) {
        return formatStamp(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd"；其它文字原样返回
     */
    public static String formatDate(String date) {
        return formatStamp(date, "yyyy-MM-dd");
    }

    private static String formatStamp(String stamp, String pattern) {
        // isDigitsOnly rejects "-", so negative stamps and any other non-digit text come back
        // unchanged; null becomes "".
        if (TextUtils.isEmpty(stamp) || !TextUtils.isDigitsOnly(stamp)) {
            return formatNull(stamp);
        }
        // A digit string beyond the long range still throws NumberFormatException; the default
        // time zone is used.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(stamp)));
    }

    /**
     * null 转为 ""
     */
    public static String formatNull(Object obj) {
        return obj == null ? "" : String.valueOf(obj);
    }

    /**
     * 用户名转 IM 账号
     */
    public static String getImId(String userName) {
        // A null name gives the prefix followed by "null".
        return IM_ID_PREFIX + userName;
    }

    /**
     * IM 账号转用户名；不带 IM 前缀的值原样返回
     */
    public static String getUserName(String imId) {
        // Strips only one leading prefix, so getUserName(getImId(name)) gives name back.
        if (imId != null && imId.startsWith(IM_ID_PREFIX)) {
            return imId.substring(IM_ID_PREFIX.length());
        }
        return imId;
    }

    public static boolean isEmail(String email) {
        // Null or empty fails before the pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Finds the entry for this process's pid; null when the list is null or has no
                // such entry.
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * 返回确认：内容未保存时询问是否离开，确认后回调 onSuccess
     */
    public static void showConfirmBackDialog(Activity activity, final BaseCallBack callBack) {
        final MyDialog dialog = new MyDialog(activity);
        // The text follows getCurrentLanguage rather than string resources.
        dialog.setMessage("zh".equals(getCurrentLanguage(activity))
                ? "内容尚未保存，确定返回吗？" : "Your changes are not saved. Go back anyway?");
        dialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the callback runs; onSuccess always gets null,
                // and only the right button leads there.
                callBack.onSuccess(null);
            }
        });
        dialog.show();
    }

    /**
     * 打开拨号界面（不直接拨出，无需权限）
     */
    public static void toCallPhone(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label and replaces whatever was on the clipboard.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Any other LayoutParams type leaves the view unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            // Margins are only read during layout, so a new layout pass is requested.
            view.requestLayout();
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void deleteFile(List<File> files) {
        for (File file : files) {
            if (file.exists()) {
                // The result of delete is ignored; a file that cannot be removed stays with no
                // sign.
                file.delete();
            }
        }
    }
}
