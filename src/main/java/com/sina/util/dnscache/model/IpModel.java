/*
 * Plain mutable data with no logic; every field except grade is a string, so callers parse them
 * before doing arithmetic.
 */
package com.sina.util.dnscache.model;

/**
 * 一个 IP 的测速与成功/失败统计，计数都是十进制文本。
 */
public class IpModel {

    public String ip = "";
    public String ttl = "";
    public String rtt = "0";
    public String success_num = "0";
    public String err_num = "0";
    public String finally_success_time = "0";
    public String finally_fail_time = "0";
    public float grade;
}
