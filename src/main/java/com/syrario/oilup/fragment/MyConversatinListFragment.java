/*
 * Customises the Rong IM conversation list. onResolveAdapter swaps in an adapter whose bindView
 * handles private text conversations whose sender matches BaseUtil.getImId("admin01"): it cuts the
 * first mention token from the preview text before normal binding. A portrait tap opens the
 * sub-list for gathered conversation types and otherwise forwards to the registered
 * conversation-list behaviour listener.
 */
package com.syrario.oilup.fragment;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.syrario.base.util.BaseUtil;

import java.util.regex.Pattern;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class MyConversatinListFragment extends ConversationListFragment {



    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new MyConversationListAdapter(context);
    }

    private class MyConversationListAdapter extends ConversationListAdapter{

        private MyConversationListAdapter(Context context) {
            super(context);
        }

        @Override
        protected void bindView(View v, int position, UIConversation data) {
            MessageContent messageContent = data.getMessageContent();
            //管理会话
            if (messageContent instanceof TextMessage && Conversation.ConversationType.PRIVATE.equals(data.getConversationType()) && BaseUtil.getImId("admin01").equals(data.getConversationSenderId())){
                TextMessage textMessage = (TextMessage) messageContent;
                String content = textMessage.getContent();
                if (TextUtils.isEmpty(content)){
                    super.bindView(v, position, data);
                    return;
                }
                if (!content.contains("@")){
                    super.bindView(v, position, data);
                    return;
                }

                int startIndex = content.indexOf("@");
                if (startIndex == -1){
                    super.bindView(v, position, data);
                    return;
                }
                String subContent = content.substring(startIndex);
                if (TextUtils.isEmpty(subContent)){
                    super.bindView(v, position, data);
                    return;
                }

                // The token runs from the first "@" up to and including the first space after it;
                // with no space, nothing is cut. Example: "hi @Ann see this" gives subContent
                // "@Ann see this", endIndex 4 and childContent "@Ann ".
                int endIndex = subContent.indexOf(" ");
                if (endIndex == -1 || (endIndex + 1) > subContent.length()){
                    super.bindView(v, position, data);
                    return;
                }

                String childContent = subContent.substring(0, endIndex + 1);
                if (TextUtils.isEmpty(childContent)){
                    super.bindView(v, position, data);
                    return;
                }
                if (TextUtils.isEmpty(data.getConversationContent())){
                    super.bindView(v, position, data);
                    return;
                }
                // The cut applies to the conversation's preview content, not to the message
                // itself. Pattern.quote makes the token match literally, so characters such as "."
                // or "+" in a name are not read as regex. Example: the preview "hi @Ann see this"
                // becomes "hi see this".
                SpannableString spannableString = new SpannableString(data.getConversationContent().toString().replaceFirst(Pattern.quote(childContent), ""));
                data.setConversationContent(spannableString);


            }
            super.bindView(v, position, data);
        }
    }
    @Override
    public void onPortraitItemClick(View v, UIConversation data) {
        // getGatherState tells whether this conversation type is shown as one merged entry; only
        // in that case does the tap open its sub-list.
        Conversation.ConversationType type = data.getConversationType();
        if (getGatherState(type)) {
            RongIM.getInstance().startSubConversationList(getActivity(), type);
        } else {
            // With no listener registered, a tap on an ungathered portrait does nothing.
            if (RongContext.getInstance().getConversationListBehaviorListener() != null) {
                RongContext.getInstance().getConversationListBehaviorListener().onConversationClick(getActivity(), v, data);
            }

        }
    }
}
