package com.syrario.oilup.provider;

import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * The IM's message template for contact notifications, registered by MyApplication.
 */
public class ContactNotificationMessageProvider extends IContainerItemProvider.MessageProvider {
}
