/*
 * Holds a paged list response as nested static classes. HomeListData carries code, msg and a
 * ResultBean, and ResultBean wraps one PageBean. PageBean carries paging counters and a list of
 * ListBean sections, and each section carries a list of CardDataBean cards, each of which may
 * point at a ListExtra. Every field is public and every accessor only reads or writes one field,
 * so the layers compute nothing and need no call order. A reader walks result, page, list and then
 * cardDatas, checking each step for null, since object and list fields stay null until something
 * sets them.
 */
package com.miroria.wearkid.core.http.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The code and msg values sit beside result, and nothing in this class ties a particular code
 * value to whether result is filled.
 */
public class HomeListData {

    public int code;
    public String msg;
    /**
     * Null until set; the page is reachable only through this reference, so a null result means
     * there is no PageBean to read.
     */
    public ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without a HomeListData instance; its only content is the
     * page reference.
     */
    public static class ResultBean {
        public PageBean page;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * The four int counters default to 0 and are never derived from one another or from list,
         * so count or totalPage can disagree with list.size() when they are set that way.
         */
        public static class PageBean {

            public int count;
            public int pageNo;
            public int pageSize;
            public int totalPage;
            /**
             * Null until set; a null list and an empty list are different states, and getList
             * returns whichever was stored.
             */
            public List<ListBean> list;

            public int getCount() {
                return count;
            }

            public List<ListBean> getList() {
                return list;
            }

            public int getPageNo() {
                return pageNo;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setPageNo(int pageNo) {
                this.pageNo = pageNo;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            /**
             * One section of the page; moreJumpType and moreJumpValue are separate fields, and
             * nothing checks that both are set together.
             */
            public static class ListBean {

                public String channelId;
                public String id;
                public String linkOriginId;
                public String linkSupplierId;
                public int moreJumpType;
                public String moreJumpValue;
                public String moreTitle;
                public String styleId;
                public String styleSign;
                public String title;
                public long updateDate;
                /**
                 * Null until set; setCardDatas stores the caller's list reference rather than a
                 * copy, so later changes to that list show through getCardDatas.
                 */
                public List<CardDataBean> cardDatas;

                public List<CardDataBean> getCardDatas() {
                    return cardDatas;
                }

                public String getChannelId() {
                    return channelId;
                }

                public String getId() {
                    return id;
                }

                public String getLinkOriginId() {
                    return linkOriginId;
                }

                public String getLinkSupplierId() {
                    return linkSupplierId;
                }

                public int getMoreJumpType() {
                    return moreJumpType;
                }

                public String getMoreJumpValue() {
                    return moreJumpValue;
                }

                public String getMoreTitle() {
                    return moreTitle;
                }

                public String getStyleId() {
                    return styleId;
                }

                public String getStyleSign() {
                    return styleSign;
                }

                public String getTitle() {
                    return title;
                }

                public long getUpdateDate() {
                    return updateDate;
                }

                public void setCardDatas(List<CardDataBean> cardDatas) {
                    this.cardDatas = cardDatas;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setLinkOriginId(String linkOriginId) {
                    this.linkOriginId = linkOriginId;
                }

                public void setLinkSupplierId(String linkSupplierId) {
                    this.linkSupplierId = linkSupplierId;
                }

                public void setMoreJumpType(int moreJumpType) {
                    this.moreJumpType = moreJumpType;
                }

                public void setMoreJumpValue(String moreJumpValue) {
                    this.moreJumpValue = moreJumpValue;
                }

                public void setMoreTitle(String moreTitle) {
                    this.moreTitle = moreTitle;
                }

                public void setStyleId(String styleId) {
                    this.styleId = styleId;
                }

                public void setStyleSign(String styleSign) {
                    this.styleSign = styleSign;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * Implements Serializable because the Serializable CardDataBean holds one in its
                 * extra field. Java serialization of a card with a non-null extra needs every
                 * object it reaches to be serializable, including the title_list list instance.
                 */
                public static class ListExtra implements Serializable {
                    public boolean isRecommend;
                    public boolean isShowGraded;
                    public List<String> title_list;
                }


                /**
                 * Its int fields default to 0 and its object fields to null, so a card that was
                 * never filled reads as id null, jumpType 0, isPaid 0 and newPayType 0.
                 */
                public static class CardDataBean implements Serializable {
                    /**
                     * 付费类型
                     */
                    public static final int TYPE_FREE = 0;
                    /**
                     * Three distinct int codes, 0, 1 and 2; they are plain constants, and no
                     * method in this class compares a field against them.
                     */
                    public static final int TYPE_PAY = 1;
                    public static final int TYPE_VIP = 2;


                    /**
                     * Fixed at 1L so that cards written with Java serialization stay readable
                     * after recompiling, as long as field changes remain compatible; changing it
                     * makes earlier serialized cards fail with InvalidClassException.
                     */
                    public static final long serialVersionUID = 1L;

                    public String description;
                    public String id;
                    public int isPaid;
                    public int jumpType;
                    public String jumpValue;
                    public String linkOriginId;
                    public String linkSupplierId;
                    public String title;
                    /**
                     * Set and read only through the public field, and null unless assigned; see
                     * ListExtra for why its type must be Serializable.
                     */
                    public ListExtra extra;
                    public String iconPath;
                    public int isShowIcon;
                    public boolean isUserLimitFree;
                    public int newPayType;
                    public String xxmAgeLevel;
                    public String moreTitle;

                    public String getDescription() {
                        return description;
                    }

                    public String getIconPath() {
                        return iconPath;
                    }

                    public String getId() {
                        return id;
                    }

                    public int getIsPaid() {
                        return isPaid;
                    }

                    public int getIsShowIcon() {
                        return isShowIcon;
                    }

                    public int getJumpType() {
                        return jumpType;
                    }

                    public String getJumpValue() {
                        return jumpValue;
                    }

                    public String getLinkOriginId() {
                        return linkOriginId;
                    }

                    public String getLinkSupplierId() {
                        return linkSupplierId;
                    }

                    public String getMoreTitle() {
                        return moreTitle;
                    }

                    /**
                     * Returns newPayType, not isPaid; the two are separate fields, so code that
                     * wants one must not call the getter for the other.
                     */
                    public int getPayType() {
                        return newPayType;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getXxmAgeLevel() {
                        return xxmAgeLevel;
                    }

                    /**
                     * Boolean getter in the isX form, returning the field of the same name.
                     */
                    public boolean isUserLimitFree() {
                        return isUserLimitFree;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public void setIconPath(String iconPath) {
                        this.iconPath = iconPath;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setIsPaid(int isPaid) {
                        this.isPaid = isPaid;
                    }

                    public void setJumpType(int jumpType) {
                        this.jumpType = jumpType;
                    }

                    public void setJumpValue(String jumpValue) {
                        this.jumpValue = jumpValue;
                    }

                    public void setLinkOriginId(String linkOriginId) {
                        this.linkOriginId = linkOriginId;
                    }

                    public void setLinkSupplierId(String linkSupplierId) {
                        this.linkSupplierId = linkSupplierId;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }
                }
            }
        }
    }
}
