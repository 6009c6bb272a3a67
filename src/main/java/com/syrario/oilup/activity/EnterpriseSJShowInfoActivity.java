/*
 * Shows the bundled asset sj.pdf starting at its first page, with vertical scrolling, annotation
 * rendering on and a 10 dp gap between pages, under a fixed title.
 */
package com.syrario.oilup.activity;

import com.github.barteksc.pdfviewer.PDFView;
import com.syrario.base.activity.BaseActivity;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_enterprise_info_sj_pdf)
public class EnterpriseSJShowInfoActivity extends BaseActivity {

    @ViewInject(R.id.sjpdfView)
    PDFView sjpdfView;

    @Override
    protected String initTitle() {
        return "示例企业";
    }

    @Override
    protected void init() {
        sjpdfView.fromAsset("sj.pdf")
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .swipeHorizontal(false)
                .spacing(10)
                .load();
    }

    @Override
    protected void loadData() {

    }
}
