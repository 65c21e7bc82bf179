/*
 * Carries an app configuration reply in three layers: an envelope with code and msg, an
 * AppConfigData result with app-wide settings, and a list of AppCategoryTab entries, one per tab.
 * Every accessor reads or writes one public field with no checks or conversion, so a field that is
 * never set keeps its Java default: null for references, 0 for numbers. Callers walk from the
 * response to result and then to list, and must guard each step, since result and list are null
 * until set.
 */
package app.home.model;

import java.util.List;

public class AppConfigResponse {
    /**
     * No value of code is named in this class, so callers test raw numbers.
     */
    public int code;
    public String msg;
    public AppConfigData result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns null when no result was set, so check it before chaining into getList.
     */
    public AppConfigData getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(AppConfigData result) {
        this.result = result;
    }

    /**
     * Flags such as authPaid, authVipFree, isGeneralizeApp and showXmlyCategory are held as int,
     * not boolean, and no constants for their values are defined here, so callers compare raw
     * numbers.
     */
    public static class AppConfigData{
        /**
         * Icon path and name are plain strings; nothing here checks them for null or empty.
         */
        public String appIconPath;
        public String appName;
        // 是否有付费权限
        public int authPaid;
        // 是否有VIP免费权限
        public int authVipFree;
        // 行业id
        public long industryId;
        public int isGeneralizeApp;
        // 热词关联的分类id
        public int linkHotWordsCategoryId;
        // tab列表
        public List<AppCategoryTab> list;
        // 支付方式
        public String payType;
        // 展示模式列表
        public String showModelList;
        public int showXmlyCategory;
        // 有效期
        public Object validPeriod;

        public String getAppIconPath() {
            return appIconPath;
        }

        public String getAppName() {
            return appName;
        }

        /**
         * Returns the raw int; 0 is also what an unset field holds, so this cannot tell an absent
         * value from an explicit 0.
         */
        public int getAuthPaid() {
            return authPaid;
        }

        public int getAuthVipFree() {
            return authVipFree;
        }

        public long getIndustryId() {
            return industryId;
        }

        public int getIsGeneralizeApp() {
            return isGeneralizeApp;
        }

        /**
         * Returned as an int, while AppCategoryTab.linkAlbumCategoryId is a String, so matching 12
         * against a tab needs a conversion such as String.valueOf(12) giving "12".
         */
        public int getLinkHotWordsCategoryId() {
            return linkHotWordsCategoryId;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this
         * object; null until set.
         */
        public List<AppCategoryTab> getList() {
            return list;
        }

        public String getPayType() {
            return payType;
        }

        /**
         * Delivered as one String, not a list; AppCategoryTab has its own showModelList, so the
         * app-wide and per-tab values are read separately.
         */
        public String getShowModelList() {
            return showModelList;
        }

        public int getShowXmlyCategory() {
            return showXmlyCategory;
        }

        /**
         * Declared Object, so its runtime type depends on what filled it; check it with instanceof
         * before casting.
         */
        public Object getValidPeriod() {
            return validPeriod;
        }

        public void setAppIconPath(String appIconPath) {
            this.appIconPath = appIconPath;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAuthPaid(int authPaid) {
            this.authPaid = authPaid;
        }

        public void setAuthVipFree(int authVipFree) {
            this.authVipFree = authVipFree;
        }

        public void setIndustryId(long industryId) {
            this.industryId = industryId;
        }

        public void setIsGeneralizeApp(int isGeneralizeApp) {
            this.isGeneralizeApp = isGeneralizeApp;
        }

        public void setLinkHotWordsCategoryId(int linkHotWordsCategoryId) {
            this.linkHotWordsCategoryId = linkHotWordsCategoryId;
        }

        /**
         * Stores the reference given, so the caller and this object share one list.
         */
        public void setList(List<AppCategoryTab> list) {
            this.list = list;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setShowModelList(String showModelList) {
            this.showModelList = showModelList;
        }

        public void setShowXmlyCategory(int showXmlyCategory) {
            this.showXmlyCategory = showXmlyCategory;
        }

        /**
         * Accepts any object, including null; no type is enforced.
         */
        public void setValidPeriod(Object validPeriod) {
            this.validPeriod = validPeriod;
        }

        /**
         * One tab entry. Ids, colors and style names are Strings, while sort is a long and
         * informationCardSort is an int.
         */
        public static class AppCategoryTab {

            // 应用id
            public String appId;
            // 背景色
            public String backgroundColor;
            // 字体颜色
            public String fontColor;
            // tag id
            public String id;
            public int informationCardSort;
            // 是否展示
            public int isDisplay;
            // 是否主要
            public int isMain;
            // 语言
            public String language;
            // 计算维度
            public int linkAlbumCategoryCalcDimension;
            // 分类id
            public String linkAlbumCategoryId;
            // 专辑tag
            public String linkAlbumCategoryTag;
            // 分类标题
            public String linkAlbumCategoryTitle;
            // icon id
            public String linkAlbumCategoryTitleIconId;
            // icon路径
            public String linkAlbumCategoryTitleIconPath;
            // 名称
            public String name;
            // 导航样式
            public String navigationStyle;
            // 展示模式列表
            public String showModelList;
            // 排序值
            public long sort;
            // 模板频道id
            public String templateChannelId;
            // 主题选中颜色
            public String themeSelectedColor;
            // 主题类型
            public int themeType;

            public String getAppId() {
                return appId;
            }

            /**
             * Colors are kept as raw strings; nothing here parses or validates them, so a caller
             * turning one into a color value must handle a null or malformed string.
             */
            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getFontColor() {
                return fontColor;
            }

            /**
             * String id, so compare it with equals, not ==.
             */
            public String getId() {
                return id;
            }

            public int getInformationCardSort() {
                return informationCardSort;
            }

            /**
             * Raw int straight from the field; an unset field reads as 0, the same as an explicit
             * 0.
             */
            public int getIsDisplay() {
                return isDisplay;
            }

            public int getIsMain() {
                return isMain;
            }

            public String getLanguage() {
                return language;
            }

            public int getLinkAlbumCategoryCalcDimension() {
                return linkAlbumCategoryCalcDimension;
            }

            /**
             * A String id, unlike the int linkHotWordsCategoryId on AppConfigData.
             */
            public String getLinkAlbumCategoryId() {
                return linkAlbumCategoryId;
            }

            public String getLinkAlbumCategoryTag() {
                return linkAlbumCategoryTag;
            }

            public String getLinkAlbumCategoryTitle() {
                return linkAlbumCategoryTitle;
            }

            public String getLinkAlbumCategoryTitleIconId() {
                return linkAlbumCategoryTitleIconId;
            }

            public String getLinkAlbumCategoryTitleIconPath() {
                return linkAlbumCategoryTitleIconPath;
            }

            public String getName() {
                return name;
            }

            public String getNavigationStyle() {
                return navigationStyle;
            }

            public String getShowModelList() {
                return showModelList;
            }

            /**
             * A long, so values past the int range are kept whole; an unset value reads 0 and ties
             * with a real 0 whenever tabs are compared on it.
             */
            public long getSort() {
                return sort;
            }

            public String getTemplateChannelId() {
                return templateChannelId;
            }

            public String getThemeSelectedColor() {
                return themeSelectedColor;
            }

            /**
             * An int with no named values in this class.
             */
            public int getThemeType() {
                return themeType;
            }

            /**
             * Each setter below only assigns its field, with no validation or change notification.
             */
            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public void setFontColor(String fontColor) {
                this.fontColor = fontColor;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInformationCardSort(int informationCardSort) {
                this.informationCardSort = informationCardSort;
            }

            public void setIsDisplay(int isDisplay) {
                this.isDisplay = isDisplay;
            }

            public void setIsMain(int isMain) {
                this.isMain = isMain;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public void setLinkAlbumCategoryCalcDimension(int linkAlbumCategoryCalcDimension) {
                this.linkAlbumCategoryCalcDimension = linkAlbumCategoryCalcDimension;
            }

            /**
             * Takes a String, so a numeric id must be converted first.
             */
            public void setLinkAlbumCategoryId(String linkAlbumCategoryId) {
                this.linkAlbumCategoryId = linkAlbumCategoryId;
            }

            public void setLinkAlbumCategoryTag(String linkAlbumCategoryTag) {
                this.linkAlbumCategoryTag = linkAlbumCategoryTag;
            }

            public void setLinkAlbumCategoryTitle(String linkAlbumCategoryTitle) {
                this.linkAlbumCategoryTitle = linkAlbumCategoryTitle;
            }

            public void setLinkAlbumCategoryTitleIconId(String linkAlbumCategoryTitleIconId) {
                this.linkAlbumCategoryTitleIconId = linkAlbumCategoryTitleIconId;
            }

            public void setLinkAlbumCategoryTitleIconPath(String linkAlbumCategoryTitleIconPath) {
                this.linkAlbumCategoryTitleIconPath = linkAlbumCategoryTitleIconPath;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNavigationStyle(String navigationStyle) {
                this.navigationStyle = navigationStyle;
            }

            public void setShowModelList(String showModelList) {
                this.showModelList = showModelList;
            }

            /**
             * Takes a long; passing an int widens without loss.
             */
            public void setSort(long sort) {
                this.sort = sort;
            }

            public void setTemplateChannelId(String templateChannelId) {
                this.templateChannelId = templateChannelId;
            }

            public void setThemeSelectedColor(String themeSelectedColor) {
                this.themeSelectedColor = themeSelectedColor;
            }

            public void setThemeType(int themeType) {
                this.themeType = themeType;
            }
        }
    }
}
