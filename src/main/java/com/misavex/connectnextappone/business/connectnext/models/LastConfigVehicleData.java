/*
 * Holds one vehicle's last known configuration as Gson reads it from JSON: VIN and VC strings, a
 * connection timestamp and an active-vehicle value, each taken from its JSON key through
 * @SerializedName, with getters, setters and a toString for logging.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

public class LastConfigVehicleData
{

    /**
     * Class contains vehicle config and connection time data.
     */

    @SerializedName(value = "VIN")
    private String VIN;
    @SerializedName(value = "VC")
    private String VC;
    /**
     * Gson reads this as an int, so a JSON number outside the int range makes parsing fail instead
     * of wrapping.
     */
    @SerializedName(value = "conn_timestamp")
    private int connectionTime;
    /**
     * Taken from the "active_veh" key; it stays 0 when the JSON leaves that key out, because the
     * field initializer runs first.
     */
    @SerializedName(value = "active_veh")
    private int lastConnected = 0;


    public int getConnectionTime()
    {
        return connectionTime;
    }

    public int getLastConnected()
    {
        return lastConnected;
    }

    public String getVC()
    {
        return VC;
    }

    public String getVIN()
    {
        return VIN;
    }

    public void setConnectionTime(int connectionTime)
    {
        this.connectionTime = connectionTime;
    }

    public void setLastConnected(int lastConnected)
    {
        this.lastConnected = lastConnected;
    }

    public void setVC(String VC)
    {
        this.VC = VC;
    }

    public void setVIN(String VIN)
    {
        this.VIN = VIN;
    }

    @Override
    public String toString()
    {
        return "LastConfigVehicleData{" +
                "VIN='" + VIN + '\'' +
                ", VC='" + VC + '\'' +
                ", connectionTime=" + connectionTime +
                ", lastConnected=" + lastConnected +
                '}';
    }
}
