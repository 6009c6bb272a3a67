/*
 * Shows one demand's details and lets the user grab it as an order. loadData reads the demand ID
 * and view TYPE from the intent, then fetches the user's profile. Only after that does it fetch
 * the demand, so upDateUI always has a user. upDateUI fills the views, sets the button and status
 * label from the status code and type, stores the status fields the grab click checks, and
 * installs a share button. A successful grab shows a dialog whose confirm button posts a refresh
 * event, returns RESULT_OK and closes the screen.
 */
package com.syrario.oilup.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.demand.DemandTaskReq;
import com.syrario.appbk.api.demand.DemandTaskRes;
import com.syrario.appbk.api.demand.GetDemandInfoReq;
import com.syrario.appbk.api.demand.GetDemandInfoRes;
import com.syrario.appbk.api.user.MyInfoRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.bean.ShareEntity;
import com.syrario.oilup.dao.DemandDao;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound through the xUtils ContentView annotation, and each ViewInject field is
 * filled from the view with the matching id before the base class calls init and loadData.
 */
@ContentView(R.layout.activity_demand_hall_detail)
public class DemandHallDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_demand_hall_title)
    private TextView tv_demand_hall_title;
    @ViewInject(R.id.tv_demand_hall_title_type)
    private TextView tv_demand_hall_title_type;
    @ViewInject(R.id.tv_demand_hall_snap_up_type)
    private TextView tv_demand_hall_snap_up_type;
    @ViewInject(R.id.tv_demand_hall_release_time)
    private TextView tv_demand_hall_release_time;
    @ViewInject(R.id.tv_demand_hall_valid_period)
    private TextView tv_demand_hall_valid_period;
    @ViewInject(R.id.tv_demand_hall_location_of_demand)
    private TextView tv_demand_hall_location_of_demand;
    @ViewInject(R.id.tv_demand_hall_number)
    private TextView tv_demand_hall_number;
    @ViewInject(R.id.tv_demand_hall_ID)
    private TextView tv_demand_hall_ID;
    @ViewInject(R.id.tv_demand_hall_detail)
    private TextView tv_demand_hall_detail;
    /**
     * Prefilled with the user's name, but editable; whatever text it holds at click time is sent
     * as the task name.
     */
    @ViewInject(R.id.tv_demand_hall_ed_name)
    private EditText tv_demand_hall_ed_name;
    /**
     * Prefilled with the user's mobile number and sent as the task phone, so user edits override
     * the profile value.
     */
    @ViewInject(R.id.tv_demand_hall_contact_number)
    private EditText tv_demand_hall_contact_number;

    @ViewInject(R.id.tv_demand_hall_grab_an_order)
    private TextView tv_demand_hall_grab_an_order;

    /**
     * These contact views start visible and are hidden for types 2 and 3, or by upDateUI when the
     * server sets isShow to a non-zero value.
     */
    @ViewInject(R.id.ll_your_information)
    LinearLayout ll_your_information;
    @ViewInject(R.id.ll_your_information_name)
    LinearLayout ll_your_information_name;
    @ViewInject(R.id.rl_your_information_phone)
    RelativeLayout rl_your_information_phone;
    @ViewInject(R.id.view_your_information)
    View view_your_information;
    @ViewInject(R.id.tv_demand_hall_order_type)
    private TextView tv_demand_hall_order_type;
    @ViewInject(R.id.tv_choose_country)
    private TextView tv_choose_country;

    /**
     * Request code given to the phone-code picker and matched again in onActivityResult.
     */
    public static final int TO_SELECT_PHONE_CODE = 1;

    /**
     * Set in the profile callback before getInfo runs; upDateUI reads its name and mobile.
     */
    private UserBasic user;
    /**
     * Kept as the raw "ID" extra, then parsed with Long.parseLong for both requests, so it must be
     * a decimal number; null or other text throws NumberFormatException.
     */
    private String mDemandHallId;
    private String mTitle;

    /**
     * Both stay 0 until upDateUI copies them from the response; 0 fails the grab guard, so taps
     * before loading do nothing.
     */
    private int orderStatus;
    private int mIsTask;
    /**
     * The "TYPE" extra, compared as the strings "1", "2" and "3"; any other value leaves the
     * status label unset.
     */
    private String mDemandHallType;
    /**
     * Country calling code returned by the picker, shown with a leading plus sign.
     */
    private String selectedCode;

    @Override
    protected String initTitle() {
        return getResources().getString(R.string.demand_info_title);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void loadData() {
        // The extras are read only when an intent is present; without one the ID stays null.
        Intent intent = getIntent();
        if (intent != null) {
            mDemandHallId = intent.getStringExtra("ID");
            mDemandHallType = intent.getStringExtra("TYPE");
            // Types 2 and 3 hide the contact section before any data loads; upDateUI never shows
            // it again for them.
            if ("2".equals(mDemandHallType) || "3".equals(mDemandHallType)) {
                ll_your_information.setVisibility(View.GONE);
                ll_your_information_name.setVisibility(View.GONE);
                rl_your_information_phone.setVisibility(View.GONE);
                view_your_information.setVisibility(View.GONE);
            }
        }
        // The profile request comes first and getInfo is chained from its success, so the two
        // requests run one after the other.
        UserDao.myInfo(this, false, new BaseCallBack<MyInfoRes>() {
            @Override
            public void onSuccess(MyInfoRes res) {
                user = res.getUserBasic();
                getInfo();
            }
        });
    }

    private void getInfo() {
        GetDemandInfoReq req = new GetDemandInfoReq();
        // The server expects a numeric id, so the string extra is converted here.
        req.setId(Long.parseLong(mDemandHallId));
        DemandDao.getDemandInfo(this, false, req, new BaseCallBack<GetDemandInfoRes>() {
            @Override
            public void onSuccess(GetDemandInfoRes res) {
                // The category name is also used for the title view and the share entity in
                // upDateUI.
                mTitle = res.getCategoryName();
                upDateUI(res);
            }

            @Override
            public void onFailure(BaseActivity baseActivity, String errorMsg) {
                // Defers to the shared BaseCallBack failure handling; the screen keeps its
                // unfilled views.
                super.onFailure(baseActivity, errorMsg);
            }
        });
    }

    @Event({R.id.tv_choose_country, R.id.tv_demand_hall_grab_an_order})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_country:
                JumpUtil.jumpToSelectPhoneCode(this, TO_SELECT_PHONE_CODE);
                break;
            // The guard below acts only for status 1, or for status 2 with isTask 1; for example,
            // status 2 with isTask 0 shows the grabbed label and a tap sends nothing.
            case R.id.tv_demand_hall_grab_an_order:
                //点击接单按钮
                if (1 == orderStatus || (2 == orderStatus && mIsTask == 1)) {
                    DemandTaskReq demandTaskReq = new DemandTaskReq();
                    demandTaskReq.setId(Long.parseLong(mDemandHallId));
                    // Reads the text fields at click time rather than the user object, so edited
                    // values are what the server receives.
                    demandTaskReq.setTaskName(tv_demand_hall_ed_name.getText().toString());
                    demandTaskReq.setTaskPhone(tv_demand_hall_contact_number.getText().toString());
                    DemandDao.demandTask(this, false, demandTaskReq, new BaseCallBack<DemandTaskRes>() {
                        @Override
                        public void onSuccess(DemandTaskRes res) {
                            // The success dialog is built only after the task request succeeds; on
                            // failure the base handler runs and the screen stays.
                            final AlertDialog.Builder builder = new AlertDialog.Builder(DemandHallDetailActivity.this, R.style.DialogStyle);
                            final AlertDialog mAlertDialog = builder.create();
                            // The dialog is shown first and its window content is then replaced
                            // with the success layout; the findViewById calls below look into that
                            // layout.
                            mAlertDialog.show();
                            // Not cancelable, so back and outside taps are ignored and the confirm
                            // button is the way to leave.
                            mAlertDialog.setCancelable(false);
                            mAlertDialog.getWindow().setContentView(R.layout.dialog_success);
                            // Fixed size of 340 by 230 dp, converted to pixels for the current
                            // screen density.
                            mAlertDialog.getWindow().setLayout(BaseUtil.dip2px(DemandHallDetailActivity.this, 340), BaseUtil.dip2px(DemandHallDetailActivity.this, 230));
                            TextView tv_sure = (TextView) mAlertDialog.findViewById(R.id.tv_sure);
                            TextView tv = (TextView) mAlertDialog.findViewById(R.id.tv);
                            TextView tv_note = (TextView) mAlertDialog.findViewById(R.id.tv_note);
                            tv.setText(R.string.grab_sheet_success);
                            // The note text is made visible here because the shared success layout
                            // is also used without it.
                            tv_note.setVisibility(View.VISIBLE);
                            tv_note.setText(R.string.grab_sheet_note);
                            ImageView view = (ImageView) mAlertDialog.findViewById(R.id.img);
                            tv_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The refresh event lets any subscribed list reload, and
                                    // RESULT_OK tells the caller the grab went through before the
                                    // activity finishes.
                                    EventBus.getDefault().post(new MessageEvent("demand_hall_refresh"));
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onFailure(BaseActivity baseActivity, String errorMsg) {
                            super.onFailure(baseActivity, errorMsg);
                        }
                    });
                }

                break;
        }
    }

    /**
     * Called once per successful getInfo and reads user, so the profile must already be loaded.
     */
    private void upDateUI(final GetDemandInfoRes res) {
        tv_demand_hall_title.setText(res.getCategoryName());
        String[] type = getResources().getStringArray(R.array.cooperation_type);
        // A demand type of 1 uses entry 1 of the cooperation array, and any other value uses entry
        // 2; entry 0 is never shown here.
        if (res.getDemandType().intValue() == 1) {
            tv_demand_hall_title_type.setText(type[1]);
            tv_demand_hall_title_type.setBackgroundResource(R.drawable.round_1_25_filling_bg);
        } else {
            tv_demand_hall_title_type.setText(type[2]);
            tv_demand_hall_title_type.setBackgroundResource(R.drawable.round_1_005b_filling_bg);
        }
        // The take count is joined directly to the localized label, e.g. 5 becomes "5" followed by
        // the grabbing text.
        tv_demand_hall_snap_up_type.setText(res.getTakeNum() + getResources().getString(R.string.grabbing));
        tv_demand_hall_release_time.setText(res.getCreatedAt());
        tv_demand_hall_valid_period.setText(res.getDemandEnd());
        tv_demand_hall_location_of_demand.setText(res.getDemandAddress());
        tv_demand_hall_number.setText(String.valueOf(res.getCount()));
        // The ID shown is the one from the intent, not a field of the response.
        tv_demand_hall_ID.setText(mDemandHallId);
        tv_demand_hall_detail.setText(res.getDemandContent());
        tv_demand_hall_ed_name.setText(user.getName());
        tv_demand_hall_contact_number.setText(user.getMobile());

        // Copied for the click guard in onClick; they reflect the last loaded response.
        orderStatus = res.getStatus();
        mIsTask = res.getIsTask();
        // Type 1 sets the button and the status badge colour from the status code. For statuses 3,
        // 4, 1 and 6, isShow 0 keeps the button visible, while any other value hides the contact
        // section and the button.
        if ("1".equals(mDemandHallType)) {
            tv_demand_hall_order_type.setVisibility(View.VISIBLE);
            String[] stringArray = getResources().getStringArray(R.array.grab_status_hall_detail);
            // Status 3 first sets the closed button, then sets it again when isShow is 0, so only
            // the non-zero case changes the result by hiding it.
            if (res.getStatus() == 3) {
                tv_demand_hall_order_type.setBackgroundResource(R.drawable.round_1_aa_filling_bg);
                tv_demand_hall_grab_an_order.setVisibility(View.VISIBLE);
                tv_demand_hall_grab_an_order.setBackgroundResource(R.drawable.round_1_aa_filling_bg);
                tv_demand_hall_grab_an_order.setText(getResources().getString(R.string.closed));
                if (res.getIsShow() == 0) {
                    tv_demand_hall_grab_an_order.setVisibility(View.VISIBLE);
                    tv_demand_hall_grab_an_order.setBackgroundResource(R.drawable.round_1_aa_filling_bg);
                    tv_demand_hall_grab_an_order.setText(getResources().getString(R.string.closed));
                } else {
                    ll_your_information.setVisibility(View.GONE);
                    ll_your_information_name.setVisibility(View.GONE);
                    rl_your_information_phone.setVisibility(View.GONE);
                    view_your_information.setVisibility(View.GONE);
                    tv_demand_hall_grab_an_order.setVisibility(View.GONE);
                }
            } else if (res.getStatus() == 4) {
                tv_demand_hall_order_type.setBackgroundResource(R.drawable.round_1_aa_filling_bg);
                tv_demand_hall_grab_an_order.setVisibility(View.VISIBLE);
                tv_demand_hall_grab_an_order.setBackgroundResource(R.drawable.round_1_aa_filling_bg);
                tv_demand_hall_grab_an_order.setText(getResources().getString(R.string.successful_transaction));
                if (res.getIsShow() == 0) {
                    tv_demand_hall_grab_an_order.setVisibility(View.VISIBLE);
                    tv_demand_hall_grab_an_order.setBackgroundResource(R.drawable.round_1_aa_filling_bg);
                    tv_demand_hall_grab_an_order.setText(getResources().getString(R.string.demand_detail_completed));
                } else {
                    ll_your_information.setVisibility(View.GONE);
                    ll_your_information_name.setVisibility(View.GONE);
                    rl_your_information_phone.setVisibility(View.GONE);
                    view_your_information.setVisibility(View.GONE);
                    tv_demand_hall_grab_an_order.setVisibility(View.GONE);
                }
            } else if (res.getStatus() == 1) {
                tv_demand_hall_order_type.setBackgroundResource(R.drawable.round_1_489a_filling_bg);
                if (res.getIsShow() == 0) {
                    tv_demand_hall_grab_an_order.setVisibility(View.VISIBLE);
                    tv_demand_hall_grab_an_order.setBackgroundResource(R.drawable.round_1_ff44_filling_bg);
                    tv_demand_hall_grab_an_order.setText(getResources().getString(R.string.sure_grab_sheet));
                } else {
                    ll_your_information.setVisibility(View.GONE);
                    ll_your_information_name.setVisibility(View.GONE);
                    rl_your_information_phone.setVisibility(View.GONE);
                    view_your_information.setVisibility(View.GONE);
                    tv_demand_hall_grab_an_order.setVisibility(View.GONE);
                }
            } else if (res.getStatus() == 2) {
                tv_demand_hall_order_type.setBackgroundResource(R.drawable.round_1_f073_filling_bg);
                if (res.getIsTask() == 0) {
                    tv_demand_hall_grab_an_order.setVisibility(View.VISIBLE);
                    tv_demand_hall_grab_an_order.setBackgroundResource(R.drawable.round_1_aa_filling_bg);
                    tv_demand_hall_grab_an_order.setText(getResources().getString(R.string.grab_sheeted));
                } else {
                    tv_demand_hall_grab_an_order.setVisibility(View.VISIBLE);
                    tv_demand_hall_grab_an_order.setBackgroundResource(R.drawable.round_1_ff44_filling_bg);
                    tv_demand_hall_grab_an_order.setText(getResources().getString(R.string.sure_grab_sheet));
                }
            } else if (res.getStatus() == 6) {
                tv_demand_hall_order_type.setBackgroundResource(R.drawable.round_1_aa_filling_bg);
                tv_demand_hall_grab_an_order.setVisibility(View.VISIBLE);
                tv_demand_hall_grab_an_order.setBackgroundResource(R.drawable.round_1_aa_filling_bg);
                tv_demand_hall_grab_an_order.setText(getResources().getString(R.string.demand_detail_expired));
                if (res.getIsShow() == 0) {
                    tv_demand_hall_grab_an_order.setVisibility(View.VISIBLE);
                    tv_demand_hall_grab_an_order.setBackgroundResource(R.drawable.round_1_aa_filling_bg);
                    tv_demand_hall_grab_an_order.setText(getResources().getString(R.string.demand_detail_expired));
                } else {
                    ll_your_information.setVisibility(View.GONE);
                    ll_your_information_name.setVisibility(View.GONE);
                    rl_your_information_phone.setVisibility(View.GONE);
                    view_your_information.setVisibility(View.GONE);
                    tv_demand_hall_grab_an_order.setVisibility(View.GONE);
                }
            }
            // The status is used directly as an array index, so the array must have more entries
            // than the largest status; status 6 reads index 6. Status 5 has no branch above, so
            // the button keeps its layout state.
            tv_demand_hall_order_type.setText(stringArray[res.getStatus()]);
        } else if ("2".equals(mDemandHallType)) {
            tv_demand_hall_order_type.setVisibility(View.VISIBLE);
            // Type 2 only colours and labels the status badge and leaves the grab button as the
            // layout defines it.
            String[] stringArray = getResources().getStringArray(R.array.grab_status);
            // Statuses 3, 4 and 5 share the grey badge; any status without a branch keeps the
            // layout's background.
            if (res.getStatus() == 3 || res.getStatus() == 4 || res.getStatus() == 5) {
                tv_demand_hall_order_type.setBackgroundResource(R.drawable.round_1_aa_filling_bg);
            } else if (res.getStatus() == 1) {
                tv_demand_hall_order_type.setBackgroundResource(R.drawable.round_1_489a_filling_bg);
            } else if (res.getStatus() == 2) {
                tv_demand_hall_order_type.setBackgroundResource(R.drawable.round_1_f073_filling_bg);
            } else if (res.getStatus() == 6) {
                tv_demand_hall_order_type.setBackgroundResource(R.drawable.round_1_ff44_filling_bg);
            }
            tv_demand_hall_order_type.setText(stringArray[res.getStatus()]);
        } else if ("3".equals(mDemandHallType)) {
            tv_demand_hall_order_type.setVisibility(View.VISIBLE);
            // Type 3 uses its own label array and only colours statuses 2 through 5; statuses 1
            // and 6 keep the default background.
            String[] stringArray = getResources().getStringArray(R.array.grab_recode_title);
            if (res.getStatus() == 3 || res.getStatus() == 4 || res.getStatus() == 5) {
                tv_demand_hall_order_type.setBackgroundResource(R.drawable.round_1_aa_filling_bg);
            } else if (res.getStatus() == 2) {
                tv_demand_hall_order_type.setBackgroundResource(R.drawable.round_1_f073_filling_bg);
            }
            tv_demand_hall_order_type.setText(stringArray[res.getStatus()]);
        }
        // The share button appears only once data has loaded, and its listener captures this
        // response.
        getTitleBar().setRightImg(R.mipmap.shebeixiangqing_fenxiang);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareEntity entity = new ShareEntity();
                entity.setType(3);
                // The shared id comes from the response's demand info id, and the share entity
                // uses type 3.
                entity.setId(String.valueOf(res.getDemandInfoId()));
                entity.setTitle(res.getCategoryName());
                JumpUtil.jumpToShare(DemandHallDetailActivity.this, entity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the phone-code request is handled; other request codes pass through after the base
        // call.
        switch (requestCode) {
            case TO_SELECT_PHONE_CODE:
                // no data comes back when the selection is cancelled
                if (data == null) {
                    break;
                }
                // The picker returns its code in the "STR" extra; resultCode is not checked, so
                // any result with data is accepted.
                selectedCode = data.getStringExtra("STR");
                // A plus sign is put before the code for display, e.g. a returned code 44 shows as
                // "+44".
                tv_choose_country.setText("" + "+" + selectedCode);

                break;
        }
    }

}
