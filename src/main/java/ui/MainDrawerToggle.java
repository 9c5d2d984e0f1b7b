/*
 * Connects the drawer to the toolbar's navigation button through ActionBarDrawerToggle. Each time
 * the drawer finishes opening, it asks the main activity to hide the soft keyboard.
 */
package ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tornevo.core.activity.MainActivity;

/**
 * The main screen's drawer toggle on its toolbar; opening the drawer hides the keyboard.
 */
public class MainDrawerToggle extends ActionBarDrawerToggle {

    private final MainActivity mainActivity;

    /**
     * The activity passed to the superclass and the MainActivity used for hideKeyboard are
     * separate arguments. Only the second is stored.
     */
    public MainDrawerToggle(Activity activity, MainActivity mainActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The superclass runs first so the toggle's own open state still updates.
        super.onDrawerOpened(drawerView);
        mainActivity.hideKeyboard();
    }
}
