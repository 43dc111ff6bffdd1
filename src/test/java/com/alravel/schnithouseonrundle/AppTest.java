/*
 * Base for screen tests run under Robolectric against a local backend. Each test starts with
 * SharePref reset and opens a screen with start. It lets network answers land with await or
 * refresh, then reads or drives the screen with shown, find, click and tap. Network callbacks are
 * posted to the main looper, so onResponse runs only while that looper is idled, which await does
 * in a polling loop.
 */
package com.alravel.schnithouseonrundle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alravel.schnithouseonrundle.comman.SharePref;
import com.alravel.schnithouseonrundle.model.UserInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/* Runs the app's screens against the backend stand-in (stubs/backend.py), which Maven starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public abstract class AppTest {

    /**
     * SharePref is static and outlives each test, so every field a screen reads is reset first; a
     * new UserInfo means nobody is logged in.
     */
    @Before
    public void nothingChosen() {
        SharePref.getProviderId = "1";
        SharePref.PrimeryCarIdIntent = null;
        SharePref.PrimeryCarNameIntent = null;
        SharePref.PrimeryServiceIdIntent = null;
        SharePref.setCustUserInfo(new UserInfo());
    }

    static void logIn(String username) {
        // Only username is set; code and message stay null.
        SharePref.setCustUserInfo(new Gson().fromJson("{\"username\":\"" + username + "\"}", UserInfo.class));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume, so its first request is already
        // sent on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /* Lets the main looper run the backend's answers until done holds (or 10 s pass). */
    static void await(Callable<Boolean> done) throws Exception {
        // Up to 200 rounds of 50 ms, about 10 s; the condition is checked before each round, so
        // the loop ends at once if it already holds.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs anything posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /* Pulls the screen's list to refresh and lets the backend's answer come in. */
    static void refresh(SwipeRefreshLayout.OnRefreshListener screen) throws Exception {
        final SwipeRefreshLayout swipe = ((Activity) screen).findViewById(R.id.activity_home_swipe_refresh_layout);
        // onRefresh is called directly, as the pull gesture would; it turns the spinner on, and
        // the wait ends when a callback turns it off.
        screen.onRefresh();
        await(() -> !swipe.isRefreshing());
    }

    /* The texts that the TextViews under view show, in order. */
    static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden or gone views are skipped with all their children, and empty TextViews add
        // nothing; the order is depth-first, parents before children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static List<String> shown(Activity activity) {
        // Starting at the decor view also takes in the action bar, so the title is among the
        // texts.
        return shown(activity.getWindow().getDecorView());
    }

    /* Clicks the row that shows text. */
    static void click(Activity activity, String text) {
        ((View) find(activity.getWindow().getDecorView(), text).getParent()).performClick();
        // The text must be on screen, or find gives null and the click throws; idling then runs
        // whatever the click listeners posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TextView find(View view, String text) {
        // Exact match; the first hit in depth-first order wins, visible or not.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /* Taps the list's item at position, as a finger does. */
    static void tap(RecyclerView list, int position) {
        // Gives null for a row that is not laid out; the tall h1000dp screen in @Config lets more
        // rows fit.
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the row's centre, short of a long press, so
        // RecyclerViewTouchListener sees a single tap and calls onClick.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
