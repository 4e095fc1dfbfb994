/*
 * Pairs a container part number with a string-to-integer map of packets to subscribe, keeping the
 * passed map reference itself.
 */
package com.misavex.connectnext.legacy.vehicleinfo.models;

import java.util.HashMap;

public class CVehicle {
        public String mContainer_part_number;

        public HashMap<String,Integer> packetstosubscribe;
        public CVehicle(String vehicle, HashMap<String,Integer> mysignalUpdated)
        {
            this.mContainer_part_number=vehicle;
            this.packetstosubscribe=mysignalUpdated;
        }
    }
