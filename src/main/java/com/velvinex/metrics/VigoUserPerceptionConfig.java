/*
 * Caches survey settings and questions in SharedPreferences with a time-to-live. Every constructor
 * path ends in save, so both creating a config and loading one write all fields back; getConfig
 * returns a loaded config only while requestedAt plus ttl is still in the future.
 */
package com.velvinex.metrics;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VigoUserPerceptionConfig {
    boolean inQuota;
    final long ttl;
    Map<String, List<Question>> questions;
    private final int freqPerMonth;
    final long requestedAt;
    int threshold;

    /**
     * Stamps requestedAt with the current time; questions must hold lists under both "1" and
     * "1_bad", since save serializes each one and toJsonString iterates the list.
     */
    VigoUserPerceptionConfig(int freqPerMonth, long ttl, boolean inQuota, int threshold, Map<String, List<Question>> questions) {
        this(System.currentTimeMillis(), freqPerMonth, ttl, inQuota, threshold, questions);
    }

    private VigoUserPerceptionConfig(long requestedAt, int freqPerMonth, long ttl, boolean inQuota, int threshold, Map<String, List<Question>> questions) {
        this.requestedAt = requestedAt;
        this.freqPerMonth = freqPerMonth;
        this.ttl = ttl;
        this.inQuota = inQuota;
        this.threshold = threshold;
        this.questions = questions;

        save();
    }

    @Nullable
    static VigoUserPerceptionConfig getConfig() {
        VigoUserPerceptionConfig config = load();

        if (config == null) {
            return null;
        }

        // For example, requestedAt 1000 and ttl 500 keep the config valid while the clock reads
        // below 1500.
        if (config.requestedAt + config.ttl < System.currentTimeMillis()) {
            return null;
        }

        Log.debug("VigoUserPerceptionConfig", "getConfig: not null");
        return config;
    }

    @Nullable
    private static VigoUserPerceptionConfig load() {
        final SharedPreferences p = config.storage.getPrefs();

        // Defaults when keys are absent are requested 0, freqPerMonth 3400, ttl 0, in quota,
        // threshold 4 and empty question lists.
        VigoUserPerceptionConfig c = new VigoUserPerceptionConfig(
                p.getLong("requested", 0L),
                p.getInt("freqPerMonth", 3400),
                p.getLong("ttl", 0L),
                p.getBoolean("isInQuota", true),
                p.getInt("threshold", 4),
                new HashMap<String, List<Question>>(){{
                    // Stored question strings go through parseList, so corrupt JSON or an unknown
                    // type throws instead of yielding null.
                    put("1", Question.parseList(p.getString("1", "[]")));
                    put("1_bad", Question.parseList(p.getString("1_bad", "[]")));
                }}
        );

        // save has already run in the constructor, so an expired config is still written back
        // before null is returned; the defaults of requested 0 and ttl 0 always count as expired
        // here.
        if (c.requestedAt + c.ttl > System.currentTimeMillis()) {
            return c;
        }

        return null;
    }

    private void save() {
        config.storage.getPrefs().edit()
                .putLong("requested", requestedAt)
                .putInt("freqPerMonth", freqPerMonth)
                .putLong("ttl", ttl)
                .putBoolean("isInQuota", inQuota)
                .putInt("threshold", threshold)
                .putString("1", Question.toJsonString(questions.get("1")))
                .putString("1_bad", Question.toJsonString(questions.get("1_bad")))
                .apply();
    }
}
