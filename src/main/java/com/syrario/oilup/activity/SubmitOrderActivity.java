/*
 * Shows an order screen in one of two modes, chosen by intent extras read in initTitle. With path
 * 0 it builds and submits a new order from the goods passed in, for a customer picked from the
 * user's customer list. With path 1 it loads an existing order by orderId. A reviewer (flag 2) can
 * pass, close, save or resubmit that order, and the owner (flag 1, state 1) can edit or delete it
 * from a title-bar menu. goodsList backs the adapter and is the source for every cart list sent.
 * customerId and tradeTypes are filled from the customer list, the picker result or the order
 * details, and the submit checks read them. Submit, modify, close and delete each set RESULT_OK
 * and finish on success; verify-pass stays on screen and switches to the passed layout.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.appbk.api.Attachment;
import com.syrario.appbk.api.Cart;
import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.ProjectInfo;
import com.syrario.appbk.api.order.ModifyOrderReq;
import com.syrario.appbk.api.order.ModifyOrderRes;
import com.syrario.appbk.api.order.OrderInfoReq;
import com.syrario.appbk.api.order.OrderInfoRes;
import com.syrario.appbk.api.order.SubmitOrderReq;
import com.syrario.appbk.api.order.SubmitOrderRes;
import com.syrario.appbk.api.supplydemand.OperateVerifyReq;
import com.syrario.appbk.api.supplydemand.OperateVerifyRes;
import com.syrario.appbk.api.user.MyCustomer;
import com.syrario.appbk.api.user.MyCustomerListRes;
import com.syrario.appbk.api.user.MyInfoRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.widget.MyDialog;
import com.syrario.base.widget.MyListView;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.MyApplication;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.GoodsAdapter;
import com.syrario.oilup.dao.OrderDao;
import com.syrario.oilup.dao.SupplyDemandDao;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_submit_order)
public class SubmitOrderActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult. The first two are started from click(); all three
     * are routed in onActivityResult.
     */
    public static final int TO_MODIFY_CUSTOMER = 11;
    public static final int TO_ADD_CUSTOMER = 12;
    public static final int TO_SUBORDER_PROJECT_INFO = 13;

    @ViewInject(R.id.rel_date)
    private RelativeLayout rel_date;
    @ViewInject(R.id.ll_have_client)
    private LinearLayout ll_have_client;
    @ViewInject(R.id.img_go)
    private ImageView img_go;
    @ViewInject(R.id.tv_customer_infor)
    private TextView tv_customer_infor;
    @ViewInject(R.id.tv_client)
    private TextView tv_client;
    @ViewInject(R.id.lv_sub_order)
    private MyListView lv_sub_order;
    @ViewInject(R.id.ed_oneself_name)
    private EditText ed_oneself_name;
    @ViewInject(R.id.ed_oneself_mobile)
    private EditText ed_oneself_mobile;
    @ViewInject(R.id.ed_oneself_email)
    private EditText ed_oneself_email;
    @ViewInject(R.id.bottom_btn_layout)
    private LinearLayout bottom_btn_layout;
    @ViewInject(R.id.sub_order_left)
    private Button sub_order_left;
    @ViewInject(R.id.sub_order_right)
    private Button sub_order_right;
    @ViewInject(R.id.ll_attachment)
    private LinearLayout ll_attachment;
    @ViewInject(R.id.tv_order_num)
    private TextView tv_order_num;
    @ViewInject(R.id.tv_sub_data_num)
    private TextView tv_sub_data_num;
    @ViewInject(R.id.tv_close_data)
    private TextView tv_close_data;
    @ViewInject(R.id.tv_sub_name)
    private TextView tv_sub_name;
    @ViewInject(R.id.show_reason)
    private TextView show_reason;
    @ViewInject(R.id.tv_order_location)
    private TextView tv_order_location;
    @ViewInject(R.id.tv_close)
    private TextView tv_close;

    /**
     * The adapter is built on this list instance, so later updates change it in place
     * (clear/addAll/set) and then notify the adapter, rather than assigning a new list.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;

    /**
     * The customer currently shown: the first entry of the customer list, or the one returned by
     * the picker. Its id is passed to the picker so the picker can mark it as selected.
     */
    private MyCustomer myCustomer;

    /**
     * 0 means no customer is selected; netWorkSubOrder refuses to submit while it is 0.
     */
    private long customerId;

    //0为本地提交订单,1为从我的订单进入
    public int path;
    /**
     * The row position the caller passed in. It is echoed back in the result intent on close,
     * delete and save, so the caller knows which row changed.
     */
    public int postion;

    private EditText ed_reason;//关闭原因
    private TextView ed_tv_textnum;
    @ViewInject(R.id.ll_ed_user_info)
    private LinearLayout ll_ed_user_info;
    @ViewInject(R.id.ll_attachmentList)
    private LinearLayout ll_attachmentList;
    //flag=2为审核订单，1为我的订单
    int flag;
    public int state;//0为待处理,1为待审核，2为已通过，3为已驳回,4为已关闭,5已取消
    /**
     * When true, only the first goods item is sent as the order's cart.
     */
    boolean isSubmitSingle;
    long orderId;
    //审核通过是，要根据项目跳转提交项目
    public String[] split_tradeTypes;
    private String tradeTypes;

    //编辑按钮，只有先要编辑时候才显示此按钮
    private Boolean isEdit = false;

    @Override
    protected String initTitle() {
        // Reads the launch extras into fields that init, loadData and refreshState depend on. With
        // no extras, every value falls back to 0/false, which selects local submission (path 0).
        Intent intent = getIntent();
        path = intent.getIntExtra("PATH", 0);
        postion = intent.getIntExtra("POSITION", 0);
        orderId = intent.getLongExtra("ID", 0L);//从我的订单查看订单详情带过来的orderId
        state = intent.getIntExtra("STATE", 0);
        flag = intent.getIntExtra("flag", 0);
        isSubmitSingle = intent.getBooleanExtra("BOOLEAN", false);

        // The edit/delete menu is offered only when the owner opens an order that is waiting for
        // review.
        if (path == 1 && flag == 1 && state == 1) {//在我的订单的待审核列表中进入才显示编辑
            getTitleBar().setRightImg(R.mipmap.fabu_gengduo);

            getTitleBar().setRightBtnListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBtndialog();
                }
            });
        }

        // Keeps the initial empty list when no goods were passed, so the adapter always gets a
        // non-null list.
        List<Goods> intentList = (List<Goods>) intent.getSerializableExtra("OBJ_LIST");
        if (intentList != null) {
            goodsList = intentList;
        }

        return getString(path == 0 ? R.string.sub_order : R.string.title_order_detail);
    }

    @Event({R.id.ll_have_client, R.id.tv_client})
    private void click(View v) {
        // Both views lead to customer screens. Their results come back through onActivityResult
        // under the request codes above.
        switch (v.getId()) {
            case R.id.ll_have_client:
                Intent intent = new Intent(SubmitOrderActivity.this, SelectClientActivity.class);
                // Without a current customer, the picker is opened with no preselected id.
                if (myCustomer != null)
                    intent.putExtra("ID", myCustomer.getCustomerId());
                startActivityForResult(intent, TO_MODIFY_CUSTOMER);//进入的界面

                break;
            case R.id.tv_client://跳转的界面
                //直接显示加用户的界面
                Intent intent_addclient = new Intent(SubmitOrderActivity.this, AddClientActivity.class);
                startActivityForResult(intent_addclient, TO_ADD_CUSTOMER);
                break;
        }
    }

    /**
     * Precondition: the cached profile in MyApplication must be non-null. init only calls this
     * once the profile is present or has just been fetched.
     */
    private void fillUserInfo() {
        ed_oneself_name.setText(MyApplication.getInstance().myInfoRes.getNickName());
        ed_oneself_email.setText(MyApplication.getInstance().myInfoRes.getEmail());
        ed_oneself_mobile.setText(MyApplication.getInstance().myInfoRes.getMobile());
    }

    @Override
    protected void init() {
        // The date row belongs to submitted orders only, so it is hidden for a new local order.
        if (path == 0) {//path=0是本地的,显示批量提交的订单信息
            rel_date.setVisibility(View.GONE);
        }


        // The adapter gets the mode values once here. Later changes go through setmState and
        // setIsCanEdit followed by notifyDataSetChanged.
        goodsAdapter = new GoodsAdapter(SubmitOrderActivity.this, goodsList, isSubmitSingle, path, state, flag, orderId);
        lv_sub_order.setAdapter(goodsAdapter);

        // Fetches the profile once and caches it on the application object, then fills the three
        // contact fields. If the profile is already cached, the fields are filled immediately.
        if (MyApplication.getInstance().myInfoRes == null) {
            UserDao.myInfo(this, true, new BaseCallBack<MyInfoRes>() {
                @Override
                public void onSuccess(MyInfoRes res) {
                    MyApplication.getInstance().myInfoRes = res;
                    fillUserInfo();
                }
            });
        } else {
            fillUserInfo();
        }
    }

    /**
     * Turns editing of the customer row, the three contact fields and the goods rows on or off
     * together. Hints are cleared when locked so the empty read-only fields show nothing.
     */
    private void switchEditState(boolean isCanEdit) {
        ll_have_client.setClickable(isCanEdit);
        ed_oneself_name.setEnabled(isCanEdit);
        ed_oneself_mobile.setEnabled(isCanEdit);
        ed_oneself_email.setEnabled(isCanEdit);
        goodsAdapter.setIsCanEdit(isCanEdit);
        goodsAdapter.notifyDataSetChanged();

        if (isCanEdit) {
            img_go.setVisibility(View.VISIBLE);
            ed_oneself_name.setHint(R.string.please_ed_name);
            ed_oneself_mobile.setHint(R.string.please_ed_phone);
            ed_oneself_email.setHint(R.string.please_ed_email);
        } else {
            img_go.setVisibility(View.GONE);
            ed_oneself_name.setHint("");
            ed_oneself_mobile.setHint("");
            ed_oneself_email.setHint("");
        }
    }

    /**
     * Only a reviewer looking at a passed order (flag 2, state 2) starts out editable. For flag 1,
     * editing is unlocked later by the isEdit branch.
     */
    private void refreshState() {
        switchEditState(flag == 2 && state == 2);

        if (flag == 2) {//从审核订单查看跳转

            // Waiting for review: the left button passes and the right button opens the close
            // dialog. The padding reset keeps the button bar flush.
            if (state == 1) {
                bottom_btn_layout.setVisibility(View.VISIBLE);
                bottom_btn_layout.setPadding(0, 0, 0, 0);
                sub_order_right.setVisibility(View.VISIBLE);
                sub_order_left.setBackgroundColor(getResources().getColor(R.color.main_color));
                sub_order_left.setText(R.string.Verification_passed);
                sub_order_left.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netWorkVerifyPassed();
                    }
                });
                sub_order_right.setText(R.string.Verification_close);
                sub_order_right.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netWorkVerifyClose();
                    }
                });

                rel_date.setVisibility(View.VISIBLE);
                tv_client.setVisibility(View.GONE);
                ll_have_client.setVisibility(View.VISIBLE);
                ll_ed_user_info.setVisibility(View.VISIBLE);

            } else if (state == 2) {
                bottom_btn_layout.setVisibility(View.VISIBLE);
                bottom_btn_layout.setPadding(0, 0, 0, 0);
                sub_order_right.setVisibility(View.VISIBLE);

                getTitleBar().setRightBtnText(R.string.save);
                getTitleBar().setRightBtnListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveSubVerficationStatus(false);
                    }
                });

                subVerfication();

            } else {
                bottom_btn_layout.setVisibility(View.GONE);
                sub_order_right.setVisibility(View.GONE);
            }
        } else if (flag == 1) {//从我的订单（报价/询单）过来的
            bottom_btn_layout.setVisibility(View.GONE);
            // Edit mode removes the menu icon (setRightImg(0)) and swaps the title-bar action to
            // save. Saving modifies the order without the follow-up submit.
            if (isEdit) {
                switchEditState(true);
                getTitleBar().setRightImg(0);
                getTitleBar().setRightBtnText(R.string.save);
                getTitleBar().setRightBtnListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveSubVerficationStatus(false);
                    }
                });
            }
        }

    }

    @Override
    protected void loadData() {
        // A local order needs the customer list first. The left button submits the new order
        // through netWorkSubOrder.
        if (path == 0) {//本地进入的
            netWorkCustomerList();

            sub_order_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    netWorkSubOrder();
                }
            });
        } else if (path == 1) {//我的业务小区进入
            // The layout is set before the details arrive. The details callback then fills the
            // fields, and it hides the picker arrow whatever the edit state.
            refreshState();
            netWorkMyOrderInfo();

            if (flag == 2 && state == 3) {//审核-》审核-》已关闭要怎样，暂时不处理

            }
        }
    }

    /* 提交后的订单信息*/
    private void netWorkMyOrderInfo() {
        // Fills the whole screen from the order details: attachments, customer, contact fields,
        // goods, trade types, order number, times and reasons.
        OrderInfoReq req = new OrderInfoReq();
        req.setOrderId(orderId);
        OrderDao.orderInfo(this, req, new BaseCallBack<OrderInfoRes>() {
            @Override
            public void onSuccess(OrderInfoRes res) {
                List<Attachment> attachmentList = res.getAttachmentList();
                // Attachment rows are removed and rebuilt on every load, so a reload never
                // duplicates them.
                if (attachmentList != null && !attachmentList.isEmpty()) {
                    ll_attachment.setVisibility(View.VISIBLE);
                    ll_attachmentList.removeAllViews();
                    for (int i = 0; i < attachmentList.size(); i++) {
                        ll_attachmentList.addView(addView(i, attachmentList.get(i)));
                    }
                } else {
                    ll_attachment.setVisibility(View.GONE);
                }


                tv_client.setVisibility(View.GONE);
                ll_have_client.setVisibility(View.VISIBLE);
                ll_ed_user_info.setVisibility(View.VISIBLE);
                img_go.setVisibility(View.GONE);

                tv_customer_infor.setText(res.getCustomerName());
                tv_order_location.setText(BaseUtil.formatArea(SubmitOrderActivity.this, res.getCustomerArea(), true));
                customerId = res.getCustomerId();

                ed_oneself_name.setText(BaseUtil.formatNull(res.getNickName()));
                ed_oneself_mobile.setText(BaseUtil.formatNull(res.getMobile()));
                ed_oneself_email.setText(BaseUtil.formatNull(res.getEmail()));

                // Replaces the contents of the shared list so the adapter, which holds the same
                // instance, shows the server's goods.
                goodsList.clear();
                goodsList.addAll(res.getGoodsList());
                goodsAdapter.notifyDataSetChanged();

                  /*点击了商品之后 跳到 商品页*/
                lv_sub_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        JumpUtil.jumpToGoodsInfo(SubmitOrderActivity.this, goodsList.get(position));
                    }
                });

                tradeTypes = res.getTradeTypes();
                if (tradeTypes != null && !TextUtils.isEmpty(tradeTypes)) {
                    split_tradeTypes = tradeTypes.split(",");
                }

                tv_order_num.setText(res.getOrderNo());
                tv_sub_data_num.setText(BaseUtil.formatTime(res.getSubmitTime()));

                //关闭时间显示
                String closeTime = res.getCloseTime();
                // The close-time label and its value are shown or hidden together, depending on
                // whether the server sent a close time.
                if (!TextUtils.isEmpty(closeTime)) {
                    tv_close.setVisibility(View.VISIBLE);
                    tv_close_data.setVisibility(View.VISIBLE);
                    tv_close_data.setText(BaseUtil.formatTime(closeTime));
                } else {
                    tv_close.setVisibility(View.GONE);
                    tv_close_data.setVisibility(View.GONE);
                }

                tv_sub_name.setText(res.getNickName());

                //关闭原因
                String closeReason = res.getCloseReason();
                String rejectReason = res.getRejectReason();
                // The close reason wins over the reject reason. The reject reason is shown only to
                // a reviewer (flag 2). Example: close "x" with reject "y" shows only the close
                // reason.
                if (!TextUtils.isEmpty(closeReason)) {
                    show_reason.setVisibility(View.VISIBLE);
                    show_reason.setText(getString(R.string.close_reason) + closeReason);
                } else if (!TextUtils.isEmpty(rejectReason) && flag == 2) {
                    show_reason.setVisibility(View.VISIBLE);
                    show_reason.setText(getString(R.string.reject_reason) + rejectReason);
                } else {
                    show_reason.setVisibility(View.GONE);
                }

            }
        });
    }

    /* 关闭按钮的点击事件*/
    private void netWorkVerifyClose() {
        // Opens a dialog that asks for a reason. The order is closed only when the reason is
        // non-empty and the server call succeeds.
        final MyDialog dialog = new MyDialog(SubmitOrderActivity.this);
        dialog.setCustomView(R.layout.layout_ed_dialog);
        ed_tv_textnum = (TextView) dialog.findViewById(R.id.tv_textnum);
        ed_reason = (EditText) dialog.findViewById(R.id.ed_reason);
        ed_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current character count, e.g. "abc" gives "3".
                String content = ed_reason.getText().toString();
                ed_tv_textnum.setText("" + content.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.setRightButton(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭原因
                String reason = ed_reason.getText().toString();
                // An empty reason shows the field's hint as a toast and leaves the dialog open.
                if (TextUtils.isEmpty(reason)) {
                    showToast(ed_reason.getHint());
                } else {
                    // Closes the order using operate 2 with type 3 and the typed reason. On
                    // success the dialog is dismissed and the caller's row position is returned.
                    OperateVerifyReq req = new OperateVerifyReq();
                    req.setId(orderId);
                    req.setOperate(2);
                    req.setType(3);
                    req.setReason(reason);
                    SupplyDemandDao.operateVerify(SubmitOrderActivity.this, req, new BaseCallBack<OperateVerifyRes>() {
                        @Override
                        public void onSuccess(OperateVerifyRes res) {
                            dialog.dismiss();
                            setResult(RESULT_OK, new Intent().putExtra("POSITION", postion));
                            finish();
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    /**
     * Marks the order as passed using operate 1 with type 3.
     */
    private void netWorkVerifyPassed() {//审核通过
        OperateVerifyReq req = new OperateVerifyReq();
        req.setId(orderId);
        req.setOperate(1);
        req.setType(3);
        SupplyDemandDao.operateVerify(SubmitOrderActivity.this, req, new BaseCallBack<OperateVerifyRes>() {
            @Override
            public void onSuccess(OperateVerifyRes res) {
                // On success the screen stays open. state becomes 2, the adapter is told, and the
                // layout is rebuilt as the passed/editable view. RESULT_OK has no position extra
                // here.
                state = 2; // 修改状态，然后隐藏按钮，变为保存操作

                goodsAdapter.setmState(state);
                goodsAdapter.notifyDataSetChanged();

                refreshState();
                subVerfication();

                setResult(RESULT_OK);//告诉上一个页面，让它刷新操作
            }
        });
    }

    //前提是：运营==》审核==》订单==》已通过
    private void subVerfication() {
        // In the reviewer's passed view, the customer and contact fields are locked again. The
        // bottom buttons are relabelled in every case.
        if (flag == 2 && state == 2) {
            ed_oneself_name.setEnabled(false);
            ed_oneself_mobile.setEnabled(false);
            ed_oneself_email.setEnabled(false);
            ll_have_client.setEnabled(false);
            img_go.setVisibility(View.GONE);
        }

        // Left button: save the edits, then submit the order with operate 3. Right button: open
        // the same close dialog.
        sub_order_left.setText(R.string.sub_review);
        sub_order_left.setBackgroundColor(getResources().getColor(R.color.main_color));
        sub_order_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSubVerficationStatus(true);
            }
        });
        sub_order_right.setText(getString(R.string.close));
        sub_order_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWorkVerifyClose();
            }
        });
    }

    /**
     * Checks name, mobile and email in that order; the first empty one shows its hint as a toast
     * and stops. Otherwise sends a ModifyOrderReq with the whole goods list. isNeedSubmit chains
     * an operate-3 call after a successful modify.
     */
    private void saveSubVerficationStatus(final boolean isNeedSubmit) {
        final String oneself_name = ed_oneself_name.getText().toString();
        final String oneself_mobile = ed_oneself_mobile.getText().toString();
        final String oneself_email = ed_oneself_email.getText().toString();

        if (isNeedSubmit && flag == 2) {
        }

        if (TextUtils.isEmpty(oneself_name)) {
            showToast(ed_oneself_name.getHint());
        } else if (TextUtils.isEmpty(oneself_mobile)) {
            showToast(ed_oneself_mobile.getHint());
        } else if (TextUtils.isEmpty(oneself_email)) {
            showToast(ed_oneself_email.getHint());
        } else {
            ModifyOrderReq req = new ModifyOrderReq();
            req.setOrderId(orderId);
            req.setCustomerId(customerId);
            req.setNickName(oneself_name);
            req.setMobile(oneself_mobile);
            req.setEmail(oneself_email);

            // One Cart per goods item, in list order, so index i also selects the row view i for
            // the remark.
            List<Cart> cartList = new ArrayList<Cart>();
            for (int i = 0; i < goodsList.size(); i++) {
                Cart cart = new Cart();
                Goods goods = goodsList.get(i);
                cart.setCount(goods.getGoodsCount());
                cart.setGoodsId(Long.parseLong(goods.getGoodsId()));

                cart.setTradeType(goods.getTradeType());
                //启动修改功能之后 这里的cart中的info就有值了
                ProjectInfo info = goods.getInfo();
                //如果这几个不为正数的话 就给0；
                if (info.getIsFinancing() != null && info.getIsFinancing() <= 0)
                    info.setIsFinancing(0);
                if (info.getIsCanLease() != null && info.getIsCanLease() <= 0)
                    info.setIsCanLease(0);
                if (info.getIsCostDecomm() != null && info.getIsCostDecomm() <= 0)
                    info.setIsCostDecomm(0);
                if (info.getIsImportLicense() != null && info.getIsImportLicense() <= 0)
                    info.setIsImportLicense(0);
                if (info.getIsImportLimitation() != null && info.getIsImportLimitation() <= 0)
                    info.setIsImportLimitation(0);
                // isSanctioned is a string; a value that parses to 0 or less is sent as null, e.g.
                // "0" becomes null.
                if (!TextUtils.isEmpty(info.getIsSanctioned()) && Integer.parseInt(info.getIsSanctioned()) <= 0)
                    info.setIsSanctioned(null);

                //提交订单时 带备注
                View childView = lv_sub_order.getChildAt(i);
                if (childView != null) {
                    EditText et = (EditText) childView.findViewById(R.id.ed_other_requirements);
                    if (et != null) {
                        String otherDemand = et.getText().toString().trim();
                        info.setOtherDemand(otherDemand);
                    }
                }
                cart.setInfo(info);//一个Cart对象就是一个goods商品

                cartList.add(cart);
            }
            req.setCartList(cartList);

            // On success, only the owner's own order (flag 1) writes the contact details back into
            // the cached profile; a reviewer's edits leave the profile alone.
            OrderDao.modifyOrder(this, req, new BaseCallBack<ModifyOrderRes>() {
                @Override
                public void onSuccess(ModifyOrderRes res) {
                    if (MyApplication.getInstance().myInfoRes != null && flag == 1) {
                        MyApplication.getInstance().myInfoRes.setNickName(oneself_name);
                        MyApplication.getInstance().myInfoRes.setMobile(oneself_mobile);
                        MyApplication.getInstance().myInfoRes.setEmail(oneself_email);
                    }
                    // With isNeedSubmit, the screen finishes only after the second call also
                    // succeeds. Without it, the screen finishes straight after the modify.
                    if (isNeedSubmit) {
                        OperateVerifyReq req = new OperateVerifyReq();
                        req.setId(orderId);
                        req.setOperate(3);
                        req.setType(3);
                        SupplyDemandDao.operateVerify(SubmitOrderActivity.this, req, new BaseCallBack<OperateVerifyRes>() {
                            @Override
                            public void onSuccess(OperateVerifyRes res) {
                                setResult(RESULT_OK, new Intent().putExtra("POSITION", postion));
                                finish();
                            }
                        });
                    } else {
                        setResult(RESULT_OK, new Intent().putExtra("POSITION", postion));
                        finish();
                    }
                }
            });
        }
    }

    //从本地过来的
    private void netWorkCustomerList() {
        // 查询列表
        UserDao.myCustomerList(this, new BaseCallBack<MyCustomerListRes>() {
            @Override
            public void onSuccess(MyCustomerListRes res) {

                List<MyCustomer> customerList = res.getCustomerList();
                if (customerList != null && customerList.size() != 0) {
                    myCustomer = customerList.get(0);
                }
                // With customers, the customer row is shown and the add link hidden. With none,
                // the opposite happens and customerId is reset.
                if (customerList != null && customerList.size() > 0) {
                    ll_have_client.setVisibility(View.VISIBLE);
                    ll_ed_user_info.setVisibility(View.VISIBLE);
                    img_go.setVisibility(View.VISIBLE);
                    //初始化已经有的客户信息
                    tv_order_location.setText(BaseUtil.formatArea(SubmitOrderActivity.this, myCustomer.getCustomerArea(), true));
                    tv_customer_infor.setText(myCustomer.getCustomerName());
                    // A customer without an id is treated as no customer (0), which later blocks
                    // submission.
                    customerId = myCustomer.getCustomerId() != null ? myCustomer.getCustomerId() : 0;

                    tradeTypes = myCustomer.getTradeTypes();
                    if (tradeTypes != null && !TextUtils.isEmpty(tradeTypes)) {
                        split_tradeTypes = tradeTypes.split(",");
                    }

                    tv_client.setVisibility(View.GONE);

                } else {
                    ll_have_client.setVisibility(View.GONE);
                    ll_ed_user_info.setVisibility(View.GONE);
                    img_go.setVisibility(View.GONE);
                    tv_client.setVisibility(View.VISIBLE);

                    customerId = 0;
                }
            }
        });
    }

    //从本地提交订单点击监听
    private void netWorkSubOrder() {//只有本地订单点进来才有提交订单功能
        // Checks run in this order: trade types, then customer, name, mobile, email. The first
        // failure shows a toast and nothing is sent.
        if (TextUtils.isEmpty(tradeTypes)) {
            showToast(R.string.note_no_server);
        } else {
            final String oneself_name = ed_oneself_name.getText().toString();
            final String oneself_mobile = ed_oneself_mobile.getText().toString();
            final String oneself_email = ed_oneself_email.getText().toString();

            if (customerId == 0) {
                String str = getString(R.string.please_ed_customer);
                showToast(str);
            } else if (TextUtils.isEmpty(oneself_name)) {
                showToast(ed_oneself_name.getHint());
            } else if (TextUtils.isEmpty(oneself_mobile)) {
                showToast(ed_oneself_mobile.getHint());
            } else if (TextUtils.isEmpty(oneself_email)) {
                showToast(ed_oneself_email.getHint());
            } else {
                SubmitOrderReq req = new SubmitOrderReq();
                // Single mode sends only goodsList.get(0), so the list must hold at least one item
                // here.
                if (isSubmitSingle) {//点击了某一个项目进来的提交订单
                    Goods goods = goodsList.get(0);
                    Integer tradeType = goods.getTradeType();
                    // A trade type that is null or below 4 counts as not chosen. For example, 3
                    // shows the prompt and returns before any request is built.
                    if (tradeType == null || tradeType < 4) {
                        String str = getString(R.string.please_choice) + getString(R.string.tv_trading_type);
                        showToast(str);
                        return;
                    }
                    List<Cart> cartList = new ArrayList<>();
                    Cart cart = new Cart();
                    cart.setCount(goods.getGoodsCount());
                    cart.setGoodsId(Long.parseLong(goods.getGoodsId()));
                    cart.setTradeType(goods.getTradeType());

                    //提交订单时 带备注
                    View childView = lv_sub_order.getChildAt(0);
                    if (childView != null) {
                        EditText et = (EditText) childView.findViewById(R.id.ed_other_requirements);
                        if (et != null) {
                            String otherDemand = et.getText().toString().trim();
                            ProjectInfo info = new ProjectInfo();
                            info.setOtherDemand(otherDemand);
                            cart.setInfo(info);
                        }
                    }
                    cartList.add(cart);
                    req.setCartList(cartList);

                } else if (goodsList != null && goodsList.size() != 0) {//批量提交  批量提交的这里遍历方法
                    List<Cart> cartList = new ArrayList<>();
                    for (int i = 0; i < goodsList.size(); i++) {
                        Cart cart = new Cart();
                        Goods goods = goodsList.get(i);
                        Integer tradeType = goods.getTradeType();
                        if (tradeType == null || tradeType < 4) {
                            String str = getString(R.string.please_choice) + getString(R.string.tv_trading_type);
                            showToast(str);
                            return;
                        }

                        cart.setCount(goods.getGoodsCount());
                        cart.setGoodsId(Long.parseLong(goods.getGoodsId()));
                        cart.setTradeType(goods.getTradeType());
                        //提交订单时 带备注
                        View childView = lv_sub_order.getChildAt(i);
                        if (childView != null) {
                            EditText et = (EditText) childView.findViewById(R.id.ed_other_requirements);
                            if (et != null) {
                                String otherDemand = et.getText().toString().trim();
                                ProjectInfo info = new ProjectInfo();
                                info.setOtherDemand(otherDemand);
                                cart.setInfo(info);
                            }
                        }
                        cartList.add(cart);
                    }
                    req.setCartList(cartList);
                }
                // Customer and contact fields are set for both single and batch submissions.
                req.setCustomerId(customerId);
                req.setNickName(oneself_name);
                req.setMobile(oneself_mobile);
                req.setEmail(oneself_email);

                OrderDao.submitOrder(SubmitOrderActivity.this, req, new BaseCallBack<SubmitOrderRes>() {
                    @Override
                    public void onSuccess(SubmitOrderRes res) {
                        // Writes the submitted contact details into the cached profile so later
                        // forms start with them.
                        if (MyApplication.getInstance().myInfoRes != null) {
                            MyApplication.getInstance().myInfoRes.setNickName(oneself_name);
                            MyApplication.getInstance().myInfoRes.setMobile(oneself_mobile);
                            MyApplication.getInstance().myInfoRes.setEmail(oneself_email);
                        }
                        showToast(R.string.success_send_order);
                        state = 0;
                        // Opens the supply/demand list screen, then returns RESULT_OK and closes
                        // this screen.
                        JumpUtil.jumpToSupplyDemandActivity(SubmitOrderActivity.this, getString(R.string.tv_myinquiry), 3, 1);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Builds one attachment row. Its label is the program string plus the 1-based index, e.g.
     * index 0 gives label + "1".
     */
    private View addView(int postion, final Attachment attachment) {
        View view = getLayoutInflater().inflate(R.layout.item_program, null);
        final RelativeLayout rel_program = (RelativeLayout) view.findViewById(R.id.rel_program);
        final TextView tv_program = (TextView) view.findViewById(R.id.tv_program);
        final TextView tv_program_data = (TextView) view.findViewById(R.id.tv_program_data);
        tv_program.setText(getString(R.string.tv_program) + (postion + 1));
        // A null attachment still gets a label row, but no date and no click action.
        if (attachment != null) {
            tv_program_data.setText(attachment.getCreateTime());
            rel_program.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.jumpToOnlineFile(SubmitOrderActivity.this,
                            tv_program.getText().toString().trim(), attachment.getDownloadUrl());
                }
            });
        }
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the current selection stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_MODIFY_CUSTOMER: {
                    // No data clears the customer (customerId 0) and shows the add link instead of
                    // the customer row.
                    if (data != null) {
                        myCustomer = (MyCustomer) data.getSerializableExtra("OBJ");
                        tv_order_location.setText(BaseUtil.formatArea(SubmitOrderActivity.this, myCustomer.getCustomerArea(), true));
                        tv_customer_infor.setText(myCustomer.getCustomerName());
                        customerId = myCustomer.getCustomerId();

                        tradeTypes = myCustomer.getTradeTypes();

                        //改为当前页面
                        ll_have_client.setVisibility(View.VISIBLE);
                        ll_ed_user_info.setVisibility(View.VISIBLE);
                        tv_client.setVisibility(View.GONE);

                        // An empty tradeTypes only warns; split_tradeTypes then keeps whatever it
                        // held before. netWorkSubOrder checks tradeTypes itself.
                        if (TextUtils.isEmpty(tradeTypes)) {
                            showToast(R.string.note_no_server);
                        } else {
                            split_tradeTypes = tradeTypes.split(",");
                        }
                    } else {
                        customerId = 0;

                        tv_client.setVisibility(View.VISIBLE);
                        ll_have_client.setVisibility(View.GONE);
                        ll_ed_user_info.setVisibility(View.GONE);
                    }
                    break;
                }
                // Reloads the list instead of using the returned data, because netWorkCustomerList
                // reselects the first customer.
                case TO_ADD_CUSTOMER: {
                    netWorkCustomerList();
                    break;
                }

                case TO_SUBORDER_PROJECT_INFO: { //从不同地点到订单中的项目清单
                    if (data != null) {
                        Goods goods = (Goods) data.getSerializableExtra("OBJ");   //返回的修改之后 商品
                        // Matches the returned goods with Goods.equals. If there is no match (-1),
                        // the list is left unchanged.
                        int index = goodsList.indexOf(goods);   //找到位置
                        if (index != -1) {
                            goodsList.set(index, goods);
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Menu for the owner: position 0 enters edit mode, position 1 asks to confirm a delete. The
     * menu is dismissed after either choice.
     */
    private void showBtndialog() {
        String[] data = getResources().getStringArray(R.array.btn_options);
        final SelectDialog dialog = new SelectDialog(this, data);
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                if (pos == 0) {//编辑
                    // isEdit must be set before refreshState, because the flag 1 branch reads it
                    // to unlock editing.
                    isEdit = true;
                    refreshState();
                    subVerfication();
                } else if (pos == 1) {//删除
                    final MyDialog confirmDialog = new MyDialog(SubmitOrderActivity.this);
                    confirmDialog.setMessage(R.string.confirm_delete);
                    confirmDialog.setRightButton(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deletes the order using operate 4 with type 3, then returns the row
                            // position and closes.
                            OperateVerifyReq req = new OperateVerifyReq();
                            req.setId(orderId);
                            req.setOperate(4);
                            req.setType(3);
                            SupplyDemandDao.operateVerify(SubmitOrderActivity.this, req, new BaseCallBack<OperateVerifyRes>() {
                                @Override
                                public void onSuccess(OperateVerifyRes res) {
                                    setResult(RESULT_OK, new Intent().putExtra("POSITION", postion));//删除
                                    finish();
                                }
                            });
                        }
                    });
                    confirmDialog.show();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {//点击左上角退回上一级

        // Leaving a new order, or an order being edited, asks for confirmation first. Other cases
        // go back at once.
        if (isEdit || path == 0) {//从本地进入的,或者点击了编辑
            BaseUtil.showConfirmBackDialog(SubmitOrderActivity.this, new BaseCallBack() {
                @Override
                public void onSuccess(Object res) {
                    SubmitOrderActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
