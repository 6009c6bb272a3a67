/*
 * Shows the details of one goods item whose id arrives as a string argument. init sends a
 * GetGoodsInfoReq, and its success callback stores the reply, fills the text views and status
 * tags, and loads the banner from the image URLs. Only then does it request the category's display
 * parameters, because that request reads the stored reply. The parameter reply is joined by id
 * with the item's own parameters into showParmList, which is shown in a ListView inside a
 * ScrollView. Every per-item field comes from the first entry of the reply's equipment list.
 */
package com.syrario.oilup.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syrario.appbk.api.supplydemand.GetGoodsInfoReq;
import com.syrario.appbk.api.supplydemand.GetShowParmReq;
import com.syrario.appbk.api.supplydemand.GetShowParmRes;
import com.syrario.appbk.api.supplydemand.ShowParm;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.activity.BaseFragment;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.GoodsDetailActivity;
import com.syrario.oilup.adapter.GoodsDetailParametersAdapter;
import com.syrario.oilup.adapter.GoodsDetailViewholder;
import com.syrario.oilup.convenientbanner.ConvenientBanner;
import com.syrario.oilup.convenientbanner.holder.CBViewHolderCreator;
import com.syrario.oilup.dao.GetGoodsInfoRecommendMyRes;
import com.syrario.oilup.dao.SupplyDemandDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_goods_detail)
public class GoodsDetailFragment extends BaseFragment {

    @ViewInject(R.id.goods_detail_banner)
    private ConvenientBanner goods_detail_banner;

    @ViewInject(R.id.tv_goods_detail_type)
    private TextView tv_goods_detail_type;

    @ViewInject(R.id.tv_goods_detail_status)
    private TextView tv_goods_detail_status;

    @ViewInject(R.id.tv_goods_detail_name)
    private TextView tv_goods_detail_name;

    @ViewInject(R.id.tv_goods_detail_release_time)
    private TextView tv_goods_detail_release_time;

    @ViewInject(R.id.tv_goods_detail_location)
    private TextView tv_goods_detail_location;

    @ViewInject(R.id.tv_goods_detail_ID)
    private TextView tv_goods_detail_ID;

    @ViewInject(R.id.tv_goods_detail_content)
    private TextView tv_goods_detail_content;

    @ViewInject(R.id.tv_goods_detail_number)
    private TextView tv_goods_detail_number;

    @ViewInject(R.id.tv_goods_detail_brand)
    private TextView tv_goods_detail_brand;

    @ViewInject(R.id.lv_goods_detail_device_parameters)
    private ListView lv_goods_detail_device_parameters;

    @ViewInject(R.id.goods_detail_scrollview)
    private ScrollView goods_detail_scrollview;

    @ViewInject(R.id.ll_goods_detail_device)
    private LinearLayout ll_goods_detail_device;

    /**
     * Goods id as text; it is parsed to a long when the request is built.
     */
    private String goodsId;
    GoodsDetailActivity mActivity;
    /**
     * Assigned by the first request's success callback and read by initView and
     * getGoodsInfoParameters, so both must run after that assignment.
     */
    private GetGoodsInfoRecommendMyRes getGoodsInfoRecommendRes;
    private GoodsDetailParametersAdapter goodsDetailParametersAdapter;
    /**
     * Rows for the parameter ListView, appended to by the id join in getGoodsInfoParameters and
     * handed to the adapter.
     */
    private List<ShowParm> showParmList = new ArrayList<>();

    public static GoodsDetailFragment newInstance(String getGoodsId) {

        Bundle args = new Bundle();
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        args.putString("ID", getGoodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        // Requires creation through newInstance. The id must be numeric text, or Long.parseLong
        // throws NumberFormatException when the request is built.
        goodsId = getArguments().getString("ID");
        // The host must be GoodsDetailActivity or this cast throws ClassCastException.
        mActivity = (GoodsDetailActivity) activity;

        // Data is requested here rather than in loadData, which is empty; the request carries type
        // 1.
        getGoodInfoRecommendReq(goodsId, 1);
        // Keeps the ListView from taking focus, which would make the enclosing ScrollView jump
        // down to it.
        lv_goods_detail_device_parameters.setFocusable(false);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Fetches the goods info and drives the rest of the screen from the reply; on failure only the
     * base handler runs and the views stay as laid out.
     */
    private void getGoodInfoRecommendReq(String id, int type) {
        GetGoodsInfoReq getGoodsInfoReq = new GetGoodsInfoReq();
        getGoodsInfoReq.setId(Long.parseLong(id));
        getGoodsInfoReq.setType(type);
        SupplyDemandDao.getGoodInfoRecommend(mActivity, getGoodsInfoReq, new BaseCallBack<GetGoodsInfoRecommendMyRes>() {
            @Override
            public void onSuccess(GetGoodsInfoRecommendMyRes res) {
                // Stored before the calls below because initView and getGoodsInfoParameters read
                // this field rather than res.
                getGoodsInfoRecommendRes = res;
                initView();
                // Only the first equipment entry's images feed the banner; the reply must hold at
                // least one entry, or get(0) throws.
                initViewPager(getGoodsInfoRecommendRes.getEquipmentList().get(0).getImageUrls());
                // Runs last because the parameter request needs the category id from the stored
                // reply.
                getGoodsInfoParameters();
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
            }
        });
    }

    /**
     * Requests the display parameters for the first equipment entry's category, then keeps only
     * those the item itself carries.
     */
    private void getGoodsInfoParameters() {
        GetShowParmReq getShowParmReq = new GetShowParmReq();
        getShowParmReq.setCategoryId(getGoodsInfoRecommendRes.getEquipmentList().get(0).getCategoryId());
        getShowParmReq.setType(1);
        SupplyDemandDao.getGoodInfoShowParm(mActivity, getShowParmReq, new BaseCallBack<GetShowParmRes>() {
            @Override
            public void onSuccess(GetShowParmRes res) {
                // An empty parameter list leaves the device section and list at their layout
                // visibility.
                if (res.getParmList().size() > 0) {
                    ll_goods_detail_device.setVisibility(View.VISIBLE);
                    lv_goods_detail_device_parameters.setVisibility(View.VISIBLE);
                    int parametersSize = getGoodsInfoRecommendRes.getEquipmentList().get(0).getParmer().getParameters().size();
                    // Joins the item's parameters to the category's by equal id, in the item's
                    // order. Example: item parameters A=5 and B=7 with category entries B and C
                    // give one row, B, whose unit is 7. An item parameter with no category match
                    // is dropped.
                    for (int i = 0; i < parametersSize; i++) {
                        for (int j = 0; j < res.getParmList().size(); j++) {
                            String getGoodsInfoRecommendResGoodsId = getGoodsInfoRecommendRes.getEquipmentList().get(0).getParmer().getParameters().get(i).getId();
                            String goodsId = res.getParmList().get(j).getId();
                            if (getGoodsInfoRecommendResGoodsId.equals(goodsId)) {
                                ShowParm showParm = new ShowParm();
                                showParm.setId(res.getParmList().get(j).getId());
                                showParm.setName(res.getParmList().get(j).getName());
                                showParm.setNameEn(res.getParmList().get(j).getNameEn());
                                showParm.setNameZh(res.getParmList().get(j).getNameZh());
                                showParm.setParam_values(res.getParmList().get(j).getParam_values());
                                showParm.setSort(res.getParmList().get(j).getSort());
                                // The unit field holds the item's own value for this parameter,
                                // not anything from the category list.
                                showParm.setUnit(getGoodsInfoRecommendRes.getEquipmentList().get(0).getParmer().getParameters().get(i).getValue());
                                showParmList.add(showParm);
                            }
                        }

                    }
                    // A new adapter is built over showParmList each time a reply with parameters
                    // arrives.
                    goodsDetailParametersAdapter = new GoodsDetailParametersAdapter(getContext(), showParmList);
                    lv_goods_detail_device_parameters.setAdapter(goodsDetailParametersAdapter);
                    // Returns the ScrollView to the top after the list has grown below the header
                    // content.
                    goods_detail_scrollview.smoothScrollTo(0,0);
                }
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
            }
        });

    }

    /**
     * Copies text from the first equipment entry and the top-level reply into the views, then
     * styles the two tag views by numeric codes.
     */
    private void initView() {
        tv_goods_detail_name.setText(getGoodsInfoRecommendRes.getEquipmentList().get(0).getName());
        tv_goods_detail_number.setText(String.valueOf(getGoodsInfoRecommendRes.getEquipmentList().get(0).getCount()));
        tv_goods_detail_brand.setText(getGoodsInfoRecommendRes.getEquipmentList().get(0).getBrandName());
        tv_goods_detail_content.setText(getGoodsInfoRecommendRes.getEquipmentList().get(0).getDescrition());
        tv_goods_detail_ID.setText(getGoodsInfoRecommendRes.getGoodscode());
        tv_goods_detail_release_time.setText(getGoodsInfoRecommendRes.getSubmitTime());
        tv_goods_detail_location.setText(getGoodsInfoRecommendRes.getAreaInfo());

        // tranType 1, 2 and 3 pick entries 1 to 3 of goods_type with blue, red and violet styling.
        // Any other value leaves the status view as laid out, and entry 0 is never used here.
        String[] tradeType = getResources().getStringArray(R.array.goods_type);
        if (1 == getGoodsInfoRecommendRes.getEquipmentList().get(0).getTranType()) {
            tv_goods_detail_status.setText(tradeType[1]);
            tv_goods_detail_status.setTextColor(getResources().getColor(R.color.blue_389EFD));
            tv_goods_detail_status.setBackground(getResources().getDrawable(R.drawable.shape_border_blue));
        } else if (2 == getGoodsInfoRecommendRes.getEquipmentList().get(0).getTranType()) {
            tv_goods_detail_status.setText(tradeType[2]);
            tv_goods_detail_status.setTextColor(getResources().getColor(R.color.text_ff43));
            tv_goods_detail_status.setBackground(getResources().getDrawable(R.drawable.shape_border_red));
        } else if (3 == getGoodsInfoRecommendRes.getEquipmentList().get(0).getTranType()) {
            tv_goods_detail_status.setText(tradeType[3]);
            tv_goods_detail_status.setTextColor(getResources().getColor(R.color.violet));
            tv_goods_detail_status.setBackground(getResources().getDrawable(R.drawable.shape_border_violet));
        }

        // propertiesType 1 and 2 pick entries 1 and 2 of goods_properties_type, in white text on
        // green or yellow. Other values leave the type view unchanged.
        String[] propertiesType = getResources().getStringArray(R.array.goods_properties_type);
        if (1 == getGoodsInfoRecommendRes.getEquipmentList().get(0).getPropertiesType()) {
            tv_goods_detail_type.setText(propertiesType[1]);
            tv_goods_detail_type.setTextColor(getResources().getColor(R.color.vk_white));
            tv_goods_detail_type.setBackground(getResources().getDrawable(R.drawable.shape_green_fill_bg));
        } else if (2 == getGoodsInfoRecommendRes.getEquipmentList().get(0).getPropertiesType()) {
            tv_goods_detail_type.setText(propertiesType[2]);
            tv_goods_detail_type.setTextColor(getResources().getColor(R.color.vk_white));
            tv_goods_detail_type.setBackground(getResources().getDrawable(R.drawable.shape_yellow_bg));
        }
    }

    /**
     * Hands the URL list to the banner with a holder creator that makes a new
     * GoodsDetailViewholder each time, plus a two-image indicator centred horizontally.
     */
    private void initViewPager(List<String> getGoodsList) {
        goods_detail_banner.setPages(new CBViewHolderCreator<GoodsDetailViewholder>() {
            @Override
            public GoodsDetailViewholder createHolder() {
                return getEnterprise();
            }
        }, getGoodsList).setPageIndicator(new int[]{
                R.mipmap.banner_gray, R.mipmap.banner_red}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    private GoodsDetailViewholder getEnterprise() {
        return new GoodsDetailViewholder();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts automatic turning with an interval argument of 5000 on every resume; onPause
        // stops it, so the two calls must stay paired.
        goods_detail_banner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止翻页
        goods_detail_banner.stopTurning();
    }

}
