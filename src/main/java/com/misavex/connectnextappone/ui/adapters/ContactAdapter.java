/*
 * Lists contacts with a checkbox on each row and tracks which positions are checked, allowing at
 * most five at a time through taps. Selection lives in a SparseBooleanArray keyed by list
 * position, not by contact. It is filled when rows are bound in select-all mode, by
 * updateSelectedContacts, and by taps. A tap on the row or its checkbox toggles that position and
 * then reports the index to the IOnItemSelect listener, while getSelectedContacts and
 * getSelectedCount read the same array.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.business.models.Contact;
import com.misavex.connectnextappone.utils.Utils;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    private ArrayList<Contact> mContacts;
    private Context mContext;
    private IOnItemSelect<Contact> mIOnItemSelect;
    /**
     * Keys are positions, so updateContacts keeps the marks on the same positions of the new list.
     */
    private SparseBooleanArray itemStateArray = new SparseBooleanArray();
    /**
     * When true, each position without an entry gets marked selected as it is bound, so rows
     * become selected only once they are shown.
     */
    private boolean isAllSelected = false;

    public ContactAdapter(Context context, ArrayList<Contact> contacts) {
        this.mContacts = contacts;
        this.mContext = context;
    }

    public ContactAdapter(Context context, ArrayList<Contact> contacts, boolean selected) {
        this.mContacts = contacts;
        this.mContext = context;
        isAllSelected = selected;
    }

    @Override
    public int getItemCount() {
        return mContacts.size();
    }

    public ArrayList<Contact> getSelectedContacts() {
        ArrayList<Contact> mArrayList = new ArrayList<>();
        // A key beyond the end of the current list makes get throw; the catch skips that key and
        // keeps collecting the rest.
        for (int i = 0; i < itemStateArray.size(); i++) {
            try {
                if (itemStateArray.valueAt(i))
                    mArrayList.add(mContacts.get(itemStateArray.keyAt(i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mArrayList;
    }

    public int getSelectedCount() {
        // Counts true entries only; positions that were unchecked remain in the array as false and
        // are not counted.
        int selectCount = 0;

        for (int i = 0; i < itemStateArray.size(); i++) {
            if (itemStateArray.valueAt(i))
                selectCount++;
        }
        return selectCount;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder contactViewHolder, int position) {

        Contact currentSelectedContact = mContacts.get(position);

        contactViewHolder.txtName.setText(currentSelectedContact.getDisplayName());

        if (currentSelectedContact.getPhoto() != null) {

            Utils.loadCircleImage(mContext, contactViewHolder.imageView, currentSelectedContact.getPhoto(), R.drawable.select_indicator);

        } else {
            contactViewHolder.imageView.setImageResource(R.drawable.select_indicator);
        }

        if (currentSelectedContact.getPhoneNumbers() != null && !currentSelectedContact.getPhoneNumbers().isEmpty())
            contactViewHolder.txtContact.setText(currentSelectedContact.getPhoneNumbers());

        // indexOfKey below 0 means the position has no entry yet, so a row the user unchecked
        // stays unchecked in select-all mode.
        if (isAllSelected && itemStateArray.indexOfKey(position) < 0) {
            itemStateArray.put(position, true);
        }

        boolean isSelected = itemStateArray.get(position, false);

        if (isSelected) {
            contactViewHolder.mCheckBox.setChecked(true);
        } else {
            contactViewHolder.mCheckBox.setChecked(false);
        }

    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_contact, viewGroup, false);
        return new ContactViewHolder(view);
    }

    public void setItemClickListener(IOnItemSelect<Contact> iOnItemSelect) {
        this.mIOnItemSelect = iOnItemSelect;
    }

    public void updateContacts(ArrayList<Contact> list) {
        this.mContacts = list;
        notifyDataSetChanged();
    }

    /**
     * Marks one position without the five-item limit that onClick applies; indexes outside the
     * list are ignored.
     */
    public void updateSelectedContacts(int index) {
        if (index >= 0 && index < mContacts.size()) {
            itemStateArray.put(index, true);
            notifyDataSetChanged();
        }
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtContact, txtName;
        private ConstraintLayout mContactRow;
        private ImageView imageView;
        private CheckBox mCheckBox;

        public ContactViewHolder(View itemView) {
            super(itemView);
            txtContact = itemView.findViewById(R.id.txtPhoneNumber);
            txtName = itemView.findViewById(R.id.txtContactName);
            imageView = itemView.findViewById(R.id.ivContactPhoto);
            mCheckBox = itemView.findViewById(R.id.chSelectContact);
            mContactRow = itemView.findViewById(R.id.contact_row);

            mContactRow.setOnClickListener(this);
            mCheckBox.setOnClickListener(this);

            // Holders are never recycled, so each row keeps its own views and checkbox state.
            setIsRecyclable(false);
        }

        @Override
        public void onClick(View v) {
            int index = getAdapterPosition();

            int selectedCount = getSelectedCount();
            LogUtil.d("SelectSize", "::" + selectedCount);
            // The limit is checked before the toggle: with 4 selected, tapping an unselected row
            // makes 5. With 5 selected, tapping an unselected row shows the snackbar, and tapping
            // a selected row unchecks it.
            if (selectedCount < 5) {
                if (!itemStateArray.get(index, false)) {
                    mCheckBox.setChecked(true);
                    itemStateArray.put(index, true);
                } else {
                    mCheckBox.setChecked(false);
                    itemStateArray.put(index, false);
                }
            } else {
                if (!itemStateArray.get(index, false)) {
                    Utils.showSnackBar(v, "Maximum 5 contacts selected");
                }
                // Both cases end unchecked, which also undoes a checkbox that the tap itself had
                // just checked.
                mCheckBox.setChecked(false);
                itemStateArray.put(index, false);
            }

            // The listener gets the index after every tap, whether or not the selection changed.
            if (mIOnItemSelect != null)
                mIOnItemSelect.onItemIndex(index);
        }
    }
}
