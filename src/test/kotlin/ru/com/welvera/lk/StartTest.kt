package ru.com.welvera.lk

import android.view.View
import androidx.navigation.findNavController
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun withoutSavedAccountLoginScreenOpensWithNoAccountError() {
        val host = Host()
        val activity = host.launch()
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
        assertEquals("NO_ACCOUNT", nav.currentBackStackEntry!!.arguments!!.getString("error"))
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertNull(toolbar.navigationIcon)
        assertFalse(toolbar.menu.findItem(R.id.action_new_user).isVisible)
        assertEquals(View.VISIBLE, host.view<View>("btn_enter").visibility)
    }
}
