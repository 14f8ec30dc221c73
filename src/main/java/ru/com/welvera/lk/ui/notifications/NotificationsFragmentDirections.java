/*
 * Exposes the navigation actions reachable from the notifications screen. All four simply return
 * the global actions from MobileNavigationDirections, so this screen has no routes of its own.
 */
package ru.com.welvera.lk.ui.notifications;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.com.welvera.lk.MobileNavigationDirections;

public class NotificationsFragmentDirections {
    private NotificationsFragmentDirections() {
    }

    @NonNull
    public static MobileNavigationDirections.ActionGlobalLoginFragment actionGlobalLoginFragment() {
        // The login action keeps its specific type, which lets callers use what
        // ActionGlobalLoginFragment adds beyond NavDirections.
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
