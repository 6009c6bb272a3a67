package com.syrario.oilup;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.syrario.appbk.api.Goods;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.activity.CartActivity;
import com.syrario.oilup.activity.FastPublishDemandActivity;
import com.syrario.oilup.activity.GoodsDetailActivity;
import com.syrario.oilup.activity.GoodsInfoActivity;
import com.syrario.oilup.activity.GoodsListActivity;
import com.syrario.oilup.activity.LeaveMesAndCallBackActivity;
import com.syrario.oilup.activity.LoginActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.PDFViewActivitry;
import com.syrario.oilup.activity.WebViewFragment;
import com.syrario.oilup.bean.ShareEntity;
import com.syrario.oilup.util.JumpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;

import com.sun.net.httpserver.HttpServer;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A goods' detail from the home grid, collecting it, and adding it to the cart from its H5 page. */
public class GoodsDetailTest extends AppTest {

    /**
     * Set by home() before each test; its userId is the key the server uses for cart and
     * collection rows.
     */
    private Accounts.User user;
    private GoodsListActivity home;

    @Before
    public void home() throws Exception {
        SystemPreferences.save("OilUpKEY_IS_AGREE", true);
        // The nanoTime suffix gives each test its own account, so cart rows from one test never
        // match another test's user.
        user = signIn("buyer" + System.nanoTime());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = startTab(main, 0);
        // Four goods on the home grid means the first page has loaded.
        waitFor(() -> GoodsTest.goodsShown(home) == 4);
    }

    @Test
    public void goodsOpensItsDetailAndIsCollected() throws Exception {
        RecyclerView rv = ((PullToRefreshRecyclerView) home.findViewById(R.id.recycler_goods)).getRefreshableView();
        // Adapter position 1 holds goods 101, Mud pump F-1600.
        click(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_base_goods));
        GoodsDetailActivity detail = startNext(home);
        waitFor(() -> texts(detail).contains("1600 hp"));
        assertTrue(texts(detail).contains("Mud pump F-1600"));
        assertTrue(texts(detail).contains("Honghua"));
        ((ViewPager) detail.findViewById(R.id.goods_detail_vp)).setCurrentItem(1);
        waitFor(() -> texts(detail).contains("Mud pump liner"));
        assertTrue(texts(detail).contains("x40"));
        ListView recommended = ((PullToRefreshListView) detail.findViewById(R.id.lv_mine_recommend)).getRefreshableView();
        // The adapter position is offset by the header count so that the first recommended row is
        // built.
        View recommendedRow = recommended.getAdapter().getView(recommended.getHeaderViewsCount(), null, recommended).findViewById(R.id.ll_goods_detail_recommend);
        assertNotNull(find(recommendedRow, TextView.class, "Mud pump liner")); // the tappable area holds the row
        recommendedRow.performClick();
        GoodsDetailActivity liner = startNext(detail);
        // The recommended liner opens in its own detail screen with its own spec text.
        waitFor(() -> texts(liner).contains("Ceramic liner, 6.5in."));
        assertTrue(texts(liner).contains("New")); // its condition, from the catalogue

        click(detail.findViewById(R.id.tv_goods_detail_to_collect));
        // Collection rows are recorded as userId:0:goodsId, so 101 appears only after the collect
        // tap has reached the server.
        waitFor(() -> server.goods.collected.contains(user.userId + ":0:101"));

        // The bar: service leaves a quick demand, cart opens the cart, ask price leaves a message on these goods.
        click(detail.findViewById(R.id.tv_to_custom_server));
        assertEquals(FastPublishDemandActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail.findViewById(R.id.tv_to_cart));
        assertEquals(CartActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail.findViewById(R.id.btn_ask_price));
        LeaveMesAndCallBackActivity ask = startNext(detail);
        ((TextView) ask.findViewById(R.id.ed_content)).setText("Price for two?");
        ((TextView) ask.findViewById(R.id.ed_phone)).setText("13912345678");
        click(ask.findViewById(R.id.tv_sub));
        // Submitting with both a message and a phone number closes the ask-price screen.
        waitFor(ask::isFinishing);

        // Sharing takes the goods' first image, which the stand-in serves.
        click(detail.getTitleBar().findViewById(R.id.right_tv));
        // The share screen receives a ShareEntity under the "OBJ" extra.
        ShareEntity shared = (ShareEntity) shadowOf(detail).getNextStartedActivity().getSerializableExtra("OBJ");
        // The image URL is built on the server's base URL, so the test can fetch it below.
        assertEquals(server.baseUrl + "/guest/file/goods-101.png", shared.getImgUrl());
        try (InputStream in = new URL(shared.getImgUrl()).openStream()) {
            assertEquals(0x89, in.read()); // a PNG
        }
    }

    /** A link that carries only the goods id opens the same detail. */
    @Test
    public void goodsLinkOpensItsDetail() throws Exception {
        // The URI carries only goodsId=101, and the detail still loads the same specs as the grid
        // tap.
        GoodsDetailActivity detail = start(new Intent(home, GoodsDetailActivity.class).setData(Uri.parse("oilup://goods?goodsId=101")));
        waitFor(() -> texts(detail).contains("1600 hp"));
    }

    @Test
    public void addToCartFromTheGoodsPage() throws Exception {
        Goods goods = new Goods();
        goods.setGoodsId("102");
        JumpUtil.jumpToGoodsInfo(home, goods);
        GoodsInfoActivity info = startNext(home);
        // Add to cart needs the signed-in user set by home().
        click(info.findViewById(R.id.btn_add_cart));
        waitFor(() -> info.getString(R.string.success_add_cart).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(user.userId, server.goods.cart.get(0).userId);
        click(info.findViewById(R.id.btn_add_cart));
        // A second add for the same goods raises goodsCount to 2 rather than adding a second row,
        // as the size check below confirms.
        waitFor(() -> server.goods.cart.get(0).goods.path("goodsCount").asInt() == 2);
        assertEquals(1, server.goods.cart.size());
    }

    /** The H5 page hands the goods to the bridge, then the user collects it and opens its PDF file. */
    @Test
    public void goodsPageBridgeFillsTheGoodsAndOpensItsFile() throws Exception {
        Goods goods = new Goods();
        goods.setGoodsId("103");
        JumpUtil.jumpToGoodsInfo(home, goods);
        GoodsInfoActivity info = startNext(home);
        WebViewFragment page = (WebViewFragment) info.getSupportFragmentManager().findFragmentById(R.id.fl_goods_info);
        // The bridge object is the JavaScript interface registered on the page's WebView under the
        // name "demand".
        WebViewFragment.DemandInterface bridge = (WebViewFragment.DemandInterface)
                shadowOf(page.mWebView).getJavascriptInterface("demand");
        // The JSON passes isCollect 0 for goods 103; the bottom bar waited on next becomes visible
        // only after this call.
        bridge.onGoods("{\"goodsId\":\"103\",\"title\":\"Blowout preventer 13-5/8\",\"isCollect\":0}");
        waitFor(() -> info.findViewById(R.id.layout_bottom_goods_info).getVisibility() == View.VISIBLE);
        click(info.findViewById(R.id.tv_to_collect));
        waitFor(() -> server.goods.collected.contains(user.userId + ":0:103"));

        // The file host (a CDN, not the app's server) is played by a small local server.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/", ex -> {
            // Paths ending in .pdf get a small PDF body. Every other path gets HTML, also with
            // status 200, so the non-PDF case fails on its content and not on its status.
            byte[] body = (ex.getRequestURI().getPath().endsWith(".pdf")
                    ? "%PDF-1.4\n1 0 obj <</Type /Page>> endobj\n" : "<html>not found</html>").getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        files.start();
        String host = "http://127.0.0.1:" + files.getAddress().getPort();
        try {
            bridge.openFile("BOP manual", host + "/bop.pdf");
            // Runs pending main-looper work, so the start triggered by openFile is recorded before
            // startNext looks for it.
            ShadowLooper.idleMainLooper();
            PDFViewActivitry pdf = startNext(info);
            // The loading dialog closes once the download has finished.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // A good PDF must not leave the load-error toast behind.
            assertFalse(pdf.getString(R.string.error_load_pdf).equals(ShadowToast.getTextOfLatestToast()));

            bridge.openFile("BOP manual", host + "/bop.html");
            ShadowLooper.idleMainLooper();
            PDFViewActivitry notPdf = startNext(info);
            // The HTML body is not a PDF, so the viewer shows the load-error toast.
            waitFor(() -> notPdf.getString(R.string.error_load_pdf).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The finally block stops the file server even when an assertion fails, so its port is
            // not left open.
            files.stop(0);
        }
    }

    @Test
    public void goodsNoLongerOnSaleIsRefused() throws Exception {
        Goods goods = new Goods();
        goods.setGoodsId("999");
        JumpUtil.jumpToGoodsInfo(home, goods);
        GoodsInfoActivity info = startNext(home);
        click(info.findViewById(R.id.btn_add_cart));
        waitFor(() -> "Goods not found".equals(ShadowToast.getTextOfLatestToast()));
        // Goods 999 is not on sale, so the refused add must leave no cart row for this user.
        assertTrue(server.goods.cart.stream().noneMatch(r -> r.userId == user.userId));
    }

    @Test
    public void signedOutAddToCartAsksForLogin() throws Exception {
        // Clearing the login flag after home() signed in makes the add-to-cart tap go to
        // LoginActivity.
        SystemPreferences.save("OilUpIS_LOGIN", false);
        Goods goods = new Goods();
        goods.setGoodsId("101");
        JumpUtil.jumpToGoodsInfo(home, goods);
        GoodsInfoActivity info = startNext(home);
        click(info.findViewById(R.id.btn_add_cart));
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
