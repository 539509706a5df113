/*
 * Extends the base binding with the image holder's own views and listeners. The base constructor
 * binds the shared views first, and then each image-specific view is found as required, cast,
 * stored in the holder and given listeners that call its annotated handler. The clickable views
 * are kept in fields so that unbind can detach their listeners. Unbind clears the holder fields,
 * then the listeners, and then delegates to the base unbind.
 */
package com.lorbeno.holders.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorbeno.R;

public class ChatImageViewHolder_ViewBinding extends ChatBaseViewHolder_ViewBinding {
    /**
     * This typed holder reference is separate from the base class copy, and both are nulled on
     * unbind.
     */
    private ChatImageViewHolder target;

    /**
     * These views are retained only to remove their listeners in unbind; each one is a click
     * target.
     */
    private View view7f0a00d6;
    private View view7f0a00da;
    private View view7f0a00dc;
    private View view7f0a00e0;
    private View view7f0a015a;

    public ChatImageViewHolder_ViewBinding(final ChatImageViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // The image itself gets both a debounced click and a long click, so unbind must clear both
        // of its listeners.
        View view = Utils.findRequiredView(source, R.id.imageChatImageView, "field 'chatImageView', method 'onImageClick', and method 'onImageLongClick'");
        target.chatImageView = Utils.castView(view, R.id.imageChatImageView, "field 'chatImageView'", ImageView.class);
        view7f0a015a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageClick(p0);
            }
        });
        // Not debounced; the holder's boolean decides whether the long press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onImageLongClick(p0);
            }
        });
        // The three cancel targets are bound in turn. Each has its own debounced listener, and all
        // of them end in onImageCancelClick.
        view = Utils.findRequiredView(source, R.id.cancel_download, "field 'chatCancelImageButton' and method 'onImageCancelClick'");
        target.chatCancelImageButton = Utils.castView(view, R.id.cancel_download, "field 'chatCancelImageButton'", ImageButton.class);
        view7f0a00d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageCancelClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.donutProgressWithPercentage, "field 'chatImageDonutProgress' and method 'onImageDonutCancelClick'");
        target.chatImageDonutProgress = Utils.castView(view, R.id.donutProgressWithPercentage, "field 'chatImageDonutProgress'", DonutProgress.class);
        view7f0a00e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageDonutCancelClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dummyProgressBar, "field 'chatImageProgressDummy' and method 'onImageProgressCancelClick'");
        target.chatImageProgressDummy = Utils.castView(view, R.id.dummyProgressBar, "field 'chatImageProgressDummy'", ProgressBar.class);
        view7f0a00dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageProgressCancelClick(p0);
            }
        });
        // The download button is the last required view; a layout without it fails here after the
        // other listeners have already been attached.
        view = Utils.findRequiredView(source, R.id.downloadButton, "field 'buttonDownloadImage' and method 'onImageDownloadUploadClick'");
        target.buttonDownloadImage = Utils.castView(view, R.id.downloadButton, "field 'buttonDownloadImage'", ImageButton.class);
        view7f0a00da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageDownloadUploadClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChatImageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before clearing the views makes a repeated unbind throw here, instead
        // of hitting a null view field below.
        this.target = null;

        target.chatImageView = null;
        target.chatCancelImageButton = null;
        target.chatImageDonutProgress = null;
        target.chatImageProgressDummy = null;
        target.buttonDownloadImage = null;

        // The anonymous listeners capture target. Detaching them keeps the views from holding the
        // holder after unbind.
        view7f0a015a.setOnClickListener(null);
        view7f0a015a.setOnLongClickListener(null);
        view7f0a015a = null;
        view7f0a00d6.setOnClickListener(null);
        view7f0a00d6 = null;
        view7f0a00e0.setOnClickListener(null);
        view7f0a00e0 = null;
        view7f0a00dc.setOnClickListener(null);
        view7f0a00dc = null;
        view7f0a00da.setOnClickListener(null);
        view7f0a00da = null;

        // Base fields are cleared after this class's fields, mirroring the constructor order.
        super.unbind();
    }
}
