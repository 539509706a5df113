/*
 * Shows a certificate link in a dialog, copies it to the clipboard or shares it with a chosen app.
 * newInstance stores the URL in the fragment arguments, onCreate reads it back into url, and
 * onViewCreated wires the buttons. Sharing renders the PDF from Helper.getCertFile() with Pdfium,
 * inserts the first page's bitmap into MediaStore and sends an ACTION_SEND intent carrying that
 * image and the URL. Sharing targets one package per button. packages and appTitles are parallel
 * lists.
 */
package com.lorbeno.gradebook.ui.fragment

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.lorbeno.Lorbeno
import com.lorbeno.databinding.DialogShareCertificateBinding
import com.lorbeno.gradebook.Helper
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import java.io.ByteArrayOutputStream
import java.io.File

class GradeBookCertificateShareFragment : DialogFragment() {

    companion object {

        /**
         * Passing the URL through arguments rather than a field means Android restores it when the
         * fragment is recreated.
         */
        @JvmStatic
        fun newInstance(_url: String): GradeBookCertificateShareFragment =
            GradeBookCertificateShareFragment().apply {
                Bundle().also {
                    it.putString(ARGS_URL, _url)
                    arguments = it
                }
            }
    }

    /**
     * Holds an empty string until onCreate finds arguments.
     */
    var url: String = ""
    private lateinit var binding: DialogShareCertificateBinding

    /**
     * Index 0, 1 and 2 match the Facebook, Instagram and LinkedIn buttons, and appTitles at the
     * same index names the app in the not-installed toast.
     */
    var packages = mutableListOf(
        "com.facebook.katana",
        "com.instagram.android",
        "com.linkedin.android"
    )

    var appTitles = mutableListOf(
        "Facebook",
        "Instagram",
        "LinkedIn",
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // With no arguments url keeps its default. If arguments exist but lack ARGS_URL, the
            // !! throws.
            url = it.getString(ARGS_URL)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogShareCertificateBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sizing runs here because the dialog window exists by onStart. The transparent background
     * lets the layout's own shape show over the 75% dim.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setDimAmount(0.75f)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.txtLink.text = url

        binding.imgClose.setOnClickListener {
            dialog?.dismiss()
        }

        binding.imgCopy.setOnClickListener {
            copyTextToClipboard()
        }

        binding.shareFb.setOnClickListener {
            onShareAppClicked(packages[0], appTitles[0])
        }

        binding.shareInsta.setOnClickListener {
            onShareAppClicked(packages[1], appTitles[1])
        }

        binding.shareLinkedin.setOnClickListener {
            onShareAppClicked(packages[2], appTitles[2])
        }

    }

    private fun copyTextToClipboard() {
        val clipboard: ClipboardManager =
            (dialog?.ownerActivity?.getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager

        val clip = ClipData.newPlainText("Certificate URL", url)
        clipboard.setPrimaryClip(clip)
        Lorbeno.showErrorSnackBar(requireActivity(), "Copied!")
    }

    private fun onShareAppClicked(packageName: String, appName: String) {
        // Returns without sharing when rendering yields no page, whether from an exception or a
        // zero-page PDF.
        val bitmap = renderToBitmap(
            dialog?.context,
            Helper.getCertFile()?.path
        ).firstOrNull() ?: return
        val uri = getImageUriFromBitmap(dialog!!.context, bitmap)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            setPackage(packageName)
            putExtra(Intent.EXTRA_TEXT, url)
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        try {
            // Because setPackage restricts the intent to one app, an uninstalled app raises
            // ActivityNotFoundException, which becomes the toast.
            dialog?.ownerActivity!!.startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                dialog?.ownerActivity,
                "$appName is not installed",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun getImageUriFromBitmap(context: Context, bitmap: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // The title gets the current millisecond time, so each share inserts a separate image
        // entry. The returned string is parsed into the URI used as EXTRA_STREAM.
        val path = MediaStore.Images.Media.insertImage(
            context.contentResolver,
            bitmap,
            "Certificate${System.currentTimeMillis()}", null
        )
        return Uri.parse(path.toString())
    }

    /**
     * Renders every page at its point size as pixels, e.g. a 612×792-point page becomes a 612×792
     * ARGB_8888 bitmap. Exceptions are printed and the pages rendered before the failure are
     * returned.
     */
    private fun renderToBitmap(context: Context?, filePath: String?): MutableList<Bitmap> {
        val pdfTOBitmapList = mutableListOf<Bitmap>()
        val pdfiumCore = PdfiumCore(context)
        var fileDescriptor: ParcelFileDescriptor? = null
        var pdfDocument: PdfDocument? = null
        try {
            fileDescriptor = ParcelFileDescriptor.open(
                File(filePath),
                ParcelFileDescriptor.MODE_READ_ONLY
            )
            pdfDocument = pdfiumCore.newDocument(fileDescriptor)
            val pageCount = pdfiumCore.getPageCount(pdfDocument)

            // Loop through the PDF pages and convert them to bitmaps
            for (pageIndex in 0 until pageCount) {
                pdfiumCore.openPage(pdfDocument, pageIndex)
                val width = pdfiumCore.getPageWidthPoint(pdfDocument, pageIndex)
                val height = pdfiumCore.getPageHeightPoint(pdfDocument, pageIndex)
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                pdfiumCore.renderPageBitmap(pdfDocument, bitmap, pageIndex, 0, 0, width, height)
                pdfTOBitmapList.add(bitmap)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Only one of the two is closed: the document when newDocument succeeded, otherwise
            // the descriptor, which stays null if opening the file failed.
            if (pdfDocument != null) pdfiumCore.closeDocument(pdfDocument) else fileDescriptor?.close()
        }
        return pdfTOBitmapList
    }
}
