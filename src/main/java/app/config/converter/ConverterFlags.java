package app.config.converter;

/**
 * DnsResolver 的开关：dnsEnabled 为默认设置 "dns" 的值，dnsSettingRead 表示已读过。
 */
public class ConverterFlags {

    public static boolean dnsEnabled;
    public static boolean dnsSettingRead;
}
