/*
 * Runs a right-side filter panel that edits a goods list request passed in as the "OBJ" extra and
 * returns it as the activity result. initTitle copies the intent extras into fields. loadData
 * reads those fields and issues three list queries, for countries, brands and categories; their
 * callbacks refill the shared lists, pre-check entries whose ids are already in the request, and
 * decide whether a show-all toggle appears. On OK, selectIntentData joins the checked ids with
 * commas, writes prices and date stamps into the same request, and finishes with RESULT_OK. Reset
 * and a category picked on the classification screen both rewind the toggles with collapseLists
 * and call loadData again, and receive_req is the one object every path reads and changes.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.syrario.appbk.api.supplydemand.Brand;
import com.syrario.appbk.api.supplydemand.BrandListRes;
import com.syrario.appbk.api.supplydemand.Category;
import com.syrario.appbk.api.supplydemand.CategorySearch;
import com.syrario.appbk.api.supplydemand.CategorySearchListRes;
import com.syrario.appbk.api.supplydemand.CountrySearchListRes;
import com.syrario.appbk.api.supplydemand.GoodsListReq;
import com.syrario.appbk.api.supplydemand.OpenCountry;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.widget.MyGridView;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.CategoryAdapter;
import com.syrario.oilup.adapter.FilterBrandAdapter;
import com.syrario.oilup.adapter.FilterCountryAdapter;
import com.syrario.oilup.dao.BrandSerachListReq;
import com.syrario.oilup.dao.CategorySearchListReq;
import com.syrario.oilup.dao.CountrySearchListReq;
import com.syrario.oilup.dao.LoginDao;
import com.syrario.oilup.dao.SupplyDemandDao;
import com.syrario.oilup.widget.DoubleDatePickerDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * xUtils inflates this layout and binds every field marked ViewInject, and it routes clicks on the
 * ids listed in the Event annotation to click.
 */
@ContentView(R.layout.goods_filter)
public class GoodsFilterActivity extends BaseActivity
{

    /**
     * Free-text price bounds; selectIntentData parses a non-empty value with Double.parseDouble,
     * and an empty field means no bound, so the request gets null.
     */
    @ViewInject(R.id.et_min_price)
    private EditText et_min_price;
    @ViewInject(R.id.et_max_price)
    private EditText et_max_price;
    /**
     * Production date bounds, held as year-month-day text joined by hyphens; setData splits this
     * text to seed the picker and BaseUtil.dateToStamp turns it into the request's stamp.
     */
    @ViewInject(R.id.et_min_years)
    private TextView et_min_years;
    @ViewInject(R.id.et_max_years)
    private TextView et_max_years;
    /**
     * Empty-state labels, shown by the list callbacks when the query returns no rows and hidden
     * again by reset and after a new category is chosen.
     */
    @ViewInject(R.id.tv_empty_brand)
    private TextView tv_empty_brand;
    @ViewInject(R.id.tv_empty_country)
    private TextView tv_empty_country;
    /**
     * All three grids are put in multiple-choice mode in init, and a checked position is an index
     * into openCountries, brandList or classificationList respectively.
     */
    @ViewInject(R.id.country_gridview)
    private MyGridView country_gridview;
    @ViewInject(R.id.brand_gridview)
    private MyGridView brand_gridview;
    @ViewInject(R.id.classification)
    private TextView classification;
    @ViewInject(R.id.classification_gridview)
    private MyGridView classification_gridview;
    /**
     * Show-all/collapse toggles, visible only when their list has more than six entries; their
     * text and icon follow the matching flag.
     */
    @ViewInject(R.id.tv_classification_show_collapse)
    private TextView tv_classification_show_collapse;
    @ViewInject(R.id.tv_classification_brand)
    private TextView tv_classification_brand;
    @ViewInject(R.id.tv_brand)
    private TextView tv_brand;
    @ViewInject(R.id.tv_brand_show_collapse)
    private TextView tv_brand_show_collapse;
    @ViewInject(R.id.tv_country_show_collapse)
    private TextView tv_country_show_collapse;
    /**
     * Adapters are rebuilt on every loadData call, each wrapping the list field that its callback
     * clears and refills in place.
     */
    private FilterBrandAdapter brandAdapter;
    private FilterCountryAdapter countryAdapter;
    private CategoryAdapter categoryAdapter;

    /**
     * These lists are never replaced, only cleared and refilled, so an adapter built over them
     * shows whatever the latest callback put there.
     */
    private List<Brand> brandList = new ArrayList<>();
    private List<OpenCountry> openCountries = new ArrayList<>();
    private List<CategorySearch> classificationList = new ArrayList<>();

    //点击更多时的标志
    private boolean isCountry;
    /**
     * Each flag is passed to its adapter's setShowAllOr; true goes with the all_show text and
     * sx_zhankai icon, false with all_collapse and sx_shouqi, and collapseLists sets all three
     * back to false.
     */
    private boolean isBrand;
    //来自选择分类的标志
    public static final int TO_CLASSIFICATION = 1;

    /**
     * Base category taken from the "OBJ_LIST" request; it scopes the country, brand and category
     * queries and is restored into receive_req by reset or when OK finds no category checked.
     */
    private Long oldCategoryId;
    /**
     * Read from the "PHONE" extra; when present it is sent to the classification screen as "NAME",
     * and reset copies it into str_category.
     */
    private String oldCategory;
    /**
     * Search keyword from the "TITLE" extra; the category query uses it directly, while the
     * country and brand queries use the copy kept in oldInputTitle.
     */
    private String mInputTitle;
    private String oldInputTitle;
    /**
     * From the "TARGET_USER_NAME" extra; when it equals "home_left_classification", OK leaves the
     * request's category id as it is instead of reading the category grid.
     */
    private String mHomeLeftClassifiction;

    /**
     * Position string passed to and from the classification screen and sent back as "POSITION" on
     * OK.
     */
    private String mCategoryPosition;
    /**
     * The request being edited; every selection is written into this same object, which is
     * returned as "OBJ".
     */
    private GoodsListReq receive_req;

    /**
     * Last checked-position map read from the category grid on item click; reset sets it to null.
     */
    private SparseBooleanArray isSelectItem;
    /**
     * Comma-terminated ids of the checked categories, for example "12,15,", rebuilt on every
     * category click and returned as "STATE"; the category pre-check runs only when this is
     * non-empty.
     */
    private String selectItemBrandId="";
    private String str_category;
    /**
     * From the "FIRST" extra; when it is "first", the category callback skips re-checking entries.
     */
    private String mFirst;
    /**
     * From the "flag" extra; "DemandHall" sends state 1 instead of 0 in the country and category
     * queries and hides the brand section and its empty labels.
     */
    private String intentFlag;
    private boolean isCategory;
    /**
     * Seed for the date picker; month is zero-based like Calendar.MONTH, so setData subtracts one
     * from the typed month.
     */
    private int year;
    private int month;
    private int day;
    private String moldCategoryPosition;
    private long categoryId_old;
    /**
     * Category returned by the classification screen in onActivityResult.
     */
    private Category category;
    /**
     * The ParseException comes from the date parsing in selectIntentData and propagates out of the
     * click handler.
     */
    @Event({R.id.et_min_years,R.id.et_max_years,R.id.classification,R.id.tv_classification_show_collapse,
            R.id.tv_brand_show_collapse,R.id.tv_country_show_collapse,R.id.btn_reset,R.id.btn_ok})
    private void click(View v) throws ParseException
    {
        switch (v.getId())
        {
            case R.id.et_min_years:
                // Argument 1 edits the minimum date field and 2 the maximum; setData uses the same
                // number in its picker callback.
                setData(1);
                break;
            case R.id.et_max_years:
                setData(2);
                break;
            case R.id.classification:
                Intent classificationIntent = new Intent(this, ClassificationActivity.class);
                // The saved category name takes priority over the keyword, and POSITION is only
                // sent with one of them; OBJ is always sent, and the reply arrives in
                // onActivityResult under TO_CLASSIFICATION.
                if (oldCategory!=null){
                    classificationIntent.putExtra("NAME",oldCategory);
                    classificationIntent.putExtra("POSITION",mCategoryPosition);
                }else if (mInputTitle!=null) {
                    classificationIntent.putExtra("TITLE", mInputTitle);
                    classificationIntent.putExtra("POSITION",mCategoryPosition);
                }
                classificationIntent.putExtra("OBJ", receive_req);
                startActivityForResult(classificationIntent,TO_CLASSIFICATION);
                overridePendingTransition(R.anim.in_righttoleft, R.anim.out_lefttoright);
                break;
            case R.id.tv_classification_show_collapse:
                // Flip first, then hand the new value to the adapter and redraw; the label then
                // matches the flag. The same flip pattern is repeated for countries and brands
                // below.
                isCategory = !isCategory;
                categoryAdapter.setShowAllOr(isCategory);
                categoryAdapter.notifyDataSetChanged();
                if (isCategory){
                    tv_classification_show_collapse.setText(getResources().getString(R.string.all_show));
                    tv_classification_show_collapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx_zhankai, 0);
                }else{
                    tv_classification_show_collapse.setText(getResources().getString(R.string.all_collapse));
                    tv_classification_show_collapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx_shouqi, 0);
                }
                break;
            case R.id.tv_country_show_collapse:
                isCountry = !isCountry;
                countryAdapter.setShowAllOr(isCountry);
                countryAdapter.notifyDataSetChanged();
                if (isCountry){
                    tv_country_show_collapse.setText(getResources().getString(R.string.all_show));
                    tv_country_show_collapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx_zhankai, 0);
                }else{
                    tv_country_show_collapse.setText(getResources().getString(R.string.all_collapse));
                    tv_country_show_collapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx_shouqi, 0);
                }
                break;
            case R.id.tv_brand_show_collapse:
                isBrand = !isBrand;
                brandAdapter.setShowAllOr(isBrand);
                brandAdapter.notifyDataSetChanged();
                if (isBrand){
                    tv_brand_show_collapse.setText(getResources().getString(R.string.all_show));
                    tv_brand_show_collapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx_zhankai, 0);
                }else{
                    tv_brand_show_collapse.setText(getResources().getString(R.string.all_collapse));
                    tv_brand_show_collapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx_shouqi, 0);
                }
                break;
            case R.id.btn_reset:
                // Reset clears prices and dates and sets the hint texts of the two date fields.
                tv_empty_brand.setVisibility(View.GONE);
                tv_empty_country.setVisibility(View.GONE);
                et_min_price.setText("");
                et_max_price.setText("");
                et_min_years.setHint(R.string.ed_min_price);
                et_max_years.setHint(R.string.ed_max_price);
                et_min_years.setText("");
                et_max_years.setText("");
                et_min_years.setHint(R.string.ed_min_years);
                et_max_years.setHint(R.string.ed_max_years);
                // Clearing these makes the next OK send an empty "STATE", which also turns off
                // category pre-checking on a later open.
                isSelectItem= null;
                selectItemBrandId="";
                // The flags go back to false before loadData, so a reload toggles them from the
                // same starting value no matter how often the user expanded or collapsed.
                collapseLists();
                // clearChoices drops the grid's checked positions; notifyDataSetChanged makes the
                // cells redraw without their selected look.
                brand_gridview.clearChoices();
                if (brandAdapter!=null){
                    brandAdapter.notifyDataSetChanged();
                }
                country_gridview.clearChoices();
                if (countryAdapter!=null){
                    countryAdapter.notifyDataSetChanged();
                }
                classification_gridview.clearChoices();
                if (categoryAdapter!=null){
                    categoryAdapter.notifyDataSetChanged();
                }
                // The request goes back to the base category with no country or brand, so the
                // reload below has no ids to pre-check in those two grids.
                receive_req.setCategoryId(oldCategoryId);
                receive_req.setCountryId(null);
                receive_req.setBrandId(null);
                str_category = oldCategory;
                mCategoryPosition = moldCategoryPosition;
                loadData();
                break;
            case R.id.btn_ok:
               selectIntentData();
                break;
        }

    }

    /**
     * Turns the on-screen choices into request fields and returns the request. For each grid it
     * walks the checked-position map and joins the ids of true entries with commas; for example,
     * countries checked at positions 0 and 2 with ids 5 and 9 give "5,9". An empty join becomes
     * null, which means no filter. A bad price or date range keeps the panel open.
     */
    private void selectIntentData() throws ParseException {
        Intent intent_back_goods = new Intent();
        // The map keeps unchecked positions as false entries, which is why each loop tests valueAt
        // before using keyAt.
        SparseBooleanArray country_checked = country_gridview.getCheckedItemPositions();
        if (country_checked != null && country_checked.size() > 0)
        {
            String countryId = "";
            for (int i = 0; i < country_checked.size(); i++) {
                if (country_checked.valueAt(i)) {
                    int index = country_checked.keyAt(i);
                    if (index==-1){
                        //点击重置状态下全不选，得到的index是-1，不能用
                    }else {
                        countryId = countryId + openCountries.get(index).getCountryId() + ",";
                    }
                }
            }

            // Drop the trailing comma left by the loop; if nothing was checked the string is empty
            // and the country filter is cleared.
            if (countryId.endsWith(",")) {
                countryId = countryId.substring(0, countryId.length() - 1);
            }
            receive_req.setCountryId(countryId.isEmpty() ? null : countryId);
        }else{
            receive_req.setCountryId(null);
        }
        // Brands follow the same join as countries, using the brand's string id.
        SparseBooleanArray brand_checked = brand_gridview.getCheckedItemPositions();
        if (brand_checked != null && brand_checked.size() > 0) {
            String brandId = "";
            for (int i = 0; i < brand_checked.size(); i++) {
                if (brand_checked.valueAt(i)) {
                    int key = brand_checked.keyAt(i);
                    brandId = brandId + brandList.get(key).getId() + ",";
                }
            }
            if (brandId.endsWith(",")) {
                brandId = brandId.substring(0, brandId.length() - 1);
            }
            receive_req.setBrandId(brandId.isEmpty() ? null : brandId);
        }else{
            receive_req.setBrandId(null);
        }
        if (!"home_left_classification".equals(mHomeLeftClassifiction)){
            SparseBooleanArray category_checked = classification_gridview.getCheckedItemPositions();
            // When no category is checked, the request falls back to the base category from
            // "OBJ_LIST".
            if (category_checked != null && category_checked.size() > 0) {
                String brandId = "";
                for (int i = 0; i < category_checked.size(); i++) {
                    if (category_checked.valueAt(i)) {
                        int key = category_checked.keyAt(i);
                        brandId = brandId + classificationList.get(key).getCategoryId() + ",";
                    }
                }
                if (brandId.endsWith(",")) {
                    brandId = brandId.substring(0, brandId.length() - 1);
                }
                if (brandId != null && !brandId.isEmpty()) {
                    // The request holds a single category, so the first checked id is used.
                    receive_req.setCategoryId(Long.parseLong(brandId.split(",")[0]));
                } else {
                    receive_req.setCategoryId(oldCategoryId);
                }
            } else {
                receive_req.setCategoryId(oldCategoryId);
            }
        }
        // Both prices are written into the request before the range check below, so an inverted
        // range still leaves them set.
        String str_min_price = et_min_price.getText().toString();
        if (TextUtils.isEmpty(str_min_price))
            receive_req.setMinPrice(null);
        else
            receive_req.setMinPrice(Double.parseDouble(str_min_price));
        String str_max_price = et_max_price.getText().toString();
        if (TextUtils.isEmpty(str_max_price))
            receive_req.setMaxPrice(null);
        else
            receive_req.setMaxPrice(Double.parseDouble(str_max_price));
        // Example: min "50" and max "20" give 20 - 50 = -30, below zero, so the method returns
        // before the dates are read and no result is set.
        if (!TextUtils.isEmpty(str_min_price) && !TextUtils.isEmpty(str_max_price)) {
            if (Double.parseDouble(str_max_price) - Double.parseDouble(str_min_price) < 0) {
                return;
            }
        }

        // Dates are converted to stamps with BaseUtil.dateToStamp, whose text format is the one
        // the picker writes; an empty field clears the bound.
        String str_min_years = et_min_years.getText().toString();
        if (TextUtils.isEmpty(str_min_years))
            receive_req.setMinProduceDate(null);
        else {
            receive_req.setMinProduceDate(BaseUtil.dateToStamp(str_min_years));
        }
        String str_max_years = et_max_years.getText().toString();
        if (TextUtils.isEmpty(str_max_years))
            receive_req.setMaxProduceDate(null);
        else {
            receive_req.setMaxProduceDate(BaseUtil.dateToStamp(str_max_years));
        }
        // The date range is checked only when both ends are set; a maximum earlier than the
        // minimum shows data_error and keeps the panel open, while an equal or later maximum
        // returns the result.
        if ((!TextUtils.isEmpty(str_min_years)) && (!TextUtils.isEmpty(str_max_years))) {
            if ((BaseUtil.dateToStamp(str_max_years) - BaseUtil.dateToStamp(str_min_years) < 0)) {
                showToast(R.string.data_error);

            } else {
                // FIRST is always returned as an empty string, not "first", and STATE carries the
                // comma-terminated category ids collected on clicks.
                intent_back_goods.putExtra("OBJ", receive_req);
                intent_back_goods.putExtra("POSITION", mCategoryPosition);
                intent_back_goods.putExtra("STATE",selectItemBrandId);
                intent_back_goods.putExtra("FIRST","");
                // The result must be set before finish so the caller receives it in its own
                // onActivityResult.
                setResult(RESULT_OK, intent_back_goods);
                finish();
            }
        } else {
            intent_back_goods.putExtra("OBJ", receive_req);
            intent_back_goods.putExtra("POSITION", mCategoryPosition);
            intent_back_goods.putExtra("STATE",selectItemBrandId);
            intent_back_goods.putExtra("FIRST","");
            setResult(RESULT_OK, intent_back_goods);
            finish();
        }
    }

    /**
     * Loads all intent extras into fields before any list is queried and fills the date fields
     * from the request's stamps. "OBJ" is required, since receive_req is read without a null
     * check. The null return means no title text is supplied.
     */
    @Override
    protected String initTitle() {
        Intent intent = getIntent();
        receive_req = (GoodsListReq) intent.getSerializableExtra("OBJ");
        mInputTitle = intent.getStringExtra("TITLE");
        str_category = intent.getStringExtra("NAME");
        mCategoryPosition = intent.getStringExtra("POSITION");
        intentFlag = intent.getStringExtra("flag");
        //左侧分类标签
        mHomeLeftClassifiction = intent.getStringExtra("TARGET_USER_NAME");
        selectItemBrandId = intent.getStringExtra("STATE");
        mFirst = intent.getStringExtra("FIRST");
        GoodsListReq oldCategoryIdReq = (GoodsListReq) intent.getSerializableExtra("OBJ_LIST");
        oldCategory = intent.getStringExtra("PHONE");
        oldInputTitle = mInputTitle;
        // Without "OBJ_LIST" the base category stays null, and the queries in loadData then run
        // without it.
        if (oldCategoryIdReq!=null){
            oldCategoryId = oldCategoryIdReq.getCategoryId();
            // A missing category id in the current request is stored as 0.
            categoryId_old = receive_req.getCategoryId()==null?0:receive_req.getCategoryId();

        }
        if (receive_req.getMinProduceDate() != null) {
            // Stamps are converted back to text so a reopened panel shows the dates chosen last
            // time.
            et_min_years.setText(BaseUtil.stampToDate(receive_req.getMinProduceDate() + ""));
        }
        if (receive_req.getMaxProduceDate() != null) {
            et_max_years.setText(BaseUtil.stampToDate(receive_req.getMaxProduceDate() + ""));
        }

        // 供需大厅
        if (!TextUtils.isEmpty(intentFlag)&&intentFlag.equals("DemandHall")){
            // The demand-hall view shows no brand section and no category toggle.
            tv_classification_show_collapse.setVisibility(View.GONE);
            tv_brand.setVisibility(View.GONE);
            brand_gridview.setVisibility(View.GONE);
            tv_brand_show_collapse.setVisibility(View.GONE);
        }

        return null;
    }

    /**
     * Sizes the window as a panel at the right edge, at 85% of screen width and full height; for
     * example, a 1080-pixel-wide screen gives 918 pixels. A touch outside the window finishes the
     * activity.
     */
    @Override
    protected void init()
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (BaseUtil.getScreenWidth(this) * 0.85);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.RIGHT;
        this.getWindow().setAttributes(lp);
        setFinishOnTouchOutside(true);
        // Multiple-choice mode lets the grids track several checked positions, which
        // selectIntentData reads back.
        brand_gridview.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        country_gridview.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        classification_gridview.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

    }

    /**
     * Issues the country, brand and category queries, builds their adapters, and wires click
     * redraws. Each callback clears and refills its list, checks the rows whose ids appear in
     * receive_req, and shows the show-all toggle when more than six rows came back. Country and
     * brand queries filter by oldInputTitle and oldCategoryId; the category query uses mInputTitle
     * or oldCategoryId.
     */
    @Override
    protected void loadData() {
        CountrySearchListReq listReq = new CountrySearchListReq();
        listReq.setKeyword(oldInputTitle);
        if (oldCategoryId!=null){
            listReq.setCategoryId(oldCategoryId);
        }

        // Country results are scoped by the same sort and user as the goods request being edited.
        listReq.setSort(receive_req.getSort());
        listReq.setUserMainId(receive_req.getUserMainId());

        if (!TextUtils.isEmpty(intentFlag)&&intentFlag.equals("DemandHall")){
            listReq.setState(1);
        }else {
            listReq.setState(0);
        }
        // A stored country id string such as "3,7" is split and compared with each loaded country,
        // so the rows with ids 3 and 7 come back checked.
        LoginDao.countrySearchList(this, listReq, new BaseCallBack<CountrySearchListRes>() {
            @Override
            public void onSuccess(CountrySearchListRes res) {
                openCountries.clear();
                openCountries.addAll(res.getCountry());

                if (openCountries == null || openCountries.isEmpty()) {
                    tv_empty_country.setVisibility(View.VISIBLE);
                } else {
                    tv_empty_country.setVisibility(View.GONE);
                    if (receive_req != null) {
                        if (receive_req.getCountryId()!= null) {
                            String cIdStr = receive_req.getCountryId();
                            if (!TextUtils.isEmpty(cIdStr)) {
                                String selectedCountryId[] = cIdStr.split(",");
                                for (int i = 0;i<selectedCountryId.length;i++){
                                    for (int k=0;k<openCountries.size();k++){
                                        boolean flag = openCountries.get(k).getCountryId() == Long.parseLong(selectedCountryId[i]);
                                        if (flag) {
                                            country_gridview.setItemChecked(k, true);
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                // Seven or more countries show the toggle and flip the flag; six or fewer hide it
                // and leave the flag as it was.
                if (res.getCountry().size()>6){
                    tv_country_show_collapse.setVisibility(View.VISIBLE);
                    isCountry = !isCountry;
                    countryAdapter.setShowAllOr(isCountry);
                }else{
                    tv_country_show_collapse.setVisibility(View.GONE);
                }
                countryAdapter.notifyDataSetChanged();
            }
        });
        // The adapter wraps openCountries itself, so the refill in the callback above shows
        // through it after notifyDataSetChanged.
        countryAdapter = new FilterCountryAdapter(this, country_gridview, openCountries);
        country_gridview.setAdapter(countryAdapter);
        // Brands use the current request's category unless a base category exists, which then
        // takes precedence.
        BrandSerachListReq brandListReq = new BrandSerachListReq();
        brandListReq.setCategoryId(receive_req.getCategoryId());
        if (oldCategoryId !=null){
            brandListReq.setCategoryId(oldCategoryId);
        }
        brandListReq.setKeyword(oldInputTitle);
        brandListReq.setUserMainId(receive_req.getUserMainId());
        SupplyDemandDao.brandList(this, brandListReq, new BaseCallBack<BrandListRes>() {
            @Override
            public void onSuccess(BrandListRes res) {
                brandList.clear();
                brandList.addAll(res.getBrandList());
                // The demand-hall view hides the brand section, so its empty label stays hidden
                // there.
                if (brandList == null || brandList.size()==0) {
                    if (!TextUtils.isEmpty(intentFlag)&&intentFlag.equals("DemandHall"))
                        tv_empty_brand.setVisibility(View.GONE);
                    else
                        tv_empty_brand.setVisibility(View.VISIBLE);
                } else {
                    tv_empty_brand.setVisibility(View.GONE);
                    if (receive_req != null) {
                        if (receive_req.getBrandId() != null) {
                            String brandId = receive_req.getBrandId();
                            if (!TextUtils.isEmpty(brandId)) {
                                String[] selectedBrandId = brandId.split(",");
                                for (int i=0;i< selectedBrandId.length;i++){
                                    for (int k=0;k<brandList.size();k++){
                                        // Brand ids are compared as strings, each entry of the
                                        // split list against each loaded brand.
                                        boolean flag = brandList.get(k).getId().equals(selectedBrandId[i]);
                                        if (flag) {
                                            brand_gridview.setItemChecked(k, true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // In the demand-hall view the brand toggle stays hidden whatever the count;
                // otherwise more than six brands show it.
                if (!TextUtils.isEmpty(intentFlag)&&intentFlag.equals("DemandHall"))
                    tv_brand_show_collapse.setVisibility(View.GONE);
                else{
                    if (res.getBrandList().size()>6){
                        tv_brand_show_collapse.setVisibility(View.VISIBLE);
                        isBrand = !isBrand;
                        brandAdapter.setShowAllOr(isBrand);
                    }else{
                        tv_brand_show_collapse.setVisibility(View.GONE);
                    }
                }
                brandAdapter.notifyDataSetChanged();
            }
        });
        brandAdapter = new FilterBrandAdapter(this, brand_gridview, brandList);
        brand_gridview.setAdapter(brandAdapter);

        // Every branch below ends the same way: a non-empty mInputTitle becomes the keyword, and
        // otherwise the base category id is sent.
        CategorySearchListReq categorySearchListReq = new CategorySearchListReq();
        categorySearchListReq.setUserMainId(receive_req.getUserMainId());
        if (mInputTitle != null && !mInputTitle.isEmpty()) {
            categorySearchListReq.setKeyword(mInputTitle);
        } else {
            if (!TextUtils.isEmpty(intentFlag)&&intentFlag.equals("DemandHall")){
                if (mInputTitle != null && !mInputTitle.isEmpty()){
                    categorySearchListReq.setKeyword(mInputTitle);
                }else
                    categorySearchListReq.setCategoryId(oldCategoryId);
            }else
                categorySearchListReq.setCategoryId(oldCategoryId);
        }
        if (!TextUtils.isEmpty(intentFlag)&&intentFlag.equals("DemandHall")){
            categorySearchListReq.setState(1);
        }else {
            categorySearchListReq.setState(0);
        }
        // The request's single category id is turned into text and split, so there is one id to
        // match. Matching rows are checked only when FIRST was not "first" and the incoming STATE
        // is non-empty, and both branches of the home-left test apply these same two conditions.
        LoginDao.categorySearchList(this, categorySearchListReq, new BaseCallBack<CategorySearchListRes>() {
            @Override
            public void onSuccess(CategorySearchListRes res) {
                classificationList.clear();
                classificationList.addAll(res.getCategoryList());
                if (classificationList == null || classificationList.size() <= 0) {
                    if (!TextUtils.isEmpty(intentFlag)&&intentFlag.equals("DemandHall"))
                        tv_classification_brand.setVisibility(View.GONE);
                    else
                        tv_classification_brand.setVisibility(View.VISIBLE);
                } else {
                    tv_classification_brand.setVisibility(View.GONE);
                    if (receive_req != null) {
                        if (receive_req.getCategoryId()!= null) {
                            String brandId = receive_req.getCategoryId()+"";
                            if (!TextUtils.isEmpty(brandId)) {
                                String[] selectedBrandId = brandId.split(",");
                                for (int i=0;i< selectedBrandId.length;i++){
                                    for (int k = 0; k<classificationList.size();k++){
                                        if ("home_left_classification".equals(mHomeLeftClassifiction)){
                                            if (!("first".equals(mFirst))){
                                            if (selectItemBrandId!=null&&!"".equals(selectItemBrandId)){
                                                boolean flag = classificationList.get(k).getCategoryId().equals(selectedBrandId[i]);
                                                if (flag) {
                                                    classification_gridview.setItemChecked(k, true);
                                                }
                                            }
                                            }
                                        }else {
                                            if (!("first".equals(mFirst))){
                                                if (selectItemBrandId!=null&&!"".equals(selectItemBrandId)){
                                                    boolean flag = classificationList.get(k).getCategoryId().equals(selectedBrandId[i]);
                                                    if (flag) {
                                                        classification_gridview.setItemChecked(k, true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // More than six categories show the toggle and flip isCategory; six or fewer hide
                // it.
                if (res.getCategoryList().size()>6){
                    tv_classification_show_collapse.setVisibility(View.VISIBLE);
                    isCategory = !isCategory;
                    categoryAdapter.setShowAllOr(isCategory);
                }else{
                    tv_classification_show_collapse.setVisibility(View.GONE);
                }
                // The adapter is told whether exactly one category was returned.
                if (classificationList.size()==1){
                    categoryAdapter.setAbsSingle(true);
                }else{
                    categoryAdapter.setAbsSingle(false);
                }
                categoryAdapter.notifyDataSetChanged();
            }
        });
        categoryAdapter = new CategoryAdapter(this,classification_gridview,classificationList);
        classification_gridview.setAdapter(categoryAdapter);
        // In multiple-choice mode the grid updates its own checked state on click; the redraw lets
        // the adapter show the new state.
        brand_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                brandAdapter.notifyDataSetChanged();
            }
        });
        country_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                countryAdapter.notifyDataSetChanged();
            }
        });
        classification_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the "STATE" string from the checked categories. Each checked entry
                // appends its id and a comma, and unchecked entries are skipped. The result is
                // later sent back as "STATE" and gates re-checking on the next open.
                if ("home_left_classification".equals(mHomeLeftClassifiction)){
                    isSelectItem = classification_gridview.getCheckedItemPositions();
                    selectItemBrandId = "";
                    if (isSelectItem != null && isSelectItem.size() > 0) {
                        for (int i = 0; i < isSelectItem.size(); i++) {
                            if (isSelectItem.valueAt(i)) {
                                int key = isSelectItem.keyAt(i);
                                selectItemBrandId =selectItemBrandId+ classificationList.get(key).getCategoryId() + ",";
                                Log.e("点击输出选中的id",selectItemBrandId);
                            }else{
                                Log.e("点击输出选中的id",selectItemBrandId);
                            }
                        }
                    }
                }else{
                    isSelectItem = classification_gridview.getCheckedItemPositions();
                    selectItemBrandId = "";
                    if (isSelectItem != null && isSelectItem.size() > 0) {
                        for (int i = 0; i < isSelectItem.size(); i++) {
                            if (isSelectItem.valueAt(i)) {
                                int key = isSelectItem.keyAt(i);
                                selectItemBrandId =selectItemBrandId+ classificationList.get(key).getCategoryId() + ",";
                                Log.e("点击输出选中的id",selectItemBrandId);
                            }else{
                                Log.e("点击输出选中的id",selectItemBrandId);
                            }
                        }
                    }
                }
                categoryAdapter.notifyDataSetChanged();

            }
        });
    }


    /*设置日期*/
    private void setData(final int id) {
        // Seeds the picker from the chosen field: its hyphen-separated text is split into year,
        // month and day, with one taken off the month for the zero-based picker, and an empty
        // field seeds today from Calendar.
        String max_str_et = et_max_years.getText().toString();
        String min_str_et = et_min_years.getText().toString();
        if (id == 1) {
            if (!TextUtils.isEmpty(min_str_et)){
                String[] split = min_str_et.split("-");
                year = Integer.parseInt(split[0]);
                month = Integer.parseInt(split[1])-1;
                day = Integer.parseInt(split[2]);
            }else {
                Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
            }
        } else if (id == 2) {
            if (!TextUtils.isEmpty(max_str_et)){
                String[] split = max_str_et.split("-");
                year = Integer.parseInt(split[0]);
                month = Integer.parseInt(split[1])-1;
                day = Integer.parseInt(split[2]);
            }else{
                Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
            }
        }
        // onDateSet writes the picked date back as year-month-day with the month raised by one and
        // no zero padding, into the same field that was tapped, using the id captured here.
        DoubleDatePickerDialog doubleDatePickerDialog = new DoubleDatePickerDialog(GoodsFilterActivity.this, 3, new DoubleDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth) {
                String textString = String.format("%d-%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth);
                if (id == 1) {
                    et_min_years.setText(textString);
                } else if (id == 2) {
                    et_max_years.setText(textString);
                }
            }
        }, year, month, day, true);
        doubleDatePickerDialog.show();
    }
    /**
     * Folds the country, brand and category lists back to their first rows, with the show-all
     * labels and icons.
     */
    private void collapseLists() {
        // Only the flags and toggle labels are reset; the adapters get the new flag values when
        // loadData's callbacks run, so callers follow this with loadData.
        isBrand = false;
        isCountry = false;
        isCategory = false;
        tv_country_show_collapse.setText(getResources().getString(R.string.all_show));
        tv_country_show_collapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx_zhankai, 0);
        tv_brand_show_collapse.setText(getResources().getString(R.string.all_show));
        tv_brand_show_collapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx_zhankai, 0);
        tv_classification_show_collapse.setText(getResources().getString(R.string.all_show));
        tv_classification_show_collapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx_zhankai, 0);
    }

    /**
     * Handles the classification screen's reply. On RESULT_OK it stores the chosen category and
     * its position in the request, then reloads every list for that category. Other results change
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case TO_CLASSIFICATION:
                    // A null intent still reloads, with the previous category id left in the
                    // request.
                    if (data!=null){
                        category = (Category) data.getSerializableExtra("OBJ");
                        mCategoryPosition = data.getStringExtra("POSITION");
                        // The new id changes what the brand query uses when no base category
                        // exists, and which category row the callback checks again.
                        receive_req.setCategoryId(category.getId());
                    }
                    tv_empty_brand.setVisibility(View.GONE);
                    tv_empty_country.setVisibility(View.GONE);
                    collapseLists();
                    loadData();
                    break;
            }
        }
    }

}
