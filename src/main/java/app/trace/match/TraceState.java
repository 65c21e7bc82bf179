/*
 * Process-wide page-tracking state kept in static fields; PageMatcher falls back to getCurrentPage
 * for pageName.
 */
package app.trace.match;

import java.util.concurrent.atomic.AtomicReference;

public class TraceState {
	public static AtomicReference<String> previousPage = new AtomicReference<String>();
	public static AtomicReference<String> currentPage = new AtomicReference<String>();
	public static int sessionCount = 0;
	public static int eventCount = 0;

	public synchronized static String getCurrentPage() {
		return currentPage.get();
	}

}
