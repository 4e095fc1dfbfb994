/*
 * Keeps one shared map from transaction id to BinaryDataAIDLModel, so incoming file data can be
 * stored under an id, looked up and removed later. Ids come from a clock-based generator.
 */
package com.misavex.connectnext.generictpa;

import java.util.HashMap;

/**
 * singleton class to handle BinderTransaction data.
 */
public class BinderTransactionHandler {
    HashMap<Long, BinaryDataAIDLModel> mBinderBinaryDataHandler = new HashMap<>();
    private static BinderTransactionHandler mBinderTransactionHandlerInstance;

    private BinderTransactionHandler() {

    }

    public static BinderTransactionHandler getInstance() {
        if (mBinderTransactionHandlerInstance == null)
            mBinderTransactionHandlerInstance = new BinderTransactionHandler();
        return mBinderTransactionHandlerInstance;
    }

    public BinaryDataAIDLModel addmBinderBinaryDataHandler(long transactionId, BinaryDataAIDLModel binaryDataAIDLModel) {
        // Returns the model previously stored under this id, or null if there was none; the new
        // model replaces it.
        return mBinderBinaryDataHandler.put(transactionId,binaryDataAIDLModel);
    }

    private long mLastTransactionId;

    /**
     * Uses whole seconds since the epoch but never repeats or goes back: if the last id was 1000
     * and the clock still reads 1000, the result is 1001, and a further call in that second gives
     * 1002.
     */
    public synchronized long generateTransactionID(){
        long id = System.currentTimeMillis()/1000;
        if (id <= mLastTransactionId) {
            id = mLastTransactionId + 1;
        }
        mLastTransactionId = id;
        return id;
    }

    public BinaryDataAIDLModel getmBinderBinaryDataHandler(long transactionId) {
        return mBinderBinaryDataHandler.get(transactionId);
    }

    public HashMap<Long, BinaryDataAIDLModel> getmBinderBinaryDataHandler() {
        return mBinderBinaryDataHandler;
    }

    public boolean removemBinderBinaryDataHandler(long transactionId) {
        return null != mBinderBinaryDataHandler.remove(transactionId);
    }

    public void setmBinderBinaryDataHandler(HashMap<Long, BinaryDataAIDLModel> mBinderBinaryDataHandler) {
        this.mBinderBinaryDataHandler = mBinderBinaryDataHandler;
    }
}
