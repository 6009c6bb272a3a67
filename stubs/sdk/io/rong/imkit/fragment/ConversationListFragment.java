// Stand-in for RongCloud IMKit's conversation list screen: a support Fragment listing, through the adapter the subclass resolves, the latest message of each conversation the IM stand-in holds.
// The stand-in has no conversation screen: a tapped row (unless the conversation list listener takes it) opens the
// conversation's settings as the kit's conversation screen does, rong://<package>/conversationsetting/<type>?targetId=<id>,
// when the app has a screen for it.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationListFragment extends Fragment {

    private ConversationListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = onResolveAdapter(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation data = adapter.getItem(position);
            RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
            if (listener != null && listener.onConversationClick(getActivity(), view, data)) {
                return;
            }
            Intent setting = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + getActivity().getPackageName() + "/conversationsetting/"
                    + data.getConversationType().name().toLowerCase() + "?targetId=" + data.getConversationTargetId()));
            if (setting.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(setting);
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.clear();
        for (Message m : RongIM.getInstance().getConversations()) {
            adapter.add(new UIConversation(m));
        }
    }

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
