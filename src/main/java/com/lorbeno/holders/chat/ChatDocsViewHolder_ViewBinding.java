/*
 * Extends the base binding to attach a ChatDocsViewHolder's document views and click handlers.
 * After the base constructor has filled the shared fields, each required view is found, cast and
 * stored in the holder. The clickable views get listeners that call the holder's annotated
 * methods. These clickable views are also kept in fields of this class, so that unbind can detach
 * their listeners, which reference the holder, before the base unbind clears the shared fields.
 */
package com.lorbeno.holders.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorbeno.R;

public class ChatDocsViewHolder_ViewBinding extends ChatBaseViewHolder_ViewBinding {
    /**
     * This is a typed copy of the holder, kept apart from the base class field; each unbind nulls
     * its own copy.
     */
    private ChatDocsViewHolder target;

    /**
     * Each of these fields holds one clickable view so that unbind can remove its listeners; none
     * of them is used for anything else.
     */
    private View view7f0a00d6;
    private View view7f0a00da;
    private View view7f0a00dc;
    private View view7f0a00e0;
    private View view7f0a012b;

    public ChatDocsViewHolder_ViewBinding(final ChatDocsViewHolder target, View source) {
        // The base views are bound first, so a missing shared view fails before any listener is
        // attached.
        super(target, source);
        this.target = target;

        target.docIcon = Utils.findRequiredViewAsType(source, R.id.chat_doc_icon, "field 'docIcon'", ImageView.class);
        // findRequiredView and castView are called separately so that one View can be stored typed
        // in the holder and untyped here. The description string names both the field and the
        // method in the error raised when the id is missing or the type does not match.
        View view = Utils.findRequiredView(source, R.id.cancel_download, "field 'chatCancelImageButton' and method 'onAudioCancelClick'");
        target.chatCancelImageButton = Utils.castView(view, R.id.cancel_download, "field 'chatCancelImageButton'", ImageButton.class);
        view7f0a00d6 = view;
        // The debouncing listener ignores clicks that arrive before its re-enable post has run on
        // the main thread, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAudioCancelClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.donutProgressWithPercentage, "field 'chatProgressPercentageDonut' and method 'onAudioDonutCancelClick'");
        target.chatProgressPercentageDonut = Utils.castView(view, R.id.donutProgressWithPercentage, "field 'chatProgressPercentageDonut'", DonutProgress.class);
        view7f0a00e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAudioDonutCancelClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dummyProgressBar, "field 'chatProgressBar' and method 'onAudioDummyCancelClick'");
        target.chatProgressBar = Utils.castView(view, R.id.dummyProgressBar, "field 'chatProgressBar'", ProgressBar.class);
        view7f0a00dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAudioDummyCancelClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.downloadButton, "field 'buttonDownloadImage' and method 'onAudioDownloadUploadClick'");
        target.buttonDownloadImage = Utils.castView(view, R.id.downloadButton, "field 'buttonDownloadImage'", ImageButton.class);
        view7f0a00da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAudioDownloadUploadClick(p0);
            }
        });
        target.fileName = Utils.findRequiredViewAsType(source, R.id.chat_docs_file_name, "field 'fileName'", TextView.class);
        // The container takes both a debounced click and a long click, so both must be detached in
        // unbind.
        view = Utils.findRequiredView(source, R.id.doc_image_icon_container, "field 'docContainer', method 'onDocsClick', and method 'onDocsLongClick'");
        target.docContainer = Utils.castView(view, R.id.doc_image_icon_container, "field 'docContainer'", LinearLayout.class);
        view7f0a012b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDocsClick(p0);
            }
        });
        // The long click is not debounced, and it returns the holder's result, so a handler that
        // fails leaves the press unconsumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onDocsLongClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChatDocsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so that a second unbind throws here instead of failing on the already
        // nulled view fields below.
        this.target = null;

        target.docIcon = null;
        target.chatCancelImageButton = null;
        target.chatProgressPercentageDonut = null;
        target.chatProgressBar = null;
        target.buttonDownloadImage = null;
        target.fileName = null;
        target.docContainer = null;

        // Each anonymous listener holds target. Removing the listeners stops the views from
        // keeping the unbound holder reachable.
        view7f0a00d6.setOnClickListener(null);
        view7f0a00d6 = null;
        view7f0a00e0.setOnClickListener(null);
        view7f0a00e0 = null;
        view7f0a00dc.setOnClickListener(null);
        view7f0a00dc = null;
        view7f0a00da.setOnClickListener(null);
        view7f0a00da = null;
        view7f0a012b.setOnClickListener(null);
        view7f0a012b.setOnLongClickListener(null);
        view7f0a012b = null;

        // The shared fields are cleared last, in reverse of the binding order.
        super.unbind();
    }
}
