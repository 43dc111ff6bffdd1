/*
 * Robolectric tests of the two dish customisation screens. On the burger-style screen, options
 * exclude each other and add-ons toggle; on the dynamic screen, each group takes up to its own
 * number of choices. Each test starts a screen through dish, taps choices by their text, checks
 * the total on the add-to-cart button and follows the cart intent to the cart screen. The last
 * test makes a priced choice while logged out, which routes through the login screen and back.
 */
package com.alravel.schnithouseonrundle;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alravel.schnithouseonrundle.activity.auth.LoginActivity;
import com.alravel.schnithouseonrundle.cart.AddtocartActivity;
import com.alravel.schnithouseonrundle.comman.SharePref;
import com.alravel.schnithouseonrundle.menuCustomiseModule.MenuIngCustomizeWithDynamicSelection.MenuIngredientWithDynamicSelectionActivity;
import com.alravel.schnithouseonrundle.menuCustomiseModule.MenuIngredientMainBurgerActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CustomiseDishTest extends AppTest {

    /**
     * The service id travels through SharePref, while the name, the type and a fixed type id of
     * "1" go as extras, the same split the dish list uses when a dish is tapped.
     */
    static Intent dish(String id, String name, String type) {
        SharePref.PrimeryServiceIdIntent = id;
        return new Intent().putExtra("SERVICE_NAME", name).putExtra("SERVICE_TYPE", type).putExtra("SERVICE_TYPE_ID", "1");
    }

    /* Adds what the screen shows to the cart; the cart screen, which opens then, lists it. */
    static void addToCartAndSee(Activity screen, List<String> cartLine) throws Exception {
        ((Button) screen.findViewById(R.id.btn_addtocart)).performClick();
        // The screen finishes once the item is added, and its cart intent is then started by hand.
        // The cart must show cartLine as consecutive texts, in order, anywhere in its content.
        await(screen::isFinishing);
        Intent cart = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddtocartActivity.class.getName(), cart.getComponent().getClassName());
        final AddtocartActivity cartScreen = start(AddtocartActivity.class, cart);
        await(() -> Collections.indexOfSubList(shown(cartScreen), cartLine) >= 0);
        assertTrue(shown(cartScreen) + " lacks " + cartLine, Collections.indexOfSubList(shown(cartScreen), cartLine) >= 0);
    }

    @Test
    public void oneOptionAtATimeAndAddOnsToggle() throws Exception {
        logIn("alex");
        final MenuIngredientMainBurgerActivity screen = start(MenuIngredientMainBurgerActivity.class, dish("101", "Classic Burger", "menu"));
        await(() -> shown(screen).contains("Bacon"));
        assertEquals(asList("Options", "Regular", "$12.50", "Large", "$15.00", "Extra toppings", "Cheese", "$1.50", "Bacon", "$2.00", "Pickles"),
                shown(screen.findViewById(R.id.rv_main)));
        Button add = screen.findViewById(R.id.btn_addtocart);
        // Tapping add with nothing chosen is refused with a toast.
        add.performClick();
        assertEquals("Select option", ShadowToast.getTextOfLatestToast());

        // Large replaces Regular, Cheese turns on, Bacon turns on and then off, and Pickles, which
        // shows no price, turns on: 15.00 + 1.50 = 16.50.
        for (String choice : asList("Regular", "Large", "Cheese", "Bacon", "Bacon", "Pickles")) {
            click(screen, choice);
        }
        assertEquals("Total ($16.50)", add.getText().toString());
        ((EditText) screen.findViewById(R.id.edit_ing_short_note)).setText("No onion");
        addToCartAndSee(screen, asList("Classic Burger (Large)", "Add On:\n+ Cheese\n+ Pickles", "No onion", "$16.50"));
    }

    @Test
    public void aDishWithoutOptionsShowsTheBackendsMessage() throws Exception {
        logIn("alex");
        final MenuIngredientMainBurgerActivity screen = start(MenuIngredientMainBurgerActivity.class, dish("103", "Schnitzel of the day", "menu"));
        // Dish "103" gets the backend's no-options message, and both the add button footer and the
        // note field are hidden.
        await(() -> shown(screen).contains("No options for this dish at the moment"));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_footer_btn_addtocart).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_ing_short_note).getVisibility());
    }

    @Test
    public void eachGroupTakesAtMostItsQuantity() throws Exception {
        logIn("alex");
        final MenuIngredientWithDynamicSelectionActivity screen = start(MenuIngredientWithDynamicSelectionActivity.class, dish("102", "Build your Schnitzel", "dynamic"));
        await(() -> shown(screen).contains("Lemon"));
        // Sauce takes 1, Sides 2
        for (String choice : asList("Beef", "Gravy", "Mushroom", "Chips", "Salad", "Slaw")) {
            click(screen, choice);
        }
        Button add = screen.findViewById(R.id.btn_addtocart);
        assertEquals("Total ($27.50)", add.getText().toString());
        // The cart line below proves that the third side, Slaw, was never added and that after
        // these taps Mushroom is the only sauce; these three taps raise the total by 0.50.
        click(screen, "Gravy");
        click(screen, "Mushroom");
        click(screen, "Lemon");
        assertEquals("Total ($28.00)", add.getText().toString());
        addToCartAndSee(screen, asList("Build your Schnitzel (Beef)", "Sides\n + Chips\n + Salad\nSauce\n + Mushroom\nGarnish\n + Lemon", "$28.00"));
    }

    @Test
    public void theDishOutlivesARecreatedScreen() {
        ActivityController<MenuIngredientMainBurgerActivity> controller =
                Robolectric.buildActivity(MenuIngredientMainBurgerActivity.class, dish("101", "Classic Burger", "menu")).setup();
        // recreate destroys and rebuilds the activity, so the title must come back from the intent
        // or saved state, not from fields of the first instance.
        controller.recreate();
        assertEquals("Classic Burger", controller.get().getSupportActionBar().getTitle());
    }

    @Test
    public void aPricedChoiceAsksForALoginThatKeepsTheUser() throws Exception {
        // Built without logIn, so the first priced choice starts the login screen instead of being
        // selected.
        ActivityController<MenuIngredientMainBurgerActivity> controller =
                Robolectric.buildActivity(MenuIngredientMainBurgerActivity.class, dish("101", "Classic Burger", "menu")).setup();
        final MenuIngredientMainBurgerActivity screen = controller.get();
        await(() -> shown(screen).contains("Regular"));
        click(screen, "Regular");
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        final LoginActivity loginScreen = start(LoginActivity.class, login);
        ((EditText) loginScreen.findViewById(R.id.edit_username)).setText("alex");
        ((EditText) loginScreen.findViewById(R.id.edit_password)).setText("wrong");
        // A wrong password keeps the login screen open and shows a toast; the right one finishes
        // it and stores the user in SharePref.
        loginScreen.findViewById(R.id.btn_login).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(loginScreen.isFinishing());

        ((EditText) loginScreen.findViewById(R.id.edit_password)).setText("secret");
        loginScreen.findViewById(R.id.btn_login).performClick();
        await(loginScreen::isFinishing);
        assertEquals("alex", SharePref.getCustUserInfo().getUsername());
        // Pausing and resuming imitates returning from login. The choice made afterwards is taken,
        // and Large alone gives 15.00.
        controller.pause().resume();
        click(screen, "Large");
        assertEquals("Total ($15.00)", ((Button) screen.findViewById(R.id.btn_addtocart)).getText().toString());
    }
}
