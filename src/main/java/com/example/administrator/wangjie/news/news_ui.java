/*
 * Lists the JMessage conversations and opens a chat when one is tapped. onCreateView builds an
 * ArrayAdapter whose getView fills item_wj_row rows with the title, the latest message text and
 * the unread count. onResume reloads the adapter from JMessageClient.getConversationList(). A tap
 * sends ChatActivity either a numeric groupId or a targetUsername and appKey, and always the
 * conversation title.
 */
package com.example.administrator.wangjie.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.jiguangIM.jgim.ui.ChatActivity;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;

//消息：会话列表
public class news_ui extends Fragment {
    /**
     * Created in onCreateView and refilled in onResume, which runs after the view exists in the
     * fragment lifecycle.
     */
    private ArrayAdapter<Conversation> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_ui, container, false);
        // Resource id 0 is never used because getView inflates its own row layout.
        adapter = new ArrayAdapter<Conversation>(getContext(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The image is hidden only when a row is inflated, and recycled rows keep it
                // hidden.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_wj_row, parent, false);
                    convertView.findViewById(R.id.wj_row_image).setVisibility(View.GONE);
                }
                // The unread count is shown only when it is above zero, so 3 shows "3" and 0 shows
                // empty text. The empty text also clears the old count on a recycled row.
                Conversation conv = getItem(position);
                ((TextView) convertView.findViewById(R.id.wj_row_title)).setText(conv.getTitle());
                ((TextView) convertView.findViewById(R.id.wj_row_text)).setText(ChatActivity.text(conv.getLatestMessage()));
                ((TextView) convertView.findViewById(R.id.wj_row_extra)).setText(conv.getUnReadMsgCnt() > 0 ? "" + conv.getUnReadMsgCnt() : "");
                return convertView;
            }
        };
        ListView news_list = (ListView) view.findViewById(R.id.news_list);
        news_list.setAdapter(adapter);
        news_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Conversation conv = adapter.getItem(position);
                Intent intent = new Intent(getContext(), ChatActivity.class);
                // Group conversations pass the target id as a long, so Long.parseLong throws
                // NumberFormatException if the id is not numeric.
                if (conv.getType() == ConversationType.group) {
                    intent.putExtra("groupId", Long.parseLong(conv.getTargetId()));
                } else {
                    intent.putExtra("targetUsername", conv.getTargetId());
                    intent.putExtra("appKey", conv.getTargetAppKey());
                }
                intent.putExtra("conv_title", conv.getTitle());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared before it is filled, so each resume rebuilds it and picks up new
        // conversations and new unread counts.
        adapter.clear();
        adapter.addAll(JMessageClient.getConversationList());
    }
}
