/*
 * Opens one IM conversation, group or single, from the launching Intent and shows its messages as
 * plain text lines in a list. Every render is a full rebuild: showMessages clears the adapter and
 * re-adds all messages from the conversation. It runs on start, right after a send, and again when
 * the send completes. text turns a message into its display string.
 */
package com.example.administrator.wangjie.jiguangIM.jgim.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.wangjie.R;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

//聊天界面
public class ChatActivity extends AppCompatActivity {
    private Conversation mConv;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // A groupId of 0, including an absent extra, selects the single chat named by
        // targetUsername and appKey instead.
        long groupId = getIntent().getLongExtra("groupId", 0);
        if (groupId != 0) {
            mConv = JMessageClient.getGroupConversation(groupId);
        } else {
            mConv = JMessageClient.getSingleConversation(getIntent().getStringExtra("targetUsername"), getIntent().getStringExtra("appKey"));
        }
        // Marks the conversation read as soon as it is opened.
        mConv.resetUnreadCount();
        // An explicit conv_title extra wins; otherwise the conversation's own title is shown.
        String title = getIntent().getStringExtra("conv_title");
        ((TextView) findViewById(R.id.chat_title)).setText(title != null ? title : mConv.getTitle());
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.chat_list)).setAdapter(adapter);
        showMessages();
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final EditText chat_input = (EditText) findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so whitespace-only text counts as empty and sends nothing.
                String text = chat_input.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                Message msg = mConv.createSendMessage(new TextContent(text));
                // The result code is not checked, so the list is redrawn whether the send
                // succeeded or failed.
                msg.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int code, String desc) {
                        showMessages();
                    }
                });
                JMessageClient.sendMessage(msg);
                chat_input.setText("");
                // Redraws at once so the new message appears before the send result arrives.
                showMessages();
            }
        });
    }

    /**
     * Replaces the list contents with the conversation's full history, in the order getAllMessage
     * returns it.
     */
    private void showMessages() {
        adapter.clear();
        for (Message msg : mConv.getAllMessage()) {
            adapter.add(text(msg));
        }
    }

    //消息的文字
    public static String text(Message msg) {
        // Returns the empty string for a null message and for any content other than text or
        // prompt, so other message types show as blank rows.
        if (msg == null) {
            return "";
        }
        if (msg.getContent() instanceof TextContent) {
            return ((TextContent) msg.getContent()).getText();
        }
        if (msg.getContent() instanceof PromptContent) {
            return ((PromptContent) msg.getContent()).getPromptText();
        }
        return "";
    }
}
