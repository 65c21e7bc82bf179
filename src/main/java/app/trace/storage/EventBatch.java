/*
 * One read of buffered events: their newline-joined content and the last row id.
 */
package app.trace.storage;

public class EventBatch {

	public String content;
	public int lastId;
}
