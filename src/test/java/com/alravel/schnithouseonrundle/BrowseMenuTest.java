/*
 * Robolectric tests walk the menu from the launcher screen through the category list to the dish
 * screens. They check what each screen shows and which screen a tap starts next. Each test starts
 * or builds an activity, waits until the backend's rows appear, and then reads, taps or refreshes
 * through helpers from AppTest. State travels between screens through static fields of SharePref,
 * which the tests set directly to pick a provider or a category and read back after a tap.
 * Connectivity and the HTTP proxy are altered to drive the failure paths.
 */
package com.alravel.schnithouseonrundle;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alravel.schnithouseonrundle.comman.SharePref;
import com.alravel.schnithouseonrundle.home.SubCategoryActivity;
import com.alravel.schnithouseonrundle.menu.ExtraServiceListActivity;
import com.alravel.schnithouseonrundle.menu.ServiceListActivity;
import com.alravel.schnithouseonrundle.menuCustomiseModule.MenuIngCustomizeWithDynamicSelection.MenuIngredientWithDynamicSelectionActivity;
import com.alravel.schnithouseonrundle.menuCustomiseModule.MenuIngredientMainBurgerActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BrowseMenuTest extends AppTest {

    /* The launcher, as Android opens it from the manifest; prints what its first screen lists. */
    @Test
    public void launcherListsTheCategories() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Builds the same intent Android uses to open an app from its launcher, limited to this
        // package so only activities this manifest declares can match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // The first match is started with that intent, so the test covers whatever the manifest
        // marks as the launcher rather than a fixed class; the assertion below then pins it to
        // SubCategoryActivity.
        final Activity launcher = start(Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class), main);
        // The list is read only once its rows have arrived, which is when "Burgers" appears on the
        // screen.
        await(() -> shown(launcher).contains("Burgers"));
        RecyclerView list = launcher.findViewById(R.id.service_recycleview);
        // Printing the list leaves the actual rows in the test output if the assertion below
        // fails.
        System.out.println("First screen lists: " + shown(list));

        assertEquals(SubCategoryActivity.class, launcher.getClass());
        assertEquals(asList("Burgers", "Grilled to order", "Schnitzels", "Extras", "Sides and drinks"), shown(list));
        // Row 0 must show a loaded category image, while row 1 hides its image view with GONE, so
        // a category without an image takes no space.
        assertNotNull(((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.service_category_image)).getDrawable());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.service_category_image).getVisibility());
    }

    @Test
    public void refreshReloadsTheScreensCategoryAndShowsTheBackendsMessageWhereThereIsNone() throws Exception {
        // Built through a controller rather than start, so the test can drive pause and resume on
        // this same instance.
        ActivityController<SubCategoryActivity> controller = Robolectric.buildActivity(SubCategoryActivity.class).setup();
        final SubCategoryActivity screen = controller.get();
        await(() -> shown(screen).contains("Burgers"));
        RecyclerView list = screen.findViewById(R.id.service_recycleview);
        List<String> categories = shown(list);
        // Tapping row 0 writes that category into SharePref. After pause, resume and refresh, the
        // list must still equal the one captured before, so a refresh reloads the category this
        // screen was opened for, not the one last tapped.
        tap(list, 0);
        controller.pause().resume();
        refresh(screen);
        assertEquals(categories, shown(list));

        // Provider "9" makes the backend answer with its "Unknown restaurant" message instead of
        // rows; setting "1" back must restore the categories and drop that message.
        SharePref.getProviderId = "9";
        refresh(screen);
        assertTrue(shown(screen).contains("Unknown restaurant"));
        SharePref.getProviderId = "1";
        refresh(screen);
        assertTrue(shown(screen).containsAll(categories));
        assertFalse(shown(screen).contains("Unknown restaurant"));

        // A fresh screen opened with category "2" gets no sub-categories, so it shows the
        // backend's empty message and makes the not-available layout visible.
        SharePref.PrimeryCarIdIntent = "2";
        final SubCategoryActivity empty = start(SubCategoryActivity.class, new Intent());
        await(() -> shown(empty).contains("No sub-categories here yet"));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_menu_size_not_available).getVisibility());
    }

    @Test
    public void aFailedCallSaysSo() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Pointing the HTTP proxy at port 1 makes the request fail; the previous value is restored
        // in finally so later tests reach the backend again.
        System.setProperty("http.proxyPort", "1");
        try {
            start(SubCategoryActivity.class, new Intent());
            // The toast text is read only after a toast has appeared.
            await(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals("Something wrong please try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOpensTheCategorysScreenOnlyWithAConnection() throws Exception {
        final SubCategoryActivity screen = start(SubCategoryActivity.class, new Intent());
        await(() -> shown(screen).contains("Burgers"));
        RecyclerView list = screen.findViewById(R.id.service_recycleview);
        // Row 2 opens the extras list and stores id "3", and row 0 opens the dish list and stores
        // its name. getNextStartedActivity removes the intent it returns, so each check sees only
        // the start caused by the tap just before it.
        tap(list, 2);
        assertEquals(ExtraServiceListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", SharePref.PrimeryCarIdIntent);
        tap(list, 0);
        assertEquals(ServiceListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Burgers", SharePref.PrimeryCarNameIntent);

        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tap must start nothing and show the "No internet connection"
        // dialog instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(list, 1);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void aCategorysDishesOpenTheirCustomisationScreen() throws Exception {
        // Category "2" is chosen through SharePref before the screen starts, because the intent
        // passed in carries nothing.
        SharePref.PrimeryCarIdIntent = "2";
        final ServiceListActivity screen = start(ServiceListActivity.class, new Intent());
        await(() -> shown(screen).contains("Build your Schnitzel"));
        RecyclerView list = screen.findViewById(R.id.service_recycleview);
        // The flattened list pairs each dish name with its price, two rows in all.
        assertEquals(asList("Build your Schnitzel", "$18.00", "Schnitzel of the day", "$16.00"), shown(list));

        // Row 0 opens the dynamic-selection screen and passes the dish's name, type and type id as
        // extras, while its service id "102" goes to SharePref. Row 1 opens the burger-style
        // screen.
        tap(list, 0);
        Intent dish = shadowOf(screen).getNextStartedActivity();
        assertEquals(MenuIngredientWithDynamicSelectionActivity.class.getName(), dish.getComponent().getClassName());
        assertEquals("102", SharePref.PrimeryServiceIdIntent);
        assertEquals("Build your Schnitzel", dish.getStringExtra("SERVICE_NAME"));
        assertEquals("dynamic", dish.getStringExtra("SERVICE_TYPE"));
        assertEquals("2", dish.getStringExtra("SERVICE_TYPE_ID"));
        tap(list, 1);
        assertEquals(MenuIngredientMainBurgerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
