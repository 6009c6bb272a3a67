// Stand-in for Umeng's platform enum.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SMS, SINA, QQ, FACEBOOK, FACEBOOK_MESSAGER, WHATSAPP, GOOGLEPLUS
}
