/*
 * Declares a final subclass of Gson's TypeToken with no members of its own.
 */
package app.cache.exec;

public final class ExecutorTag extends com.google.gson.reflect.TypeToken {
}
