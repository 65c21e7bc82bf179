/*
 * Holds the settings for one domain, including its weighted IdcGroup entries and a map from
 * provider names to integers.
 */
package com.sina.util.dnscache.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DomainDetail {
	public String PROTOCOL;
	public String RTT;
	public String M;
	public String N;
	/**
	 * A CopyOnWriteArrayList, so each iteration works on a snapshot and never throws
	 * ConcurrentModificationException while another thread adds groups.
	 */
	public List<IdcGroup> IDC_GROUP = new CopyOnWriteArrayList<IdcGroup>();
	public String LOG_COMPRESS_COUNT;
	public int IPV6;
	public Map<String, Integer> DNS_PROVIDER_LIST = new HashMap<String, Integer>();
	public DomainDetail() {
		
	}

	@Override
	public String toString() {
		return "DomainDetail{" +
				"RTT='" + RTT + '\'' +
				", M='" + M + '\'' +
				", N='" + N + '\'' +
				", PROTOCOL='" + PROTOCOL + '\'' +
				", IDC_GROUP=" + IDC_GROUP +
				", IPV6=" + IPV6 +
				", DNS_PROVIDER_LIST=" + DNS_PROVIDER_LIST +
				'}';
	}
}
