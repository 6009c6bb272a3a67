/*
 * Names the keys for extras passed between activities through intents, so sender and receiver use
 * the same strings. Each key has its own distinct string. In most cases the value is the
 * constant's name in capitals, and FLAG, which is lowercase, is the only exception.
 */
package com.syrario.base.util;

/**
 * 项目名称：自制Intent传参
 * 类描述：独立Intent传参
 */
public class BaseIntentFlag {

    /**
     * Boolean
     */
    public static final String BOOLEAN = "BOOLEAN";
    /**
     * 单个集合
     */
    public static final String OBJ = "OBJ";
    /**
     * The key for a list of objects, as opposed to OBJ for a single one.
     */
    public static final String OBJ_LIST = "OBJ_LIST";
    /**
     * 自定义flag
     */
    public static final String FLAG = "flag";
    /**
     * The key for a state value.
     */
    public static final String STATE = "STATE";
    /**
     * 自定义名称
     */
    public static final String NAME = "NAME";
    /**
     * 标题
     */
    public static final String TITLE = "TITLE";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    /**
     * 自定义ID
     */
    public static final String ID = "ID";
    /**
     * The key for a user id, distinct from the generic ID.
     */
    public static final String USER_ID = "USER_ID";

    /**
     * The key for the name of the user a screen is aimed at.
     */
    public static final String TARGET_USER_NAME = "TARGET_USER_NAME";

    public static final String TYPE = "TYPE";
    public static final String STR = "STR";
    /**
     * The key for a union id.
     */
    public static final String UNIONID = "UNIONID";

    /**
     * The key for the id of a parent item.
     */
    public static final String PARENT_ID = "PARENT_ID";


    /**
     * 是否是第otherActivity个进入该activity
     */
    public static final String FIRST = "FIRST";
    /**
     * 商品在viewpager中的position
     */
    public static final String POSITION = "POSITION";
    /**
     * int类型的参数
     */
    public static final String NUM = "NUM";



    /**
     * The key for a phone number.
     */
    public static final String PHONE = "PHONE";
    /**
     * The key for a file or route path.
     */
    public static final String PATH = "PATH";


    /**
     * The key for the type of a conversation.
     */
    public static final String CONVERSATION_TYPE = "CONVERSATION_TYPE";
    /**
     * A second boolean key, used when one intent carries two booleans alongside BOOLEAN.
     */
    public static final String BOOLEAN1 = "BOOLEAN1";

}
