/*
 * Holds one IP entry's ids, names and cover path as public mutable fields, each with a getter and
 * a setter.
 */
package app.home.model2;

public class IpInfo {
    /**
     * The cover path is read with getImgUrl and written with setImg_url, so its accessor names
     * differ from the field name.
     */
    public String big_ip_cover_path;
    /**
     * Two separate ids are kept, id and ip_id. Nothing here links them or checks one against the
     * other.
     */
    public long id;
    public String ip_custom_name;
    public long ip_id;
    public String ip_name;

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return big_ip_cover_path;
    }

    public String getIpCustomName() {
        return ip_custom_name;
    }

    public long getIpId() {
        return ip_id;
    }

    public String getIpName() {
        return ip_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImg_url(String big_ip_cover_path) {
        this.big_ip_cover_path = big_ip_cover_path;
    }

    public void setIp_custom_name(String ip_custom_name) {
        this.ip_custom_name = ip_custom_name;
    }

    public void setIp_id(long ip_id) {
        this.ip_id = ip_id;
    }

    public void setIp_name(String ip_name) {
        this.ip_name = ip_name;
    }
}
