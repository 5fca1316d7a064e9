/*
 * Robolectric tests of navigation between the two screens and of how the upgrade screen renders
 * cached prices. Each test builds a fresh activity with setup(), then clicks, sends keys or reads
 * views. It checks either the next started intent or the text and strike-through paint flag of the
 * price views.
 */
package com.example.asika.percentagecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;

import com.percent.calculator.percentage.increase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void mainActivityButtonOpensUpgradeScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.upgradeButton).performClick();
        assertEquals(Update_to_Pro.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradeScreenShowsCachedPricesOnly() {
        // Relies on the preferences being empty at this point, which holds because Robolectric
        // gives each test a fresh application.
        Update_to_Pro empty = Robolectric.buildActivity(Update_to_Pro.class).setup().get();
        assertEquals("Price unavailable", empty.currentPriceView.getText().toString());
        assertFalse(empty.originalPriceView.getPaint().isStrikeThruText());

        // commit() writes synchronously rather than in the background like apply(), so the
        // activity built next reads these values as it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("PricesandCurrencies", Context.MODE_PRIVATE).edit()
                .putString("lifetimePlanCurrency", "INR").putString("lifetimePlanPrice", "150")
                .putString("lifetimePlanOriginalPrice", "300").commit();
        // A second activity is built because the cached prices are read while the screen is
        // created, so only a new one shows the values written above.
        Update_to_Pro pro = Robolectric.buildActivity(Update_to_Pro.class).setup().get();
        assertEquals("INR", pro.currentCurrencyView.getText().toString());
        assertEquals("150", pro.currentPriceView.getText().toString());
        // The struck-through currency keeps a trailing space ("INR ") that the current currency
        // lacks ("INR").
        assertEquals("INR ", pro.originalCurrencyView.getText().toString());
        assertEquals("300", pro.originalPriceView.getText().toString());
        // Only the original price and its currency are struck through; the current price is not.
        assertTrue(pro.originalPriceView.getPaint().isStrikeThruText());
        assertTrue(pro.originalCurrencyView.getPaint().isStrikeThruText());
        assertFalse(pro.currentPriceView.getPaint().isStrikeThruText());
    }

    @Test
    public void backArrowAndBackKeyOpenMainActivity() {
        Update_to_Pro pro = Robolectric.buildActivity(Update_to_Pro.class).setup().get();
        pro.findViewById(R.id.arrowback).performClick();
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // intent started by the back key.
        assertEquals(MainActivity.class.getName(), shadowOf(pro).getNextStartedActivity().getComponent().getClassName());
        // Both DOWN and UP are sent because Android fires the back action on the key-up of a
        // tracked press.
        pro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(pro).getNextStartedActivity().getComponent().getClassName());
    }
}
