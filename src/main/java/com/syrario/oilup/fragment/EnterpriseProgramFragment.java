/*
 * Shows a fixed block of formatted Chinese text describing platform services. init turns the HTML
 * held in rjText into styled text with Html.fromHtml and places it in the injected TextView. The
 * text lives in a string field rather than a resource, so changing the content means editing
 * rjText. Nothing is fetched from the network, so loadData is left empty.
 */
package com.syrario.oilup.fragment;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.syrario.base.activity.BaseFragment;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_enterprise_program)
public class EnterpriseProgramFragment extends BaseFragment {
    /**
     * Filled by xUtils injection from the layout named in ContentView; init reads it, so injection
     * must happen before init runs.
     */
    @ViewInject(R.id.tv_enterprise_program_text)
    TextView tvEnterprise;
    /**
     * Kept as HTML and converted by Html.fromHtml in init, so any edits must use markup that
     * converter handles. The &nbsp; paragraphs act as blank spacers between sections.
     */
    String rjText = "</p>\n" +
            "    <strong><span style=\"font-size:12px\">互联网+共享油气设备产业平台服务</span></strong>\n" +
            "<p>\n" +
            "    <span style=\"font-size:10px\">打造全球闲置油气智能设备数据平台-OILUP，平台拥有17000名注册用户，囊括全球40000套闲置设备，互联网社区及共享平台，解决用户寻源与行业信息匹配障碍。平台可实现全球闲置设备租售大数据实时监控、产品信息系统化管理、商机信息精准推送，为客户提供一站式综合解决方案和一体化专业服务，实现需求快速匹配、设备快速变现。</span>\n" +
            "<p>\n" +
            "    <span style=\"font-size:10px\">&nbsp;</span>\n" +
            "<p>\n" +
            "    <strong><span style=\"font-size:12px\">物联共享综合服务与信息化集成管理</span></strong>\n" +
            "<p>\n" +
            "    <span style=\"font-size:10px\">设备动态实时定位监控、设备情况及时反馈、大幅提升客户使用效率、为用户减少大量设备检修成本。通过平台化管理快速释放、反馈供需信息，共享社区减少客户一半采购时间，降低用户产品营销成本。</span>\n" +
            "<p>\n" +
            "    <span style=\"font-size:10px\">&nbsp;</span>\n" +
            "<p>\n" +
            "    <strong><span style=\"font-size:12px\">全球服务网络与供应链集成服务</span></strong>\n" +
            "<p>\n" +
            "    <span style=\"font-size:10px\">全球营销网络与联盟合作：35个海外分子公司，33个地区服务中心；通过终端服务平台形成挂靠服务、仓储服务、翻新改造服务，提供现货为客户节省交货时间，本地化仓储为用户大幅节省保养、折旧费用。供应链集成服务：已开通海外第三方服务平台15家，为客户提供全方位本地化服务保障； 48家第三方设备认证机。</span>\n" +
            "<p>\n" +
            "    <span style=\"font-size:10px\">&nbsp;</span>\n" +
            "<p>\n" +
            "    <strong><span style=\"font-size:12px\">全生命周期质量与运维管理服务</span></strong>\n" +
            "<p>\n" +
            "    <span style=\"font-size:10px\">一体化质量管理、一体化项目管理、一体化运维检测升级：本地化第三方资源认证，为客户承诺FOB半年质保、为用户提供三方担保，50余年项目管理经验与模式全方位管控项目风险。</span>\n" +
            "<p>\n" +
            "    <span style=\"font-size:10px\">&nbsp;</span>\n" +
            "<p>\n" +
            "    <strong><span style=\"font-size:12px\">精准快速寻源匹配服务</span></strong>\n" +
            "<p>\n" +
            "    <span style=\"font-size:10px\">全球寻源合伙人：12000名寻源合伙人遍布全球80国家，帮助客户精准寻源，72小时完成匹配，与项目合伙人共享项目提成。 </span>\n" +
            "<p>\n" +
            "    <span style=\"font-size:10px\">全球闲置设备资源数据库：囊括全球40000套闲置设备，已备案闲置设备价值超百亿美元，累计交易1.5亿美元。 </span>\n" +
            "<p>\n" +
            "    <span style=\"font-size:10px\">OILUP</span><span style=\"font-size:10px\">互联网社区及共享平台：解决用户寻源与行业信息匹配障碍。</span>\n" +
            "<p>\n" +
            "    <br/>\n" +
            "</p>";

    /**
     * Attaches an empty Bundle so getArguments returns non-null, like the other factory methods in
     * this package.
     */
    public static EnterpriseProgramFragment newInstance() {
        Bundle args = new Bundle();
        EnterpriseProgramFragment fragment = new EnterpriseProgramFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        // The string is parsed again each time init runs; strong tags come out bold and br tags as
        // line breaks in the resulting text.
        tvEnterprise.setText(Html.fromHtml(rjText));
    }

    /**
     * Nothing to load, since the whole content is built into the class.
     */
    @Override
    protected void loadData() {

    }
}
