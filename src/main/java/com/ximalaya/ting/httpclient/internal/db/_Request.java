/*
 * Holds the SQL that creates a request table of id, url and method.
 */
package com.ximalaya.ting.httpclient.internal.db;

public class _Request {
    public static final String CREATE_TABLE_SQL = "CREATE TABLE request (id INTEGER PRIMARY KEY, url TEXT, method TEXT)";
}
