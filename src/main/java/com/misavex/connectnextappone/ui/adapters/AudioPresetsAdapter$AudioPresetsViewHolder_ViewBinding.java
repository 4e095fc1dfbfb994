/*
 * Binds the txt_name view of an AudioPresetsAdapter holder. The constructor looks up the required
 * view, stores it as txtName and routes its clicks to nameClick, and unbind undoes each of those
 * steps.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavex.connectnextappone.R;

public class AudioPresetsAdapter$AudioPresetsViewHolder_ViewBinding implements Unbinder {
    private AudioPresetsAdapter.AudioPresetsViewHolder target;
    private View view7f09058b;

    public AudioPresetsAdapter$AudioPresetsViewHolder_ViewBinding(final AudioPresetsAdapter.AudioPresetsViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'nameClick'");
        target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
        view7f09058b = view;
        // DebouncingOnClickListener drops further clicks until its posted reset runs, so quick
        // repeated taps reach nameClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nameClick();
            }
        });
    }

    @Override
    public void unbind() {
        AudioPresetsAdapter.AudioPresetsViewHolder target = this.target;
        // A second unbind call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.txtName = null;

        // Removing the listener drops the listener's reference to the holder.
        view7f09058b.setOnClickListener(null);
        view7f09058b = null;

        this.target = null;
    }
}
