/*
 * Supplies the navigation actions available from the contacts screen. Each static method forwards
 * to MobileNavigationDirections, so the destination ids and arguments come from the shared global
 * actions and change only there.
 */
package ru.com.welvera.lk.ui.contacts;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.com.welvera.lk.MobileNavigationDirections;

public class ContactsFragmentDirections {
    private ContactsFragmentDirections() {
    }

    @NonNull
    public static MobileNavigationDirections.ActionGlobalLoginFragment actionGlobalLoginFragment() {
        // Unlike the other three methods, this one keeps the specific ActionGlobalLoginFragment
        // return type instead of widening to NavDirections.
        return MobileNavigationDirections.actionGlobalLoginFragment();
    }

    @NonNull
    public static NavDirections actionGlobalProfilesFragment() {
        return MobileNavigationDirections.actionGlobalProfilesFragment();
    }

    @NonNull
    public static NavDirections actionGlobalNavNotifications() {
        return MobileNavigationDirections.actionGlobalNavNotifications();
    }

    @NonNull
    public static NavDirections actionGlobalNavHome() {
        return MobileNavigationDirections.actionGlobalNavHome();
    }
}
