/*
 * Pairs a domain with two arrays of IP entries, both null until filled; the nested IP sorts by
 * round-trip time.
 */
package com.sina.util.dnscache.model;

import java.util.Arrays;

public class HttpDnsPack {
	public String domain = "";
	public IP[] xmcdns = null;
	public IP[] defaultxmcdns = null;

	public HttpDnsPack() {
		super();
	}

	@Override
	public String toString() {
		return "HttpDnsPack{" +
				"domain='" + domain + '\'' +
				", xmcdns=" + Arrays.toString(xmcdns) +
				", defaultxmcdns=" + Arrays.toString(defaultxmcdns) +
				'}';
	}

	public static class IP implements Comparable<IP>{
		public String ip = "";
		public String ttl = "";
		/**
		 * Long.MAX_VALUE until measured, so untested addresses sort after tested ones.
		 */
		public long rtt = Long.MAX_VALUE;

		public IP() {
			super();
		}

		@Override
		public String toString() {
			return "IP{" +
					"ip='" + ip + '\'' +
					", ttl='" + ttl + '\'' +
					", rtt='" + rtt + '\'' +
					'}';
		}

		/**
		 * Orders by rtt ascending: rtt 20 against 50 gives -1, so sorting puts the faster address
		 * first.
		 */
		@Override
		public int compareTo(IP o) {
			if(this.rtt == o.rtt)
				return 0;
			if(rtt > o.rtt)
				return 1;
			else
				return -1;
		}

		
	}
}
