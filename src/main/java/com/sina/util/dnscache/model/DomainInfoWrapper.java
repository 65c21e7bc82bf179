/*
 * Wraps a list of TextHolder entries, starting empty, in one object.
 */
package com.sina.util.dnscache.model;

import app.dnscache.TextHolder;

import java.util.ArrayList;
import java.util.List;


public class DomainInfoWrapper {

    public List<TextHolder> domainInfos = new ArrayList<>();
    
}
