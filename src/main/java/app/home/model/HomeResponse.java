/*
 * Holds the home screen response: an integer code and message wrapping a HomeData result, which
 * groups one ChannelInfo, one KnowledgeCard, a list of HomeBanner entries and an untyped
 * navigation list. Every class here is a plain holder of public fields with matching getters and
 * setters, and nothing validates or derives values, so unset fields keep Java defaults (null for
 * references, 0 for numbers). Getters return the stored references directly, so a caller that
 * edits a returned list changes this object. The nested classes are static and can be built on
 * their own.
 */
package app.home.model;

import java.util.List;

/**
 * 首页
 *
 */
public class HomeResponse {

    /**
     * The class does not interpret this code; result is returned whatever value code holds.
     */
    public int code;

    public String msg;

    /**
     * Stays null until set, so callers need a null check before reaching channel or the lists
     * inside it.
     */
    public HomeData result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public HomeData getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(HomeData result) {
        this.result = result;
    }

    /**
     * Groups the home screen sections; each of the four fields may be null on its own, since
     * nothing here fills in defaults.
     */
    public static class HomeData {

        public ChannelInfo channel;
        public KnowledgeCard knowledgeCard;
        /**
         * Banner entries in the order they were stored; this class neither sorts nor filters them.
         */
        public List<HomeBanner> bannerList;
        /**
         * Declared as List<Object>, so items carry no static type and each needs a runtime type
         * check before a cast.
         */
        public List<Object> navigationList;

        public List<HomeBanner> getBannerList() {
            return bannerList;
        }

        public ChannelInfo getChannel() {
            return channel;
        }

        public KnowledgeCard getKnowledgeCard() {
            return knowledgeCard;
        }

        public List<Object> getNavigationList() {
            return navigationList;
        }

        /**
         * Keeps the given list reference itself rather than a copy, so later edits to that list
         * show through this object.
         */
        public void setBannerList(List<HomeBanner> bannerList) {
            this.bannerList = bannerList;
        }

        public void setChannel(ChannelInfo channel) {
            this.channel = channel;
        }

        public void setKnowledgeCard(KnowledgeCard knowledgeCard) {
            this.knowledgeCard = knowledgeCard;
        }

        public void setNavigationList(List<Object> navigationList) {
            this.navigationList = navigationList;
        }


        /**
         * One banner entry; ids such as id, imgId, channelId and linkOriginId are Strings, so they
         * are compared with equals, not ==.
         */
        public static class HomeBanner {

            public String linkSupplierCode;
            public String name;
            /**
             * The only untyped banner field; it may be null and its runtime type must be checked
             * before use.
             */
            public Object subjectType;
            public String channelId;
            public String appId;
            public String linkOriginId;
            /**
             * imgId and imgPath are set separately; changing one leaves the other as it was.
             */
            public String imgId;
            public String linkSupplierId;
            public String id;
            public String imgPath;
            public String value;
            /**
             * The only int in the banner, so an unset value reads as 0 and cannot be told apart
             * from a stored 0.
             */
            public int linkType;

            public String getAppId() {
                return appId;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getId() {
                return id;
            }

            public String getImgId() {
                return imgId;
            }

            public String getImgPath() {
                return imgPath;
            }

            public String getLinkOriginId() {
                return linkOriginId;
            }

            public String getLinkSupplierCode() {
                return linkSupplierCode;
            }

            public String getLinkSupplierId() {
                return linkSupplierId;
            }

            public int getLinkType() {
                return linkType;
            }

            public String getName() {
                return name;
            }

            public Object getSubjectType() {
                return subjectType;
            }

            public String getValue() {
                return value;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgId(String imgId) {
                this.imgId = imgId;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setLinkOriginId(String linkOriginId) {
                this.linkOriginId = linkOriginId;
            }

            public void setLinkSupplierCode(String linkSupplierCode) {
                this.linkSupplierCode = linkSupplierCode;
            }

            public void setLinkSupplierId(String linkSupplierId) {
                this.linkSupplierId = linkSupplierId;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Accepts any object, so no type is enforced when the value is stored.
             */
            public void setSubjectType(Object subjectType) {
                this.subjectType = subjectType;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }


        /**
         * Channel settings: colours, theme, language, display flags, ordering and fields linking
         * an album category. Nothing here validates or derives them.
         */
        public static class ChannelInfo {

            /**
             * themeSelectedColor, fontColor and backgroundColor are plain Strings; no colour
             * format is checked here, so parsing is left to the code that reads them.
             */
            public String themeSelectedColor;
            /**
             * Each linkAlbumCategory field except linkAlbumCategoryCalcDimension is declared
             * Object, so it may be null and needs a runtime type check before use.
             */
            public Object linkAlbumCategoryTitle;
            public String appId;
            /**
             * isMain and isDisplay are ints rather than booleans, and this class gives no rule for
             * which values mean yes.
             */
            public int isMain;
            public String language;
            public String fontColor;
            public int themeType;
            public String id;
            public String name;
            public Object linkAlbumCategoryTitleIconPath;
            public String navigationStyle;
            public Object linkAlbumCategoryTag;
            public Object linkAlbumCategoryTitleIconId;
            /**
             * Unlike its Object-typed siblings this is an int, so it defaults to 0 rather than
             * null.
             */
            public int linkAlbumCategoryCalcDimension;
            /**
             * Untyped like the category link fields, so a reader has to check its runtime type.
             */
            public Object templateChannelId;
            public int isDisplay;
            public Object linkAlbumCategoryId;
            /**
             * Held as one String despite the plural name; this class does not split or parse it.
             */
            public String showModelList;
            public String backgroundColor;
            public int informationCardSort;
            /**
             * sort is a long while informationCardSort is an int; they are stored apart and
             * nothing here compares or combines them.
             */
            public long sort;

            public String getAppId() {
                return appId;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getFontColor() {
                return fontColor;
            }

            public String getId() {
                return id;
            }

            public int getInformationCardSort() {
                return informationCardSort;
            }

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
             * Returns the stored Object as is; a cast to a concrete type fails at run time if the
             * value has a different type.
             */
            public Object getLinkAlbumCategoryId() {
                return linkAlbumCategoryId;
            }

            public Object getLinkAlbumCategoryTag() {
                return linkAlbumCategoryTag;
            }

            public Object getLinkAlbumCategoryTitle() {
                return linkAlbumCategoryTitle;
            }

            public Object getLinkAlbumCategoryTitleIconId() {
                return linkAlbumCategoryTitleIconId;
            }

            public Object getLinkAlbumCategoryTitleIconPath() {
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

            public long getSort() {
                return sort;
            }

            public Object getTemplateChannelId() {
                return templateChannelId;
            }

            public String getThemeSelectedColor() {
                return themeSelectedColor;
            }

            public int getThemeType() {
                return themeType;
            }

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
             * Any object is accepted, so a wrong type is only noticed when a reader casts the
             * value.
             */
            public void setLinkAlbumCategoryId(Object linkAlbumCategoryId) {
                this.linkAlbumCategoryId = linkAlbumCategoryId;
            }

            public void setLinkAlbumCategoryTag(Object linkAlbumCategoryTag) {
                this.linkAlbumCategoryTag = linkAlbumCategoryTag;
            }

            public void setLinkAlbumCategoryTitle(Object linkAlbumCategoryTitle) {
                this.linkAlbumCategoryTitle = linkAlbumCategoryTitle;
            }

            public void setLinkAlbumCategoryTitleIconId(Object linkAlbumCategoryTitleIconId) {
                this.linkAlbumCategoryTitleIconId = linkAlbumCategoryTitleIconId;
            }

            public void setLinkAlbumCategoryTitleIconPath(Object linkAlbumCategoryTitleIconPath) {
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

            public void setSort(long sort) {
                this.sort = sort;
            }

            public void setTemplateChannelId(Object templateChannelId) {
                this.templateChannelId = templateChannelId;
            }

            public void setThemeSelectedColor(String themeSelectedColor) {
                this.themeSelectedColor = themeSelectedColor;
            }

            public void setThemeType(int themeType) {
                this.themeType = themeType;
            }
        }

        /**
         * Card with a title, a more title, an image and a list of audio entries, plus an int
         * status and an untyped industry id.
         */
        public static class KnowledgeCard {

            public String id;
            public String moreTitle;
            public String title;
            public String imgId;
            /**
             * Declared Object, so it may be null and needs a runtime type check before use.
             */
            public Object industryId;
            /**
             * Reads 0 until set; no status values are defined in this class.
             */
            public int status;
            public String imgPath;
            /**
             * Elements are untyped Objects and the list itself stays null until set.
             */
            public List<Object> apiKnowledgeCardAudios;

            /**
             * Returns the stored list itself, so edits through it change this card.
             */
            public List<Object> getApiKnowledgeCardAudios() {
                return apiKnowledgeCardAudios;
            }

            public String getId() {
                return id;
            }

            public String getImgId() {
                return imgId;
            }

            public String getImgPath() {
                return imgPath;
            }

            public Object getIndustryId() {
                return industryId;
            }

            public String getMoreTitle() {
                return moreTitle;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Stores the reference passed in, not a copy.
             */
            public void setApiKnowledgeCardAudios(List<Object> apiKnowledgeCardAudios) {
                this.apiKnowledgeCardAudios = apiKnowledgeCardAudios;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgId(String imgId) {
                this.imgId = imgId;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setIndustryId(Object industryId) {
                this.industryId = industryId;
            }

            public void setMoreTitle(String moreTitle) {
                this.moreTitle = moreTitle;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
