/*
 * Holds the app's shared constants: three small event objects and one empty marker event, plus
 * interfaces of int codes and string page paths that other code compares against or sends. Each
 * event class takes its value in the constructor and offers only a getter, so a received event
 * cannot be changed afterwards. The int groups are separate namespaces. The same number means
 * different things in different groups, so a code only has meaning next to the group it came from.
 */
package com.syrario.base.util;

public class AppConstants {

    /**
     * Carries no data; the event type alone is the signal to refresh.
     */
    public static class RefreshMainCartEvent {

    }

    /**
     * Identifies goods by a string id, while OnCancelCollectEvent below uses a long id.
     */
    public static class CollectEvent {

        private String goodsIdStr;

        public CollectEvent(String goodsIdStr) {
            this.goodsIdStr = goodsIdStr;
        }

        public String getGoodsIdStr() {
            return goodsIdStr;
        }
    }

    public static class OnCancelCollectEvent {
        private long goodsId;

        public OnCancelCollectEvent(long goodsId) {
            this.goodsId = goodsId;
        }

        public long getGoodsId() {
            return goodsId;
        }
    }

    /**
     * The count is fixed at construction; there is no setter.
     */
    public static class RefreshUnReadMsgCountEvent {

        private int count;

        public int getCount() {
            return count;
        }

        public RefreshUnReadMsgCountEvent(int count) {
            this.count = count;
        }
    }

    /**
     * The values are not contiguous (1, 6, 7), so they cannot be range-checked or used as array
     * indexes.
     */
    public interface GroupType {
        int NORMAL = 1; //普通
        int PROJECT = 6; //项目
        int CUSTOME_SERVER = 7; //客服
    }

    /**
     * 操作类型
     */
    public interface OperateType {
        int ADD = 1; //添加
        int DELETE = 2; //删除
        int SINGLE_SELECT = 3; //查询单人信息
    }

    /**
     * 操作对象
     */
    public interface OperateObject {
        int MEMBER = 1; //群员
        int ADMIN = 2; //管理员
        int BLOCK = 3; //被屏蔽
    }

    /**
     * 群组角色
     */
    public interface GroupRole {
        int NORMAL = 0; //普通成员
        int CREATOR = 1; //创建者
        int ADMIN = 2; //管理员
    }

    /**
     * The values are path fragments rather than full addresses; DE_DE is the only one that begins
     * with a slash.
     */
    public interface WebUrl {
        String SERVICE = "service";
        String PRIVACY = "privacy";
        /**
         * 加入我们
         */
        String PARTNER = "partner";
        /**
         * 创客加入
         */
        String BECOME_PARTNER = "partner";
        String SEND_DEMAND = "SendDmand";
        String SEND_SUPPLY = "sendingEquipment";
        String WAIT_VERIFY_SUPPLY = "validaByequi";
        String EDIT_DEMAND = "needValidationwin";
        String EDIT_SUPPLY = "verificationBy";
        String GOODS_INFO = "device";
        String ALREADYDEMAND = "Alreadydemand";
        String RECORDDEMAND = "recorddemand";
        String LOOK_DEMAND_INFO = "MyDemand";
        String DEMAND_INFO = "needValidation";
        String DEVICE_INFO = "validationEquipment";
        String LOOK_PROGRESS = "checkSchedule";
        String DEMAND_GRABBING_INFO = "OtherDemand";


        /**
         * 用户注册协议
         */
        String USER_REGISTER = "registrationMobile";
        String OIL_RULE = "community/money";
        /**
         * 笔记详情
         */
        String NOTE_INFO = "community/mobile";
        /**
         * 客户信息管理
         */
        String CUSTOMER_INFO = "community/core";
        String DE_DE = "/de/de-";

        /** 服务协议 */
        String AGREEMENT = "agreement";
        /** 注册协议 */
        String REGISTER_AGREEMENT = "agreementRegistar";
        /** 免责声明 */
        String DISCLAIMER = "disclaimer";
    }

    /**
     * 标识权限
     */
    public interface SdFlag {
        /**
         * 我的
         */
        int MY = 1;
        /**
         * 待审核
         */
        int VERIFY = 2;
        /**
         * 查看进度
         */
        int LOOK_PROGRESS = 3;
    }

    /**
     * 撮合交易类型
     */
    public interface SdType {
        /**
         * 供货
         */
        int SUPPLY = 1;
        /**
         * 采购
         */
        int DEMAND = 2;
        /**
         * 订单
         */
        int ORDER = 3;
    }

    /**
     * 撮合交易状态
     */
    public interface SdState {
        /**
         * 待审核
         */
        int WAIT_VERIFY = 1;
        /**
         * 进行中
         */
        int ING = 2;
        int OVER = 3;
        /**
         * 已关闭
         */
        int CLOSED = 4;
    }

    /**
     * VERIFY and VERIFY_INFO carry the same description but are different codes, 2 and 4.
     */
    public interface SdOperate {
        /**
         * 详情
         */
        int INFO = 1;
        /**
         * 验证
         */
        int VERIFY = 2;
        /**
         * 关闭
         */
        int CLOSE = 3;
        /**
         * 验证
         */
        int VERIFY_INFO = 4;
    }

    /**
     * Two sets of codes live here: the first four operate codes, and the goods_ codes that restart
     * at 1. This makes goods_out equal to verification_passed_operate, so the caller has to know
     * which set a value belongs to.
     */
    public interface BtnOperate {
        int verification_passed_operate = 1;
        int verification_close_operate = 2;
        int sub_review_operate = 3;

        /**
         * 删除操作
         */
        int delet_operate = 4;
        int goods_out = 1;
        int goods_up = 2;
        int goods_delet = 3;

    }

    /**
     * These codes run from 4 to 6, so they do not overlap SdType's 1 to 3.
     */
    public interface TradeType {
        /**
         * 采购
         */
        int BUY = 4;
        /**
         * 金融租赁
         */
        int FINANCE_RENT = 5;
        /**
         * 经营租赁
         */
        int OPERATE_RENT = 6;
    }

    /**
     * 模块id
     */
    public interface ModuleId {
        /**
         * Module ids run from 0 to 6 with no gaps, with RECOMMEND as 0.
         */
        int RECOMMEND = 0; //推荐
        int NEWS = 1; //资讯
        int CAMPAIGN = 2; //活动
        int BUY = 3;
        int ORIGINAL = 4;
        /**
         * 行内案例
         */
        int BUSINESS = 5;
        /**
         * 公司列表
         */
        int COMPANY = 6;
    }

    /**
     * 发表者类型
     */
    public interface PublisherType {
        int USER = 1; //用户
        int COMPANY = 2; //公司
    }

    /**
     * 笔记或评论
     */
    public interface NoteOrComment {
        int NOTE = 1; //笔记
        int COMMENT = 2; //评论
    }

    /**
     * 对笔记操作
     */
    public interface OperateNote {
        /**
         * Cancelling a like is 0, the same as an unset int field.
         */
        int CANCEL_PRAISE = 0; //取消点赞
        int PRAISE = 1; //点赞
        int DIS_LIKE = 2; //不喜欢
    }

    /**
     * 笔记列表类型
     */
    public interface NoteListType {
        int MY_PUBLISH = 1; //我的发表
        int MY_COLLECT = 2; //我的收藏
        int OTHER_PUBLISH = 2; //他人发表
        int SEARCH = 3; //搜索
    }

    /**
     * 分享类型
     */
    public interface ShareType {
        /**
         * DEFAULT is 0, the value an unset int field already holds.
         */
        int DEFAULT = 0; //默认
        int GOODS = 1; //商品
        int NOTE = 2; //笔记
        int DEMAND = 3; //采购单
    }

    /**
     * 统计类型
     */
    public interface StatisticType {
        int CLICK_AD = 1; //点击广告
        int SHARE_GOODS = 2; //分享商品
        int SHARE_NOTE = 3; //分享笔记
    }

    /**
     * 笔记状态
     */
    public interface NoteState {
        /**
         * Only 1 means visible; 2 and 3 both mean deleted, split by who deleted the note.
         */
        int NO_PUBLISH = 0; //未发表
        int PUBLISHED = 1; //已发表
        int OWN_DELETE = 2; //自己删除
        int MANAGER_DELETE = 3; //管理员删除
    }
}
