/*
 * Loads phone-bearing contacts from the Android contacts provider on a background thread and
 * publishes them through a LiveData. requestContacts subscribes to the deferred query built by
 * getTrip. That query walks ContactsContract.Data rows, builds a Contact for each row with a phone
 * number, removes duplicates through a HashSet and sorts by display name. The subscription is kept
 * in a CompositeDisposable that onCleared disposes, which stops delivery once the ViewModel is
 * cleared.
 */
package com.misavex.connectnextappone.business.viewmodels;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.models.ColumnMapper;
import com.misavex.connectnextappone.business.models.Contact;
import com.misavex.connectnextappone.utils.DriveProException;
import com.misavex.connectnextappone.utils.Utils;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class ContactsViewModel extends AndroidViewModel {

    private ContentResolver resolver;

    /**
     * Contacts loaded from the device
     */
    private MutableLiveData<ArrayList<Contact>> mContactLiveData;
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;


    public ContactsViewModel(Application application) {
        super(application);

        resolver = application.getContentResolver();
        mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        mContactLiveData = new MutableLiveData<>();
    }

    /**
     * Columns read from each Data row. getTrip looks up every index by column name, so the order
     * here does not matter.
     */
    private static final String[] PROJECTION = {
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.STARRED,
            ContactsContract.Data.PHOTO_URI,
            ContactsContract.Data.PHOTO_THUMBNAIL_URI,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.IN_VISIBLE_GROUP
    };

    private Cursor createCursor() {

        // The HAS_PHONE_NUMBER column alone is the selection, with no arguments, so a row passes
        // only when that value is nonzero.
        return resolver.query(ContactsContract.Data.CONTENT_URI, PROJECTION,
                ContactsContract.Data.HAS_PHONE_NUMBER, null, SORT_ORDER);
    }

    // for querying contacts sort by display name
    private static final String SORT_ORDER = ContactsContract.Data.SORT_KEY_PRIMARY;

    /**
     * Get mutable live data
     */
    public MutableLiveData<ArrayList<Contact>> getContactLiveData() {
        return mContactLiveData;
    }

    /**
     * Get contacts observable
     */
    public Observable<ArrayList<Contact>> getTrip() {
        // defer runs the provider query at subscription time, on the scheduler given by
        // subscribeOn, and each new subscription re-reads the provider.
        return Observable.defer(()-> {
            ArrayList<Contact> result = new ArrayList<>();
            Cursor cursor = createCursor();

            int idIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
            int visibilityIndex = cursor.getColumnIndex(ContactsContract.Data.IN_VISIBLE_GROUP);
            int nameIndex = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
            int starredIndex = cursor.getColumnIndex(ContactsContract.Data.STARRED);
            int photoIndex = cursor.getColumnIndex(ContactsContract.Data.PHOTO_URI);
            int thumbnailIndex = cursor.getColumnIndex(ContactsContract.Data.PHOTO_THUMBNAIL_URI);
            int mimeTypeIndex=  cursor.getColumnIndex(ContactsContract.Data.MIMETYPE);
            int phoneNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);


            Contact contact;
            long contactId;

            // Each Data row is one detail of a contact, so a contact with two numbers yields two
            // rows and two Contact objects with the same id.
            while (cursor.moveToNext()) {
                if (ColumnMapper.isPhoneNumberPresent(cursor, phoneNumber)) {
                    contactId =  cursor.getLong(idIndex);
                    contact = new Contact(contactId);
                    ColumnMapper.mapInVisibleGroup(cursor, contact, visibilityIndex);
                    ColumnMapper.mapDisplayName(cursor, contact, nameIndex);
                    ColumnMapper.mapStarred(cursor, contact, starredIndex);
                    ColumnMapper.mapPhoto(cursor, contact, photoIndex);
                    ColumnMapper.mapThumbnail(cursor, contact, thumbnailIndex);

                    // You can see that we also want to map the ContactsContract.CommonDataKinds.Phone.NUMBER.
                    // Since Phone.NUMBER is a CommonDataKind, we have to consult the mime-type column to test
                    // for phone numbers:

                    switch (cursor.getString(mimeTypeIndex)) {
                        // Only phone rows have a number mapped. Rows of other MIME types skip
                        // mapPhoneNumber, so whether they are kept is decided by the emptiness
                        // check below.
                        case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE:
                            ColumnMapper.mapPhoneNumber(cursor, contact, phoneNumber);
                            break;
                        default:
                            // do nothing
                    }

                    if (!Utils.isEmpty(contact.getPhoneNumbers())) {
                        result.add(contact);
                    }
                }
            }


            cursor.close();

            // An empty result becomes a DriveProException. requestContacts only logs it, so the
            // LiveData keeps whatever value it had before.
            if (result.isEmpty()) {
                return Observable.error(new DriveProException());
            } else {

                // Duplicate removal relies on Contact's equals and hashCode: two rows for the same
                // contact collapse to one only if Contact treats them as equal. The HashSet loses
                // the provider's order, so the list is sorted again below.
                HashSet<Contact> hashSet = new HashSet<Contact>(result);
                result = new ArrayList<Contact>(hashSet);

                Collections.sort(result, new Comparator<Contact>() {
                    @Override
                    public int compare(Contact o1, Contact o2) {
                        // String.compareTo is case-sensitive, so uppercase names sort before
                        // lowercase ones; for example "Zoe" comes before "adam".
                        return o1.getDisplayName().compareTo(o2.getDisplayName());
                    }
                });

                return Observable.just(result);
            }
        });
    }


    public void requestContacts() {
        // The query runs on the IO scheduler, and the observer is called on the Android main
        // thread.
        Disposable disposable = getTrip()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<ArrayList<Contact>>() {

                    @Override
                    public void onNext(ArrayList<Contact> contacts) {
                        LogUtil.d("Contacts", "onSucesss");
                        if (contacts != null) {
                            LogUtil.d("Contacts", "size::" + contacts.size());
                            mContactLiveData.postValue(contacts);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors, including the empty-result case, are only logged and never reach
                        // the LiveData.
                        LogUtil.d("Contacts", "onError::" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("Contacts", "onComplete");
                    }
                });

        mCompositeDisposable.add(disposable);

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops a pending query from posting to the LiveData after the ViewModel is cleared. A
        // disposed CompositeDisposable also disposes anything added to it later.
        mCompositeDisposable.dispose();
    }
}
