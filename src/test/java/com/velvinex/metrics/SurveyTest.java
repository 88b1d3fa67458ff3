/*
 * Checks Question JSON parsing and writing over the four wire types, the errors for an unknown
 * type or a choice type without variants, and that VigoUserPerceptionConfig saves its settings
 * when constructed and getConfig reads them back only until their time-to-live runs out.
 */
package com.velvinex.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    /**
     * One question per wire type: rate, comment, multi with two variants and single with one.
     */
    private static final String QUESTIONS = "[{\"id\":\"1\",\"text\":\"Rate it\",\"type\":\"rate\"},"
            + "{\"id\":\"2\",\"text\":\"Why?\",\"type\":\"comment\"},"
            + "{\"id\":\"3\",\"text\":\"What broke?\",\"type\":\"multi\",\"variants\":[\"sound\",\"picture\"]},"
            + "{\"id\":\"4\",\"text\":\"Where?\",\"type\":\"single\",\"variants\":[\"home\"]}]";

    @Before
    public void setUp() {
        // VigoUserPerceptionConfig saves and reads through config.storage, so it must be set
        // before each test.
        config.storage = new Storage(RuntimeEnvironment.getApplication());
    }

    private static Map<String, List<Question>> questions() {
        Map<String, List<Question>> questions = new HashMap<>();
        questions.put("1", Question.parseList(QUESTIONS));
        // A second, empty list under another key; the checks below read only key 1.
        questions.put("1_bad", new ArrayList<Question>());
        return questions;
    }

    @Test
    public void questionsRoundTripOverTheFourWireTypes() throws Exception {
        List<Question> parsed = Question.parseList(QUESTIONS);

        List<QuestionType> types = new ArrayList<>();
        for (Question q : parsed) {
            types.add(q.type);
        }
        // Wire names map to enum names: multi becomes SELECT and single becomes SELECT_SINGLE.
        assertEquals(Arrays.asList(QuestionType.RATE, QuestionType.COMMENT, QuestionType.SELECT,
                QuestionType.SELECT_SINGLE), types);
        // Writing back matches org.json's own rendering of the input, so the round trip adds or
        // loses no field.
        assertEquals(new JSONArray(QUESTIONS).toString(), Question.toJsonString(parsed));
    }

    @Test
    public void badQuestionTypesThrow() {
        // A type name outside the four raises InvalidParameterException.
        assertThrows(InvalidParameterException.class,
                () -> Question.parseList("[{\"id\":\"1\",\"text\":\"t\",\"type\":\"stars\"}]"));
        // A multi question without variants fails as a RuntimeException whose cause is the
        // JSONException.
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> Question.parseList("[{\"id\":\"1\",\"text\":\"t\",\"type\":\"multi\"}]"));
        assertTrue(e.getCause() instanceof JSONException);
    }

    @Test
    public void savedSettingsAreReadBackUntilTheirTtlRunsOut() {
        // Constructing saves the settings; the second argument acts as a time-to-live in
        // milliseconds, 60 000 here, so an immediate read still finds all four questions.
        new VigoUserPerceptionConfig(3, 60_000, true, 4, questions());
        VigoUserPerceptionConfig read = VigoUserPerceptionConfig.getConfig();
        assertNotNull(read);
        assertEquals(4, read.questions.get("1").size());
        assertEquals("What broke?", read.questions.get("1").get(2).text);

        // A time-to-live of 0 has already run out at the first read.
        new VigoUserPerceptionConfig(3, 0, true, 4, questions());
        assertNull(VigoUserPerceptionConfig.getConfig());

        new VigoUserPerceptionConfig(3, 1_000, true, 4, questions());
        // Moving the stored request time 2 seconds back puts it past the 1-second time-to-live, so
        // the read gives null again.
        config.storage.getPrefs().edit().putLong("requested", System.currentTimeMillis() - 2_000).commit();
        assertNull(VigoUserPerceptionConfig.getConfig());
    }
}
