/*
 * Binds Contact objects to rows that show a name, phone numbers and a circular photo, and reports
 * taps on each row's call icon to an IOnItemSelect listener by position only. updateContacts
 * replaces the list reference and redraws all rows. Holders are marked not recyclable, so
 * RecyclerView does not hand a row's views to another position. Each row therefore keeps only what
 * its own bind set.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.business.models.Contact;
import com.misavex.connectnextappone.utils.Utils;

import java.util.ArrayList;

public class EmergencyContactAdapter extends RecyclerView.Adapter<EmergencyContactAdapter.ContactViewHolder> {
    private ArrayList<Contact> mContacts;
    private Context mContext;
    private IOnItemSelect<Contact> mIOnItemSelect;

    public EmergencyContactAdapter(Context context, ArrayList<Contact> contacts) {
        mContacts = contacts;
        mContext = context;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact_emergency, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmergencyContactAdapter.ContactViewHolder holder, int position) {
        Contact model = mContacts.get(position);

        holder.txtName.setText(model.getDisplayName());

        // A contact without a photo gets the select_indicator drawable directly instead of a
        // loaded image.
        if (model.getPhoto() != null)
            Utils.loadCircleImage(mContext, holder.imageView, model.getPhoto(), R.drawable.select_indicator);
        else
            holder.imageView.setImageResource(R.drawable.select_indicator);

        // The numbers text is set only when it is non-null and non-empty. Otherwise txtContact
        // keeps the layout's own text, because the holder is never reused for another contact.
        if (model.getPhoneNumbers() != null && !model.getPhoneNumbers().isEmpty())
            holder.txtContact.setText(model.getPhoneNumbers());
    }

    @Override
    public int getItemCount() {
        return mContacts.size();
    }

    public void setItemClickListener(IOnItemSelect<Contact> listener) {
        mIOnItemSelect = listener;
    }

    public void updateContacts(ArrayList<Contact> contacts) {
        mContacts = contacts;
        notifyDataSetChanged();
    }

    /**
     * Holders are public inner classes so that onClick reaches the adapter's listener field at tap
     * time.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout mContactRow;
        private TextView txtName;
        private TextView txtContact;
        private ImageView imageView;
        private ImageView imageViewCall;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            txtContact = itemView.findViewById(R.id.txtPhoneNumber);
            txtName = itemView.findViewById(R.id.txtContactName);
            imageView = itemView.findViewById(R.id.ivContactPhoto);
            imageViewCall = itemView.findViewById(R.id.ivCallContact);
            mContactRow = itemView.findViewById(R.id.contact_row);
            // Only the call icon takes clicks, so a tap elsewhere on the row reports nothing.
            imageViewCall.setOnClickListener(this);
            // Opts out of view recycling, so each holder serves one position for its whole life.
            setIsRecyclable(false);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens, so it reflects the list after any
            // updateContacts call. The listener gets the index and no Contact.
            int pos = getAdapterPosition();

            if (mIOnItemSelect != null)
                mIOnItemSelect.onItemIndex(pos);

        }
    }
}
