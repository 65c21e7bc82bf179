/*
 * Serializable level entry of id, name and award_integral; the two-argument constructor leaves
 * award_integral at 0.
 */
package com.miroria.wearkid.core.http.api.entity.learn;

import java.io.Serializable;

public class CalcLevel implements Serializable {

    public static final long serialVersionUID = 7090692904870535972L;

    public int id;
    public String name;
    public int award_integral;

    public CalcLevel() {
    }

    public CalcLevel(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
