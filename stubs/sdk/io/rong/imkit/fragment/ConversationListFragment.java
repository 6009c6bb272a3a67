// Stand-in for RongCloud IMKit's conversation list screen: a support Fragment with the hooks subclasses override; it draws no list itself.
package io.rong.imkit.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    public void onPortraitItemClick(View v, UIConversation data) {
    }

    /**
     * Conversations are never gathered by type in the stand-in.
     */
    public boolean getGatherState(Conversation.ConversationType type) {
        return false;
    }
}
