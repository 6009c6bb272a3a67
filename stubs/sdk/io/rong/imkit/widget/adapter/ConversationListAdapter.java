// Stand-in for RongCloud IMKit's conversation list adapter: one TextView per conversation showing its preview text.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;

public class ConversationListAdapter extends ArrayAdapter<UIConversation> {

    public ConversationListAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : new TextView(getContext());
        bindView(view, position, getItem(position));
        return view;
    }

    /**
     * Shows only the preview text; real rows also show portrait, title and time.
     */
    protected void bindView(View v, int position, UIConversation data) {
        ((TextView) v).setText(data.getConversationContent());
    }
}
