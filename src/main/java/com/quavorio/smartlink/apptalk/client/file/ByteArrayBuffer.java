package com.quavorio.smartlink.apptalk.client.file;

import java.util.Arrays;

/**
 * Just an additional class for expanding byte array
 */
public class ByteArrayBuffer {
    /**
     * Tag for logging messages
     */
    public static final String TAG = ByteArrayBuffer.class.getSimpleName();
    /* The internal buffer where data is stored. */
    private byte[] buff = new byte[32];
    /* The number of valid bytes in the buffer. */
    private int count = 0;

    /**
     * Expands the byte array to append the received data
     */
    private void expand(int len) {
        /* Can the buffer handle @len more bytes, if not
		expand it */
        if (count + len <= buff.length) {
            return;
        }

        // Grows to exactly count + len with no spare room. For example, 30 bytes stored plus 10
        // written gives a 40-byte array.
        byte[] newbuff = new byte[(count + len)];
        System.arraycopy(buff, 0, newbuff, 0, count);

        buff = newbuff;
    }

    /**
     * Returns a stored data as byte array
     */
    public synchronized byte[] getArray() {
        byte[] array = new byte[count];
        System.arraycopy(buff, 0, array, 0, count);
        return array;
    }

    /**
     * Returns the number of valid bytes stored
     */
    public synchronized int getCount() {
        return count;
    }

    /**
     * Makes the byte array count to 0
     */
    public synchronized void reset() {
        // The array is kept, and later writes overwrite it from index 0.
        count = 0;
    }

    /**
     * Returns the whole internal buffer as string
     */
    @Override
    public String toString() {
        // Prints the whole internal array, including stale bytes past count.
        return Arrays.toString(buff);
    }

    public synchronized void write(byte[] b, int len) {
        if (len == 0) {
            return;
        }
        expand(len);
        // Copies the first len bytes of b directly after the bytes already stored.
        System.arraycopy(b, 0, buff, count, len);
        count += len;
    }
}
