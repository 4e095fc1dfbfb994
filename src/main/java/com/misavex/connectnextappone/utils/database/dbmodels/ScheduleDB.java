/*
 * Room entity for the ScheduleDB table. Each row holds a schedule's name, days, start and stop
 * times, an active value and a BTState value, all as strings. The key is an int that Room
 * generates.
 */
package com.misavex.connectnextappone.utils.database.dbmodels;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ScheduleDB")
public class ScheduleDB {
    /**
     * Because the key is a primitive int, a value of 0 tells Room to generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id ;
    @NonNull
    private String BTState, days, scheduleStartTime, scheduleStopTime, active, scheduleName;

    public String getActive() {
        return active;
    }

    public String getBTState() {
        return BTState;
    }

    public String getDays() {
        return days;
    }

    public int getId() {
        return id;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    public String getScheduleStopTime() {
        return scheduleStopTime;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setBTState(String BTState) {
        this.BTState = BTState;
    }

    public void setDays(String days) {
        this.days = days;
    }

    /**
     * This takes an Integer and unboxes it into the int field, so passing null throws
     * NullPointerException.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    public void setScheduleStopTime(String scheduleStopTime) {
        this.scheduleStopTime = scheduleStopTime;
    }
}
