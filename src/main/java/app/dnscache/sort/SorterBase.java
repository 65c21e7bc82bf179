package app.dnscache.sort;

/**
 * IP 排序器。
 */
public abstract class SorterBase {
}
