package com.example.asika.percentagecalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import billing.Store;

import com.percent.calculator.percentage.increase.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: Robolectric hosts the app. It starts MainActivity as Android would, taps its
 * button to open the upgrade screen, and prints what each screen shows. The store stand-in sells the
 * ads removal, so the upgrade screen, opened again, shows the prices it cached.
 * Run only by: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Only the fields that the SKU query and the price cache read are given.
        Store.catalogue.put("percentagecalculator.adsremove", new JSONObject().put("productId", "percentagecalculator.adsremove")
                .put("type", "inapp").put("price_currency_code", "INR").put("price_amount_micros", 150000000L)
                .put("original_price_micros", 300000000L));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(main);
        // Opens twice: on the first opening nothing is cached yet. Waiting lets the SKU answer
        // cache the prices, which the second onCreate then shows.
        for (int open = 0; open < 2; open++) {
            main.findViewById(R.id.upgradeButton).performClick();
            // Builds the upgrade screen from the intent the tap started, as Android would.
            Update_to_Pro pro = Robolectric.buildActivity(Update_to_Pro.class, shadowOf(main).getNextStartedActivity()).setup().get();
            // Printed before the wait, so each line shows what onCreate set.
            show(pro);
            for (int i = 0; i < 200 && pro.selectedSku == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private static void show(Activity activity) {
        StringBuilder screen = new StringBuilder(activity.getClass().getSimpleName() + ":");
        texts(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    /**
     * Depth-first in child order. Buttons are TextViews and print too; other leaf views print
     * nothing.
     */
    private static void texts(View view, StringBuilder screen) {
        if (view instanceof TextView) {
            screen.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
