/*
 * Shows the profile of one of six enterprises, chosen by an integer position passed in through the
 * fragment's arguments. newInstance stores that position in a Bundle, and init reads it back to
 * pick a matching banner image from imgArr and an HTML text block, which Html.fromHtml renders
 * into the text view. The layout and views are bound through xUtils annotations. Only position 5
 * reveals an extra link, and onClick turns a tap on it into a launch of
 * EnterpriseSJShowInfoActivity.
 */
package com.syrario.oilup.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.base.activity.BaseFragment;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.EnterpriseSJShowInfoActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_enterprise_info)
public class EnterpriseShowInfoFragment extends BaseFragment {
    /**
     * Position read from the arguments in init, kept for the fragment's lifetime; expected range
     * is 0 to 5.
     */
    private int fragmentType;
    @ViewInject(R.id.iv_enterprise)
    ImageView ivEnterPrise;
    @ViewInject(R.id.tv_enterprise_text)
    TextView tvEnterPriseText;
    /**
     * Link view whose visibility is changed only for position 5; for every other position it keeps
     * whatever visibility the layout gives it.
     */
    @ViewInject(R.id.tv_show_pdf)
    TextView tv_show_pdf;

    /**
     * Six banner images indexed by position, so index i must stay aligned with the switch case i
     * in init. Reordering or inserting an entry shifts which image appears beside which text.
     */
    private int[] imgArr = new int[]{
            R.mipmap.gh_js, R.mipmap.sy_js, R.mipmap.ty_js, R.mipmap.ls_js, R.mipmap.rg_js, R.mipmap.sj_js};

    /**
     * Each of the following strings is an HTML fragment of paragraphs handed to Html.fromHtml. The
     * whitespace and paragraph tags inside them control only how the text flows on screen.
     */
    String ghText = "<p style=\"text-indent:28px\">\t\t\t\t"
            + "华远示例集团是由国务院国资委牵头，7家中央企业共同出资组建的专业化资产管理公司，旨在落实党中央、国务院关于供给侧改革的重要部署，优化资源配置，整合处置中央海工装备制造企业海工产品，是中央企业存量海工装备资产的统一处置主体。"
            + "</p>\n \n"
            + "<p style=\"text-indent:28px\">\n\t\t\t\t"
            + "华远把握近期政策性资产管理公司定位，夯实华远公司发展根基，巩固发展华远公司经营管理水平，矢志不渝，奋发进取，努力打造成为市场化运营、专业化运作、国际化经营的资产管理平台，建设成为国内规模最大、专业突出、业绩优良、客户信赖、员工自豪、股东满意的国际知名的海工资产管理公司。"
            + "</p>\n \n"
            + "<p style=\"text-indent:28px\">\n\t\t\t\t"
            + "华远公司将坚持“集中划转、集中管理、集中改装、集中处置”的海工装备资产整合方针，提升资产运营效率，实现处置效益最大化，为海洋油气资源开发提供充足优质装备；落实深化供给侧结构性改革及推动制造业高质量发展要求，促进我国海工产业优化升级。";

    String syText = "<p style=\"text-indent:28px\">\n\t\t\t\t"
            + "自1994年成立以来，东岳机械以年均50%以上速度增长，已经发展为中国最大、全球第五的工程机械制造商，也是全球最大的混凝土机械制造商。2013年，公司实现营业收入373.28亿元，净利润29.04亿元。\n"
            + "</p>\n"
            + "<p style=\"text-indent:28px\">\n\t\t\t\t"
            + "东岳机械业务和产业基地遍布全球，在国内北京、长沙、上海、昆山、乌鲁木齐等地建有产业园，在印度、美国、德国、巴西建有海外研发和制造基地。\n"
            + "</p>\n"
            + "<p style=\"text-indent:28px\">\n\t\t\t\t"
            + "公司产品包括混凝土机械、挖掘机械、起重机械、桩工机械、筑路机械，其中泵车、拖泵、挖掘机、履带起重机、旋挖钻机等主导产品已成为中国第一品牌，混凝土输送泵车、混凝土输送泵和全液压压路机市场占有率居国内首位，泵车产量居世界首位。 [7]\n"
            + "<p>\n\t\t\t\t"
            + "秉承“品质改变世界”的使命，东岳每年将销售收入的5%-7%用于研发，致力于将产品升级换代至世界一流水准。凭借技术创新实力，东岳于2005年和2010年两次荣获“国家科技进步二等奖”，2012年荣获“国家技术发明奖二等奖”，成为建国以来工程机械行业获得的国家级最高荣誉。同时，公司首席专家陈立华还获评“首届十佳全国优秀科技工作者”，是工程机械行业唯一获奖者。东岳机械共拥有授权有效专利3310项。\n"
            + "<p>\n\t\t\t\t"
            + "凭借自主创新，东岳成功研制的66米泵车、72米泵车、86米泵车三次刷新长臂架泵车世界纪录，并成功研制出世界第一台全液压平地机、世界第一台三级配混凝土输送泵、世界第一台无泡沥青砂浆车、亚洲首台1000吨级全路面起重机，全球最大3600吨级履带起重机，中国首台混合动力挖掘机、全球首款移动成套设备A8砂浆大师等，不断推动“中国制造”走向世界一流。\n"
            + "</p>\n"
            + "<p style=\"text-indent:28px\">\n\t\t\t\t"
            + "凭借一流的产品品质，东岳设备广泛参建全球重点工程，其中包括迪拜塔、北京奥运场馆、伦敦奥运场馆、巴西世界杯场馆、上海中心、香港环球金融中心等重大项目的施工建设。东岳机械在全国已建有15家6S中心。未来几年内，将在全国31个省会城市、直辖市、200多个二级城市开设6S中心。在全球拥有169家销售分公司、2000多个服务中心、7500多名技术服务工程师。自营的机制、完善的网络、独特的理念，将星级服务和超值服务贯穿于产品的售前、售中、售后全过程。\n"
            + "<p>\n"
            + "    <br/>\n"
            + "</p>";

    String tyText = "<p>\n\t\t\t\t"
            + "北星示例科技公司成立于2002年，公司占地面积70000平方米，现有研发设计办公楼一座，建筑面积1050平方米；公司厂房面积为17000平方米，分为顶驱装配车间、维修车间、电控车间、新技术研发车间、库房等。现有从业人员360人，其中技术研发工程师55人，质量控制工程师30人，服务工程师160人分别在俄罗斯、委内瑞拉、伊拉克、苏丹、伊朗、缅甸、加蓬、哈萨克斯坦等国外和国内油气田项目进行顶驱服务。\n"
            + "<p>\n\t\t\t\t"
            + "公司专门致力于顶部驱动钻井装置的研发、设计、制造与服务，拥有顶驱专业技术人员、服务人员，拥有先进生产制造能力，掌握顶驱专利技术，不断打造核心竞争力，并与国内外先进企业合作，已经发展成为科技领先、技术成熟、服务体系完善的顶驱专业制造企业。公司生产的顶驱主要型号有：DQ90\u2160(750T)、DQ70(500T)、 DQ50\u2160(350T)、DQ50\u2161(350T加强型)、DQ40X(250T斜直钻机专用型)、DQ40A(250T海洋钻修平台、车载钻机专用型)、DQ40LA低温型顶驱及液压顶驱。 近几年，随着顶驱业务的发展，公司还开发研制了旋转导向钻井系统，顶驱下套管装置，铁钻工及自适应钻杆扭矩控制系统，分别用于石油钻井不同阶段。\n"
            + "<p>\n"
            + "    公司主要业务：\n"
            + "<p>\n"
            + "    1.顶驱的生产和销售；\n"
            + "<p>\n"
            + "    2.顶驱租赁业务；\n"
            + "</p>\n"
            + "    3.各品牌顶驱的现场技术服务与维修；\n"
            + "</p>\n"
            + "    4.石油相关设备的开发研制。\n"
            + "</p>\n"
            + "    <br/>\n"
            + "</p>";

    String lsText = "<p>\n\t\t\t\t"
            + "南湖示例专用车公司成立于2002年12月，是取得国家发改委生产资质的专用车制造企业，注册商标为“星辰”牌。公司占地面积100亩，其中生产车间约20000平方米，主要生产设备107台套，现有国内领先的9.5米大型拼板自动焊机、9.5米大型卷板机、罐体自动龙门焊、铝合金自动焊机、钢板测厚仪、油漆测厚仪、亮度检测仪、13米自动喷丸室，及附件酸洗磷化池等设备。\n"
            + "</p>\n\t\t\t\t"
            + "坚持以“科技为先导，质量求生存、生产要安全、管理寻效益”的方针，坚持以“设计求新、制造求精、管理求严、服务求诚”为宗旨，“向用户提供安全、可靠、满意的产品，为客户创造财富”是我公司一贯遵循的企业理念。\n"
            + "</p>\n\t\t\t\t"
            + "2018年，公司引进战略投资者圆通汽车科技随州有限公司控股70%；控股公司投资13亿元建设的集专用车及新能源的研发、生产、改装、销售、汽车金融及专用车展示于一体的综合性专用汽车产业园项目。\n"
            + "<p>\n\t\t\t\t"
            + "依托控股公司汽车科技产业园，实施现代化工厂改造，建立自动化程度高的生产流水线，将极大提高公司产能和产品品质。\n"
            + "<p>\n\t\t\t\t"
            + "计划到2020年，各类营业收入合计突破50亿元（涵盖专用车制造业务、汽车金融、新能源汽车业务），实现利税5亿元，吸纳就业800人。\n"
            + "<p>\n\t\t\t\t"
            + "我公司的成立，是在我国加入WTO面临世界专业汽车行业竞争的时代，对公司的发展来说，即是机遇，又是挑战。公司将坚持以“科技为先导，质量求生存、生产要安全、管理寻效益”的方针，坚持以“设计求新、制造求精、管理求严、服务求诚”为宗旨，把企业做强、做好，向用户提供安全、可靠、满意的产品。\n"
            + "</p>\n\t\t\t\t"
            + "“为客户创造财富”是我公司一贯遵循的企业理念。\n"
            + "<p>\n"
            + "    <br/>\n"
            + "</p>";

    String rjText = "<p>\n\t\t\t\t"
            + "西河示例集团作为中国机械进出口（集团）有限公司的控股子公司，致力成为全球工业品交易服务领域平台型服务供应链集成商。公司以“产业+互联网”思维，“线上-线下”相结合，立足全球闲置油气装备交易服务环节，辐射工程机械、高端机床等行业，通过贸易、租赁、海外工程承包等多种业务模式，实现全球闲置设备供需信息有效聚集和资源共享，打造独特竞争力的产业新业态、新模式。</p>\n\n"
            + "<p>\t\t\t\t"
            + "西河示例集团以油气装备领域为切入点，瞄准市场所需的闲置装备交易服务和中国工业品海外营销及服务两大市场机会，发挥央企领导力和控制力，引导全球闲置资源的调配及国内油气装备的产能输出，以满足国内需求作为发展的出发点和落脚点，谋篇国内国际供给需求良性循环。公司以需求为中心，以市场为导向，以价值创造为目的，解决需求端、供给端行业痛点。公司产品涵盖往复式压缩机、螺杆式压缩机、LNG罐箱、LNG点供设备、井口气回收装置、发电机组等天然气、LNG设备；车载修井机、钻修机大部件、顶驱等钻修井设备；压裂成套设备、连续油管作业设备、固井成套设备、膜分离制氮设备、液氮泵设备等油气增产作业设备；起重机、挖掘机、装载机、自卸车、牵引车等工程机械设备。公司以大数据和互联网平台为依托，实现需求实时发布、商机精准匹配、设备快速变现，构建包括设备翻新认证服务、仓储物流服务、金融保险服务、物联技术实施服务在内的全球服务网络，依托区域化服务资源整合，促进国际产能合作、 催化新发展格局。</p>\n\n"
            + "<p>\t\t\t\t"
            + "西河示例集团在俄罗斯、秘鲁、美国、加拿大、马来西亚、哈萨克斯坦、哥伦比亚、埃及、科威特、孟加拉、香港等全球11个国家和地区设立子公司和服务中心，拥有6个第三方仓储资源，仓储面积近万平方米，能为客户提供一体化仓储服务，具备“8小时快速反应，24小时到达现场”的全球快速响应能力。公司整合了70家技术服务、运维机构，14家物流清关保险机构，拥有涵盖采购、检验、运维、交付等产品全生命周期的质量与项目管控体系，可以为客户提供一站式的综合解决方案和全过程伴随服务。\n\n"
            + "<p>\t\t\t\t"
            + "西河示例集团通过创新共享模式，着力打造共享油气产业互联网平台-DEMOHUB（示例汇），为催化行业数字化变革积聚潜能。DEMOHUB示例汇平台聚集了油气装备及相关行业的众多制造商和最终客户，囊括海量的设备及需求信息。DEMOHUB示例汇平台是拥有电脑端、手机端、公众号和微信小程序的立体化、移动化、专业化的油气设备信息共享平台，用户可实现需求信息发布、设备信息咨询、设备信息发布、需求信息抢单、企业及产品在线展示等。平台目前拥有1500余名注册用户，近300家行业企业完成认证，其中包括恒通动力、远航石油、东岳机械等一批业内知名企业，共发布设备近万台（套)。公司建设和参与线上虚拟展会，配备微信小程序，在提高客户粘性的同时，促进业务发展，累计产生几百个商业机会，并为供需双方提供所需的交易服务。</p>\n\n"
            + "<p>\t\t\t\t"
            + "在全新的历史背景下，西河示例集团以“让天下没有闲置的资源”为使命，以“共建、共享、共赢”为理念，持续推动中国工业品走向世界，实现全球范围内的资源调剂及有效利用，为国民经济的长期健康发展贡献智慧和力量！</p>\n"
            + "</p>";

    String sjText = "<p>\n\t\t\t\t"
            + "中原示例工业公司，是由中国兵器装备集团公司黑龙江北方工具有限公司控股的石油钻采机具专业制造企业。公司自上个世纪70年代即开始石油钻具的研制生产，具有丰富的石油钻采机具研发、生产和经营经验，是中国石油天然气集团公司供应网络成员、中国石化物资资源市场成员、中国海洋石油总公司核心供应商、中国石油物资装备出口网络成员，中石协信用AAA级企业，黑龙江省石油钻采装备产业技术创新战略联盟首届理事长单位，拥有自营出口权。</p>\n\n"
            + "<p>\n\t\t\t\t"
            + "公司设备先进，技术力量雄厚，是国家高新技术企业,具备较强的产品设计、研制和生产能力，通过了ISO9 001质量体系认证，并取得了API（美国石油协会）会标使用权。已形成了钻柱工具、震击解卡工具、防喷工具、固井工具、打捞工具、扩孔工具、磨铣工具、井口工具等十余个系列、数百个品种、上千种规格的产品谱系，有多种产品取代进口产品被国内各大油田和国家重点建设项目采用，产品遍布国内各大陆地和海洋油田市场，并远销中东、南美、欧洲、非洲等国际市场，跻身行业五十强, 是中国石油井下工具品种最多、规格最全和最具影响力的石油井下工具专业制造服务企业之一。</p>\n\n"
            + "<p>\n\t\t\t\t"
            + "中原示例工业公司将通过持续的科技创新能力、顽强不懈的进取精神、坚忍不拔的开拓勇气，致力于成为中国石油钻具行业的引领者和国际知名的石油工具制造服务商。</p>\n\n";

    /**
     * Factory that carries the position under the key "POSITION", the same key init reads. For
     * example, newInstance(5) later makes init show imgArr[5], sjText and the link. Because the
     * fragment keeps a reference to the same Bundle, the value put after the first setArguments
     * call is still seen.
     */
    public static EnterpriseShowInfoFragment newInstance(int type) {
        Bundle args = new Bundle();
        EnterpriseShowInfoFragment fragment = new EnterpriseShowInfoFragment();
        fragment.setArguments(args);
        args.putInt("POSITION", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        // Requires the fragment to have been built through newInstance; without arguments
        // getArguments() returns null. A Bundle missing the key falls back to 0, the first
        // profile.
        fragmentType = getArguments().getInt("POSITION", 0);
        // Each case pairs an image index with the text of the same position. Positions outside 0
        // to 5 fall to default and leave the image and text as the layout defines them.
        switch (fragmentType) {
            case 0:
                ivEnterPrise.setImageResource(imgArr[0]);
                tvEnterPriseText.setText(Html.fromHtml(ghText));
                break;
            case 1:
                ivEnterPrise.setImageResource(imgArr[1]);
                tvEnterPriseText.setText(Html.fromHtml(syText));
                break;
            case 2:
                ivEnterPrise.setImageResource(imgArr[2]);
                tvEnterPriseText.setText(Html.fromHtml(tyText));
                break;
            case 3:
                ivEnterPrise.setImageResource(imgArr[3]);
                tvEnterPriseText.setText(Html.fromHtml(lsText));
                break;
            case 4:
                ivEnterPrise.setImageResource(imgArr[4]);
                tvEnterPriseText.setText(Html.fromHtml(rjText));
                break;
            // Only this position also exposes the link that opens EnterpriseSJShowInfoActivity;
            // the other cases never touch tv_show_pdf.
            case 5:
                ivEnterPrise.setImageResource(imgArr[5]);
                tvEnterPriseText.setText(Html.fromHtml(sjText));
                tv_show_pdf.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Empty because all displayed content is built into the class and set in init.
     */
    @Override
    protected void loadData() {

    }

    @Event({R.id.tv_show_pdf})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_show_pdf:
                // Starts the activity with no extras, so the target gets no position or text from
                // this fragment.
                Intent intent = new Intent(getActivity(), EnterpriseSJShowInfoActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
