/*
 * Holds one page of reward records with the current page number, total record count and total page
 * count; each RewardRecord has a date, an integer amount and a type.
 */
package app.home.model;

import java.util.List;

public class RewardRecordPage {
    /**
     * Named current_page here but cur_page in PurchaseRecordPage, so the two page classes are not
     * interchangeable.
     */
    public int current_page;
    public List<RewardRecord> list;
    public int total_count;
    public int total_page;

    public int getCurrent_page() {
        return current_page;
    }

    public List<RewardRecord> getList() {
        return list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setList(List<RewardRecord> list) {
        this.list = list;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public static class RewardRecord {

        /**
         * receive_date and receive_type are kept as raw Strings; this class neither parses the
         * date nor checks the type against any set of values.
         */
        public String receive_date;
        public int receive_integral;
        public String receive_type;

        public String getReceive_date() {
            return receive_date;
        }

        public int getReceive_integral() {
            return receive_integral;
        }

        public String getReceive_type() {
            return receive_type;
        }

        public void setReceive_date(String receive_date) {
            this.receive_date = receive_date;
        }

        public void setReceive_integral(int receive_integral) {
            this.receive_integral = receive_integral;
        }

        public void setReceive_type(String receive_type) {
            this.receive_type = receive_type;
        }
    }
}
