package com.syrario.oilup;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.syrario.appbk.api.Goods;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.activity.GoodsDetailActivity;
import com.syrario.oilup.activity.GoodsInfoActivity;
import com.syrario.oilup.activity.GoodsListActivity;
import com.syrario.oilup.activity.LoginActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.util.JumpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A goods' detail from the home grid, collecting it, and adding it to the cart from its H5 page. */
public class GoodsDetailTest extends AppTest {

    private Accounts.User user;
    private GoodsListActivity home;

    @Before
    public void home() throws Exception {
        SystemPreferences.save("OilUpKEY_IS_AGREE", true);
        user = server.accounts.add("buyer" + System.nanoTime(), "pw");
        SystemPreferences.save("Authorization", server.accounts.signIn(user));
        SystemPreferences.save("OilUpIS_LOGIN", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = startTab(main, 0);
        waitFor(() -> GoodsTest.goodsShown(home) == 4);
    }

    @Test
    public void goodsOpensItsDetailAndIsCollected() throws Exception {
        RecyclerView rv = ((PullToRefreshRecyclerView) home.findViewById(R.id.recycler_goods)).getRefreshableView();
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_base_goods).performClick();
        GoodsDetailActivity detail = startNext(home);
        waitFor(() -> texts(detail).contains("1600 hp"));
        assertTrue(texts(detail).contains("Mud pump F-1600"));
        assertTrue(texts(detail).contains("Honghua"));

        detail.findViewById(R.id.tv_goods_detail_to_collect).performClick();
        waitFor(() -> server.goods.collected.contains(user.userId + ":0:101"));
    }

    @Test
    public void addToCartFromTheGoodsPage() throws Exception {
        Goods goods = new Goods();
        goods.setGoodsId("102");
        JumpUtil.jumpToGoodsInfo(home, goods);
        GoodsInfoActivity info = startNext(home);
        info.findViewById(R.id.btn_add_cart).performClick();
        waitFor(() -> info.getString(R.string.success_add_cart).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(user.userId, server.goods.cart.get(0).userId);
        ShadowToast.reset();
        Thread.sleep(310); // xUtils drops an @Event click within 300 ms of the last one
        info.findViewById(R.id.btn_add_cart).performClick();
        waitFor(() -> server.goods.cart.get(0).goods.path("goodsCount").asInt() == 2);
        assertEquals(1, server.goods.cart.size());
    }

    @Test
    public void goodsNoLongerOnSaleIsRefused() throws Exception {
        Goods goods = new Goods();
        goods.setGoodsId("999");
        JumpUtil.jumpToGoodsInfo(home, goods);
        GoodsInfoActivity info = startNext(home);
        info.findViewById(R.id.btn_add_cart).performClick();
        waitFor(() -> "Goods not found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.goods.cart.stream().noneMatch(r -> r.userId == user.userId));
    }

    @Test
    public void signedOutAddToCartAsksForLogin() {
        SystemPreferences.save("OilUpIS_LOGIN", false);
        Goods goods = new Goods();
        goods.setGoodsId("101");
        JumpUtil.jumpToGoodsInfo(home, goods);
        GoodsInfoActivity info = startNext(home);
        info.findViewById(R.id.btn_add_cart).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
