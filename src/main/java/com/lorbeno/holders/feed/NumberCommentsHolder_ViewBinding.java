/*
 * Sets and clears a NumberCommentsHolder's one TextView field. The lookup throws if the id is
 * absent from the layout or the view is not a TextView.
 */
package com.lorbeno.holders.feed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class NumberCommentsHolder_ViewBinding implements Unbinder {
    private NumberCommentsHolder target;

    public NumberCommentsHolder_ViewBinding(NumberCommentsHolder target, View source) {
        this.target = target;

        target.textViewNoComments = Utils.findRequiredViewAsType(source, R.id.text_number_of_comments, "field 'textViewNoComments'", TextView.class);
    }

    @Override
    public void unbind() {
        NumberCommentsHolder target = this.target;
        // Unbinding twice throws; target is nulled first, so any later call is refused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewNoComments = null;
    }
}
