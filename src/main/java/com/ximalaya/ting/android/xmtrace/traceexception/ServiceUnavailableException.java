/*
 * Carries a trace failure message plus a retry delay parsed from text; null, empty or non-numeric
 * text leaves the delay at 0.
 */
package com.ximalaya.ting.android.xmtrace.traceexception;

public class ServiceUnavailableException extends TraceException {
	public final int mRetryAfter;
	public ServiceUnavailableException(String detailMessage, String retryAfter) {
		super(detailMessage);
		int i = 0;
		try{
			i = Integer.parseInt(retryAfter);
		}catch(NumberFormatException ex){
		}
		mRetryAfter = i;
	}

	public int getRetryAfter(){
		return mRetryAfter;
	}
	
}
