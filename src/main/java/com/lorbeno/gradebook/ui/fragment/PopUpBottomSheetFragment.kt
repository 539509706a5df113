/*
 * Shows one message in a bottom sheet dialog with a close button. newInstance stores the message
 * in the arguments, onCreate turns it into text, and onViewCreated puts that text on the inflated
 * layout and wires the close image to cancel the dialog.
 */
package com.lorbeno.gradebook.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorbeno.databinding.LayoutGradebookPopupBottomsheetBinding

class PopUpBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: LayoutGradebookPopupBottomsheetBinding
    private lateinit var textString: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The string template turns a null message into the literal text "null" instead of
            // leaving the field unset.
            textString = "${it.getString(ARG_STRING)}"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutGradebookPopupBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // cancel() dismisses the sheet as a cancellation, the same way a tap outside or the back
        // key does.
        binding.imgClose.setOnClickListener { dialog?.cancel() }
        binding.txtText.text = textString
    }

    companion object {
        @JvmStatic
        fun newInstance(popUpMessage: String?): PopUpBottomSheetFragment {
            return PopUpBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_STRING, popUpMessage)
                }
            }
        }
    }
}
