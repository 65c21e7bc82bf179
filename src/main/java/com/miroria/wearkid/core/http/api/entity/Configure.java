/*
 * Models a configuration response: a status code, a message, and a DataDTO tree of nested
 * settings. The tree covers an album blacklist, several time intervals, interface and module
 * switches, paster and emoji font settings, VIP operation lists for the home page and the player,
 * and fine-operation button and screen-pop configs. Most classes are plain holders whose getters
 * return fields unchanged. The logic sits in a few places: the list entries expose a key through
 * JsonUtils.Indexed, DataPlayVipDTO decides whether to show a QR code, and SubjectScreenPop
 * throttles its pop by a timestamp kept in the default SpUtils preferences. The last of these
 * works only if saveLastScreenPopTimestamp is called after each pop, since
 * isMatchConditionDuration reads the value that method writes.
 */
package com.miroria.wearkid.core.http.api.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util2.JsonUtils;
import app.util2.SpUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class Configure {
    public static final String ACTION_NOTIFY_CONFIG = "action_notify_config";
    public String msg;
    public int code;
    public DataDTO data;

    public DataDTO getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Configure{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * The field names match payload keys. Getters hand back the stored references, so a caller
     * that changes a returned array or list changes this object.
     */
    public static class DataDTO {


        /**
         * 客服二维码链接
         */
        public String customer_service_qr_code;
        /**
         * 专辑黑名单
         */
        public long[] blacklist_album;
        /**
         * 新手引导弹窗时间间隔
         */
        public long novice_guide_popup_time_interval;
        /**
         * 固定播放上报时间
         */
        public long[] fixed_report_user_stay_duration;
        /**
         * 接口开关
         */
        public InterfaceSwitch interface_switch;
        /**
         * 碎片更新时间
         */
        public DataUpdateTimeDTO data_update_time;

        /**
         * 表情包配置
         */
        public EmojiDTO emoji;
        /**
         * 拍子
         */
        public PasterDTO paster;
        /**
         * 登录引导
         */
        public String login_guide;
        /**
         * Each entry implements JsonUtils.Indexed; getIndex returns member_status for home entries
         * and album_type for player entries.
         */
        public List<DataHomeVipDTO> operate_home;
        public List<DataPlayVipDTO> operate_player;

        /**
         * 限制时长
         */
        public long buy_vip_limit_time;
        /**
         * 模块开关
         */
        public DataModuleSwitchDTO module_switch;
        /**
         * 精细化运营
         */
        public FineOperatorDTO fine_operator;

        public String getCustomer_service_qr_code() {
            return customer_service_qr_code;
        }


        /**
         * Returns the array itself, not a copy, and it may be null when no blacklist was set.
         */
        public long[] getBlacklist_album() {
            return blacklist_album;
        }

        public void setInterface_switch(InterfaceSwitch interface_switch) {
            this.interface_switch = interface_switch;
        }

        public PasterDTO getPaster() {
            return paster;
        }

        /**
         * Returns login_guide under a different getter name.
         */
        public String getPersonalCenterLoginTitle() {
            return login_guide;
        }

        /**
         * Returns operate_player; the getter name differs from the field name.
         */
        public List<DataPlayVipDTO> getPlayConfigData() {
            return operate_player;
        }

        /**
         * Returns operate_home; the getter name differs from the field name.
         */
        public List<DataHomeVipDTO> getHomeConfigData() {
            return operate_home;
        }

        public long getBuy_vip_limit_time() {
            return buy_vip_limit_time;
        }

        public EmojiDTO getEmoji() {
            return emoji;
        }

        public long getNovice_guide_popup_time_interval() {
            return novice_guide_popup_time_interval;
        }


        public long[] getFixed_report_user_stay_duration() {
            return fixed_report_user_stay_duration;
        }

        public DataModuleSwitchDTO getModule_switch() {
            return module_switch;
        }

        @Override
        public String toString() {
            // Prints only five fields; blacklist_album, emoji, paster, the operation lists,
            // module_switch and fine_operator are omitted.
            return "DataDTO{" +
                    "customer_service_qr_code='" + customer_service_qr_code + '\'' +
                    ", novice_guide_popup_time_interval=" + novice_guide_popup_time_interval +
                    ", fixed_report_user_stay_duration=" + Arrays.toString(fixed_report_user_stay_duration) +
                    ", interface_switch=" + interface_switch +
                    ", data_update_time=" + data_update_time +
                    '}';
        }

        public InterfaceSwitch getInterface_switch() {
            return interface_switch;
        }

        public DataUpdateTimeDTO getData_update_time() {
            return data_update_time;
        }

        public FineOperatorDTO getFine_operator() {
            return fine_operator;
        }


        /**
         * 拍子元素
         */
        public static class PasterDTO {

            /**
             * 登录相关拍子
             */
            public static final int PASTER_LOGIN = 1;
            /**
             * 活动拍子
             */
            public static final int PASTER_ACTIVITY = 2;

            /**
             * 拍子样式
             */
            public int paster_type;
            /**
             * 拍子图片地址
             */
            public String img_url;
            /**
             * 拍子点击后事件类型
             */
            public int event_type;
            /**
             * 拍子点击后连接值
             */
            public String event_value;
            /**
             * 拍子描述
             */
            public String description;
            /**
             * 拍子对应audio_url地址
             */
            public String audio_url;
            /**
             * 拍子间隔时长
             */
            public long interval_duration;
            /**
             * 拍子生效开始时间
             */
            public long start_time;
            /**
             * 拍子生效结束时间
             */
            public long end_time;
            /**
             * 适用拍子的专辑类型
             */
            public String allowed_album_types;
            /**
             * 拍子名称
             */
            public String name;

            public int getPaster_type() {
                return paster_type;
            }

            public String getDescription() {
                return description;
            }


            /**
             * Album-type codes. allowed_album_types is kept as a raw string, and nothing in this
             * class turns it into these codes.
             */
            public static final int PASTER_ALBUM_TYPE_FREE = 0;
            public static final int PASTER_ALBUM_TYPE_BOUGHT = 1;
            public static final int PASTER_ALBUM_TYPE_VIP = 2;

            public String getAllowed_album_types() {
                return allowed_album_types;
            }

            public String getAudio_url() {
                return audio_url;
            }


            public String getEvent_value() {
                return event_value;
            }


            public int getEvent_type() {
                return event_type;
            }

            public String getImg_url() {
                return img_url;
            }

            public long getInterval_duration() {
                return interval_duration;
            }

            public String getName() {
                return name;
            }

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            @Override
            public String toString() {
                return "PasterDTO{" +
                        "paster_type=" + paster_type +
                        ", img_url='" + img_url + '\'' +
                        ", event_type=" + event_type +
                        ", event_value='" + event_value + '\'' +
                        ", description='" + description + '\'' +
                        ", audio_url='" + audio_url + '\'' +
                        ", interval_duration=" + interval_duration +
                        ", start_time=" + start_time +
                        ", end_time=" + end_time +
                        ", allowed_album_types='" + allowed_album_types + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }
        }

        /**
         * 表情包版本
         */
        public static class EmojiDTO {
            /**
             * ttf地址
             */
            public String ttf_url;
            /**
             * 版本
             */
            public int version;

            public String getTtf_url() {
                return ttf_url;
            }

            public int getVersion() {
                return version;
            }

            @Override
            public String toString() {
                return "EmojiDTO{" +
                        "ttf_url='" + ttf_url + '\'' +
                        ", version=" + version +
                        '}';
            }
        }

        @Keep
        public static class DataPlayVipDTO implements Serializable, JsonUtils.Indexed {

            public static final long serialVersionUID = 8567754242377011497L;
            /**
             * 专辑类型
             */
            public int album_type;
            /**
             * The member_event_type value that makes showQRCode able to return true.
             */
            public static final int EVENT_TYPE_H5 = 2;
            /**
             * 会员事件类型
             */
            public int member_event_type;
            /**
             * 会员事件链接
             */
            public String member_event_value;
            public String member_qr_text;
            /**
             * 会员名称
             */
            public String name;

            @Override
            public int getIndex() {
                // The list key for a player entry is its album type.
                return album_type;
            }

            public boolean showQRCode() {
                // Needs both conditions: member_event_type must be 2 and member_event_value must
                // be non-empty. Type 2 with an empty value, or type 1 with a link, both give
                // false.
                return EVENT_TYPE_H5 == member_event_type && !TextUtils.isEmpty(member_event_value);
            }

        }

        /**
         * One home-page VIP entry for a given member status; STATUS_NO_OPEN, STATUS_EXPIRED and
         * STATUS_LOGIN (1 to 3) are the declared statuses.
         */
        @Keep
        public static class DataHomeVipDTO implements Serializable, JsonUtils.Indexed {


            public static final long serialVersionUID = -5875241515022762749L;
            /**
             * 未开通vip
             */
            public static final int STATUS_NO_OPEN = 1;
            /**
             * vip过期
             */
            public static final int STATUS_EXPIRED = 2;
            /**
             * vip登录后
             */
            public static final int STATUS_LOGIN = 3;
            /**
             * 会员身份
             */
            public int member_status;

            /**
             * 提示信息
             */
            public String hint_txt;
            /**
             * 投放埋点qrcode
             */
            public String qr_text;
            /**
             * 模块按钮点击后的事件类型。
             */
            public static final int EVENT_TYPE_OPEN_VIP = 1,//跳转到开通vip界面,
                    EVENT_TYPE_QR_CODE = 2;//二维码界面


            /**
             * 事件类型为1时，表示跳转vip界面；
             * 事件类型为2时，表示展示二维码。
             */
            public int event_type;
            /**
             * 事件值
             */
            public String event_value;

            @Override
            public int getIndex() {
                // The list key for a home entry is its member status, so entries can be matched by
                // STATUS_* value.
                return member_status;
            }
        }

        /**
         * screen_pop is a primitive and reads as false when never set.
         */
        public static class InterfaceSwitch {
            /**
             * 精细化运营弹屏开关
             */
            public boolean screen_pop;

            public boolean getScreen_pop() {
                return screen_pop;
            }
        }

        /**
         * The initializers make every switch true except news and http_dns, which start false.
         * These defaults hold for any instance built through the no-argument constructor, and a
         * parsed instance keeps them for absent keys only if the parser runs that constructor.
         */
        @Keep
        public static class DataModuleSwitchDTO implements Serializable {

            public static final long serialVersionUID = -6500322294534398334L;
            /**
             * 搜索能力权限
             */
            public boolean search_access = true;
            /**
             * 系统搜索
             */
            public boolean os_search = true;
            /**
             * 分享功能
             */
            public boolean share = true;
            /**
             * 领取礼品分享
             */
            public boolean gift_share = true;
            /**
             * 积分兑换
             */
            public boolean integral_trade = true;
            /**
             * 新闻模块
             */
            public boolean news = false;
            /**
             * http dns开关
             */
            public boolean http_dns;

            @Override
            public String toString() {
                return "DataModuleSwitchDTO{" +
                        "search_access=" + search_access +
                        ", os_search=" + os_search +
                        ", share=" + share +
                        ", gift_share=" + gift_share +
                        ", integral_trade=" + integral_trade +
                        ", news=" + news +
                        ", http_dns=" + http_dns +
                        '}';
            }
        }


        /**
         * Update intervals for data fragments, named after their payload keys; nothing here
         * applies or converts their units.
         */
        public static class DataUpdateTimeDTO {
            @Override
            public String toString() {
                return "DataUpdateTimeDTO{" +
                        "integral_exchange_rule=" + integral_exchange_rule +
                        ", check_version=" + check_version +
                        ", track_paster=" + track_paster +
                        '}';
            }

            /**
             * 积分兑换
             */
            public long integral_exchange_rule;

            /**
             * 版本检查碎片更新间隔
             */
            public long check_version;
            /**
             * 拍子标签更新间隔
             */
            public long track_paster;

            public long getIntegral_exchange_rule() {
                return integral_exchange_rule;
            }

            public long getCheck_version() {
                return check_version;
            }

            public long getTrack_paster() {
                return track_paster;
            }
        }


        /**
         * Groups the fine-operation settings for one user group. Its subject holds the screen-pop
         * rule, and skin, person_center and exchange_or_vip hold button image URLs.
         */
        public static class FineOperatorDTO {
            /**
             * 用户群
             */
            public String user_group;
            /**
             * ID
             */
            public String id;
            /**
             * 名称
             */
            public String name;
            /**
             * 负一屏弹屏配置
             */
            public Subject subject;
            /**
             * 负一屏个人中心配置
             */
            public PersonCenter person_center;

            /**
             * 装扮配置
             */
            public Skin skin;

            /**
             * 兑换和Vip配置
             */
            public ExchangeOrVip exchange_or_vip;

            public Skin getSkin() {
                return skin;
            }

            public PersonCenter getPerson_center() {
                return person_center;
            }

            public Subject getSubject() {
                return subject;
            }

            public String getUser_group() {
                return user_group;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public ExchangeOrVip getExchange_or_vip() {
                return exchange_or_vip;
            }

            @Override
            public String toString() {
                return "FineOperatorDTO{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", user_group='" + user_group + '\'' +
                        ", subject=" + subject +
                        ", person_center=" + person_center +
                        ", skin=" + skin +
                        ", exchange_or_vip=" + exchange_or_vip +
                        '}';
            }
        }

        /**
         * Holds only the image URL of the buy-VIP button for the exchange or VIP area.
         */
        public static class ExchangeOrVip {
            public String buy_vip_button_img_url;

            public String getBuy_vip_button_img_url() {
                return buy_vip_button_img_url;
            }

            @Override
            public String toString() {
                return "ExchangeOrVip{" +
                        "buy_vip_button_img_url='" + buy_vip_button_img_url + '\'' +
                        '}';
            }
        }

        /**
         * Holds only the image URL of the use-skin button.
         */
        public static class Skin {

            public String use_skin_button_img_url;

            public String getUse_skin_button_img_url() {
                return use_skin_button_img_url;
            }

            @Override
            public String toString() {
                return "Skin{" +
                        "use_skin_button_img_url='" + use_skin_button_img_url + '\'' +
                        '}';
            }
        }

        /**
         * Holds the image URLs of the open-VIP and renew-VIP buttons for the personal center.
         */
        public static class PersonCenter {

            /**
             * VIP开通按钮图片地址
             */
            public String buy_vip_button_img_url;
            /**
             * VIP续费按钮图片地址
             */
            public String renew_vip_button_img_url;

            public String getBuy_vip_button_img_url() {
                return buy_vip_button_img_url;
            }

            public String getRenew_vip_button_img_url() {
                return renew_vip_button_img_url;
            }

            @Override
            public String toString() {
                return "PersonCenter{" +
                        "buy_vip_button_img_url='" + buy_vip_button_img_url + '\'' +
                        ", renew_vip_button_img_url='" + renew_vip_button_img_url + '\'' +
                        '}';
            }
        }

        /**
         * Wraps the screen-pop config, which may be null if the payload has none.
         */
        public static class Subject {
            /**
             * 负一屏弹屏配置
             */
            public SubjectScreenPop screen_pop;

            public SubjectScreenPop getScreen_pop() {
                return screen_pop;
            }

            @Override
            public String toString() {
                return "Subject{" +
                        "screen_pop=" + screen_pop +
                        '}';
            }
        }

        /**
         * Both interval_duration and the stored timestamp are in seconds, so the two can be
         * compared directly.
         */
        public static class SubjectScreenPop {
            /**
             * 展示内容类型
             */
            public int show_content_type;
            /**
             * 展示文本的内容
             */
            public String show_content_value;

            /**
             * 用于事件跳转
             */
            public int event_type;
            /**
             * 用于事件跳转的参数值
             */
            public String event_value;
            /**
             * 显示文本
             */
            public String show_content_text;
            /**
             * 弹屏间隔时间,单位:s
             */
            public long interval_duration;

            public int getEvent_type() {
                return event_type;
            }

            public String getEvent_value() {
                return event_value;
            }

            public int getShow_content_type() {
                return show_content_type;
            }

            public String getShow_content_text() {
                return show_content_text;
            }

            public String getShow_content_value() {
                return show_content_value;
            }

            /**
             * 间隔时间是否匹配
             *
             * @return true 匹配
             */
            public boolean isMatchConditionDuration() {
                // The shared key is written by saveLastScreenPopTimestamp; -1 means no pop has
                // been recorded yet.
                long lastTime = SpUtils.getDefault().mPrefs.getLong("fine_operator_last_screen_pop", -1);
                // Any value of zero or less, including the -1 default, counts as never shown.
                boolean isFirstPop = lastTime <= 0;
                // Converted to seconds to match the stored timestamp and interval_duration.
                long current = System.currentTimeMillis() / 1000;
                long interval = current - lastTime;
                // An interval of 0 turns throttling off. For example, with 3600, a last pop at
                // 1000 and now at 4000, the gap of 3000 gives false; at 4601 it gives true. A gap
                // exactly equal to the interval gives false.
                return interval_duration == 0 || isFirstPop || interval > interval_duration;
            }

            public void saveLastScreenPopTimestamp() {
                SpUtils spUtils = SpUtils.getDefault();
                long current = System.currentTimeMillis() / 1000;
                // Saves the time in seconds under the same key that isMatchConditionDuration
                // reads; apply() writes in the background without blocking.
                spUtils.mPrefs.edit().putLong("fine_operator_last_screen_pop", current).apply();
            }

            public long getInterval_duration() {
                return interval_duration;
            }

            @Override
            public String toString() {
                return "SubjectScreenPop{" +
                        "show_content_type=" + show_content_type +
                        ", show_content_value='" + show_content_value + '\'' +
                        ", event_type=" + event_type +
                        ", event_value='" + event_value + '\'' +
                        ", show_content_text='" + show_content_text + '\'' +
                        ", interval_duration=" + interval_duration +
                        '}';
            }
        }
    }
}
