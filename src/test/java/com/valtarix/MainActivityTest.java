/*
 * Robolectric tests that run MainActivity on the JVM and check its term lookup. Each test gets its
 * own activity, built and brought up by the controller field. Tests type into atw through the type
 * helper, read the dropdown's suggestions, complete a choice, and then check tw, the log and what
 * survives recreation.
 */
package com.valtarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so its views exist before any
     * test body runs.
     */
    private final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).setup();
    /**
     * This is not final because recreate() swaps in a new instance that later assertions must
     * read.
     */
    private MainActivity activity = controller.get();

    /** Types text into atw as a user would and returns the suggestions in the dropdown. */
    private List<String> type(String text) {
        activity.atw.setText(text);
        // Idling the main looper lets pending main-thread work, such as posted filter results, run
        // before the dropdown opens, so the adapter holds this text's matches.
        shadowOf(Looper.getMainLooper()).idle();
        activity.atw.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter adapter = activity.atw.getAdapter();
        List<String> suggestions = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The cast expects every adapter item to be a String.
            suggestions.add((String) adapter.getItem(i));
        }
        return suggestions;
    }

    @Test
    public void launcherOpensTheScreenUnderTheAppCompatActionBar() {
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Maritime Terms", activity.getSupportActionBar().getTitle().toString());
        assertNotNull(activity.atw);
        assertNotNull(activity.tw);
    }

    @Test
    public void typingSuggestsMatchingTermsAndChoosingOneShowsItInTw() {
        List<String> suggestions = type("ABAN");
        assertEquals(Arrays.asList("ABANDONMENT", "ABANDONMENT CLAUSE", "ABANDONMENT OF VOYAGE",
                "ABANDON THE VESSEL", "NOTICE OF ABANDONMENT"), suggestions);

        // Here indexOf gives 3, the fourth suggestion, and that index is the one completed.
        int chosen = suggestions.indexOf("ABANDON THE VESSEL");
        activity.atw.setListSelection(chosen);
        activity.atw.performCompletion();

        assertEquals("ABANDON THE VESSEL", activity.atw.getText().toString());
        assertEquals("ABANDON THE VESSEL", activity.tw.getText().toString());
        // One completion should write exactly one log entry under MainActivity.TAG.
        assertEquals(1, ShadowLog.getLogsForTag(MainActivity.TAG).size());

        // recreate() destroys and rebuilds the activity, so this checks that tw's text is
        // restored.
        activity = controller.recreate().get();
        assertEquals("ABANDON THE VESSEL", activity.tw.getText().toString());
    }

    @Test
    public void termsStayWholeAndUnmatchedTextSuggestsNothing() {
        // Commas and spaces in the input do not split terms, and a match comes back whole.
        assertTrue(type("ABEAM,").contains("ABEAM,AT"));
        assertTrue(type("IN TRANSI").contains("IN TRANSIT"));
        assertTrue(type("LONGITUDINAL S").contains("LONGITUDINAL STRESS"));

        assertEquals(Arrays.asList(), type("QXZ"));
        // Completing with no match and nothing selected must leave tw empty.
        activity.atw.performCompletion();
        assertEquals("", activity.tw.getText().toString());
    }
}
