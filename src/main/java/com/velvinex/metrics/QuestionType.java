/*
 * Maps question kinds to their wire names; SELECT is sent as "multi" and SELECT_SINGLE as
 * "single".
 */
package com.velvinex.metrics;

import java.security.InvalidParameterException;

public enum QuestionType {
    RATE,
    COMMENT,
    SELECT,
    SELECT_SINGLE;

    /**
     * Matching is exact and case-sensitive; any other name throws InvalidParameterException, and a
     * null name throws NullPointerException from the string switch.
     */
    static QuestionType fromWireName(String name) {
        switch (name) {
            case "rate":    return RATE;
            case "multi":   return SELECT;
            case "single":  return SELECT_SINGLE;
            case "comment": return COMMENT;
            default:        throw new InvalidParameterException("Question type not allowed :" + name);
        }
    }

    String toWireName() {
        switch (this) {
            case RATE:          return "rate";
            case SELECT:        return "multi";
            case SELECT_SINGLE: return "single";
            case COMMENT:       return "comment";
            default:            throw new RuntimeException("Question Type doesnt work");
        }
    }
}
