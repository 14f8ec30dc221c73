/*
 * Shows the additional tariff options held in a view model shared with the activity and lets the
 * user pick some and confirm them. Each non-null options emission rebuilds the list adapter and
 * resets optionsSet to the options whose checked value is 1. After that, the adapter's callback
 * adds or removes options as boxes are toggled. On confirmation, the set becomes a summary message
 * and a parameter string for the view model. A separate processing stream swaps the content for a
 * progress view.
 */
package ru.com.welvera.lk.ui.tariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ru.com.welvera.lk.R
import ru.com.welvera.lk.SharedViewModel
import ru.com.welvera.lk.data.AdditionalTariffOptions
import ru.com.welvera.lk.data.TariffOption
import ru.com.welvera.lk.databinding.FragmentAdditionalTariffOptionsBinding

class AdditionalTariffOptionsFragment : Fragment() {
    private var _binding: FragmentAdditionalTariffOptionsBinding? = null
    /**
     * Throws if used before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
     * again when a new view is created.
     */
    private fun initViewModel() {
        sharedViewModel.additionalTariffOptionsLiveData
                .observe(viewLifecycleOwner) {
                    // Emissions that are null, or that have no options list, leave the screen and
                    // optionsSet unchanged.
                    if (it?.optionsList != null) {
                        initViews(it)
                        // The set is rebuilt from checked == 1, the same rule the adapter uses for
                        // its starting checkbox states, so both start in agreement.
                        optionsSet.clear()
                        it.optionsList!!
                                .filter {
                                    it.checked == 1
                                }
                                .also(optionsSet::addAll)
                    }
                }
        sharedViewModel.processing
                .observe(viewLifecycleOwner) {
                    showProgress(it)
                }
    }

    /**
     * Created by mutableSetOf, so it keeps insertion order: options seeded from the data come
     * first, then those checked by the user in order.
     */
    private val optionsSet: MutableSet<TariffOption> = mutableSetOf()

    private fun initViews(options: AdditionalTariffOptions) {
        binding.mainSwipeContainer.setOnRefreshListener {
            // The swipe spinner is hidden at once; it does not wait for the fetch.
            binding.mainSwipeContainer.isRefreshing = false
            sharedViewModel.fetchAdditionalTariffOptions()
        }

        // When dopsDesc is null or empty, the title keeps whatever text it already had.
        if (!options.dopsDesc.isNullOrEmpty()) {
            binding.tvAdditionalTariffOptionsTitle.text = HtmlCompat
                    .fromHtml(options.dopsDesc.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }


        binding.btnChangeTariff.visibility = View.VISIBLE
        binding.btnChangeTariff.setOnClickListener {
            showConfirmMessage()
        }
        with(binding.recyclerView) {
            visibility = View.VISIBLE
            // The !! cannot fail here, because initViews is only called after optionsList was
            // checked to be non-null.
            adapter = AdditionTariffOptionsAdapter(options.optionsList!!) { option, isChecked ->
                if (isChecked) {
                    optionsSet.add(option)
                } else optionsSet.remove(option)
            }
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun showConfirmMessage() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        // For example, options with ids 5 and 7 and descs "A" and "B" give "A, B" here and
        // "5=1&7=1" on the next line.
        val optionsString = optionsSet.map {
            it.desc
        }.joinToString(", ")
        val optionsParams = optionsSet.map { it.id.toString() + "=1" }.joinToString("&")
        with(builder) {
            // An empty set gets its own message with no list, but confirming still sends
            // optionsParams, which is then an empty string.
            val msg = if (optionsSet.size == 0) getString(R.string.additional_tariff_no_options_confirm_message)
            else getString(R.string.additional_tariff_options_confirm_message, optionsString)
            setTitle(R.string.confirm_title)
            setMessage(HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY))
            setCancelable(false)
            setNegativeButton(getString(R.string.confirm_neg_button_text)) { dialog, id -> dialog.cancel() }
            // optionsParams was built when the dialog was created, so the values sent are the
            // selections made before it opened.
            setPositiveButton(getString(R.string.confirm_button_text)) { dialog, id ->
                sharedViewModel.setAdditionalTariffOptions(optionsParams)
            }
            val dialog: AlertDialog = create()
            dialog.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAdditionalTariffOptionsBinding.inflate(inflater, container, false)
        // Cleared before the observers are attached, so the set is only refilled by a fresh
        // options emission.
        optionsSet.clear()
        initViewModel()
        return binding.root
    }

    /**
     * While progress is false, the title, button and list are made visible, and the progress view
     * is hidden.
     */
    private fun showProgress(progress: Boolean) {
        if (progress) {
            binding.tvAdditionalTariffOptionsTitle.visibility = View.GONE
            binding.btnChangeTariff.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.progress.visibility = View.VISIBLE
        } else {
            binding.tvAdditionalTariffOptionsTitle.visibility = View.VISIBLE
            binding.btnChangeTariff.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
        }
    }
}
