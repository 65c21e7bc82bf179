/*
 * Describes one group entry for a domain: its primary and backup domain names, a name and an
 * integer weight.
 */
package com.sina.util.dnscache.model;

public class IdcGroup {

	public String domain;
	public String backupDomain;
	public int weight;
	public String idcName;
	public IdcGroup() {
		
	}

	@Override
	public String toString() {
		return "IdcGroup{" +
				"domain='" + domain + '\'' +
				", backupDomain='" + backupDomain + '\'' +
				", weight=" + weight +
				", idcName='" + idcName + '\'' +
				'}';
	}
}
