package com.syrario.oilup.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.SystemPreferences;
import com.syrario.base.widget.RedPointView;
import com.syrario.oilup.R;
import com.syrario.oilup.util.JumpUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 消息页
 */
@ContentView(R.layout.activity_message)
public class MessageActivity extends BaseActivity {
    @ViewInject(R.id.layout_message)
    private LinearLayout layout_message;

    @Override
    protected String initTitle() {
        getTitleBar().setLeftImage(R.mipmap.shebei_fanhui);
        getTitleBar().setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTitleBar().setBg(R.color.main_color);
        getTitleBar().setTitleTextColor(Color.WHITE);
        return getString(R.string.title_news_list);
    }

    @Override
    protected void init() {
        boolean isHelper = false;
        String userRole = SystemPreferences.getString("OilUpuserRole");
        if (!TextUtils.isEmpty(userRole) && "1".equals(userRole.split(",")[4])) {
            isHelper = true;
        }

        layout_message.removeAllViews();
        String[] messageTypes = getResources().getStringArray(R.array.message_type_options);// 消息的说明文字
        int[] images = new int[]{R.mipmap.xitongxiaoxi, R.mipmap.yiguanzhu_hui, R.mipmap.sq_pinglun,
                R.mipmap.sq_dianzan, R.mipmap.set, R.mipmap.liuyanban_h};// 消息对应的icon

        // 显示列表项，留言消息只对助手显示
        for (int i = 0; i < (isHelper ? messageTypes.length : messageTypes.length - 1); i++) {
            View itemView = getLayoutInflater().inflate(R.layout.item_message_type, null);
            ImageView tv_message_icon = (ImageView) itemView.findViewById(R.id.iv_message_icon);
            TextView tv_message_type = (TextView) itemView.findViewById(R.id.tv_message_type);
            tv_message_icon.setImageResource(images[i]);
            tv_message_type.setText(messageTypes[i]);

            final int finalI = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (finalI) {
                        case 0://系统消息
                            Intent intentSystem = new Intent(MessageActivity.this, SystemMessageActivity.class);
                            startActivity(intentSystem);
                            break;
                        case 1://关注消息
                            JumpUtil.jumpToMesFowAndLev(MessageActivity.this, 2, finalI);
                            break;
                        case 2://评论消息
                            JumpUtil.jumpToLikeAndComments(MessageActivity.this, 2, finalI);
                            break;
                        case 3://赞消息
                            JumpUtil.jumpToLikeAndComments(MessageActivity.this, 1, finalI);
                            break;
                        case 4://求购供应的预约
                            Intent intent = new Intent(MessageActivity.this, MessageReserveActivity.class);
                            intent.putExtra("flag", "Message");
                            startActivityForResult(intent, 10001);
                            break;
                        case 5://留言消息
                            JumpUtil.jumpToMesFowAndLev(MessageActivity.this, 1, finalI);
                            break;
                    }
                }
            });
            layout_message.addView(itemView);
        }
    }

    @Override
    protected void loadData() {
        refreshCount();
    }

    /**
     * 刷新未读数
     */
    public void refreshCount() {
        for (int i = 0; i < layout_message.getChildCount(); i++) {
            View itemView = layout_message.getChildAt(i);
            if (itemView != null) {
                String s = i == 0 ? "OILUP" : "NOTE-" + i * 10;
                final RedPointView tv_message_num = (RedPointView) itemView.findViewById(R.id.tv_message_num);
                RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.SYSTEM, s, new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer unreadCount) {
                        if(tv_message_num != null && !isFinishing()){
                            tv_message_num.setCount(unreadCount);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 1 && requestCode <= 4 && resultCode == RESULT_OK) {
            String account = "NOTE-" + requestCode * 10;
            RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, account, null);
        } else if (requestCode == 10001) {
            finish();
        }
    }
}
