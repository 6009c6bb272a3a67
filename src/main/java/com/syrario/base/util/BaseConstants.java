/*
 * Gathers app-wide constants: paging defaults, header and parameter names, wait times, size and
 * count limits, and the keys under which user and app state are stored. Most storage keys share
 * one prefix, which keeps them apart from other keys in the same store.
 */
package com.syrario.base.util;

public class BaseConstants {
    /**
     * 默认的页码
     */
    public static final int DEFAULT_PAGE_NO = 0;
    /**
     * 默认每页请求条数
     */
    public static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * The default dialing code, stored without a plus sign.
     */
    public static final String DEFAULT_PHONE_CODE = "86";
    /**
     * The standard HTTP header name for credentials.
     */
    public static final String AUTHORIZATION = "Authorization";
    /**
     * The name under which the terminal type is sent, with TERMINAL_TYPE_VALUE as its value.
     */
    public static final String TERMINAL_TYPE = "terminalType";
    public static final int TERMINAL_TYPE_VALUE = 1;
    public static final String PARTNER_NO = "OilUppartnerNo";
    public static final String ADMIN_CUSTOMER_SERVER = "admin01";
    /**
     * Avatar images for the system-message and helper conversations.
     */
    public static final String AVATAR_SYSTEM_MESSAGE = "http://cdn.example/images/ic_logo.png";
    public static final String AVATAR_HELPER = "http://cdn.example/images/default_kefu.png";
    public static final int DEFAULT_GROUP_MEMBERS_SIZE = 31;


    /**
     * 获取验证码再次重试时间
     */
    public static final int TIME_SEND_VERIFY_CODE_AGAIN = 60;

    /**
     * 应用启动进主页面等待时间
     */
    public static final int TO_MAIN_WAIT_TIME = 2000;

    /**
     * Declared as a double, like the two selection limits below, so integer counts compared with
     * it are widened to floating point.
     */
    public static final double UPLOAD_MAX_SIZE = 1024;
    /**
     * The URL prefix for loading files bundled in the app's assets, for example into a web view.
     */
    public static final String ASSET_DIR = "file:///android_asset/";
    /**
     * The online Office viewer's address; the document's URL is appended after src= to preview it.
     */
    public static final String URL_HEAD_OFFICE = "https://view.officeapps.live.com/op/view.aspx?src=";
    /**
     * The maximum number of images that can be picked at once.
     */
    public static final double MAX_SELECT_IMG = 5;
    /**
     * The maximum number of files that can be picked at once.
     */
    public static final double MAX_SELECT_FILE = 20;


    /**
     * 查询历史记录的数量
     */
    public static final int SEARCH_HISTORY_COUNT = 5;

    /**
     * 首页图片轮播间隔时间
     */
    public static final long IMG_SWITCH_TIME = 3000;
    /**
     * 缩略图大小
     */
    public static final int THUMPNAIL_SIZE = 200;
    /**
     * 图片最大允许启动的图片数
     */
    public static final int MAX_IMAGE_NUM = 9;
    /**
     * 日志 tag
     */
    public static final String LOG_TAG = "Acme";
    public static final String APP_IM_ID = "YOUR_IM_APP_ID";

    /**
     * 系统管理员消息
     */
    public static final String SYSTEM_MESSAGE_ACCOUNT = "OILUP";
    /**
     * The account name for note messages, kept separate from SYSTEM_MESSAGE_ACCOUNT.
     */
    public static final String NOTE_MESSAGE_ACCOUNT = "NOTE";
    /**
     * 左边离26个字母
     */
    public static String[] LETTERS = new String[]{"ALL", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Language codes for English and Chinese.
     */
    public static final String[] LANGUAGE_VALUE = new String[]{"en", "zh"};

    /**
     * 搜索历史记录的Key
     */
    public static final String KEY_SEARCH_HISTORY = "OilUpKEY_SACE_SEARCH_HISTORY";
    /**
     * Each search area has its own history key, so notes and demands keep separate lists.
     */
    public static final String KEY_SEARCH_HISTORY_NOTE = "OilUpKEY_SACE_SEARCH_HISTORY_NOTE";
    public static final String KEY_SEARCH_HISTORY_DEMAND = "OilUpKEY_SACE_SEARCH_HISTORY_DEMAND";
    /**
     * JPush 注册 Id
     */
    public static final String JPUSH_REGISTERID = "OilUpJPUSH_REGISTERID";
    /**
     * 语言类型
     */
    public static final String LANGUAGE_INDEX = "OilUplangIndex";
    /**
     * Keys for the signed-in user's stored profile fields.
     */
    public static final String USER_ID = "OilUpuserId";
    public static final String USER_NAME = "OilUpuserName";
    public static final String IS_VERIFIED = "OilUpIS_VERIFIED";
    /**
     * 用户信息
     */
    public static final String NICK_NAME = "OilUpnickName";
    public static final String COUNTRY_CODE = "OilUpcountryCode";
    public static final String NAME = "OilUpname";
    public static final String USER_MOBILE = "OilUpmobile";
    public static final String USER_EMAIL = "OilUpemail";

    /**
     * The key for the stored logged-in flag.
     */
    public static final String IS_LOGIN = "OilUpIS_LOGIN";
    /**
     * 登录方式
     */
    public static final String LOGIN_TYPE = "OilUploginType";
    /**
     * 用户是否确认协议
     */
    public static final String KEY_IS_AGREE = "OilUpKEY_IS_AGREE";
    /***
     * SwichButton的状态
     */
    public static final String SWICHBUTTON_CHECKED_STATUS = "OilUpISCHECKED";

    /**
     * app是否引导页了
     */
    public static final String KEY_IS_OVER_GUIDE = "OilUpKEY_IS_OVER_GUIDE";
    /**
     * The key recording that the app has been launched before.
     */
    public static final String KEY_IS_LAUNCHED = "OilUpKEY_IS_LAUNCHED";
    /**
     * Unlike most keys here, this one has no shared prefix.
     */
    public static final String IM_TOKEN = "loginToken";
    /**
     * Despite its camel-case name, this is a storage key like the others.
     */
    public static final String isSkip = "OilUpisSkip";
    /**
     * 首页客户or服务商
     */

    public static final String USER_TYPE = "OilUpUSER_TYPE";
    /**
     * Keys for the user's role and password.
     */
    public static final String USER_ROLE = "OilUpuserRole";
    public static final String USER_PASSWORD = "OilUpuserPassword";

    /**
     * Ends with a slash so it can be joined directly in front of a further path segment.
     */
    public static final String GUEST = "guest/";
}
