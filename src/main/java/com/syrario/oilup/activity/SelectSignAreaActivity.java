package com.syrario.oilup.activity;

/**
 * 销售合伙人表单的地区选择：与 SelectAreaActivity 同一页面（AreaType 亦同），返回 STR
 */
public class SelectSignAreaActivity extends SelectAreaActivity {
}
