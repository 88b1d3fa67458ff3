/*
 * Models a survey question and converts it to and from org.json: the constructor reads one JSON
 * object, parseList builds a list from a JSON array string, and toJson and toJsonString write the
 * same shape back. Only SELECT and SELECT_SINGLE questions carry a variants list, so the field is
 * null for other types and is left out of the output.
 */
package com.velvinex.metrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Question {
    @NonNull String id;
    @NonNull String text;
    @NonNull  QuestionType type;
    @Nullable List variants;

    // region Deserialize
    Question(@NonNull JSONObject j) throws JSONException {
        this.id = j.getString("id");
        this.text = j.getString("text");
        // An unknown type string throws InvalidParameterException, which is not a JSONException
        // and so passes through parseList unwrapped.
        this.type = QuestionType.fromWireName(j.getString("type"));

        // если вопрос с вариантами ответа
        if (this.type == QuestionType.SELECT || this.type == QuestionType.SELECT_SINGLE) {
            // For choice types a missing variants array throws JSONException; each element is read
            // as a string.
            JSONArray jv = j.getJSONArray("variants");
            this.variants = new ArrayList(jv.length());
            for (int i = 0; i < jv.length(); i++) {
                this.variants.add(jv.getString(i));
            }
        } else this.variants = null;
    }
    // endregion

    // region Serializers
    public static String toJsonString(List<Question> questions) {
        List objects = new ArrayList(2);
        for (Question q : questions) {
            objects.add(q.toJson());
        }
        return new JSONArray(objects).toString();
    }

    public static List parseList(String s) {
        List l = new ArrayList(2);
        try {
            JSONArray j = new JSONArray(s);
            for (int i = 0; i < j.length(); i++) {
                l.add(new Question(j.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing field surfaces as an unchecked RuntimeException wrapping
            // the JSONException.
            throw new RuntimeException(e);
        }
        return l;
    }

    public JSONObject toJson() {
        JSONObject j = new JSONObject();
        try {
            j.put("id", this.id);
            j.put("text", this.text);
            j.put("type", this.type.toWireName());
            if (this.variants != null) j.put("variants", new JSONArray(this.variants));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return j;
    }
    // endregion
}
