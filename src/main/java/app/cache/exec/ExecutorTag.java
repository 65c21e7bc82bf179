package app.cache.exec;

/**
 * Declares no members of its own; everything comes from the superclass.
 */
public final class ExecutorTag extends f.g.b.a0.a {
}
