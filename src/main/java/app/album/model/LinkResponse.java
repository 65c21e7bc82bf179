/*
 * Response holder with a status code, a message and a list of links, each with a name, type,
 * value, rank and title.
 */
package app.album.model;

import java.util.List;

public class LinkResponse {
    public int code;
    public List<LinkInfo> data;
    public String msg;
    public static class LinkInfo{

        public String link_name;
        public int link_type;
        public String link_value;
        public int rank;
        public String title;
    }
}
