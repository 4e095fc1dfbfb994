// Replacement for androidx.databinding.library.baseAdapters.BR (data-binding adapters library, not served here).
package androidx.databinding.library.baseAdapters;

/** Binding-variable ids of the adapters library: only _all, "every property changed". */
public class BR {
    public static final int _all = 0;
}
