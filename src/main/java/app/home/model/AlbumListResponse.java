/*
 * Holds a paged album list response: a code and message around an AlbumPage, whose list carries
 * AlbumItem entries with album ids and types. None of the three classes has setters, and the outer
 * one exposes only getResult, so code and msg are read from the fields directly.
 */
package app.home.model;

import java.util.List;

public class AlbumListResponse {
    public int code;
    public String msg;
    public AlbumPage result;

    public AlbumPage getResult() {
        return result;
    }

    public static class AlbumPage {
        public int count;
        public List<AlbumItem> list;
        public int pageNo;
        public int pageSize;
        public int totalPage;

        public int getCount() {
            return count;
        }

        public List<AlbumItem> getList() {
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

        public static class AlbumItem {
            public long albumId;
            public int albumType;
            /**
             * id is kept apart from albumId, and neither getter links the two.
             */
            public long id;

            public long getAlbumId() {
                return albumId;
            }

            public int getAlbumType() {
                return albumType;
            }

            public long getId() {
                return id;
            }
        }
    }
}
