package app.config.converter;

/**
 * DnsResolver 的开关：enabledA 为默认设置 "dns" 的值，enabledB 表示已读过。
 */
public class ConverterFlags {

    public static boolean enabledA;
    public static boolean enabledB;
}
