/*
 * Plain mutable data with no logic; the IP list is a CopyOnWriteArrayList, so iterating it never
 * throws while another thread modifies it.
 */
package com.sina.util.dnscache.model;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一个域名的解析结果：IP 列表和解析时间（毫秒时间戳的十进制文本）。
 */
public class DomainModel {

    public String domain = "";
    public CopyOnWriteArrayList<IpModel> ipModelArr = new CopyOnWriteArrayList<>();
    public String time = "0";
    public boolean hasExpire;
}
