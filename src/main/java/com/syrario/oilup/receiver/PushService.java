/*
 * Adds nothing to JPush's JCommonService; MyReceiver starts it on every broadcast.
 */
package com.syrario.oilup.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
