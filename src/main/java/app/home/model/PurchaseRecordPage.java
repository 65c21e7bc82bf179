/*
 * Holds one page of purchase records with the page number, total record count and total page
 * count. Each PurchaseRecord stores an album id, item id, order id, payment time and user id; both
 * classes only store and return what they are given.
 */
package app.home.model;

import java.util.List;

public class PurchaseRecordPage {
    public int cur_page;
    /**
     * The list is stored and returned as the same reference, so changes made through getList()
     * reach this page; it stays null until set.
     */
    public List<PurchaseRecord> list;
    public int total_count;
    public int total_page;

    public int getCur_page() {
        return cur_page;
    }

    public List<PurchaseRecord> getList() {
        return list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setCur_page(int cur_page) {
        this.cur_page = cur_page;
    }

    public void setList(List<PurchaseRecord> list) {
        this.list = list;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public static class PurchaseRecord {

        public long album_id;
        public long item_id;
        /**
         * order_id is a String while the other ids are long, so it is compared with equals rather
         * than ==.
         */
        public String order_id;
        public long pay_time;
        public long uid;

        public long getAlbum_id() {
            return album_id;
        }

        public long getItem_id() {
            return item_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public long getPay_time() {
            return pay_time;
        }

        public long getUid() {
            return uid;
        }

        public void setAlbum_id(long album_id) {
            this.album_id = album_id;
        }

        public void setItem_id(long item_id) {
            this.item_id = item_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setPay_time(long pay_time) {
            this.pay_time = pay_time;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
