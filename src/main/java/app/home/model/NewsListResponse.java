/*
 * Holds a news list response: a code and message plus a list of NewsItem entries, each with an id,
 * title, content and a long update date. There are no setters, and code and msg have no getters.
 */
package app.home.model;

import java.util.List;

public class NewsListResponse {
    public int code;
    public String msg;
    public List<NewsItem> data;

    public List<NewsItem> getData() {
        return data;
    }

    public static class NewsItem {
        public long id;
        public long news_update_date;
        public String title;
        public String content;

        public String getContent() {
            return content;
        }

        public long getId() {
            return id;
        }

        public long getNews_update_date() {
            return news_update_date;
        }

        public String getTitle() {
            return title;
        }
    }
}
