/*
 * Binds each Goods of an order being submitted to a reused row view, then decides per row whether
 * the status area shows a progress link, a close action or a closed marker, and whether trade
 * type, other requirements and count can be edited. GoodsUtil fills the shared row holder first,
 * and the branches here only change visibility, text and listeners on top of that. Click listeners
 * write straight back into the Goods objects of the shared list, so the activity reads edited
 * trade type, count, info and close state from its own data. Closing a row runs in a fixed order:
 * an optional confirm dialog, then a reason dialog, then a server call, and only on success is the
 * item marked closed in place.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.ProjectInfo;
import com.syrario.appbk.api.supplydemand.CloseEquipmentReq;
import com.syrario.appbk.api.supplydemand.CloseEquipmentRes;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.widget.MyDialog;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.SubmitOrderActivity;
import com.syrario.oilup.dao.SupplyDemandDao;
import com.syrario.oilup.util.GoodsUtil;
import com.syrario.oilup.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * ****************************************************************************
 * 描述：货品 适配器
 * *****************************************************************************
 */
public class GoodsAdapter extends ArrayAdapter<Goods> {

    // 是否可以编辑
    private boolean isCanEdit;

    //跳转的路径
    private int mPath;
    //货品状态
    private int mState;
    //供求类型  1 供应   2  需求
    private int mFlag;
    //询价单ID
    private long mOrderId;

    // -----------------------------------------------------------------
    // 上下文/Intent/Resource
    // -----------------------------------------------------------------

    private final LayoutInflater mInflater;

    /**
     * Typed as SubmitOrderActivity, not a plain Context, because rows read its split_tradeTypes,
     * call showToast and, when the last open item is closed, setResult and finish.
     */
    private SubmitOrderActivity activity;

    /**
     * Read once in the constructor and passed to GoodsUtil.fillGoods on every bind, so a width
     * change after construction is not seen.
     */
    private int screenWidth;
    /**
     * The same list reference handed to ArrayAdapter, so the unclosed count in the close handler
     * walks exactly the rows the adapter shows.
     */
    private List<Goods> mGoodsList;

    /**
     * Only rows bound afterwards see the new value; visible rows change only after the caller
     * triggers a rebind such as notifyDataSetChanged.
     */
    public void setIsCanEdit(boolean isCanEdit) {
        this.isCanEdit = isCanEdit;
    }

    /**
     * path 1 is the only path that shows the status area, flag selects the supply or demand
     * branches, state picks between them, and orderId is sent with the progress page and the close
     * request.
     */
    public GoodsAdapter(SubmitOrderActivity activity, List<Goods> data, boolean isCanEdit, int path, int state, int flag, long orderId) {
        super(activity, 0, data);
        this.activity = activity;

        this.mInflater = LayoutInflater.from(activity);

        // 获取屏幕宽度
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        this.isCanEdit = isCanEdit;

        mPath = path;
        mState = state;
        mFlag = flag;
        mOrderId = orderId;
        this.mGoodsList = data;
    }

    /**
     * Like setIsCanEdit, this takes effect for rows on their next bind.
     */
    public void setmState(int mState) {
        this.mState = mState;
    }

    @Override
    public
    @NonNull
    View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        final GoodsUtil.BaseGoodsHolder itemHolder;

        // A new row is inflated with no parent, its holder fields are injected by xUtils, and the
        // holder is kept in the tag so recycled rows skip inflation.
        if (convertView == null) {
            itemHolder = new GoodsUtil.BaseGoodsHolder();
            convertView = mInflater.inflate(R.layout.item_goods_lv, null);
            x.view().inject(itemHolder, convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (GoodsUtil.BaseGoodsHolder) convertView.getTag();
        }

        // 货品图片 大小
        ViewGroup.LayoutParams para = itemHolder.iv_goods.getLayoutParams();
        // The image is forced square at the goods_size dimension on every bind, whatever size the
        // layout or fillGoods gave it.
        para.width = activity.getResources().getDimensionPixelOffset(R.dimen.goods_size);
        para.height = para.width;
        itemHolder.iv_goods.setLayoutParams(para);
        itemHolder.iv_goods.setScaleType(ImageView.ScaleType.MATRIX);
        itemHolder.iv_goods.setAdjustViewBounds(true);

        // 货品内容
        final Goods goods = getItem(position);
        // Runs before the status branches so that their visibility and text settings win over
        // anything fillGoods set.
        GoodsUtil.fillGoods(activity, itemHolder, goods, false, screenWidth, false, -1);
        // 显示底部
        itemHolder.ll_goods_bottom.setVisibility(View.VISIBLE);
        // null or 0 means the item is still open; 4 means closed, the value written after a
        // successful close request.
        Integer valid = goods.getValid();

        if (mPath == 1) {
            // 根据 valid 判断视图的显示隐藏
            if (mFlag == 1) {
                // Supply trace: valid 4 hides the area and then showClosedStatus shows it again as
                // closed; any other non-zero valid, or state 1, leaves it hidden; an open item
                // with another state gets the look-progress button.
                if ((valid != null && valid != 0) || mState == 1) {
                    itemHolder.ll_goods_status.setVisibility(View.GONE);
                    if (valid != null && valid != 0) {
                        if (valid == 4) {
                            showClosedStatus(itemHolder);
                        }
                    }
                } else {
                    itemHolder.ll_goods_status.setVisibility(View.VISIBLE);
                    itemHolder.tv_show_reason.setVisibility(View.GONE);
                    itemHolder.tv_goods_status.setText(R.string.tv_look_progress);
                    itemHolder.tv_goods_status.setTextColor(activity.getResources().getColor(R.color.default_text_color));
                    itemHolder.tv_goods_status.setBackgroundResource(R.drawable.shape_border_radios);

                    // Clears the warning icon that showClosedStatus may have left on a recycled
                    // row.
                    itemHolder.tv_goods_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } else {
                // Demand: a closed item shows the closed marker; an open item in state 2 gets a
                // finish-more link and a close button; any other state hides both.
                if (valid != null && valid != 0 && valid == 4) {
                    showClosedStatus(itemHolder);
                } else {
                    if (mState == 2) {
                        itemHolder.ll_goods_status.setVisibility(View.VISIBLE);
                        itemHolder.tv_show_reason.setVisibility(View.VISIBLE);
                        // This label text is also the mode flag: the click listener on
                        // tv_show_reason compares against it to choose between opening project
                        // info and showing the close reason.
                        itemHolder.tv_show_reason.setText(R.string.finsh_more);
                        itemHolder.tv_goods_status.setTextColor(activity.getResources().getColor(R.color.default_text_color));
                        itemHolder.tv_goods_status.setBackgroundResource(R.drawable.shape_border_radios);
                        itemHolder.tv_goods_status.setVisibility(View.VISIBLE);
                        itemHolder.tv_goods_status.setText(R.string.close);
                        itemHolder.tv_goods_status.setTextColor(activity.getResources().getColor(R.color.default_text_color));
                        itemHolder.tv_goods_status.setBackgroundResource(R.drawable.shape_border_radios);
                        itemHolder.tv_goods_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        itemHolder.ll_goods_status.setVisibility(View.GONE);
                        itemHolder.tv_goods_status.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            itemHolder.ll_goods_status.setVisibility(View.GONE);
            itemHolder.tv_goods_status.setVisibility(View.GONE);
        }


        // Editing is allowed when isCanEdit is set, on path 0, or on demand with state 2 and a
        // valid other than 4. This runs after showClosedStatus, so its result overrides
        // the disabling done there.
        boolean isCanEnable = false;
        if (isCanEdit
                || mPath == 0
                || ((mFlag == 2 && mState == 2) && (valid == null || valid != 4))) {
            isCanEnable = true;
        }

        itemHolder.ed_other_requirements.setEnabled(isCanEnable);
        itemHolder.ed_other_requirements.setHint(isCanEnable ? activity.getString(R.string.please_input) : "");


        itemHolder.select_trading_type.setEnabled(isCanEnable);

        Integer tradeType = goods.getTradeType();
        String[] data = activity.getResources().getStringArray(R.array.tradeTypes);
        // The shown label is tradeTypes[tradeType], indexed by the raw stored type; it stays blank
        // while the activity has no split_tradeTypes or the goods has no type.
        itemHolder.tv_trading_type_value.setText(
                (activity.split_tradeTypes == null || activity.split_tradeTypes.length <= 0 || tradeType == null) ? null : data[tradeType]);

        // Listeners are set again on every bind so that a recycled row acts on the goods now at
        // its position, not on the one it last showed.
        itemHolder.select_trading_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTradetypeDialog(itemHolder.tv_trading_type_value, goods);
            }
        });

        // goods info may be null, in which case the field is cleared instead of keeping a recycled
        // row's text.
        itemHolder.ed_other_requirements.setText(goods.getInfo() == null ? null : goods.getInfo().getOtherDemand());

        itemHolder.tv_show_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In finish-more mode the typed requirements go into the goods info, created if
                // missing, and the project info page opens with request code 13; in look-reason
                // mode the stored close reason is shown in a one-button dialog.
                if (activity.getString(R.string.finsh_more).equals(itemHolder.tv_show_reason.getText())) {
                    if (activity.split_tradeTypes == null || activity.split_tradeTypes.length <= 0) {
                        activity.showToast(R.string.note_no_server);
                        return;
                    }
                    if (goods.getInfo() == null) {
                        goods.setInfo(new ProjectInfo());
                    }
                    // The requirements field has no text watcher, so this is the only place in the
                    // adapter where typed text is copied into the goods before leaving the screen.
                    goods.getInfo().setOtherDemand(itemHolder.ed_other_requirements.getText().toString().trim());
                    JumpUtil.jumpToSubOrderProjectInfo(activity, goods, activity.split_tradeTypes, 13);
                } else {//显示关闭理由
                    MyDialog dialog = new MyDialog(activity);
                    dialog.setMessage(goods.getCloseReason());
                    dialog.setOneBtn();
                    dialog.show();
                }
            }
        });

        itemHolder.tv_goods_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text decides the action: look-progress opens the checkSchedule page
                // for this order and goods; any other label starts the close flow, but only for an
                // item that is still open.
                if (activity.getString(R.string.tv_look_progress).equals(itemHolder.tv_goods_status.getText())) {
                    JumpUtil.jumpToWebView(activity, "checkSchedule", 0, mOrderId, goods.getGoodsId(), 3, false, null, 0);
                } else {
                    Integer valid = goods.getValid();
                    if (valid == null || valid == 0) {
                        int unClosedCnt = 0;//未关闭数量
                        // Counts open items in the whole list. Example: three goods with two
                        // already at valid 4 gives 1, so this is the last open item; the user
                        // confirms first, and success finishes the activity with RESULT_OK. With
                        // two still open, the reason dialog opens directly and the screen stays.
                        for (int i = 0; i < mGoodsList.size(); i++) {
                            Goods igoods = mGoodsList.get(i);
                            Integer ivalid = igoods.getValid();
                            if (ivalid == null || ivalid == 0) {
                                unClosedCnt++;
                            }
                        }
                        if (unClosedCnt == 1) {
                            final MyDialog dialog = new MyDialog(activity);
                            dialog.setMessage(activity.getString(R.string.close_goods));
                            dialog.setRightButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    showCloseReasonInputDialog(goods, itemHolder.tv_show_reason, itemHolder.tv_goods_status, true);
                                }
                            });
                            dialog.show();
                        } else {
                            showCloseReasonInputDialog(goods, itemHolder.tv_show_reason, itemHolder.tv_goods_status, false);
                        }
                    }
                }
            }
        });

        if (isCanEdit) {
            // 商品数量 加减(加入订单)
            View.OnClickListener onCountOpeClick = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String countStr = itemHolder.tv_goods_count.getText().toString();
                    // The current count is parsed back from the displayed text, so that text must
                    // hold a plain integer or parseInt throws NumberFormatException.
                    int count = Integer.parseInt(countStr);

                    // One listener serves both buttons: add always increments, sub decrements only
                    // above 1. Example: at 2, sub gives 1 and then disables itself, so the count
                    // never drops below 1.
                    if (v.getId() == R.id.iv_add_count) {
                        count++;
                    } else if (count > 1) {
                        count--;
                    }

                    // 记录
                    goods.setGoodsCount(count);
                    itemHolder.tv_goods_count.setText(count + "");

                    itemHolder.iv_sub_count.setEnabled(count > 1);
                }
            };
            itemHolder.iv_add_count.setOnClickListener(onCountOpeClick);
            itemHolder.iv_sub_count.setOnClickListener(onCountOpeClick);

            // A null count leaves sub disabled until add is pressed.
            itemHolder.iv_sub_count.setEnabled(goods.getGoodsCount() != null && goods.getGoodsCount() > 1);
            itemHolder.iv_add_count.setEnabled(true);
        } else {
            itemHolder.iv_sub_count.setEnabled(false);
            itemHolder.iv_add_count.setEnabled(false);
        }

        return convertView;
    }

    /**
     * Turns the status area into the closed marker and sets the reason label to look_reason, which
     * makes its click show the close reason; it also disables the requirements field, which the
     * editing check in getView can enable again.
     */
    private void showClosedStatus(final GoodsUtil.BaseGoodsHolder itemHolder) {
        itemHolder.ll_goods_status.setVisibility(View.VISIBLE);
        itemHolder.tv_show_reason.setVisibility(View.VISIBLE);
        //查看原因
        itemHolder.tv_show_reason.setText(R.string.look_reason);
        itemHolder.tv_goods_status.setBackgroundResource(0);
        itemHolder.ed_other_requirements.setEnabled(false);
        itemHolder.ed_other_requirements.setHint("");

        itemHolder.tv_goods_status.setVisibility(View.VISIBLE);
        itemHolder.tv_goods_status.setText(R.string.closed);
        itemHolder.tv_goods_status.setTextColor(activity.getResources().getColor(R.color.main_color));
        itemHolder.tv_goods_status.setBackgroundResource(0);
        itemHolder.tv_goods_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_jingshi, 0);
    }

    /**
     * Opens the reason input dialog; isNeedCallback is true only when the last open item is being
     * closed, and then success also finishes the activity.
     */
    private void showCloseReasonInputDialog(final Goods goods, final TextView tv_show_reason, final TextView mtv_goods_status, final boolean isNeedCallback) {
        final MyDialog dialog = new MyDialog(activity);
        dialog.setCustomView(R.layout.layout_ed_dialog);
        final TextView ed_tv_textnum = (TextView) dialog.findViewById(R.id.tv_textnum);
        final EditText med_reason = (EditText) dialog.findViewById(R.id.ed_reason);
        med_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live character count of the field next to it.
                String content = med_reason.getText().toString();
                ed_tv_textnum.setText("" + content.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String reason = med_reason.getText().toString();
                // An empty reason only shows the field's hint as a toast and keeps the dialog
                // open.
                if (TextUtils.isEmpty(reason)) {
                    activity.showToast(med_reason.getHint());
                } else {
                    CloseEquipmentReq req = new CloseEquipmentReq();
                    req.setId(mOrderId);
                    req.setEquipmentIds(goods.getCartId());
                    // Type 3, together with the order id and the goods cart id as equipment ids,
                    // is what the close request sends for this item.
                    req.setType(3);
                    req.setReason(reason);
                    SupplyDemandDao.closeEquipment(activity, req, new BaseCallBack<CloseEquipmentRes>() {
                        @Override
                        public void onSuccess(CloseEquipmentRes res) {
                            // The dialog is dismissed only inside onSuccess.
                            dialog.dismiss();
                            // The goods is changed in place so that later binds take the valid ==
                            // 4 branch; the row's views are also changed directly here, since no
                            // rebind is triggered.
                            goods.setValid(4);//已关闭
                            goods.setCloseReason(reason);

                            //查看原因
                            tv_show_reason.setText(R.string.look_reason);
                            tv_show_reason.setBackgroundResource(0);
                            mtv_goods_status.setText(R.string.closed);
                            mtv_goods_status.setTextColor(activity.getResources().getColor(R.color.main_color));
                            mtv_goods_status.setBackgroundResource(0);

                            mtv_goods_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_jingshi, 0);
                            if (isNeedCallback) {
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    private void selectTradetypeDialog(final TextView tv_trading_type_value, final Goods goods) {
        // Without server-provided trade types there is nothing to offer, so only a toast is shown.
        if (activity.split_tradeTypes == null || activity.split_tradeTypes.length <= 0) {
            activity.showToast(R.string.note_no_server);
            return;
        }
        String[] data_tradeTypes = activity.getResources().getStringArray(R.array.tradeTypes);
        final ArrayList<String> dataList = new ArrayList<>();
        // Each entry of split_tradeTypes is an index into the tradeTypes string array. Example:
        // ["1","3"] lists labels 1 and 3, and picking position 1 stores trade type 3 on the goods.
        for (int i = 0; i < activity.split_tradeTypes.length; i++) {
            dataList.add(data_tradeTypes[Integer.parseInt(activity.split_tradeTypes[i])]);
        }
        final String[] str_data = dataList.toArray(new String[dataList.size()]);
        final SelectDialog dialog = new SelectDialog(activity, str_data);
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                goods.setTradeType(Integer.parseInt(activity.split_tradeTypes[pos]));
                tv_trading_type_value.setText(str_data[pos]);
                dialog.dismiss();
            }
        });
    }
}
