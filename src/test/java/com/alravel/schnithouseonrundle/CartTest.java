/*
 * Robolectric tests of the extras list and the cart it feeds. A logged-in tap on an extra closes
 * the list and opens the cart with that item, while a tap without a login shows the backend's
 * refusal and keeps the list open.
 */
package com.alravel.schnithouseonrundle;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alravel.schnithouseonrundle.cart.AddtocartActivity;
import com.alravel.schnithouseonrundle.comman.SharePref;
import com.alravel.schnithouseonrundle.menu.ExtraServiceListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends AppTest {

    @Test
    public void extrasShowTheirPricesAndATapAddsOneToTheCart() throws Exception {
        // Logs in before the list starts, so the tap below is accepted.
        logIn("alex");
        final ExtraServiceListActivity extras = start(ExtraServiceListActivity.class, new Intent());
        await(() -> shown(extras).contains("Soft drink"));
        RecyclerView list = extras.findViewById(R.id.service_recycleview);
        assertEquals(asList("Chips", "$4.50", "Soft drink", "$3.00"), shown(list));

        // Row 1 is the soft drink. The list finishes itself, and the intent it started is replayed
        // by hand into the cart screen, which must show the item and its price.
        tap(list, 1);
        await(extras::isFinishing);
        Intent cart = shadowOf(extras).getNextStartedActivity();
        assertEquals(AddtocartActivity.class.getName(), cart.getComponent().getClassName());
        final AddtocartActivity cartScreen = start(AddtocartActivity.class, cart);
        await(() -> shown(cartScreen).contains("Soft drink"));
        assertTrue(shown(cartScreen).containsAll(asList("Soft drink", "$3.00")));
    }

    @Test
    public void theBackendsRefusalShows() throws Exception {
        final ExtraServiceListActivity extras = start(ExtraServiceListActivity.class, new Intent());
        await(() -> shown(extras).contains("Chips"));
        tap(extras.findViewById(R.id.service_recycleview), 0);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
        assertFalse(extras.isFinishing());

        // With an unknown provider, a refresh leaves the extras list empty.
        SharePref.getProviderId = "9";
        refresh(extras);
        assertEquals(emptyList(), shown(extras.findViewById(R.id.service_recycleview)));
    }
}
