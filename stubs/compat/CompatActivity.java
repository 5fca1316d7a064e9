package compat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Stand-in adapter for the app's compat activity base: AppCompatActivity and its delegate do the work.
 */
public class CompatActivity extends AppCompatActivity {

    public AppCompatDelegate getCompatDelegate() {
        return getDelegate();
    }
}
