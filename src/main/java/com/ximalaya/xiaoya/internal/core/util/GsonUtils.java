package com.ximalaya.xiaoya.internal.core.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;

import f.g.b.i_2;
import f.g.b.q;
import f.g.b.u;
import f.g.b.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class GsonUtils {

    /**
     * The holder's statics are built on first access, once, under the JVM's class-initialisation
     * lock.
     */
    public static final class GsonHolder {
        public static final i_2 gson;
        public static final q jsonParser;

        static {
            Excluder excluder = Excluder.f;
            LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
            FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
            HashMap typeMap = new HashMap<>();
            List<x> firstList = new ArrayList<>();
            List secondList = new ArrayList<>();
            String defaultString = i_2.k;
            u firstStrategy = i_2.m;
            u secondStrategy = i_2.n;
            int size = firstList.size();
            int capacity = secondList.size() + size + 3;
            ArrayList combined = new ArrayList<>(capacity);
            // combined holds the reversed first list followed by the reversed second list.
            // Reversing puts the entries added last first.
            combined.addAll(firstList);
            Collections.reverse(combined);
            ArrayList reversedSecond = new ArrayList<>(secondList);
            Collections.reverse(reversedSecond);
            combined.addAll(reversedSecond);
            boolean flag = f.g.b.z.a0.a.a;
            // Arguments are positional. Keep their order in step with the i_2 constructor when
            // changing any of them.
            gson = new i_2(excluder, namingPolicy, typeMap, false, false, false, false, false, false, false, true,
                    longPolicy, null, 2, 2, firstList, secondList, combined, firstStrategy, secondStrategy);
            jsonParser = new q();
        }

        public static i_2 getGson() {
            return gson;
        }

        public static q getJsonParser() {
            return jsonParser;
        }
    }
}
