/*
 * One-method conversion from an In value to an Out value, so lambdas fit.
 */
package app.util.function;

/**
 * @desc: 对象转换器
 */
public interface Converter<In, Out> {
    Out apply(In var);
}
