/*
 * Holds one block of news for a multi-item home list: a total count, the list of news items and an
 * index into that list, with each item reporting its title as its text.
 */
package com.miroria.wearkid.ui.home.fragment.homelist.entity;

import app.home.learning.model.BaseMultiItem;
import text.TextProvider;

import java.io.Serializable;
import java.util.List;

public class NewsEntity extends BaseMultiItem {

    public int total;
    public List<News> newsList;
    public int currentIndex;

    public NewsEntity() {
        super(6);
    }

    public static class News implements Serializable, TextProvider {
        public static final long serialVersionUID = 903079086482052510L;

        public long id;

        public String newsUpdateDate;
        public String title;
        public String content;

        /**
         * Every field is set from the arguments as given, with no checks, so any of the strings
         * may be null.
         */
        public News(long id, String newsUpdateDate, String title, String content) {
            this.id = id;
            this.newsUpdateDate = newsUpdateDate;
            this.title = title;
            this.content = content;
        }

        @Override
        public String getText() {
            // Only the title is reported as text; the update date and the content are left out.
            return title;
        }
    }

}
