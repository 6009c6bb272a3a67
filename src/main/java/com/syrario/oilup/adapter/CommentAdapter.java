/*
 * Shows posts with their reply threads: each row has a publisher header, the post text and one
 * inflated TextView per reply. Tapping a post, its comment icon or a reply opens the comment page
 * through JumpUtil. A long press opens a SelectDialog whose options depend on whether the stored
 * user id matches the author. Deletes go through deleteComment, with type 1 for a post and 2 for a
 * reply. A deleted post is removed from the adapter, while a deleted reply makes a hosting
 * NoteInfoActivity reload its data. Complaints on replies open an input dialog and are sent
 * through CommonDao.
 */
package com.syrario.oilup.adapter;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrario.appbk.api.Comment;
import com.syrario.appbk.api.Post;
import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.common.ComplainReq;
import com.syrario.appbk.api.common.ComplainRes;
import com.syrario.appbk.api.common.DeleteCommentReq;
import com.syrario.appbk.api.common.DeleteCommentRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.SystemPreferences;
import com.syrario.base.widget.MyDialog;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.NoteInfoActivity;
import com.syrario.oilup.dao.CommonDao;
import com.syrario.oilup.util.DeviceUtils;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.NoteUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 评论列表
 */
public class CommentAdapter extends ArrayAdapter<Post> {

    /**
     * Kept as BaseActivity for strings, showToast and the DAO and JumpUtil calls that take an
     * activity.
     */
    private BaseActivity activity;
    private final LayoutInflater inflater;

    public CommentAdapter(BaseActivity activity, List<Post> postList) {
        super(activity, 0, postList);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CommentViewHolder holder = null;
        if (view == null) {
            holder = new CommentViewHolder();

            view = inflater.inflate(R.layout.item_note_comment, null);
            x.view().inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }
        // The avatar ends up 40dp square: the final width comes from DeviceUtils.dp2px, and the
        // height is copied from it.
        ViewGroup.LayoutParams avatarParams = holder.item_avatar.getLayoutParams();
        int smallAvatar = activity.getResources().getDimensionPixelSize(R.dimen.very_small_avatar_size);
        avatarParams.width = smallAvatar;
        avatarParams.width = DeviceUtils.dp2px(activity, 40);
        avatarParams.height = avatarParams.width;
        holder.item_avatar.setLayoutParams(avatarParams);
        // The single-argument setTextSize uses sp units.
        holder.item_nickname.setTextSize(14);

        Post post = getItem(position);
        // A null item hides the row instead of failing. The other branch sets VISIBLE again
        // because a recycled view may still be hidden.
        if (post == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // A UserBasic is built from the post's own fields so that the shared
            // NoteUtil.showPublisherInfo can fill the header.
            UserBasic publisher = new UserBasic();
            publisher.setUserId(post.getUserId());
            publisher.setAvatar(post.getAvatar());
            publisher.setNickName(post.getNickName());
            publisher.setType(1);
            NoteUtil.showPublisherInfo(activity, holder, publisher, post.getCreateTime(), -1);

            // The holder's arrow button is turned into a comment icon that opens the comment page
            // for this post.
            holder.btn_arrow_bottom.setVisibility(View.VISIBLE);
            holder.btn_arrow_bottom.setImageResource(R.mipmap.sq_pinglun);
            holder.btn_arrow_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去评论页
                    JumpUtil.jumpToComment(activity, 2, post.getId(), 0L, null, 1);
                }
            });

            Integer isRemoved = post.getIsRemoved();
            // A null isRemoved counts as not removed; only the value 1 swaps in the deleted
            // placeholder.
            holder.topic_post_content.setText((isRemoved != null && isRemoved == 1) ? activity.getString(R.string.comment_manager_deleted) : post.getPostContent());

            List<Comment> commentList = post.getCommentList();
            // A null or empty reply list hides the whole reply area.
            if (commentList == null || commentList.isEmpty()) {
                holder.reply_layout.setVisibility(View.GONE);
            } else {
                // Old reply views are cleared first; without this a recycled row would keep the
                // previous post's replies under the new ones.
                holder.reply_layout.removeAllViews();
                holder.reply_layout.setVisibility(View.VISIBLE);

                for (final Comment comment : commentList) {
                    // The cast requires item_note_reply to have a TextView as its root. A new view
                    // is inflated for every reply on every bind.
                    TextView replyItemView = (TextView) inflater.inflate(R.layout.item_note_reply, null);
                    Integer commentIsRemoved = comment.getIsRemoved();
                    // A removed reply shows only the placeholder and gets no link handling.
                    if (commentIsRemoved != null && commentIsRemoved == 1) {
                        replyItemView.setText(R.string.comment_manager_deleted);
                    } else {
                        // LinkMovementMethod is needed for clickable spans in the headed text to
                        // react to taps.
                        replyItemView.setMovementMethod(LinkMovementMethod.getInstance());
                        // A reply with a target user gets the reply-style head; otherwise the
                        // author's name heads the content. getUserId is unboxed, so a null id
                        // would throw.
                        replyItemView.setText(comment.getTargetUserId() != null ? NoteUtil.getReplyContentWithHead(activity, comment) : NoteUtil.getContentWithHead(activity, comment.getNickName(), comment.getCommentContent(), comment.getUserId().longValue()));
                    }
                    holder.reply_layout.addView(replyItemView);
                    //点击评论弹出回复
                    replyItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The reply's author id and nickname are passed on, so the comment
                            // page opens addressed to that author.
                            JumpUtil.jumpToComment(activity, 2, comment.getId(), comment.getUserId(), comment.getNickName(), 1);
                        }
                    });
                    //回复长按复制
                    replyItemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The author gets copy, delete and complain; others get copy and
                            // complain.
                            String[] copyDeleteOptions = new String[]{activity.getString(R.string.copy), activity.getString(R.string.delete), activity.getString(R.string.complain)};
                            String[] copyOptions = new String[]{activity.getString(R.string.copy), activity.getString(R.string.complain)};
                            boolean isMy = comment.getUserId().longValue() == SystemPreferences.getLong("OilUpuserId");
                            final String[] data = isMy ? copyDeleteOptions : copyOptions;
                            final SelectDialog selectDialog = new SelectDialog(activity, data);
                            selectDialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    selectDialog.dismiss();
                                    // Options are matched by label rather than index because the
                                    // two arrays differ. Index 1, for example, is delete for the
                                    // author but complain for anyone else.
                                    if (activity.getString(R.string.copy).equals(data[position])) {
                                        copy(comment.getCommentContent());
                                    } else if (activity.getString(R.string.delete).equals(data[position])) {
                                        deleteComment(false, comment.getId(), new BaseCallBack<DeleteCommentRes>() {
                                            @Override
                                            public void onSuccess(DeleteCommentRes res) {
                                                // Only a NoteInfoActivity host reloads after the
                                                // delete; other hosts see no change to the list.
                                                if (activity instanceof NoteInfoActivity) {
                                                    ((NoteInfoActivity) activity).getInfoData(true);
                                                }
                                            }
                                        });
                                    } else if (activity.getString(R.string.complain).equals(data[position])) {
                                        showInputComplainDialog(comment.getId());
                                    }
                                }
                            });
                            // Returning true consumes the long press, so the click listener does
                            // not also fire.
                            return true;
                        }
                    });
                }
            }

            //点击评论长按复制
            holder.topic_post_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去评论页
                    JumpUtil.jumpToComment(activity, 2, post.getId(), 0L, null, 1);
                }
            });

            holder.topic_post_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // For posts, copyDeleteOptions (copy + delete) goes to the author and
                    // copyOptions (copy only) to everyone else. Posts offer no complain option.
                    boolean isMy = post.getUserId().longValue() == SystemPreferences.getLong("OilUpuserId");
                    String[] copyDeleteOptions = new String[]{activity.getString(R.string.copy), activity.getString(R.string.delete)};
                    String[] copyOptions = new String[]{activity.getString(R.string.copy)};
                    final String[] data = isMy ? copyDeleteOptions : copyOptions;
                    final SelectDialog dialog = new SelectDialog(activity, data);
                    dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                            dialog.dismiss();
                            // The label is resolved from the same array the dialog was built from,
                            // so pos always indexes a valid entry.
                            String btnText = data[pos];
                            if (activity.getString(R.string.copy).equals(btnText)) {
                                copy(post.getPostContent());
                            } else if (activity.getString(R.string.delete).equals(btnText)) {
                                // Passing true sends type 1, marking the target as a post.
                                deleteComment(true, post.getId(), new BaseCallBack<DeleteCommentRes>() {
                                    @Override
                                    public void onSuccess(DeleteCommentRes res) {
                                        // Only this post is removed locally; nothing is reloaded
                                        // from the server.
                                        remove(post);
                                        notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    });
                    return true;
                }
            });
        }
        return view;
    }

    /**
     * Extends NoteViewHolder so the shared header fields such as item_avatar, item_nickname and
     * btn_arrow_bottom are injected and usable by NoteUtil, then adds the content and reply
     * container.
     */
    private static class CommentViewHolder extends NoteUtil.NoteViewHolder {
        @ViewInject(R.id.topic_post_content)
        private TextView topic_post_content;
        @ViewInject(R.id.reply_layout)
        private LinearLayout reply_layout;
    }

    /*
    * 输入举报理由
    * */
    private void showInputComplainDialog(final long id) {
        // Builds a text-input dialog for a complaint about the reply with the given id, with a
        // live character count.
        final MyDialog dialog = new MyDialog(activity);
        dialog.setCustomView(R.layout.layout_ed_dialog);
        final TextView ed_tv_textnum = (TextView) dialog.findViewById(R.id.tv_textnum);
        final EditText ed_reason = (EditText) dialog.findViewById(R.id.ed_reason);
        ed_reason.setHint(R.string.input_complain_content);
        ed_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The counter shows the String length, for example "abc" gives "3".
                String content = ed_reason.getText().toString();
                ed_tv_textnum.setText(content.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = ed_reason.getText().toString();
                // An empty reason shows the hint as a toast and keeps the dialog open.
                if (TextUtils.isEmpty(reason)) {
                    activity.showToast(ed_reason.getHint());
                    return;
                }
                // The dialog closes before the request; the success toast appears only if the call
                // succeeds.
                dialog.dismiss();
                ComplainReq req = new ComplainReq();
                req.setId(id);
                req.setContent(reason);
                // Always sends type 2, the same value deleteComment uses for replies; complaints
                // are only offered on replies.
                req.setType(2);
                CommonDao.complain(activity, req, new BaseCallBack<ComplainRes>() {
                    @Override
                    public void onSuccess(ComplainRes res) {
                        activity.showToast(R.string.success_complain);
                    }
                });
            }
        });
        dialog.show();
    }

    private void copy(String text) {
        // Copies the text through BaseUtil, then confirms with a toast.
        BaseUtil.copyText(activity, text);
        activity.showToast(R.string.success_copy);
    }

    /*
    * 删除帖子或者评论
    * */
    private void deleteComment(boolean isDeletePost, long postOrCommentId, BaseCallBack<DeleteCommentRes> baseCallBack) {
        // Maps the flag to type 1 for a post and 2 for a reply. The caller's callback is passed
        // through unchanged, so each caller decides how the UI updates.
        DeleteCommentReq req = new DeleteCommentReq();
        req.setId(postOrCommentId);
        req.setType(isDeletePost ? 1 : 2);
        CommonDao.deleteComment(activity, req, baseCallBack);
    }
}
