/*
 * Binds a list of saved what3words address models to swipeable rows, each showing the address, an
 * optional favourite label with an icon chosen from that label, and buttons and touch areas that
 * pass the row's model to an OnSavedItemOptionsClickListener. The list and the listener sit in
 * static fields set by the constructor, so the static nested ViewHolder reads them directly, and
 * constructing another adapter replaces them for every instance. onBindViewHolder records each
 * row's SwipeRevealLayout by position. Opening one row closes every other recorded row that is
 * open, and closeAllSwipeLayouts closes them all and then rebinds.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.utils.w3w.listeners.OnSavedItemOptionsClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class W3WSavedLocationAdapter extends RecyclerView.Adapter<W3WSavedLocationAdapter.ViewHolder> {
    /**
     * Static, so ViewHolder can read it without an adapter reference; the constructor overwrites
     * it, and getItemCount treats null as zero rows.
     */
    private static List<W3WAddressModel> mW3WAddressModelList;
    /**
     * Also static and shared with ViewHolder; each callback path checks it for null before calling
     * it.
     */
    private static OnSavedItemOptionsClickListener onSavedItemOptionsClickListener;

    /**
     * Keyed by adapter position and holding the layout last bound there; rebinding a position
     * overwrites its entry, and a layout's older entry is removed when it is bound again.
     */
    private HashMap<Integer, SwipeRevealLayout> swipeRevealLayoutCollection = new HashMap<>();

    public W3WSavedLocationAdapter(List<W3WAddressModel> w3WAddressModelList, OnSavedItemOptionsClickListener onSavedItemOptionsClickListener) {
        mW3WAddressModelList = w3WAddressModelList;
        // Although written with "this.", this assigns the single class-wide field, not a
        // per-instance one.
        this.onSavedItemOptionsClickListener = onSavedItemOptionsClickListener;
    }

    /**
     * Closes all opened swipe reveal layouts
     */
    public void closeAllSwipeLayouts() {
        try {
            // Only layouts that report isOpened are closed, with animation; closed ones are left
            // alone.
            for(Map.Entry<Integer,SwipeRevealLayout> pair : swipeRevealLayoutCollection.entrySet()) {
                if(pair.getValue().isOpened()) {
                    pair.getValue().close(true);
                }
            }
            // The rows this rebinds also get the non-animated close(false) in onBindViewHolder.
            notifyDataSetChanged();
        } catch (Exception exc) {
            // Any exception from the loop or the notify is logged and swallowed, so callers never
            // see it.
            Log.e("Exc", "Error", exc);
        }
    }

    @Override
    public int getItemCount() {
        if (mW3WAddressModelList == null) {
            return 0;
        } else {
            return mW3WAddressModelList.size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null or empty list binds nothing, leaving the holder as it was.
        if (mW3WAddressModelList != null && mW3WAddressModelList.size() != 0) {
            final W3WAddressModel w3WAddressModel = mW3WAddressModelList.get(position);

            // A null entry returns before anything is set, so the recycled holder keeps the text,
            // icon and listeners from its previous binding.
            if (w3WAddressModel == null) {
                return;
            }
            // onClick uses this index later to look the model up again in the shared list.
            holder.setViewHolderPosition(position);

            holder.txtViewW3WAddr.setText(w3WAddressModel.getW3wAddress());

            if (w3WAddressModel.getFavoriteName() != null) {
                holder.txtViewW3WLabel.setText(w3WAddressModel.getFavoriteName());

                // The comparison is exact and case-sensitive, so a label such as "home" gets the
                // list symbol instead of the home icon.
                if (w3WAddressModel.getFavoriteName().equals("Home")) {
                    holder.ivStartIcon.setImageDrawable(holder.itemView.getContext().getDrawable(R.drawable.ic_fav_home));
                } else if (w3WAddressModel.getFavoriteName().equals("Work")) {
                    holder.ivStartIcon.setImageDrawable(holder.itemView.getContext().getDrawable(R.drawable.ic_fav_work));
                } else {
                    holder.ivStartIcon.setImageDrawable(holder.itemView.getContext().getDrawable(R.drawable.ic_fav_list_symbol));
                }
            } else {
                // The label is cleared and the start icon goes back to the layout's default.
                holder.txtViewW3WLabel.setText("");
                holder.ivStartIcon.setImageDrawable(holder.defaultStartIcon);
            }

            // Removes the first entry whose value is this holder's layout, so a recycled layout is
            // never recorded under two positions; for example, a layout recorded at 3 and now
            // bound at 7 loses key 3 and gains key 7.
            swipeRevealLayoutCollection.values().remove(holder.swipeParentLayout);
            swipeRevealLayoutCollection.put(position, holder.swipeParentLayout);

            // A recycled layout may have been left open at its old position, so it is snapped shut
            // without animation before it shows the new item.
            holder.swipeParentLayout.close(false);
            // The listener is replaced on every bind, so the position it captures matches the
            // current binding.
            holder.swipeParentLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                @Override
                public void onClosed(SwipeRevealLayout view) {
                }

                @Override
                public void onOpened(SwipeRevealLayout view) {
                    // Compares each recorded key with the position captured at bind time; with
                    // rows 2 and 5 recorded and row 5 opened, row 2 is closed with animation if it
                    // is open, and row 5 is skipped.
                    for (Map.Entry<Integer, SwipeRevealLayout> set : swipeRevealLayoutCollection.entrySet()) {
                        if (set.getKey() != position) {
                            if (set.getValue().isOpened())
                                set.getValue().close(true);
                        }
                    }
                }

                @Override
                public void onSlide(SwipeRevealLayout view, float slideOffset) {
                }
            });

            // Passes the model captured at bind time, unlike onClick, which reads the list at the
            // stored index.
            holder.layoutMoreOptions.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The callback fires on any release, including one that ends a drag.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        if (onSavedItemOptionsClickListener != null) {
                            if (mW3WAddressModelList != null && mW3WAddressModelList.size() > 0) {
                                onSavedItemOptionsClickListener.onMoreOptionsClick(w3WAddressModel);
                            }
                        }
                    }
                    // Returning true for every action, including ACTION_DOWN, keeps the gesture
                    // routed to this listener so that ACTION_UP arrives, and it keeps the layout's
                    // own click handling from running.
                    return true;
                }
            });

            // Same pattern as the more-options area, but it forwards to onNavigationArrowClick.
            holder.layoutNavigate.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        if (onSavedItemOptionsClickListener != null) {
                            if (mW3WAddressModelList != null && mW3WAddressModelList.size() > 0) {
                                onSavedItemOptionsClickListener.onNavigationArrowClick(w3WAddressModel);
                            }
                        }
                    }
                    return true;
                }
            });

            // Same pattern again, forwarding to onShareClick.
            holder.layoutShare.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        if (onSavedItemOptionsClickListener != null) {
                            if (mW3WAddressModelList != null && mW3WAddressModelList.size() > 0) {
                                onSavedItemOptionsClickListener.onShareClick(w3WAddressModel);
                            }
                        }
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.w3w_saved_locations_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * A static nested class, so it can reach the adapter's static list and listener but not the
     * swipe-layout map.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtViewW3WAddr, txtViewW3WLabel;
        private ImageButton iBtnThreeDots, iBtnCross, iBtnArrow, iBtnCopy, iBtnShare, iBtnDelete, iBtnEdit;
        private ImageView ivStartIcon;
        private Drawable defaultStartIcon;
        private LinearLayout overlayLayout, layoutMoreOptions, layoutNavigate, layoutShare;
        private SwipeRevealLayout swipeParentLayout;
        private FrameLayout frontLayout;

        private int viewHolderPosition;

        public ViewHolder(View view) {
            super(view);
            initializeUiElements(view);
        }

        private void initializeUiElements(View view) {
            txtViewW3WAddr = view.findViewById(R.id.txtViewW3WAddr);
            txtViewW3WLabel = view.findViewById(R.id.txtViewW3WLabel);
            iBtnThreeDots = view.findViewById(R.id.iBtn_three_dots);
            iBtnCross = view.findViewById(R.id.iBtn_cross);
            iBtnArrow = view.findViewById(R.id.iBtn_arrow);
            iBtnCopy = view.findViewById(R.id.iBtn_copy);
            iBtnShare = view.findViewById(R.id.iBtn_share);
            iBtnDelete = view.findViewById(R.id.iBtn_delete);
            iBtnEdit = view.findViewById(R.id.iBtn_edit);
            overlayLayout = view.findViewById(R.id.overlayLayout);
            frontLayout = view.findViewById(R.id.frontLayout);
            layoutMoreOptions = view.findViewById(R.id.layoutMoreOptions);
            layoutNavigate = view.findViewById(R.id.layoutNavigate);
            layoutShare = view.findViewById(R.id.layoutShare);
            swipeParentLayout = view.findViewById(R.id.swipeParentLayout);
            ivStartIcon = view.findViewById(R.id.ivStartIcon);
            // Read before any binding changes the icon, so it holds the layout's own drawable,
            // which onBindViewHolder restores for rows without a favourite name.
            defaultStartIcon = ivStartIcon.getDrawable();


            // Each of these buttons routes to onClick, which picks the callback by view id.
            iBtnThreeDots.setOnClickListener(this);
            iBtnCross.setOnClickListener(this);
            iBtnArrow.setOnClickListener(this);
            iBtnCopy.setOnClickListener(this);
            iBtnShare.setOnClickListener(this);
            iBtnDelete.setOnClickListener(this);
            iBtnEdit.setOnClickListener(this);
        }

        public void setViewHolderPosition(int position) {
            viewHolderPosition = position;
        }

        public int getViewHolderPosition() {
            return viewHolderPosition;
        }

        @Override
        public void onClick(View view) {
            try {
                switch (view.getId()) {
                    case R.id.layoutMoreOptions:
                        if (onSavedItemOptionsClickListener != null) {
                            if (mW3WAddressModelList != null && mW3WAddressModelList.size() > 0) {
                                // The model is taken from the shared list at the index stored at
                                // bind time. An index past the list's end throws, and the catch
                                // below absorbs it.
                                onSavedItemOptionsClickListener.onMoreOptionsClick(mW3WAddressModelList.get(viewHolderPosition));
                            }
                        }
                        break;
                    case R.id.layoutShare:
                        if (onSavedItemOptionsClickListener != null) {
                            if (mW3WAddressModelList != null && mW3WAddressModelList.size() > 0) {
                                onSavedItemOptionsClickListener.onShareClick(mW3WAddressModelList.get(viewHolderPosition));
                            }
                        }
                        break;
                    case R.id.layoutNavigate:
                        if (onSavedItemOptionsClickListener != null) {
                            if (mW3WAddressModelList != null && mW3WAddressModelList.size() > 0) {
                                onSavedItemOptionsClickListener.onNavigationArrowClick(mW3WAddressModelList.get(viewHolderPosition));
                            }
                        }
                        break;
                    case R.id.iBtn_three_dots:
                        break;
                    case R.id.iBtn_cross:
                        break;
                    case R.id.iBtn_arrow:
                        // The arrow button and the navigate touch area both lead to
                        // onNavigationArrowClick.
                        if (onSavedItemOptionsClickListener != null) {
                            if (mW3WAddressModelList != null && mW3WAddressModelList.size() > 0) {
                                onSavedItemOptionsClickListener.onNavigationArrowClick(mW3WAddressModelList.get(viewHolderPosition));
                            }
                        }
                        break;
                    case R.id.iBtn_copy:
                        if (onSavedItemOptionsClickListener != null) {
                            if (mW3WAddressModelList != null && mW3WAddressModelList.size() > 0) {
                                onSavedItemOptionsClickListener.onCopyClick(mW3WAddressModelList.get(viewHolderPosition));
                            }
                        }
                        break;
                    case R.id.iBtn_share:
                        if (onSavedItemOptionsClickListener != null) {
                            if (mW3WAddressModelList != null && mW3WAddressModelList.size() > 0) {
                                onSavedItemOptionsClickListener.onShareClick(mW3WAddressModelList.get(viewHolderPosition));
                            }
                        }
                        break;
                    case R.id.iBtn_delete:
                        if (onSavedItemOptionsClickListener != null) {
                            if (mW3WAddressModelList != null && mW3WAddressModelList.size() > 0) {
                                onSavedItemOptionsClickListener.onDeleteClick(mW3WAddressModelList.get(viewHolderPosition));
                            }
                        }
                        break;
                    case R.id.iBtn_edit:
                        if (onSavedItemOptionsClickListener != null) {
                            if (mW3WAddressModelList != null && mW3WAddressModelList.size() > 0) {
                                onSavedItemOptionsClickListener.onEditClick(mW3WAddressModelList.get(viewHolderPosition));
                            }
                        }
                        break;
                }

            } catch (Exception exc) {
                // The stack trace is printed and the click has no further effect.
                exc.printStackTrace();
            }
        }
    }
}
