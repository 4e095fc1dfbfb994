package com.misavex.connectnextappone;

/**
 * Intentionally empty; keep this class even though it has no members.
 */
public class DataBindingTriggerClass {
    /**
     * Class to initiate data binding.
     * <p>
     * Please don't delete this class.
     * */
}
