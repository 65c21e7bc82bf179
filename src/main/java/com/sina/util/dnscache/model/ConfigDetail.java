/*
 * Carries a set of tunable settings with a default on each field, so a response that leaves a
 * field out keeps the value written here. Almost every setting, numeric ones included, is a String
 * that the reader must parse. Per-domain settings sit in DOMAIN_DETAILS keyed by string, and the
 * list and map fields start empty rather than null.
 */
package com.sina.util.dnscache.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConfigDetail {
	public String VERSION = "default";
	public String DOMAIN_MAX_IP_NUMBER = "3";
	public String IS_UDPDNS_SERVER = "";
	public String UDPDNS_SERVER_API = "";
	public String HTTPDNS_LOG_SAMPLE_RATE = "50";
	public String HTTPDNS_SWITCH = "";
	public String SCHEDULE_SPEED_INTERVAL = "3600000";
	public String SCHEDULE_LOG_INTERVAL = "3600000";
	public String SCHEDULE_TIMER_INTERVAL = "3600000";
	public String IP_OVERDUE_DELAY = "3600000";
	/**
	 * These two have no default and stay null unless set, so readers must check for null before
	 * parsing.
	 */
	public String LOG_COMPRESS_TIMER;
	public String LOSE_CON_INIT_DUR;
	public String IS_MY_HTTP_SERVER = ""; 
	/**
	 * Starts as an empty list, so a reader can iterate it without a null check unless the field is
	 * reassigned.
	 */
	public ArrayList<String> HTTPDNS_SERVER_API = new ArrayList<String>();
	public String IS_DNSPOD_SERVER = "";
	public String DNSPOD_SERVER_API = "";
	/**
	 * Unlike the empty-string defaults around them, these two start as null.
	 */
	public String DNSPOD_ID = null;
	public String DNSPOD_KEY = null;
	public String IS_SORT = "";
	public String SPEEDTEST_PLUGIN_NUM = "30";
	public String PRIORITY_PLUGIN_NUM = "60";
	public String SUCCESSNUM_PLUGIN_NUM = "10";
	public String ERRNUM_PLUGIN_NUM = "10";
	public String SUCCESSTIME_PLUGIN_NUM = "10";
	public ArrayList<String> DOMAIN_SUPPORT_LIST = new ArrayList<String>();
	/**
	 * Maps string keys to per-domain DomainDetail settings; being a HashMap, it keeps no order,
	 * and a repeated key replaces the earlier entry.
	 */
	public Map<String, DomainDetail> DOMAIN_DETAILS = new HashMap<String, DomainDetail>();
	public String IP_CHECK_RETRY_INTERVAL = "300000";
	public String ERROR_LOG_SWITCH = "1";
	public String RETRY_IP_NUMBER = "1";
	public String SPEED_TEST_SWITCH = "0";
	public String RETRY_COUNT_PER_REQUEST = "1";
	
	public ConfigDetail() {
	}

	public Map<String, String> PCDN_MAP = new HashMap<>();

	/**
	 * Prints most fields for logging; LOG_COMPRESS_TIMER and PCDN_MAP are not included, so a new
	 * field appears here only if added by hand.
	 */
	@Override
	public String toString() {
		return "ConfigDetail{" +
				"VERSION='" + VERSION + '\'' +
				", DOMAIN_MAX_IP_NUMBER='" + DOMAIN_MAX_IP_NUMBER + '\'' +
				", IS_UDPDNS_SERVER='" + IS_UDPDNS_SERVER + '\'' +
				", UDPDNS_SERVER_API='" + UDPDNS_SERVER_API + '\'' +
				", HTTPDNS_LOG_SAMPLE_RATE='" + HTTPDNS_LOG_SAMPLE_RATE + '\'' +
				", HTTPDNS_SWITCH='" + HTTPDNS_SWITCH + '\'' +
				", SCHEDULE_SPEED_INTERVAL='" + SCHEDULE_SPEED_INTERVAL + '\'' +
				", SCHEDULE_LOG_INTERVAL='" + SCHEDULE_LOG_INTERVAL + '\'' +
				", SCHEDULE_TIMER_INTERVAL='" + SCHEDULE_TIMER_INTERVAL + '\'' +
				", IP_OVERDUE_DELAY='" + IP_OVERDUE_DELAY + '\'' +
				", IS_MY_HTTP_SERVER='" + IS_MY_HTTP_SERVER + '\'' +
				", HTTPDNS_SERVER_API=" + HTTPDNS_SERVER_API +
				", IS_DNSPOD_SERVER='" + IS_DNSPOD_SERVER + '\'' +
				", DNSPOD_SERVER_API='" + DNSPOD_SERVER_API + '\'' +
				", DNSPOD_ID='" + DNSPOD_ID + '\'' +
				", DNSPOD_KEY='" + DNSPOD_KEY + '\'' +
				", IS_SORT='" + IS_SORT + '\'' +
				", SPEEDTEST_PLUGIN_NUM='" + SPEEDTEST_PLUGIN_NUM + '\'' +
				", PRIORITY_PLUGIN_NUM='" + PRIORITY_PLUGIN_NUM + '\'' +
				", SUCCESSNUM_PLUGIN_NUM='" + SUCCESSNUM_PLUGIN_NUM + '\'' +
				", ERRNUM_PLUGIN_NUM='" + ERRNUM_PLUGIN_NUM + '\'' +
				", SUCCESSTIME_PLUGIN_NUM='" + SUCCESSTIME_PLUGIN_NUM + '\'' +
				", DOMAIN_SUPPORT_LIST=" + DOMAIN_SUPPORT_LIST +
				", DOMAIN_DETAILS=" + DOMAIN_DETAILS +
				", IP_CHECK_RETRY_INTERVAL='" + IP_CHECK_RETRY_INTERVAL + '\'' +
				", ERROR_LOG_SWITCH='" + ERROR_LOG_SWITCH + '\'' +
				", RETRY_IP_NUMBER='" + RETRY_IP_NUMBER + '\'' +
				", SPEED_TEST_SWITCH='" + SPEED_TEST_SWITCH + '\'' +
				", RETRY_COUNT_PER_REQUEST='" + RETRY_COUNT_PER_REQUEST + '\'' +
				", LOSE_CON_INIT_DUR='" + LOSE_CON_INIT_DUR + '\'' +
				'}';
	}
}
