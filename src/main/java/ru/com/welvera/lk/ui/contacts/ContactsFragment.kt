/*
 * Shows a contacts screen: it inflates a view binding, writes the app version into a text view and
 * wires four icons so that each opens a fixed web link with an ACTION_VIEW intent. The binding is
 * created in onCreateView before initViews runs, because every view access goes through it.
 */
package ru.com.welvera.lk.ui.contacts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.com.welvera.lk.BuildConfig
import ru.com.welvera.lk.databinding.FragmentContactsBinding

class ContactsFragment : Fragment() {

    /**
     * Holds the binding from onCreateView onward; binding below unwraps it with !!, so reading
     * binding while this is still null throws.
     */
    private var _binding: FragmentContactsBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView (
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContactsBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        with(binding) {
            // %1s and %1d set a minimum width of one, not argument positions, so both values print
            // unchanged: a name of 1.4 and a code of 12 give Версия: 1.4.12.
            tvVersion.text = String.format(
                "Версия: %1s.%1d",
                BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE
            )

            // Each icon builds its own intent at click time, and the system picks the app that
            // handles that URI.
            ivViber.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(VIBER_LINK)))
            }

            ivVk.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(VK_LINK)))
            }

            ivTelegram.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(TELEGRAM_LINK)))
            }

            ivPrivacy.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_LINK)))
            }
        }
    }

    companion object {
        private const val VIBER_LINK: String = "https://invite.viber.com/?g2=VIBER_INVITE_CODE&lang=en"
        private const val VK_LINK: String = "https://vk.com/example_community"
        private const val TELEGRAM_LINK: String = "https://t.me/example_support_bot"
        private const val PRIVACY_LINK: String = "https://company.example/privacy-policy/"
    }
}
