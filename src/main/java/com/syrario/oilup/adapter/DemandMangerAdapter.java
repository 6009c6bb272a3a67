/*
 * Binds a list of DemandInfo records to reusable row views for the owning DemandMangerActivity,
 * and drives the actions each row offers according to the record's state. getView fills a row,
 * picks its action control from the state, and wires taps to confirmation dialogs or drop-down
 * menus that send requests through DemandDao. Each success handler shown here calls
 * activity.refreshFragmentData with the index given at construction, so reloading the list is left
 * to the activity. Row checkmarks live in a SparseBooleanArray keyed by position and shared with
 * the activity's bottom bar: toggling a row or the bar's select-all button updates it, and
 * gethaveIsSelected recolours the bar's two buttons from it. The activity's public fields
 * ll_buttom, isPressed, img_buttom_selelet, tv_goods_up and tv_goods_out must be usable before any
 * row is drawn.
 */
package com.syrario.oilup.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syrario.appbk.api.DemandInfo;
import com.syrario.appbk.api.demand.OperateDemandReq;
import com.syrario.appbk.api.demand.OperateDemandRes;
import com.syrario.base.adapter.PopupWindowItemAdapter;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.widget.MyDialog;
import com.syrario.base.widget.MyPopupWindow;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.DemandMangerActivity;
import com.syrario.oilup.dao.DemandDao;
import com.syrario.oilup.dao.OperateValidity;
import com.syrario.oilup.util.JumpUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的需求适配器
 */
public class DemandMangerAdapter extends ArrayAdapter<DemandInfo> {
    /**
     * The list passed to the constructor; in this class only its size is read, as the bound of the
     * select-all loop.
     */
    private List<DemandInfo> list;
    private final LayoutInflater mInflater;
    private DemandMangerActivity activity;
    /**
     * Checkmark state per row, keyed by adapter position and public so the activity can read it;
     * get returns false for a key never stored, so rows without an entry draw unchecked.
     */
    public SparseBooleanArray selectedStates = new SparseBooleanArray();
    /**
     * Index chosen by the creator: it picks which bottom-bar controls getView shows and is handed
     * back to activity.refreshFragmentData after each successful request.
     */
    private int postionIndex;

    public DemandMangerAdapter(DemandMangerActivity activity, List<DemandInfo> list, int index) {
        // Resource id 0 is passed to the superclass because getView always inflates its own layout
        // and never asks the superclass for a view.
        super(activity, 0, list);
        this.activity = activity;
        this.list = list;
        this.postionIndex = index;
        mInflater = LayoutInflater.from(activity);
    }

    /**
     * 初始化选中状态
     */
    public void initSelectedStates(List<DemandInfo> list, int page) {
        // Keys start at page * 10, so ten rows per page is built into the arithmetic: page 2 with
        // 7 items gives max 27 and stores false under keys 20 to 26, leaving every other key as it
        // was.
        int max = page * 10 + list.size();
        for (int i = page * 10; i < max; i++) {
            selectedStates.put(i, false);
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A row is inflated only when no recycled view is offered; xUtils injection fills the
        // holder's annotated fields once, and the holder is kept in the view tag so later binds
        // skip the lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_record_grabbing, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Comes from the superclass, so the position indexes the same list the adapter was built
        // with.
        final DemandInfo item = getItem(position);
        //1.图标，跟据状态显示不同类型 2需求类型1为求租，2为求购
        holder.img_demand_status.setImageResource(item.getDemandType() == 1 ? R.mipmap.b_qiuzu : R.mipmap.b_qiugou);
        //2.型号品牌
        holder.tv_device_brand.setText(item.getCategoryNameTwo() + "-" + item.getCategoryNameThree());
        // tv_demand_brand is injected from R.id.tv_date, the same view as tv_date, so this text
        // and the margins set on tv_date below land on one view.
        holder.tv_demand_brand.setText(item.getDemandEnd());
        //3.地区
        holder.tv_demand_location.setText(item.getAddress());
        //4.需求描述
        holder.tv_demand_desc.setText(item.getDemandContent());
        //5.时间
        holder.tv_demand_date.setText(item.getCreatedAt());
        //6.定义状态数组
        String[] strings = activity.getResources().getStringArray(R.array.grab_status);
        // The state is used directly as an array index, so grab_status needs an entry for every
        // state a record can carry; with states 1 to 5 handled below, that means at least six
        // entries, otherwise this throws ArrayIndexOutOfBoundsException.
        holder.tv_demand_statue.setText(strings[item.getState()]);
        //7需求量
        if (BaseUtil.getCurrentLanguage(activity).equals("en")) {
            // The count is written first and the localized suffix appended to it.
            holder.tv_demand_num.setText(item.getTakeNum() + activity.getString(R.string.grabbing1));
            BaseUtil.setMargins(holder.tv_equipment_category, BaseUtil.dip2px(activity, 11), 0, BaseUtil.dip2px(activity, 60), 0);
            BaseUtil.setMargins(holder.tv_date, BaseUtil.dip2px(activity, 44), 0, 0, 0);
            BaseUtil.setMargins(holder.tv_location, BaseUtil.dip2px(activity, 20), 0, 0, 0);
            BaseUtil.setMargins(holder.tv_demand_desc, BaseUtil.dip2px(activity, 5), 0, BaseUtil.dip2px(activity, 60), 0);
        } else {
            holder.tv_demand_num.setText(item.getTakeNum() + activity.getString(R.string.grabbing));
            BaseUtil.setMargins(holder.tv_equipment_category, BaseUtil.dip2px(activity, 21), 0, BaseUtil.dip2px(activity, 50), 0);
            BaseUtil.setMargins(holder.tv_date, BaseUtil.dip2px(activity, 8), 0, 0, 0);
            BaseUtil.setMargins(holder.tv_location, BaseUtil.dip2px(activity, 8), 0, 0, 0);
            BaseUtil.setMargins(holder.tv_demand_desc, BaseUtil.dip2px(activity, 21), 0, BaseUtil.dip2px(activity, 50), 0);
        }
        //8编辑按钮 1.待审核、已过期显示更多图标，点击弹出操作菜单
        //2.已发布显示关闭按钮 3.状态3、4显示删除按钮
        switch (item.getState()) {
            // State 1 hides the text button and shows the menu icon, whose popup offers edit and
            // close.
            case 1:
                holder.tv_demand_edite.setVisibility(View.GONE);
                holder.img_selected.setVisibility(View.VISIBLE);
                holder.img_selected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPupSelelctPub(holder.img_selected, item);
                    }
                });
                break;
            case 2:
                // holder.view is made visible only in this branch; no other branch of this switch
                // changes it.
                holder.view.setVisibility(View.VISIBLE);
                holder.tv_demand_edite.setVisibility(View.VISIBLE);
                holder.img_selected.setVisibility(View.GONE);
                holder.tv_demand_edite.setText(R.string.close);

                holder.tv_demand_edite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final MyDialog confirmDialog = new MyDialog(activity);
                        confirmDialog.setMessage(R.string.close_note_demand);
                        confirmDialog.setRightButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Operate code 1 is the same value every close action in this
                                // class sends; the delete branch below uses 2, the only other code
                                // here.
                                OperateDemandReq req = new OperateDemandReq();
                                req.setId(String.valueOf(item.getId()));
                                req.setOperate(1);
                                // The confirm dialog is closed only from onSuccess, after which
                                // the activity reloads the list for this adapter's index.
                                DemandDao.operateDemand(activity, false, req, new BaseCallBack<OperateDemandRes>() {

                                    @Override
                                    public void onSuccess(OperateDemandRes res) {
                                        confirmDialog.dismiss();
                                        activity.refreshFragmentData(postionIndex);
                                    }
                                });
                            }
                        });
                        confirmDialog.show();
                    }
                });
                break;
            // States 3 and 4 share one branch that offers delete in place of close.
            case 3:
            case 4:
                holder.tv_demand_edite.setVisibility(View.VISIBLE);
                holder.img_selected.setVisibility(View.GONE);
                holder.tv_demand_edite.setText(R.string.delete);
                holder.tv_demand_edite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final MyDialog confirmDialog = new MyDialog(activity);
                        confirmDialog.setMessage(R.string.confirm_delete);
                        confirmDialog.setRightButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OperateDemandReq req = new OperateDemandReq();
                                req.setId(String.valueOf(item.getId()));
                                req.setOperate(2);
                                DemandDao.operateDemand(activity, false, req, new BaseCallBack<OperateDemandRes>() {
                                    @Override
                                    public void onSuccess(OperateDemandRes res) {
                                        confirmDialog.dismiss();
                                        activity.refreshFragmentData(postionIndex);
                                    }
                                });
                            }
                        });
                        confirmDialog.show();

                    }
                });
                break;
            // State 5 shows the menu icon like state 1, but its popup offers extension and close.
            case 5:
                holder.tv_demand_edite.setVisibility(View.GONE);
                holder.img_selected.setVisibility(View.VISIBLE);
                holder.img_selected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPupExpired(holder.img_selected, item);
                    }
                });
                break;
        }
        // Index 0 hides the activity's bottom bar; indexes 1, 2, 4 and 5 show the row checkbox
        // only while activity.isPressed is true; index 3 and any other value leave the checkbox as
        // the layout or a recycled row had it.
        switch (postionIndex) {
            case 0:
                // This hides an activity-level view and runs once for every row bound, not once
                // per list.
                activity.ll_buttom.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                if (!activity.isPressed) {
                    holder.iv_goods_select.setVisibility(View.GONE);
                } else {
                    holder.iv_goods_select.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
            case 5:
                if (!activity.isPressed) {
                    holder.iv_goods_select.setVisibility(View.GONE);
                } else {
                    holder.iv_goods_select.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;

        }


        // Tapping the row body opens the web view: state 1 passes 11 and true, state 2 passes -1
        // and false, and every other state uses the shorter overload with only id and state.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getState() == 1) {
                    JumpUtil.jumpToWebView(activity, "MyDemand", 11, item.getId(), item.getState(),true);
                } else if (item.getState() == 2) {
                    JumpUtil.jumpToWebView(activity, "MyDemand", -1, item.getId(), item.getState(),false);
                } else {
                    JumpUtil.jumpToWebView(activity, "MyDemand", item.getId(), item.getState());
                }
            }
        });

        // The checkbox is read back from selectedStates on every bind, since a recycled view may
        // carry the selection of another position.
        holder.iv_goods_select.setSelected(selectedStates.get(position));
        // A fresh listener is set on each bind, so the captured position is always the row's
        // current one; the activity recounts and the bar buttons are recoloured after the stored
        // value changes.
        holder.iv_goods_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                selectedStates.put(position, v.isSelected()); // 刷新选中状态
                activity.refreshSelectedCount();
                gethaveIsSelected();
            }

        });
        // This sets the listener of the activity's shared select-all button and is repeated on
        // every getView call; each copy behaves the same, so the last one set is the one that
        // runs.
        activity.img_buttom_selelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new selected state is read back after toggling and drives the bar colours,
                // the checkmark icon and every row entry below.
                activity.img_buttom_selelet.setSelected(!activity.img_buttom_selelet.isSelected());
                if (!activity.img_buttom_selelet.isSelected()) {
                    activity.tv_goods_up.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_bg));
                    activity.tv_goods_out.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_bg));

                } else {
                    activity.tv_goods_up.setBackground(activity.getResources().getDrawable(R.drawable.shape_yellow_bg));
                    activity.tv_goods_out.setBackground(activity.getResources().getDrawable(R.drawable.shape_yellow_bg));
                }

                activity.img_buttom_selelet.setCompoundDrawablesWithIntrinsicBounds(activity.img_buttom_selelet.isSelected() ? R.mipmap.xunjiadan_xuanzhong_duigou
                        : R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);

                // Keys 0 to list.size() - 1 are overwritten, matching positions in the current
                // list: 25 rows set keys 0 to 24; keys beyond that are left untouched.
                for (int i = 0; i < list.size(); i++) {
                    selectedStates.put(i, activity.img_buttom_selelet.isSelected());
                }
                // Redrawing the rows makes each checkbox pick up its new value through the
                // setSelected call in getView.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }


    /**
     * Turns both bar buttons yellow when any stored entry is true and grey otherwise; an empty
     * selectedStates counts as nothing selected.
     */
    public void gethaveIsSelected() {
        boolean isSelect = false;
        // This reads every stored entry by index, whatever its key.
        for (int i = 0; i < selectedStates.size(); i++) {
            boolean b = selectedStates.valueAt(i);
            if (b == true) {
                isSelect = true;
            }

        }

        if (!isSelect) {
            activity.tv_goods_up.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_bg));
            activity.tv_goods_out.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_bg));
        } else {
            activity.tv_goods_up.setBackground(activity.getResources().getDrawable(R.drawable.shape_yellow_bg));
            activity.tv_goods_out.setBackground(activity.getResources().getDrawable(R.drawable.shape_yellow_bg));
        }

    }

    /**
     * 点击待审核后，弹出
     */
    private void showPupSelelctPub(View view, final DemandInfo info) {
        // The entry order fixes the switch below: position 0 is edit and position 1 is close.
        final String[] selector_pub_str = {activity.getString(R.string.edit), activity.getString(R.string.close)};
        // MyPopupWindow is built with these strings, yet its content view is replaced below by the
        // inflated pop_pup layout.
        final MyPopupWindow popupWindow = new MyPopupWindow(activity, null, selector_pub_str);
        View pop = LayoutInflater.from(activity).inflate(R.layout.pop_pup, null);
        pop.setBackgroundResource(R.drawable.shape_half_border_bottom_corners_xian); // 设置背景
        int width = activity.getResources().getDimensionPixelSize(R.dimen.length_90); // 获取宽度
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes input focus, so the Back key can dismiss it as well as an
        // outside tap.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true); // 点击外部可消失

        ListView selectLv = (ListView) pop.findViewById(R.id.listView);
        // Single choice mode lets the list mark the tapped entry; the action itself runs from the
        // item click listener.
        selectLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        selectLv.setAdapter(new PopupWindowItemAdapter(activity, selectLv, null, selector_pub_str));
        popupWindow.setContentView(pop);
        selectLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Edit opens the "SendDmand" page with the record's id and state, then
                        // closes the menu.
                        JumpUtil.jumpToWebView(activity, "SendDmand", 11, info.getId(), info.getState(),false);
                        popupWindow.dismiss();
                        break;
                    case 1:
                        // The dialog is shown and the popup dismissed at once; the dialog's
                        // listener captures only info and the dialog, so it keeps working after
                        // the menu is gone.
                        final MyDialog confirmDialog = new MyDialog(activity);
                        confirmDialog.setMessage(R.string.close_note_demand);
                        confirmDialog.setRightButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OperateDemandReq req = new OperateDemandReq();
                                req.setId(String.valueOf(info.getId()));
                                req.setOperate(1);
                                DemandDao.operateDemand(activity, false, req, new BaseCallBack<OperateDemandRes>() {
                                    @Override
                                    public void onSuccess(OperateDemandRes res) {
                                       // Here the refresh is requested before the dialog closes,
                                       // the reverse of the order used in getView's close branch.
                                       activity.refreshFragmentData(postionIndex);
                                        confirmDialog.dismiss();
                                    }
                                });
                            }
                        });
                        confirmDialog.show();
                        popupWindow.dismiss();
                        break;

                }
            }
        });
        // Drops the menu under the anchor icon with left edges aligned and a 10-pixel vertical
        // offset.
        popupWindow.showAsDropDown(view, 0, 10);
    }

    /**
     * 点击已过期后，弹出
     */
    private void showPupExpired(View view, final DemandInfo info) {
        // Entry order again fixes the switch: position 0 is extension and position 1 is close.
        final String[] selector_pub_str = {activity.getString(R.string.extension), activity.getString(R.string.close)};
        final MyPopupWindow popupWindow = new MyPopupWindow(activity, null, selector_pub_str);
        View pop = LayoutInflater.from(activity).inflate(R.layout.pop_pup, null);
        pop.setBackgroundResource(R.drawable.shape_half_border_bottom_corners_xian); // 设置背景
        int width = activity.getResources().getDimensionPixelSize(R.dimen.length_90); // 获取宽度
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true); // 点击外部可消失

        ListView selectLv = (ListView) pop.findViewById(R.id.listView);
        selectLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        selectLv.setAdapter(new PopupWindowItemAdapter(activity, selectLv, null, selector_pub_str));
        popupWindow.setContentView(pop);
        selectLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Calendar startDate = Calendar.getInstance();
                        Calendar endDate = Calendar.getInstance();
                        // Calendar months are zero-based, so 11 is December. The start is the
                        // current moment, which means an extension can only be picked from now up
                        // to the end of next year.
                        endDate.set(startDate.get(Calendar.YEAR) + 1, 11, 31);
                        // The chosen date is sent as the new end date; the empty pattern makes
                        // getDateStr use yyyy-MM-dd, so only the day is sent and the picked time
                        // of day is dropped.
                        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                OperateValidity req = new OperateValidity();
                                req.setId(String.valueOf(info.getId()));
                                req.setDemandEnd(getDateStr(date, ""));
                                // No dialog is involved in an extension, so success only triggers
                                // the reload.
                                DemandDao.operateValidity(activity, false, req, new BaseCallBack<OperateDemandRes>() {
                                    @Override
                                    public void onSuccess(OperateDemandRes res) {
                                        activity.refreshFragmentData(postionIndex);
                                    }
                                });
                            }
                        }).setRangDate(startDate, endDate).build();
                        // The picker is shown before the menu is dismissed; it is not tied to the
                        // popup, so it stays on screen.
                        pvTime.show();
                        popupWindow.dismiss();
                        break;
                    case 1:
                        final MyDialog confirmDialog = new MyDialog(activity);
                        confirmDialog.setMessage(R.string.close_note_demand);
                        confirmDialog.setRightButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OperateDemandReq req = new OperateDemandReq();
                                req.setId(String.valueOf(info.getId()));
                                req.setOperate(1);
                                DemandDao.operateDemand(activity, false, req, new BaseCallBack<OperateDemandRes>() {
                                    @Override
                                    public void onSuccess(OperateDemandRes res) {
                                        activity.refreshFragmentData(postionIndex);
                                        confirmDialog.dismiss();
                                    }
                                });
                            }
                        });
                        confirmDialog.show();
                        popupWindow.dismiss();
                        break;
                }
            }
        });
        popupWindow.showAsDropDown(view, 0, 10);
    }


    /**
     * 日期转字符串，格式为空时使用 yyyy-MM-dd
     */
    private static String getDateStr(Date date, String timePattern) {
        // A null or empty pattern falls back to yyyy-MM-dd, and any other string is used as given.
        String dateFormat = (timePattern == null || timePattern.isEmpty()) ?
                "yyyy-MM-dd" : timePattern;
        // A new formatter is built per call with the default locale and time zone, so no formatter
        // instance is shared between calls.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        return formatter.format(date);
    }


    /**
     * Fields are filled by x.view().inject from their ids; three ids appear twice, so tv_date,
     * tv_equipment_category and tv_location refer to the same views as tv_demand_brand,
     * tv_device_brand and tv_demand_location.
     */
    private class ViewHolder {
        @ViewInject(R.id.img_status)
        private ImageView img_demand_status;
        @ViewInject(R.id.tv_status)
        private TextView tv_demand_statue;
        @ViewInject(R.id.tv_equipment_category)
        private TextView tv_device_brand;
        @ViewInject(R.id.tv_location)
        private TextView tv_demand_location;
        @ViewInject(R.id.tv_date)
        private TextView tv_demand_brand;
        @ViewInject(R.id.tv_time)
        private TextView tv_demand_date;
        @ViewInject(R.id.tv_num)
        private TextView tv_demand_num;
        @ViewInject(R.id.tv_look)
        private TextView tv_demand_edite;
        @ViewInject(R.id.tv_need_desc)
        private TextView tv_demand_desc;
        @ViewInject(R.id.view)
        private View view;
        @ViewInject(R.id.ll)
        private LinearLayout ll;
        /**
         * The per-row checkbox whose visibility follows postionIndex and activity.isPressed and
         * whose state mirrors selectedStates.
         */
        @ViewInject(R.id.iv_goods_select)
        private ImageView iv_goods_select;
        /**
         * The menu icon used by states 1 and 5 as the popup anchor.
         */
        @ViewInject(R.id.img_selected)
        private ImageView img_selected;
        @ViewInject(R.id.tv_date)
        private TextView tv_date;
        @ViewInject(R.id.tv_equipment_category)
        private TextView tv_equipment_category;
        @ViewInject(R.id.tv_location)
        private TextView tv_location;


    }
}
