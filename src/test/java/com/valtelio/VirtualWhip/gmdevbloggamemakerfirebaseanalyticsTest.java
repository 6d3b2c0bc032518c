/*
 * Each test builds the runner's activity under Robolectric, then creates the extension, turns
 * debug mode on and initializes it, so every test starts with collection enabled and the two setup
 * lines already in the "yoyo" log. Tests then call extension methods directly, as GameMakerRunner
 * does by reflection, and compare captured Logcat messages. Lines under "FA" are hits recorded by
 * the stubbed FirebaseAnalytics, with bundle keys sorted alphabetically. Lines under "yoyo" are
 * the extension's own status lines.
 */
package com.valtelio.VirtualWhip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Drives the extension as the runner does and reads the stand-in's "FA" and the "yoyo" lines. */
@RunWith(RobolectricTestRunner.class)
public class gmdevbloggamemakerfirebaseanalyticsTest {
    private gmdevbloggamemakerfirebaseanalytics extension;

    @Before
    public void setUp() {
        // The activity is created first so RunnerActivity.CurrentActivity is already set when the
        // extension is constructed and initialized.
        Robolectric.buildActivity(RunnerActivity.class).create();
        extension = new gmdevbloggamemakerfirebaseanalytics();
        extension.firebase_analytics_debug_mode(1);
        extension.firebase_analytics_init();
    }

    /**
     * Gathers the message text of every entry ShadowLog captured under the tag, oldest first. The
     * result is empty if nothing was logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Throws IndexOutOfBoundsException when the tag has no entries, because get(-1) is called on
     * an empty list.
     */
    private static String lastLog(String tag) {
        List<String> messages = logs(tag);
        return messages.get(messages.size() - 1);
    }

    @Test
    public void debugModeGatesTheExtraLinesAtOneHalf() {
        // 0.49 is below the threshold, so the user ID call adds no "yoyo" line and the last one is
        // still the init message. With 0.5 the "User ID is set" line appears. Both IDs reach "FA"
        // either way.
        extension.firebase_analytics_debug_mode(0.49);
        extension.firebase_analytics_set_userid("p1");
        assertEquals("Analytics : Initiated and Debug mode enabled!", lastLog("yoyo"));
        extension.firebase_analytics_debug_mode(0.5);
        extension.firebase_analytics_set_userid("p2");
        assertEquals("Analytics : The User ID is set as : p2", lastLog("yoyo"));
        assertEquals(List.of("user_id p1", "user_id p2"), logs("FA"));
    }

    @Test
    public void initLogsAndStartsCollection() {
        // Exactly these two lines are expected, both written during setUp.
        assertEquals(List.of("Firebase Analytics Initialized.", "Analytics : Initiated and Debug mode enabled!"),
                logs("yoyo"));
        extension.firebase_analytics_event_login("email");
        assertEquals(List.of("event login method=email"), logs("FA"));
    }

    @Test
    public void disableStopsCollectionUntilEnableOrInit() {
        extension.firebase_analytics_disable();
        assertEquals("Analytics : Disabled data collection on the runtime.", lastLog("yoyo"));
        // This hit is sent while collection is off, so "lost" must not appear in the expected
        // list.
        extension.firebase_analytics_event_string("k", "lost", "e");
        extension.firebase_analytics_enable();
        extension.firebase_analytics_event_string("k", "after_enable", "e");
        extension.firebase_analytics_disable();
        // Disabling again and then calling init shows that init re-enables collection just as
        // enable does.
        extension.firebase_analytics_init();
        extension.firebase_analytics_event_string("k", "after_init", "e");
        assertEquals(List.of("event e k=after_enable", "event e k=after_init"), logs("FA"));
    }

    @Test
    public void userIdAndPropertyIdentifyThePlayer() {
        extension.firebase_analytics_set_userid("player-7");
        extension.firebase_analytics_set_userproperty("rank", "gold");
        assertEquals(List.of("user_id player-7", "user_property rank=gold"), logs("FA"));
    }

    @Test
    public void currentScreenIsSetOnTheUiThread() {
        extension.firebase_analytics_set_current_screen("Menu");
        // Runs the tasks queued on the main looper. The screen hit is asserted only after this.
        // The class is "RunnerActivity" because the stub falls back to the activity's simple name
        // when no override is given.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("screen Menu class=RunnerActivity"), logs("FA"));
        assertEquals("Analytics : The current screen is set as Menu", lastLog("yoyo"));
    }

    @Test
    public void gameEventsCarryOneStringOrRealParameter() {
        extension.firebase_analytics_event_string("weapon", "whip", "pickup");
        extension.firebase_analytics_event_real("coins", 10.5, "reward");
        assertEquals(List.of("event pickup weapon=whip", "event reward coins=10.5"), logs("FA"));
    }

    @Test
    public void predefinedEventsUseFirebaseNames() {
        extension.firebase_analytics_event_post_score(120, 3, "Hero");
        extension.firebase_analytics_event_earn_virtual_currency("gems", 5);
        extension.firebase_analytics_event_spend_virtual_currency("gems", "whip", 2.5);
        extension.firebase_analytics_event_unlock_achievement("first_win");
        extension.firebase_analytics_event_select_content("skin", "red");
        extension.firebase_analytics_event_login("email");
        extension.firebase_analytics_event_level_start("L1");
        extension.firebase_analytics_event_level_end("L1", 1);
        extension.firebase_analytics_event_share("score", "s1", "twitter");
        // Keys appear in alphabetical order because the stub sorts them. The whole-number 5 shows
        // as 5.0, which means it was stored as a double, while level and score in post_score
        // appear without a fraction.
        assertEquals(List.of(
                "event post_score character=Hero level=3 score=120",
                "event earn_virtual_currency value=5.0 virtual_currency_name=gems",
                "event spend_virtual_currency item_name=whip value=2.5 virtual_currency_name=gems",
                "event unlock_achievement achievement_id=first_win",
                "event select_content content_type=skin item_id=red",
                "event login method=email",
                "event level_start level_name=L1",
                "event level_end level_name=L1 success=1",
                "event share content_type=score item_id=s1 method=twitter"), logs("FA"));
    }

    @Test
    public void postScoreTruncatesAndLeavesOutLowLevelAndEmptyCharacter() {
        // Traced: 99.9 becomes score=99 and 2.9 becomes level=2, so values are truncated. -3.5
        // becomes -3, so truncation is toward zero. Level 0.5 and the empty character are left out
        // of the second hit entirely.
        extension.firebase_analytics_event_post_score(99.9, 2.9, "Hero");
        extension.firebase_analytics_event_post_score(-3.5, 0.5, "");
        assertEquals(List.of("event post_score character=Hero level=2 score=99", "event post_score score=-3"),
                logs("FA"));
    }

    @Test
    public void levelEndSucceedsFromOneHalf() {
        // 0.5 counts as success=1 and 0.49 as success=0, so the cut-off sits at exactly one half.
        extension.firebase_analytics_event_level_end("L1", 0.5);
        extension.firebase_analytics_event_level_end("L1", 0.49);
        assertEquals(List.of("event level_end level_name=L1 success=1", "event level_end level_name=L1 success=0"),
                logs("FA"));
    }
}
