/*
 * Shows Topic notes as item_note rows, binding them through NoteUtil.NoteViewHolder and the
 * NoteUtil helpers for publisher info and bottom buttons. Constructor flags decide whether
 * publisher info and bottom operation buttons appear, and reqToInfo is handed on to those helpers.
 * The activity that hosts the adapter also matters: UserHomeActivity shows the publish time, and
 * NoteListActivity shows the private marker and a delete button on the signed-in user's own notes.
 * Deletion runs through a select dialog, a confirm dialog and CommonDao.deleteNote, then drops the
 * note from the list. attentionOrCancel sends a follow or unfollow request through UserDao and
 * stores the new state on the note.
 */
package com.syrario.oilup.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.syrario.appbk.api.Topic;
import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.common.DeleteNoteReq;
import com.syrario.appbk.api.common.DeleteNoteRes;
import com.syrario.appbk.api.user.AttentionReq;
import com.syrario.appbk.api.user.AttentionRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.ImageUtil;
import com.syrario.base.util.SystemPreferences;
import com.syrario.base.widget.MyDialog;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.NoteHomeActivity;
import com.syrario.oilup.activity.NoteListActivity;
import com.syrario.oilup.activity.UserHomeActivity;
import com.syrario.oilup.dao.CommonDao;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.MyUtils;
import com.syrario.oilup.util.NoteUtil;
import com.syrario.oilup.util.NoteUtil.NoteViewHolder;

import java.util.List;

import org.xutils.x;

public class NoteAdapter extends ArrayAdapter<Topic> {

    /**
     * Held as BaseActivity, so getView uses instanceof checks on the host to choose what each row
     * shows.
     */
    private BaseActivity activity;

    /**
     * The only constructor always replaces these initial values; reqToInfo is passed unchanged to
     * NoteUtil.showPublisherInfo and NoteUtil.setBottomOperateBtn.
     */
    private int reqToInfo = -1;
    private List<Topic> noteList;

    private boolean isShowPublisher = false;

    private boolean isShowBottomOperate = false;
    private int type;

    public NoteAdapter(BaseActivity activity, List<Topic> noteList, int reqToInfo, boolean isShowPublisher ,
                       boolean isShowBottomOperate,int type){
        super(activity, 0, noteList);

        this.activity = activity;
        this.noteList = noteList;
        this.reqToInfo = reqToInfo;
        this.isShowPublisher = isShowPublisher;
        this.isShowBottomOperate = isShowBottomOperate;
        this.type = type;
    }

    /**
     * Returns the same list the adapter displays, so a caller can change it and then call
     * notifyDataSetChanged.
     */
    public List<Topic> getNoteList() {
        return noteList;
    }

    @Override
    public View getView(final int postion, View convertView, ViewGroup parent) {
        NoteViewHolder noteViewHolder;
        if(convertView == null){
            noteViewHolder = new NoteUtil.NoteViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_note,null);
            // 绑定view到holder里面
            x.view().inject(noteViewHolder,convertView);
            convertView.setTag(noteViewHolder);
        }else{
            noteViewHolder = (NoteViewHolder) convertView.getTag();
        }
        // A null entry still takes a row, but the row is hidden so later positions stay lined up
        // with the list.
        final Topic note = getItem(postion);
        if(note == null){
            convertView.setVisibility(View.GONE);
            return convertView;
        }
        // A recycled row may have been hidden by an earlier null entry, so visibility is restored
        // for every real note.
        convertView.setVisibility(View.VISIBLE);

        Integer isAd = note.getIsAd();   //广告
        String title = note.getTitle();
        noteViewHolder.item_title.setText(title);

        String cover = note.getCover();
        Integer moduleId = note.getModuleId();
        // A null or empty cover hides the image, so a recycled row does not keep the previous
        // note's cover.
        if(!TextUtils.isEmpty(cover)){
            ImageUtil.showImg(noteViewHolder .item_img,cover);
            noteViewHolder.item_img.setVisibility(View.VISIBLE);
        }else{
            noteViewHolder.item_img.setVisibility(View.GONE);
        }

        String summary = note.getSummary();
        noteViewHolder.item_summary.setText(summary);
        noteViewHolder.item_summary.setVisibility(TextUtils.isEmpty(summary)? View.GONE: View.VISIBLE);

        // Rows where isAd is null or anything other than 1 take this branch. Ad rows only show the
        // item_ad marker, and the publisher, delete and operate blocks are not set in that branch.
        if (isAd == null || isAd != 1) {
            noteViewHolder.item_ad.setVisibility(View.GONE);

            if(activity instanceof UserHomeActivity){
                noteViewHolder.item_publish_time.setVisibility(View.VISIBLE);
                noteViewHolder.item_publish_time.setText(note.getCreateTime());
            }else{
                noteViewHolder.item_publish_time.setVisibility(View.GONE);
            }

            // The delete button is reset on every bind, because the visibility choice further down
            // depends on whether a listener is attached.
            noteViewHolder.btn_note_delete.setVisibility(View.GONE);
            noteViewHolder.btn_note_delete.setOnClickListener(null);
            final UserBasic publisher = note.getPublisher();
            if(publisher != null && isShowPublisher){
                NoteUtil.showPublisherInfo(activity,noteViewHolder,publisher,note.getCreateTime(), reqToInfo);

                Integer isPrivate = note.getIsPrivate();

                noteViewHolder.btn_private.setVisibility(activity instanceof NoteListActivity && isPrivate != null && isPrivate == 1 ? View.VISIBLE : View.GONE);

                // The note counts as the user's own when the publisher id equals the long stored
                // under "OilUpuserId"; a null publisher id never matches.
                boolean isMyPublish = publisher.getUserId() != null && publisher.getUserId().longValue() == SystemPreferences.getLong("OilUpuserId");
                if(isMyPublish){
                    // The listener is attached whatever the host is, but the button only becomes
                    // visible here in NoteListActivity.
                    noteViewHolder.btn_note_delete.setVisibility(activity instanceof NoteListActivity ? View.VISIBLE: View.GONE);
                    noteViewHolder.btn_note_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletion takes two steps: a select dialog with a single delete
                            // option, then a confirm dialog whose right button sends the request.
                            final SelectDialog selectDialog = new SelectDialog(activity,new String[]{activity.getString(R.string.delete)});
                            selectDialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    selectDialog.dismiss();
                                    final MyDialog dialog = new MyDialog(activity);
                                    dialog.setMessage(R.string.confirm_delete);
                                    dialog.setRightButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            DeleteNoteReq deleteNoteReq = new DeleteNoteReq();
                                            deleteNoteReq.setId(note.getId());
                                            CommonDao.deleteNote(activity, deleteNoteReq, new BaseCallBack<DeleteNoteRes>() {
                                                @Override
                                                public void onSuccess(DeleteNoteRes res) {
                                                    activity.showToast(R.string.success_delete);
                                                    if(activity instanceof NoteListActivity){
                                                        // postion is the position captured at bind time, so
                                                        // this removes that index from the displayed list
                                                        // and shifts later notes up; for example, deleting
                                                        // at 3 moves the old index 4 to 3.
                                                        noteList.remove(postion);
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    dialog.show();
                                }
                            });
                        }
                    });
                }
            }else {
                // 隐藏作者所有信息
                noteViewHolder.layout_publisher.setVisibility(View.GONE);
            }

            // When bottom buttons are shown, the delete button is hidden even for the user's own
            // note.
            if(isShowBottomOperate){
                noteViewHolder.operate_btn_layout.setVisibility(View.VISIBLE);
                noteViewHolder.btn_note_delete.setVisibility(View.GONE);
                NoteUtil.setBottomOperateBtn(activity,this, note,noteViewHolder.operate_btn_layout, reqToInfo);
            }else{
                noteViewHolder.operate_btn_layout.setVisibility(View.GONE);
                noteViewHolder.item_bottom_line.setVisibility(View.GONE);
                noteViewHolder.btn_note_delete.setVisibility(noteViewHolder.btn_note_delete.hasOnClickListeners() ? View.VISIBLE : View.GONE);

            }
        } else {
            noteViewHolder.item_ad.setVisibility(View.VISIBLE);
        }


        // This runs for ad and non-ad rows alike; only isConfirm equal to 1 shows the marker.
        Integer isConfirm = note.getIsConfirm();
        if (isConfirm != null && isConfirm == 1){
            noteViewHolder.iv_note_vip.setVisibility(View.VISIBLE);
        }else {
            noteViewHolder.iv_note_vip.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Returns without a request when MyUtils.isLoginDeal returns false or the note has no
     * publisher.
     */
    private void attentionOrCancel(NoteViewHolder holder, final Topic note){
        if(!MyUtils.isLoginDeal(activity) || note.getPublisher() == null){
            return ;
        }
        final AttentionReq req = new AttentionReq();
        req.setId(note.getPublisher().getUserId()); // 要关注or取消关注 该用户id
        Integer isAttention = note.getIsAttention();
        req.setOperate(isAttention == null || isAttention == 0 ? 1 : 0); // 0 已有关注-取消关注,1 未关注-关注
        req.setType(note.getPublisher().getType()); // 被关注用户的类型

        UserDao.attention(activity, req, new BaseCallBack<AttentionRes>() {
            @Override
            public void onSuccess(AttentionRes res) {
                // The toast is keyed on the operate value actually sent, not on the note's state,
                // which changes just below.
                NoteAdapter.this.activity.showToast( req.getOperate() == 0 ? R.string.success_cancel_attention: R.string.success_attention);
                // Storing the sent value makes the next call go the other way: isAttention 0 sends
                // 1 and stores 1, and the next call then sends 0.
                note.setIsAttention(req.getOperate()); // 取反
                Integer isAttention1 = note.getIsAttention();
                // Rows are refreshed only when the host is NoteHomeActivity; elsewhere the note
                // object changes, but nothing here redraws the list.
                if(activity instanceof NoteHomeActivity){
                    NoteUtil.refreshAttentionState(note, NoteAdapter.this);
                }
            }
        });


    }

}
