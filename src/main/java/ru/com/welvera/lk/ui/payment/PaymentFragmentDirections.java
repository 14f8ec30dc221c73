/*
 * Provides the navigation actions available on the payment screen. A local, argument-free action
 * returns to home, and the remaining methods forward to the shared global actions in
 * MobileNavigationDirections, so both paths home exist side by side.
 */
package ru.com.welvera.lk.ui.payment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.com.welvera.lk.MobileNavigationDirections;
import ru.com.welvera.lk.R;

public class PaymentFragmentDirections {
    private PaymentFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionPaymentFragmentToNavHome() {
        // Uses the payment screen's own action id rather than the global home action, so the two
        // can be configured differently.
        return new ActionOnlyNavDirections(R.id.action_paymentFragment_to_nav_home);
    }

    @NonNull
    public static MobileNavigationDirections.ActionGlobalLoginFragment actionGlobalLoginFragment() {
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
