/*
 * Base for list screens. It inflates a shared layout holding a RecyclerView, a progress bar and a
 * loading message, then wires in the subclass's layout manager and adapter. getLayoutManger and
 * getAdapter are each called once, from onCreateView, so they must be ready by then. The protected
 * helpers change the message text and the visibility of the message and progress bar, and need the
 * view to exist.
 */
package com.misavex.connectnextappone.ui.fragments.abstractfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;

/**
 * RecyclerViewBaseFragment
 */
public abstract class RecyclerViewBaseFragment<T extends RecyclerView.Adapter> extends Fragment {
    public RecyclerView recyclerView;
    public TextView txtLoadingMsg;
    public ProgressBar progressBar;
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View mView = inflater.inflate(R.layout.fragment_base_recycler_view,container,false);
        initViews(mView);
        return mView;
    }

    public abstract T getAdapter();

    public abstract RecyclerView.LayoutManager getLayoutManger();

    /**
     * Runs inside onCreateView, before the view is returned. getLayoutManger is called before
     * getAdapter.
     */
    private void initViews(View view) {
        progressBar = view.findViewById(R.id.progressbar);
        txtLoadingMsg = view.findViewById(R.id.txtLoadingMsg);
        recyclerView = view.findViewById(R.id.baseRecyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(getLayoutManger());
        recyclerView.setAdapter(getAdapter());
    }

    protected void setLoadingText(String msg) {
        txtLoadingMsg.setText(msg);
    }

    protected void setLoadingMsgVisibility(int visibility) {
        txtLoadingMsg.setVisibility(visibility);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, as
     * setLoadingMsgVisibility does.
     */
    protected void showProgressBar(int visibility) {
        progressBar.setVisibility(visibility);
    }
}
