package app.dnscache.lookup.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次 UDP DNS 查询的结果。
 */
public class DnsResult {

    public List<String> addresses = new ArrayList<>();
    public int ttl;
}
