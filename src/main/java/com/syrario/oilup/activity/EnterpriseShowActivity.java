/*
 * Shows a grid of six fixed exhibitors and a paged banner of goods fetched from the server. init
 * builds the grid from two parallel resource arrays and opens the detail screen with the tapped
 * entry's name and index. loadData requests the goods; on success, dataMerge pairs them two per
 * page and initViewPager hands the pages to the banner. The banner turns pages automatically only
 * between onResume and onPause. Taps on either goods of a page come back through leftClick or
 * rightClick and open that goods' detail.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.goods.GoodsReq;
import com.syrario.appbk.api.supplydemand.GoodsListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.widget.MyGridView;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.EnterpriseShowAdapter;
import com.syrario.oilup.adapter.EnterpriseShowViewHolder;
import com.syrario.oilup.convenientbanner.ConvenientBanner;
import com.syrario.oilup.convenientbanner.holder.CBViewHolderCreator;
import com.syrario.oilup.dao.EnterpriseShow;
import com.syrario.oilup.dao.EnterpriseShowBannerModel;
import com.syrario.oilup.dao.GuestDao;
import com.syrario.oilup.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.layout_enterprise_show)
public class EnterpriseShowActivity extends BaseActivity implements EnterpriseShowViewHolder.CallBackClick {

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.enterprise_gridview)
    private MyGridView enterpriseGridview;
    @ViewInject(R.id.enterprise_banner)
    ConvenientBanner bannerViewPager;
    @ViewInject(R.id.scroll)
    ScrollView scrollView;
    /**
     * Grid items, built once in init, one per entry of imgBg.
     */
    private List<EnterpriseShow> enterpriseShowList;
    private EnterpriseShowAdapter enterpriseShowAdapter;
    /**
     * Rebuilt from scratch on every dataMerge call, so each successful load replaces all banner
     * pages.
     */
    private List<EnterpriseShowBannerModel> enterpriseShowBannerModelList;
    /**
     * imgBg and vendorText are read by the same index in init: entry i gets logo imgBg[i] and name
     * vendorText[i]. The loop runs over imgBg.length, so vendorText needs at least as many
     * entries.
     */
    private int[] imgBg = {
            R.mipmap.gh_logo,
            R.mipmap.sy_logo,
            R.mipmap.ty_logo,
            R.mipmap.ls_logo,
            R.mipmap.rg_logo,
            R.mipmap.sj_logo};
    private int[] vendorText = {
            R.string.guohai_logo,
            R.string.sy_logo,
            R.string.ty_logo,
            R.string.ls_logo,
            R.string.rj_logo,
            R.string.sj_logo
    };


    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void init() {
        tvTitle.setText(getResources().getString(R.string.online_exhibition));
        enterpriseShowList = new ArrayList<>();
        // Each entry's id is its index 0 to 5; the detail screen uses that number to choose its
        // tab set.
        for (int i = 0; i < imgBg.length; i++) {
            EnterpriseShow enterpriseShow = new EnterpriseShow();
            enterpriseShow.setId(i);
            enterpriseShow.setImg(imgBg[i]);
            enterpriseShow.setName(vendorText[i]);
            enterpriseShowList.add(enterpriseShow);
        }
        enterpriseShowAdapter = new EnterpriseShowAdapter(this, enterpriseShowList);
        enterpriseGridview.setAdapter(enterpriseShowAdapter);
        enterpriseGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EnterpriseShowActivity.this, EnterpriseShowDetailActivity.class);
                Bundle bundle = new Bundle();
                // The name is an int string resource id sent as text; the detail screen parses it
                // back and resolves it. For example, an id of 2131689600 travels as "2131689600".
                bundle.putString("enterprise_name", String.valueOf(enterpriseShowList.get(position).getName()));
                bundle.putString("enterprise_id", String.valueOf(enterpriseShowList.get(position).getId()));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        getUsedEquipment();
    }

    @Event({
            R.id.left_img,
           })
    private void click(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
            default:
                break;
        }
    }

    /*获取数据*/
    private void getUsedEquipment() {
        GoodsReq goodsReq = new GoodsReq();
        // The request carries no fields set here; results come back through the callback below.
        GuestDao.getUsedEquipment(this, false, goodsReq, new BaseCallBack<GoodsListRes>() {
            @Override
            public void onSuccess(GoodsListRes res) {
                dataMerge(res.getGoodsList());
                // Returns the scroll view to its top once the banner has been filled.
                scrollView.scrollTo(0,0);
            }
            public void onFailure(BaseActivity activity, String err) {
                super.onFailure(activity, err);
            }
        });
    }

    /**
     * Packs goods two per banner page: each odd i makes a page with left = list[i] and right =
     * list[i-1]. With [A,B,C] the odd size adds A, giving [A,B,C,A] and pages (B,A) and (A,C). An
     * empty list yields no pages.
     */
    public  void dataMerge(List<Goods> goodsList){
        List<Goods> goodsMergeList = new ArrayList<>();
        enterpriseShowBannerModelList = new ArrayList<>();
        if (goodsList.size()%2 != 0) {
            // goodsMergeList is the same list object as goodsList, so the add below also lengthens
            // the caller's list.
            goodsMergeList = goodsList;
            goodsMergeList.add(goodsList.get(0));
        }else {
            goodsMergeList = goodsList;
        }
        // i runs to size, and only odd i are used, so after the padding above the largest index
        // read is size-1.
        for (int i = 1; i <goodsMergeList.size()+1; i++) {
            if (i%2 == 1){
                EnterpriseShowBannerModel enterpriseShowBannerModel = new EnterpriseShowBannerModel();
                enterpriseShowBannerModel.setLeftGoods(goodsMergeList.get(i));
                enterpriseShowBannerModel.setRightGoods(goodsList.get(i-1));
                enterpriseShowBannerModelList.add(enterpriseShowBannerModel);
            }
        }
        initViewPager(enterpriseShowBannerModelList);

    }

    /**
     * 初始化viewpager
     */
    private void initViewPager(List<EnterpriseShowBannerModel> getGoodsList) {
        // The banner creates one EnterpriseShowViewHolder per page, built with this activity as
        // its click callback, and shows the indicator as gray and red dots.
        bannerViewPager.setPages(
                new CBViewHolderCreator<EnterpriseShowViewHolder>() {
                    @Override
                    public EnterpriseShowViewHolder createHolder() {
                        return getEnterprise();
                    }
                }, getGoodsList)
                .setPageIndicator(new int[]{R.mipmap.banner_gray, R.mipmap.banner_red})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }


    private EnterpriseShowViewHolder getEnterprise() {
        return new EnterpriseShowViewHolder(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开启轮播
        bannerViewPager.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerViewPager.stopTurning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void leftClick(Goods goods) {
        JumpUtil.jumpToGoodsInfo(this, goods);

    }

    @Override
    public void rightClick(Goods goods) {
        JumpUtil.jumpToGoodsInfo(this, goods);
    }
}
