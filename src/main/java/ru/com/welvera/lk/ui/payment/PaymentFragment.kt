/*
 * Shows a payment form for the contract held in the activity-scoped SharedViewModel. Once a
 * non-null contract arrives, the form is filled from it, and its paymentVersion and canCardLink
 * decide which payment-method and card-link controls appear. Typed amounts pass through
 * AmountFormatter, which reports validated BigDecimal values back into amount. On the pay button
 * or the keyboard's Done action, the amount and email are checked. A valid email is saved to
 * default shared preferences, a payment URL is opened with an ACTION_VIEW intent, and the fragment
 * navigates home.
 */
package ru.com.welvera.lk.ui.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import java.math.BigDecimal
import java.net.URLEncoder
import java.util.Currency
import ru.com.welvera.lk.BuildConfig
import ru.com.welvera.lk.R
import ru.com.welvera.lk.SharedViewModel
import ru.com.welvera.lk.data.Contract
import ru.com.welvera.lk.databinding.FragmentPaymentBinding
import ru.com.welvera.lk.utils.AmountFormatter
import ru.com.welvera.lk.utils.Constants

class PaymentFragment : Fragment() {

    /**
     * Set in onCreateView; binding uses the non-null assertion, so reading it while this is null
     * throws.
     */
    private var _binding: FragmentPaymentBinding? = null
    private val binding get() = _binding!!

    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Stays null until the LiveData emits a non-null contract, which is why every read uses a safe
     * call.
     */
    private var contract: Contract? = null

    /**
     * These lateinit views are assigned only in initUI, so any handler that reads them before the
     * first contract emission would throw UninitializedPropertyAccessException.
     */
    lateinit var priceEdit: EditText
    lateinit var emailEdit: EditText
    lateinit var cardCheck: CheckBox
    lateinit var radioSbpButton: RadioButton
    lateinit var radioCardButton: RadioButton

    /**
     * Starts at zero, so validateAmount fails until the formatter reports a positive value.
     */
    private var amount = BigDecimal.ZERO
    private var email: String? = null

    /**
     * Chooses payment_method in the non-version-1 URL and, when true, keeps the card-link checkbox
     * hidden.
     */
    var isPaymentSBP = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)

        initViewModel()

        return binding.root
    }

    private fun initViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; null
        // emissions are ignored.
        sharedViewModel.contractLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                contract = it
                initUI()
            }
        }
    }

    private fun initUI() {
        binding.pay.setOnClickListener { onPaymentButtonClick() }
    
        priceEdit = binding.price
        emailEdit = binding.email
        cardCheck = binding.cardCheckBox
        radioSbpButton = binding.radioSbpButton
        radioCardButton = binding.radioCardButton
    
        // Only version 2 reveals the SBP and card radio buttons; other versions keep the
        // visibility set in the layout.
        if (contract?.paymentVersion == 2) {
            radioSbpButton.visibility = View.VISIBLE
            radioCardButton.visibility = View.VISIBLE
        }

        binding.radioPaymentGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radio_sbp_button) {
                isPaymentSBP = true
                // The hidden checkbox is cleared too: SBP asks for no card link.
                binding.cardCheckBox.visibility = View.GONE
                binding.cardCheckBox.isChecked = false
            } else {
                isPaymentSBP = false
                // Choosing card shows the card-link checkbox only when canCardLink equals 1.
                cardCheck.visibility = if (contract?.canCardLink == 1) View.VISIBLE else View.GONE
            }
        }
    
        priceEdit.apply {
            // Focus changes in either direction, gained or lost, hide the soft keyboard.
            setOnFocusChangeListener { view, _ -> hideSoftKeyboard(view) }
            inputType = InputType.TYPE_CLASS_TEXT
            // The raw input type changes only the keyboard, which offers digits and a decimal
            // separator, while the text type stays as set on the line above.
            setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            // The formatter receives the field, a callback forwarding validated amounts to
            // onAmountChange, the RUB currency and MAX_AMOUNT.
            addTextChangedListener(
                AmountFormatter(
                    priceEdit,
                    object : AmountFormatter.AmountListener {
                        override fun onAmountValidated(amount: BigDecimal) =
                                onAmountChange(amount)
                    },
                    RUB,
                    MAX_AMOUNT
                )
            )
            setOnEditorActionListener { _, id, _ ->
                var handled = false
                if (id == EditorInfo.IME_ACTION_DONE) {
                    // 'Done' pressed in the amount field, start the payment
                    onPaymentButtonClick()
                    handled = true
                }
                handled
            }
            // This runs after the text watcher is attached, so the contract's mustpay value passes
            // through the formatter and can set amount.
            setText(contract?.mustpay)
        }
    
        emailEdit.apply {
            setText(contract?.email)
        }
    
        // Example: with version 1 and canCardLink 1 the checkbox is visible whichever button is
        // checked; with version 2 it is visible only after card is chosen, because isPaymentSBP
        // starts true.
        cardCheck.visibility =
                if (contract?.paymentVersion == 1) {
                    if (contract?.canCardLink == 1) View.VISIBLE else View.GONE
                } else {
                    if (contract?.canCardLink == 1 && !isPaymentSBP) View.VISIBLE else View.GONE
                }
    
    }

    fun hideSoftKeyboard(view: View) {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Each validated amount is checked at once, so an amount of zero shows the error and takes
     * focus while typing.
     */
    private fun onAmountChange(newAmount: BigDecimal) {
        amount = newAmount
        validateAmount()
    }

    private fun onPaymentButtonClick() {
        email = emailEdit.text.toString()
    
        val appversion = String.format("%1s.%1d", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        // The SBP listener unchecks the box, so SBP payments send "false" here.
        val rebillingOn = if (contract?.canCardLink == 1 && cardCheck.isChecked) "true" else "false"
    
        // The && short-circuits, so an invalid amount stops the email from being checked or saved.
        if (validateAmount() && isEmailValid()) {
            // A paymentVersion of 1 builds a checkout URL with fixed shop parameters and a
            // percent-encoded receipt in which the URL-encoded email and the amount are inserted;
            // any other version goes to the precheck URL, which adds payment_method.
            val url =
                if (contract?.paymentVersion == 1) {
                    ("https://yoomoney.ru/eshop.xml" +
                            "?usluga=" + contract?.usluga +
                            "&CustomerNumber=" + contract?.contract +
                            "&sum=" + amount +
                            "&cemail=" + URLEncoder.encode(email, "UTF-8") +
                            "&rebillingOn=" + rebillingOn +
                            "&zlsource=app" +
                            "&zlversion=" + appversion +
                            "&rules=1" +
                            "&sub=%D0%9E%D0%BF%D0%BB%D0%B0%D1%82%D0%B8%D1%82%D1%8C" +
                            "&paymentType=AC" +
                            "&shopId=YOUR_SHOP_ID" +
                            "&scid=YOUR_SCID" +
                            "&shopArticleId=YOUR_SHOP_ARTICLE_ID" +
                            "&ym_merchant_receipt=%7B%22customerContact%22%3A+%22" + URLEncoder.encode(email, "UTF-8") +
                            "%22%2C%22taxSystem%22%3A+3%2C%22items%22%3A%5B++%7B%22quantity%22%3A+1%2C+%22paymentMethodType%22%3A+%22full_payment%22%2C+%22paymentSubjectType%22%3A+%22service%22%2C+%22price%22%3A+%7B%22amount%22%3A+" +
                            amount + "%7D%2C+%22tax%22%3A+1%2C%22text%22%3A+%22%D0%A3%D1%81%D0%BB%D1%83%D0%B3%D0%B8+%D1%81%D0%B2%D1%8F%D0%B7%D0%B8%22%7D+%5D%7D")
                } else {
                    val paymentMethod = if (isPaymentSBP) "sbp" else "bank_card"
                    ("https://billing.provider.example/billing/yd/precheck.jsp" +
                            "?usluga=" + contract?.usluga +
                            "&CustomerNumber=" + contract?.contract +
                            "&sum=" + amount +
                            "&cemail=" + URLEncoder.encode(email, "UTF-8") +
                            "&rebillingOn=" + rebillingOn +
                            "&zlsource=app" +
                            "&zlversion=" + appversion +
                            "&payment_method=" + paymentMethod)
                }
        
            // The URL is handed to whatever app handles ACTION_VIEW, and the fragment then
            // navigates to home.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            findNavController().navigate(R.id.action_paymentFragment_to_nav_home)
        }
    }

    /**
     * Amounts of zero or below set the field's error and move focus there; the amount field comes
     * first in focus order when both amount and email are invalid.
     */
    private fun validateAmount(): Boolean {
        if (amount <= BigDecimal.ZERO) {
            priceEdit.error = getString(R.string.error_invalid_sum)
            priceEdit.requestFocus()
            return false
        }
        return true
    }

    private fun isEmailValid(): Boolean {
        // A null or empty email gives the required-field error; otherwise the address must match
        // Patterns.EMAIL_ADDRESS, so the non-null assertion is reached only with a non-empty
        // string.
        fun doValidate() = when {
            TextUtils.isEmpty(email) -> Pair(false, getString(R.string.error_field_required))
            !Patterns.EMAIL_ADDRESS.matcher(email!!).matches() -> Pair(
                    false,
                    getString(R.string.error_invalid_email))
            else -> Pair(true, "")
        }

        val validation = doValidate()
    
        if (!validation.first) {
            emailEdit.error = validation.second
            emailEdit.requestFocus()
        } else {
            // Only a valid email is stored, under Constants.APP_PREFERENCES_EMAIL, with apply
            // writing it asynchronously.
            val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
            preferences
                    .edit()
                    .apply {
                        putString(Constants.APP_PREFERENCES_EMAIL, email)
                        apply()
                    }
        }
    
        return validation.first
    }

    companion object {
        /** Максимальная сумма платежа  */
        private val MAX_AMOUNT = BigDecimal("99999.99")

        private val RUB = Currency.getInstance("RUB")
    }

}
